package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad SDK is not served here and is not rebuilt): the
 * callbacks the app overrides, none of which the stand-in ever calls.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
