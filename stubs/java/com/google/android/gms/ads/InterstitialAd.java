// Stand-in for the ad service's full-screen ad (com.google.android.gms.ads.InterstitialAd), which
// can't be had here. Nothing is ever served: isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Drops the id, while the library's class keeps it as the unit to load from.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
