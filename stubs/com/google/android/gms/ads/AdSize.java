// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
