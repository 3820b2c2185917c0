// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): a banner view that loads a plain
// test ad at once, or fails to when it has no ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, -1);
        } else {
            listener.onAdLoaded(new MaxAd() { });
        }
    }
}
