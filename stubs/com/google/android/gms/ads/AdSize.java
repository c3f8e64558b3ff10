// Stand-in for the Google Mobile Ads SDK's AdSize (com.google.android.gms.ads), which no registry
// here serves; the project's README lists it.
package com.google.android.gms.ads;

public class AdSize {

    /** Width that stretches the ad across its container. */
    public static final int FULL_WIDTH = -1;

    /**
     * Both sizes are dropped, unlike the SDK's AdSize, which keeps them.
     */
    public AdSize(int width, int height) {
    }
}
