// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView (com.google.android.gms.ads), which no
// registry here serves; the project's README lists it. There is no ad network here: every load fails,
// and the listener set by the time the failure is delivered (posted to the main thread, never inside
// loadAd) hears onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressAdView extends View {

    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No check here, whereas the SDK's loadAd throws IllegalStateException unless the ad size and
     * ad unit ID are set.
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
}
