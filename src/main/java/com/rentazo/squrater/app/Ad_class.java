package com.rentazo.squrater.app;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ad_class {

    /**
     * Creates an interstitial for the context and starts loading it; the caller shows it once
     * loaded. unit is the ad unit asked for; the app has one, so it is not passed on.
     */
    public static InterstitialAd createIntertitialAd(Context context, int unit) {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }
}
