// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): video settings of a native ad.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
