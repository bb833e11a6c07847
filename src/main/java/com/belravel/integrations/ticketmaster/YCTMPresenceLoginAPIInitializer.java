/*
 * Copies the Ticketmaster settings into an immutable Params object for the tickets launcher.
 * Constructing an instance also sets the tickets SDK's global base URL, which UrlSettingsManager
 * derives from the SDK's production URL so that the current environment decides the ticketing
 * server. The tickets link resolver sets the static instance just before it builds the launcher
 * Intent.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;

import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.dranotix.tickets.TmxGlobalConstants;

/**
 * The settings the tickets launcher runs with, taken from the club's Ticketmaster settings when a
 * tickets link is opened. Creating one points the tickets SDK at the ticketing server of the app's
 * current environment.
 */
public class YCTMPresenceLoginAPIInitializer {
    /** The settings of the launcher being opened; the launcher clears it when it closes. */
    public static YCTMPresenceLoginAPIInitializer instance;

    public final Params params;

    public YCTMPresenceLoginAPIInitializer(Context context, TMConfigManager.TMConfig config) {
        params = new Params(config);
        // This is global SDK state, so each new instance overwrites the base URL for every later
        // SDK request.
        TmxGlobalConstants.setBaseUrl(UrlSettingsManager.getInstance()
                .serverUrl(context, TmxGlobalConstants.PRODUCTION_BASE_URL));
    }

    public static class Params {
        public final String teamName;
        public final String loginButton;
        private final String hostKey;
        private final boolean showTicketsScreen;
        private final boolean logIntoSSO;
        private final boolean useNewAccountManager;

        /**
         * Each value is copied at construction, so later settings changes do not alter parameters
         * already handed out.
         */
        Params(TMConfigManager.TMConfig config) {
            teamName = config.teamName;
            loginButton = config.loginButton;
            hostKey = config.hostKey;
            showTicketsScreen = config.showTicketsScreen;
            logIntoSSO = config.logIntoSSO;
            useNewAccountManager = config.useNewAccountManager;
        }

        public boolean showTicketsScreen() {
            return showTicketsScreen;
        }

        public boolean logIntoSSO() {
            return logIntoSSO;
        }

        public String getHostKey() {
            return hostKey;
        }

        public String getTeamName() {
            return teamName;
        }

        public boolean shouldUseNewAccountManager() {
            return useNewAccountManager;
        }
    }
}
