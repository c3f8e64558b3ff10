// Stand-in for the Google Mobile Ads SDK's banner AdView (com.google.android.gms.ads), which no
// registry here serves; the project's README lists it. A plain View placed by a layout: there is no
// ad network here, so it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
