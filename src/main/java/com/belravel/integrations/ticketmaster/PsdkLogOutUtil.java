package com.belravel.integrations.ticketmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dranotix.presencesdk.PresenceSDK;

/**
 * Utility class to facilitate the one-time psdk logout after upgrading Ticketmaster integration.
 */
public class PsdkLogOutUtil {

    /**
     * The flag lives in its own preferences file so clearing other settings leaves it in place.
     */
    private static final String TAG = PsdkLogOutUtil.class.getSimpleName();
    private static final String SHARED_PREF_PSDK_AUTOLOGOUT_FILE = "Shared_Pref_Psdk_Upgrade_Logout";
    private static final String SHARED_PREF_PSDK_AUTOLOGOUT_FLAG = "Shared_Pref_Psdk_Autologout_Flag";

    /**
     * Return whether App has already successfully auto-logged out as a PSDK for Upgrade merely once.
     *
     * @param context The Context object. Cannot be null.
     * @return Whether App has already successfully auto-logged out as a PSDK for Upgrade merely once.
     */
    private static boolean alreadyAutoLoggedOutBefore(Context context) {
        // Defaults to false, so a missing file or key counts as not yet logged out.
        boolean loggedOutAlready = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_PSDK_AUTOLOGOUT_FILE, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            loggedOutAlready = sharedPreferences.getBoolean(SHARED_PREF_PSDK_AUTOLOGOUT_FLAG, false);
        } else {
            Log.e(TAG, "Failed to get shared preference object.");
        }

        return loggedOutAlready;
    }

    /**
     * Log out PSDK for Upgrade merely once.
     *
     * @param context The Context object.
     */
    public static void logOutPSDKForUpgrade(Context context) {
        if (context == null) {
            Log.e(TAG, "Context object is null.");
            return;
        }

        // Logs out only while the flag is unset; once stored, later calls do nothing.
        if (!alreadyAutoLoggedOutBefore(context)) {
            Log.d(TAG, "Has not logged out before for upgrade scenario.");
            // Proceed to log out PSDK.
            PresenceSDK sdk = PresenceSDK.getPresenceSDK(context);
            // The flag is written after logOut returns, so an exception here leaves it unset and
            // the next call tries again.
            sdk.logOut();
            // Set shared preference flag upon successful invoking of the logOut() method to avoid attempting the same for future encounters.
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_PSDK_AUTOLOGOUT_FILE, Context.MODE_PRIVATE);
            // If preferences or the editor cannot be obtained, the logout has happened but the
            // flag is not stored, so it repeats next time.
            if (sharedPreferences == null) {
                Log.e(TAG, "Failed to get sharedpreferences object.");
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor == null) {
                Log.e(TAG, "Failed to get sharedpreferences editor object.");
                return;
            }
            editor.putBoolean(SHARED_PREF_PSDK_AUTOLOGOUT_FLAG, true);
            // apply writes asynchronously; the in-memory value is visible to the next check at
            // once.
            editor.apply();
        } else {
            Log.d(TAG, "Already logged out previously for upgrade scenario.");
        }
    }
}
