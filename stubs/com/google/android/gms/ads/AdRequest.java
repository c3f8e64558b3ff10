// Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads), which no registry
// here serves; the project's README lists it. It carries nothing: there is no ad network to ask.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code every load reports here: no ad to fill the slot. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * This stub ignores the device id. The SDK's builder records it so that the device is
         * served test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
