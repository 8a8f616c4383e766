/*
 * Stand-in for the Google Mobile Ads SDK: the callbacks an ad would fire; the stand-in never
 * fills an ad, so none is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
