/*
 * Static helpers with no state: unit conversions rounded to whole pixels, and a hex colour parser
 * that falls back to a colour resource.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Small view helpers: dp/pixel conversion and colour parsing. */
public class UiUtils {

    /** Converts dp to pixels with the system display metrics. */
    public static int dpToPixels(int dp) {
        // Uses the system's metrics, not a context's. For example, 3dp at density 2.625 is 7.875,
        // which rounds to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Converts dips to pixels with the context's display metrics. */
    public static int pixelsFromDips(int dips, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
                context.getResources().getDisplayMetrics()));
    }

    /** Converts pixels back to dips with the context's display metrics. */
    public static float dipsFromPixels(int pixels, Context context) {
        return pixels / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Parses a hex colour such as "#1A2B3C" or "1A2B3C"; an empty or invalid value gives the
     * fallback colour resource.
     */
    public static int colorFromHex(Context context, String hex, int fallbackColorRes) {
        if (!TextUtils.isEmpty(hex)) {
            String value = hex.trim();
            if (!value.startsWith("#")) {
                // Adds the missing #, so "1A2B3C" is parsed as "#1A2B3C". A colour name such as
                // "red" becomes "#red" and gets the fallback.
                value = "#" + value;
            }
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                // falls through to the fallback colour
            }
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    /** True when the colour is light enough that dark content should be drawn on it. */
    public static boolean isLightBackground(int color) {
        // Weights green most and blue least. Pure yellow gives 0.886 and counts as light, pure
        // blue gives 0.114 and is dark, and grey 128 gives 0.502, just light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
