// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// the request a load sends; it carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
