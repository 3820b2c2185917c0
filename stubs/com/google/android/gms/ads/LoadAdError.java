// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {
}
