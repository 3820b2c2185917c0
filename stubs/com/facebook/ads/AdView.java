// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): a banner view that loads a plain
// test ad at once, or fails to when it has no placement id.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdLoadConfig<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        if (placementId.isEmpty()) {
            config.listener.onError(this, new AdError("No placement id"));
        } else {
            config.listener.onAdLoaded(this);
        }
    }
}
