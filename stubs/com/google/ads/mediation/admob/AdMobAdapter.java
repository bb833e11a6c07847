// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter (not served here): only a
// class token that keys network extras in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
