// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): no network; keeps the
// request configuration in memory.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    static volatile boolean initialized;
    static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("configuration must not be null");
        }
        requestConfiguration = configuration;
    }
}
