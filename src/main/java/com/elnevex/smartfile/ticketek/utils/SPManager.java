/*
 * Stores and reads one boolean, the terms-of-service status, under the key "check" in the private
 * "app_prefs" preferences file.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPManager {
    private static final String TERM_AND_SERVICES = "check";

    public static void setTermsServicesStatus(Context mContext, boolean check) {
        SharedPreferences.Editor mEditor = mContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit();
        mEditor.putBoolean(TERM_AND_SERVICES, check);
        // apply() writes to disk asynchronously, but a get made right afterwards still sees the
        // new value.
        mEditor.apply();
    }

    public static boolean getTermsServicesStatus(Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // Returns false until a value has been stored.
        return mPrefs.getBoolean(TERM_AND_SERVICES, false);
    }

}
