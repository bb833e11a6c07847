// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): callbacks with
// empty defaults, matching how the app's subclasses override them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** Called with an error code; the stand-in ad view reports 1 (invalid request) or 2 (network error). */
    public void onAdFailedToLoad(int errorCode) {
    }
}
