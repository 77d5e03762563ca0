package com.google.android.gms.ads;

/**
 * Stand-in for the ad service: told how an ad request ended.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
