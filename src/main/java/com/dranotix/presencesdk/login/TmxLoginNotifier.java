/*
 * Lets old-style listeners hear the tickets SDK's login events. Each registration wraps the
 * listener in an anonymous PresenceLoginListener, which converts backend names and member info
 * before forwarding, and registers that wrapper with the tickets SDK's notifier. The wrappers are
 * remembered so that unregisterAllLoginListeners can remove them again; a single listener cannot
 * be removed on its own.
 */
package com.dranotix.presencesdk.login;

import com.dranotix.tickets.login.PresenceLoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers old-style login listeners with the tickets SDK's notifier.
 */
public final class TmxLoginNotifier {
    private static final TmxLoginNotifier INSTANCE = new TmxLoginNotifier();
    /**
     * Wrappers made by registerLoginListener. They are the only handle for unregistering, since
     * callers never see them.
     */
    private final List<PresenceLoginListener> mRegistered = new ArrayList<>();

    public static TmxLoginNotifier getInstance() {
        return INSTANCE;
    }

    public void registerLoginListener(final PresenceInternalLoginListener listener) {
        // Forwards only the events overridden below; the old interface's display, method-used,
        // forgot-password and cache callbacks are never called through this bridge.
        PresenceLoginListener bridge = new PresenceLoginListener() {
            @Override
            public void onLoginSuccessful(com.dranotix.tickets.login.TMLoginApi.BackendName backendName, String accessToken) {
                listener.onLoginSuccessful(TMLoginApi.of(backendName), accessToken);
                // Every success is followed at once by onLoginAllCompleted on the same listener.
                listener.onLoginAllCompleted();
            }

            @Override
            public void onLoginFailed(com.dranotix.tickets.login.TMLoginApi.BackendName backendName, String errorMessage) {
                listener.onLoginFailed(TMLoginApi.of(backendName), errorMessage);
            }

            @Override
            public void onLoginCancelled(com.dranotix.tickets.login.TMLoginApi.BackendName backendName) {
                listener.onLoginCancelled(TMLoginApi.of(backendName));
            }

            @Override
            public void onMemberUpdated(com.dranotix.tickets.login.TMLoginApi.BackendName backendName,
                                        com.dranotix.tickets.login.UserInfoManager.MemberInfo memberInfo) {
                // A null member info is forwarded as null, because MemberInfo.of passes null
                // through.
                listener.onMemberUpdated(TMLoginApi.of(backendName), UserInfoManager.MemberInfo.of(memberInfo));
            }

            @Override
            public void onLogoutSuccessful(com.dranotix.tickets.login.TMLoginApi.BackendName backendName) {
                listener.onLogoutSuccessful(TMLoginApi.of(backendName));
            }

            @Override
            public void onLogoutAllSuccessful() {
                listener.onLogoutAllSuccessful();
            }

            @Override
            public void onTokenRefreshed(com.dranotix.tickets.login.TMLoginApi.BackendName backendName, String accessToken) {
                listener.onTokenRefreshed(TMLoginApi.of(backendName), accessToken);
            }

            @Override
            public void onRefreshTokenFailed(com.dranotix.tickets.login.TMLoginApi.BackendName backendName) {
                listener.onRefreshTokenFailed(TMLoginApi.of(backendName));
            }
        };
        // Registering the same listener twice creates two wrappers, and it then hears each event
        // twice.
        mRegistered.add(bridge);
        com.dranotix.tickets.login.TmxLoginNotifier.getInstance().registerLoginListener(bridge);
    }

    /**
     * Removes every wrapper this singleton created, including those registered by other callers,
     * and then forgets them.
     */
    public void unregisterAllLoginListeners() {
        for (PresenceLoginListener bridge : mRegistered) {
            com.dranotix.tickets.login.TmxLoginNotifier.getInstance().unregisterLoginListener(bridge);
        }
        mRegistered.clear();
    }
}
