// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): the two sizes the app uses.
package com.google.android.gms.ads;

public final class AdSize {
    /** 320x50 dp. */
    public static final AdSize BANNER = new AdSize("320x50_mb");
    /** Full screen width (-1), height picked by the screen (-2). */
    public static final AdSize SMART_BANNER = new AdSize("smart_banner");

    private final String label;

    private AdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
