// Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView), which can't be had
// here. It is an empty view of the layout's size and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is served: the request is dropped. */
    public void loadAd(AdRequest request) {
    }
}
