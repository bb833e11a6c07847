// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): a value holder for
// per-adapter extras bundles.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = Collections.unmodifiableMap(new LinkedHashMap<>(networkExtras));
    }

    public static class Builder {
        public Builder() {
        }

        /**
         * Always empty: unlike the SDK's builder, this one cannot add network extras.
         */
        public AdRequest build() {
            return new AdRequest(Collections.<Class<?>, Bundle>emptyMap());
        }
    }
}
