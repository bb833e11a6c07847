/*
 * Creates the app's five custom typefaces once and publishes them in static fields that the custom
 * text views read. getInstance builds the single instance on its first call, and only that
 * constructor fills the fields, so they stay null until getInstance has run. Later calls return
 * the same instance and ignore their context.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.belravel.integrations.ticketeklibrary.R;

public class TypeFaceHelper {

    private static TypeFaceHelper ourInstance;

    public static Typeface robotoBoldTypeface;
    public static Typeface robotoMediumTypeface;
    public static Typeface robotoRegularTypeface;
    public static Typeface inconsolataBoldTypeface;
    public static Typeface inconsolataRegularTypeface;



    public static TypeFaceHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new TypeFaceHelper(context);
        }
        return ourInstance;
    }

    private TypeFaceHelper(Context context) {
        // Each font name comes from a string resource, and every face is requested with the
        // Typeface.NORMAL style.
        robotoBoldTypeface = GeneralUtils.createFont(context,context.getString(R.string.font_roboto_bold), Typeface.NORMAL);
        robotoMediumTypeface = GeneralUtils.createFont(context,context.getString(R.string.font_roboto_medium), Typeface.NORMAL);
        robotoRegularTypeface = GeneralUtils.createFont(context,context.getString(R.string.font_roboto_regular), Typeface.NORMAL);
        inconsolataBoldTypeface = GeneralUtils.createFont(context,context.getString(R.string.font_inconsolata_bold), Typeface.NORMAL);
        inconsolataRegularTypeface = GeneralUtils.createFont(context,context.getString(R.string.font_inconsolata_medium), Typeface.NORMAL);
    }
}
