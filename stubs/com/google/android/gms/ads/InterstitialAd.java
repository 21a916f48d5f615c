/*
 * Stand-in for the interstitial of the Google Mobile Ads SDK, which no registry here serves. It
 * holds only the members the app calls, loads no ad from anywhere and shows nothing: a request
 * makes it ready at once, and showing it uses it up, as a real interstitial is shown once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
