// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a native ad that loads a plain
// test ad at once: title, body, call to action and sponsored label, no social context.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public AdLoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        listener = config.listener;
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return "Test advertiser";
    }

    public String getAdBodyText() {
        return "A test ad of the stand-in SDK.";
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }
}
