/*
 * Ends a player screen. On API 24 and later it checks for picture-in-picture and, if so, removes
 * the whole task; otherwise it finishes the activity unless it is already finishing. A null
 * activity is ignored.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.os.Build;

/**
 * Closes a player screen for good. A player in picture-in-picture mode runs in a task of its own,
 * so that task is removed (and with it the floating window and its recents entry); otherwise the
 * screen just finishes and the user is back where the video was started.
 */
public final class ExitActivity {

    private ExitActivity() {
    }

    public static void exitApplication(Activity activity) {
        if (activity == null) {
            return;
        }
        // The version test short-circuits, so isInPictureInPictureMode is never called below API
        // 24.
        boolean inPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
        if (inPip) {
            activity.finishAndRemoveTask();
        } else if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
