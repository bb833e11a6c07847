/*
 * Uses one shared receiver to forward time and time-zone change broadcasts to the native
 * OnClockChanged. setContext moves the registration to the given context's application context. At
 * most one registration exists at a time, and the lock guards the stored context.
 */
package com.brivolor.drmdlc.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the native client when the device clock is changed, so that it checks its secure clock
 * again; registered with the context of the latest caller of DxDrmDlc.getDxDrmDlc.
 */
class DxBroadcastReceiver extends BroadcastReceiver {
    private static final DxBroadcastReceiver INSTANCE = new DxBroadcastReceiver();
    private Context context;

    static DxBroadcastReceiver getDxBroadcastReceiver() {
        return INSTANCE;
    }

    synchronized void setContext(Context newContext) {
        Context appContext = newContext.getApplicationContext() != null ? newContext.getApplicationContext() : newContext;
        // Passing the same application context again does nothing, which keeps repeated calls from
        // registering twice.
        if (appContext == context) {
            return;
        }
        if (context != null) {
            // The old registration is removed first, so a new context takes over from the old one
            // instead of adding a second registration.
            context.unregisterReceiver(this);
        }
        context = appContext;
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DxDrmDlcJniWrapper.OnClockChanged();
    }
}
