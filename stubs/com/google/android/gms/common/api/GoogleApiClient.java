// Stand-in for the Google Play services client (com.google.android.gms.common.api.GoogleApiClient),
// which no registry here serves; the project's README lists it. Play services are not on these
// machines, so connecting and disconnecting do nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * This builds even with no API added, where the real builder throws.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
