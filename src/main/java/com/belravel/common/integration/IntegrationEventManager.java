/*
 * Forwards an app action and its value to the third-party integration manager's analytics
 * listeners, passing null as the third argument.
 */
package com.belravel.common.integration;

import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;

/** Hands an app action (such as a newly linked third-party account) to the integrations that listen for actions. */
public final class IntegrationEventManager {
    private IntegrationEventManager() {
    }

    public static void performActionEvent(String actionType, String value) {
        YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(actionType, value, null);
    }
}
