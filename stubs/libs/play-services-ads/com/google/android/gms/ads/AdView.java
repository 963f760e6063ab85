// A stand-in for the Google Mobile Ads SDK (AdMob), for local runs and tests (not the library):
// a banner view. Its loads find no ad: the listener hears of a failure and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill: no ad network in this build")));
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
