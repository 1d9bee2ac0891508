package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size (the ad SDK is not served here and is not rebuilt).
 */
public final class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
