// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the video of a native ad; the
// stand-in's test ads have none.
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // no video ever plays, so no callback is due
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
