// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): an interstitial that loads a plain
// test ad at once and, when shown, is closed by the user at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad = new MaxAd() { };
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }
}
