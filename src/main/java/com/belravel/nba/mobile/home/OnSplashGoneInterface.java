package com.belravel.nba.mobile.home;

import android.app.Activity;

/** Told when the launch (splash) phase is over and the home screen has taken over. */
public interface OnSplashGoneInterface {
    /**
     * @param startingActivity activity that was started when the splash went away
     * @param requestCode      what the splash was shown for
     */
    void onSplashGone(Activity startingActivity, int requestCode);
}
