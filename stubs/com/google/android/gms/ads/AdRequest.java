/*
 * Stand-in for the ad request of the Google Mobile Ads SDK, which no registry here serves; it
 * carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
