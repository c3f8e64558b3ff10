// Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads), which no
// registry here serves; the project's README lists it. There is no ad network here: no ad ever loads,
// isLoaded() stays false, and the listener set by the time the failure is delivered (posted to the
// main thread, never inside loadAd) hears onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No ad unit ID check here, whereas the SDK's loadAd throws IllegalStateException when none
     * was set.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
