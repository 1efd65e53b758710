// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served at a usable version: a
// plain stand-in that never serves an ad; every load ends in the failure callback (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes at once on the main thread: there is nothing to start. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
        }
    }

    public static void initialize(Context context) {
    }
}
