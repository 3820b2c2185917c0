// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the load configuration that
// buildLoadAdConfig().withAdListener(listener).build() makes; it carries the listener.
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener> {
    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}
