// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// told of the paid value of an ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
