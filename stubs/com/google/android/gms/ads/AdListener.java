// Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms.ads), which no registry
// here serves; the project's README lists it. Screens override the events they care about.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
