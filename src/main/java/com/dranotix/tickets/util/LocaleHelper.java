/*
 * Chooses the locale used for resources, request headers and web pages. A locale string can be
 * forced and persisted in the default SharedPreferences, and getLocale and
 * getLocalizedContextIfAvailable check it first. Devices whose default country is AU are moved to
 * US English when no usable forced locale exists. getLocalizedContextIfAvailable returns a Context
 * whose configuration carries the chosen locale, so resources loaded through it are localized.
 */
package com.dranotix.tickets.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dranotix.tickets.util.locale.LocaleDependencies;

import java.util.Locale;

public class LocaleHelper {

    private static final String TAG = "Locale Helper";
    /**
     * Preference key shared by saveForcedLocale and getForcedLocale.
     */
    private static final String PREF_LOCALE = "presence_sdk_pref_locale";
    /**
     * Fallback used only when the default locale renders as an empty string.
     */
    private static final String TMX_HEADER_ACCEPT_LANGUAGE_VALUE = "en-us";

    public static final String LOCALE_NEW_ZEALAND = "en-NZ";
    public static final String LOCALE_AUSTRALIA = "en-AU";
    public static final String LOCALE_IE = "en-IE";
    public static final String LOCALE_UK = "en-GB";
    public static final String LOCALE_MEXICO = "es-MX";
    public static final String LOCALE_SE = "sv-SE";


    public static String getAcceptLanguageHeader() {
        //recalculate Accept-Language header everytime to make sure it is up-to-date
        final String defaultLocale = Locale.getDefault().toString();
        // Locale.toString separates parts with underscores, so "en_GB" becomes "en-GB" and
        // "en_US_POSIX" becomes "en-US-POSIX".
        final String preparedLocale = defaultLocale.contains("_") ?
                defaultLocale.replace("_", "-") : defaultLocale;
        return TextUtils.isEmpty(preparedLocale) ? TMX_HEADER_ACCEPT_LANGUAGE_VALUE : preparedLocale;
    }

    public static void saveForcedLocale(Context ctx, String locale) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getForcedLocale sees the new value immediately.
        prefs.edit().putString(PREF_LOCALE, locale).apply();
    }

    public static String getForcedLocale(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A null result means no locale has been forced.
        return prefs.getString(PREF_LOCALE, null);
    }

    /**
     * Returns the forced locale if it is an AU one, "en_US" for AU devices, otherwise the device locale.
     * @param ctx Context
     * @return forced AU locale, "en_US" or the default locale
     */
    public static String getLocale(Context ctx) {
        String locale = getForcedLocale(ctx);
        // This is a substring test, so both "en-AU" and "en_AU" pass. A forced locale for any
        // other country is ignored here.
        if (locale != null && locale.contains("AU")) {
            return locale;
        }
        if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
            // Returns "en_US", with an underscore.
            return Locale.US.toString();
        }
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    public static Context getLocalizedContextIfAvailable(Context ctx) {
        Context configurableContext = ctx;
        String forcedLocale = getForcedLocale(ctx);
        if (forcedLocale != null) {
            // The forced value is normalised to underscores before comparing, so both "en-US" and
            // "en_US" are refused and the device locale stays in effect.
            if (Locale.US.toString().equals(forcedLocale.replace("-", "_"))) {
                Log.e(TAG, "apigee forced 'en_US' locale - do not do that! This prevents user to switch locale on device");
            } else {
                Log.d(TAG, "LOCALE is FORCED:" + forcedLocale);
                configurableContext = getLocalizedContext(ctx, forcedLocale);
            }
        }
        else {
            //AU devices are switched to the US locale
            if (Locale.getDefault() != null && "AU".equals(Locale.getDefault().getCountry())) {
                // toLanguageTag gives "en-US", whose dash form is what getLocalizedContext splits
                // on.
                configurableContext = getLocalizedContext(ctx, Locale.US.toLanguageTag());
            }
        }

        return configurableContext;
    }

    /**
     * Splits on "-" only, so "en-AU" gives language "en" and country "AU", while "en_AU" stays one
     * piece and becomes the language. Any parts after the second are ignored. The current
     * configuration is copied so its other settings are kept, and the caller's Context is left
     * unchanged.
     */
    private static Context getLocalizedContext(Context context, String localeString) {
        String[] arr = localeString.split("-");
        Locale locale = arr.length > 1 ? new Locale(arr[0], arr[1]) : new Locale(arr[0]);

        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.setLocale(locale);
        return context.createConfigurationContext(conf);
    }

    /**
     * Provides the valid language-country locale as a lowercase, dash-separated string.
     * @param ctx Context
     * @return "en-au", "en-us", ...
     */
    public static String getLocaleForWeb(Context ctx) {
        Locale deviceLocale = new LocaleDependencies(ctx).getGetLocale().determineValidLocale();
        // Lowercases and replaces underscores, so a valid locale of "en_AU" is returned as
        // "en-au".
        return deviceLocale.toString().toLowerCase().replace("_", "-");
    }
}
