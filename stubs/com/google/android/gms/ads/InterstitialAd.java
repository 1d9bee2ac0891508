package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (the ad SDK is not served here and is not
 * rebuilt): no ad ever loads, so a.a() is always false and nothing is shown.
 */
public final class InterstitialAd {
    public final Ad a = new Ad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public static final class Ad {
        /** Whether an ad is loaded. */
        public boolean a() {
            return false;
        }

        /** Shows the loaded ad. */
        public void c() {
        }
    }
}
