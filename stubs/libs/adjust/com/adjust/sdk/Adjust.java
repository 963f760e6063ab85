// A stand-in for the Adjust SDK, for local runs and tests (not the library):
// it sends nothing; each tracked ad revenue is written to the log.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d("Adjust", "ad revenue " + adRevenue.source + ": " + adRevenue.revenue + " " + adRevenue.currency);
    }
}
