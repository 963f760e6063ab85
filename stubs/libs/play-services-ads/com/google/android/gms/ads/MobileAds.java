// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the SDK start. There is no ad network to reach, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
