// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the error a failed load reports. This stand-in has no ad network, so every load fails with it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The code of a load that found no ad to serve. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Posts the failure of a load to the main thread, where the SDK reports its load results. */
    static void postNoFill(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(NO_FILL, "No fill: no ad network in this build")));
    }
}
