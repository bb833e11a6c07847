/*
 * Stateless static helpers that read everything they need from the given Context or arguments:
 * display density and size, the connectivity service, date text in the API's form, and asset
 * fonts. They hold no state, so any screen can call them in any order.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GeneralUtils {

    /**
     * The form of the API's dates, e.g. "2026-03-14T19:40:00".
     */
    private static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // The reverse conversion, also rounded: 26 px at density 2.625 is about 9.9, which gives
        // 10.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected is true only once the network is up, not while it is still connecting.
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, and so does null.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Reformats an API date with the given pattern; a date that does not parse is returned as it is.
     */
    public static String getFormatedDate(String date, String pattern) {
        try {
            // Fresh formatters on each call avoid sharing SimpleDateFormat's mutable state.
            // Locale.ENGLISH keeps month names independent of the device language. For example,
            // pattern "dd MMM yyyy" turns "2026-03-14T19:40:00" into "14 Mar 2026".
            return new SimpleDateFormat(pattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat(API_DATE_FORMAT, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Text in another form, such as "14/03/2026", fails to parse and comes back unchanged.
            return date;
        }
    }

    /**
     * The label in grey followed by the value, e.g. "ROW: " + "F".
     */
    public static CharSequence getColoredText(String label, String value) {
        SpannableStringBuilder text = new SpannableStringBuilder(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the grey from extending over text appended at the end, so
        // the value keeps the default colour.
        text.setSpan(new ForegroundColorSpan(Color.GRAY), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null value leaves just the grey label, for example "ROW: ".
        if (value != null) {
            text.append(value);
        }
        return text;
    }

    public static Typeface createFont(Context context, String assetPath, int style) {
        // The style, such as Typeface.BOLD, is applied on top of the font loaded from the app's
        // assets.
        return Typeface.create(Typeface.createFromAsset(context.getAssets(), assetPath), style);
    }
}
