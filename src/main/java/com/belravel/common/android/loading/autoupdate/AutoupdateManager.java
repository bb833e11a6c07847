/*
 * Repeats a refresh on the main thread while a screen is in front: start() and stop() bracket the
 * visible period, and a task that reschedules itself does the repeating.
 */
package com.belravel.common.android.loading.autoupdate;

import android.os.Handler;
import android.os.Looper;

/** Runs a screen's refresh every period while the screen is in front. */
public class AutoupdateManager {
    /** Period between refreshes, in milliseconds. */
    public static long DEFAULT_PERIOD = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                refresh.run();
                // DEFAULT_PERIOD is read again at each reschedule, so a changed period applies
                // from the next run on.
                handler.postDelayed(this, DEFAULT_PERIOD);
            }
        }
    };

    public AutoupdateManager(Runnable refresh) {
        this.refresh = refresh;
    }

    public void start() {
        if (!running) {
            running = true;
            // The first refresh comes one full period after start, not at once. A second start
            // while already running schedules nothing.
            handler.postDelayed(tick, DEFAULT_PERIOD);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
