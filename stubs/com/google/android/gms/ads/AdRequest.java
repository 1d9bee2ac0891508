package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the ad SDK is not served here and is not rebuilt): it
 * carries nothing.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
