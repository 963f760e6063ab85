// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// a native ad. A load finds no ad here, so no instance is ever handed to the app.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
