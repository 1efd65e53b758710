// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served at a usable version: a
// plain stand-in that never serves an ad; every load ends in the failure callback (no fill).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
