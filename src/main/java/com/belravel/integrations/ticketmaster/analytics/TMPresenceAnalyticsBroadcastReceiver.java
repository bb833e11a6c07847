/*
 * Turns each received broadcast action into an analytics event under the TM_PRESENCE major
 * resource.
 */
package com.belravel.integrations.ticketmaster.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;

/**
 * Reports the tickets SDK's screen and transfer/resale actions to the app's analytics, with the
 * action's last name part as the minor resource ("MYTICKETSCREENSHOWED").
 */
public class TMPresenceAnalyticsBroadcastReceiver extends BroadcastReceiver {
    private static final String MAJOR_RESOURCE = "TM_PRESENCE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        // Keeps the part after the last dot: "x.y.MYTICKETSCREENSHOWED" gives
        // "MYTICKETSCREENSHOWED". An action with no dot is used whole, because lastIndexOf gives
        // -1 and the substring starts at 0.
        String name = action.substring(action.lastIndexOf('.') + 1);
        AnalyticsManager.registerAction(AnalyticsAction.ActionType.EVENT.toString(), null, MAJOR_RESOURCE, name);
    }
}
