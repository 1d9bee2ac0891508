package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's entry point (the ad SDK is not served here and is not rebuilt):
 * initialising does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
