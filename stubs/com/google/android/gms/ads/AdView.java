// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): a banner view that loads a plain
// test ad at once, or fails to when it has no ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(new LoadAdError());
        } else {
            adListener.onAdLoaded();
        }
    }
}
