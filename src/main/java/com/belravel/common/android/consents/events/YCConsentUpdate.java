/*
 * Tells bus listeners that a consent changed and gives them the application context to read the
 * new values with.
 */
package com.belravel.common.android.consents.events;

import android.content.Context;

/** Posted on the app bus when the user changes a tracking consent. */
public class YCConsentUpdate {
    public final Context context;

    public YCConsentUpdate(Context context) {
        this.context = context;
    }
}
