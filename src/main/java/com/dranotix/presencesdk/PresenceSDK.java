/*
 * Wraps the newer tickets SDK for hosts still on the old API. One instance per application context
 * is kept in a static field, and its constructor starts the tickets SDK and analytics. start()
 * puts the events fragment in the host's container at once for a signed-in member. Otherwise it
 * launches the sign-in activity through a launcher registered on the activity's result registry,
 * and shows the events when sign-in returns OK. Config listeners are held in a list and each one
 * is called once per setConfig.
 */
package com.dranotix.presencesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.presencesdk.login.PresenceInternalLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The old front door of the tickets SDK, over the newer one: configuration, the events screen
 * in the host's container, sign-in and sign-out.
 */
public final class PresenceSDK {

    public enum LoginAccountOption { CREATE_ACCOUNT, FORGOT_PASSWORD }

    /**
     * One fixed key for every start, which is why start unregisters the previous launcher before
     * it registers a new one.
     */
    private static final String LOGIN_KEY = "presence_sdk_login";
    private static PresenceSDK sInstance;

    private final Context mContext;
    private final List<PresenceSdkConfigListener> mConfigListeners = new ArrayList<>();
    /**
     * Only stored and returned here, and FORGOT_PASSWORD until the host sets it.
     */
    private LoginAccountOption mLoginAccountOption = LoginAccountOption.FORGOT_PASSWORD;
    private ActivityResultLauncher<Intent> mLoginLauncher;

    private PresenceSDK(Context context) {
        // Holds the application context rather than the one passed in, so the singleton keeps no
        // activity alive.
        mContext = context.getApplicationContext();
        TicketsSDKSingleton.init(mContext);
        UserAnalyticsDelegate.INSTANCE.init(mContext);
    }

    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        // A different application context builds a fresh instance, which runs the tickets SDK and
        // analytics init again; the same context reuses the existing instance.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PresenceSDK(context);
        }
        return sInstance;
    }

    public boolean isLoggedIn() {
        return TMLoginApi.getInstance(mContext).isLoggedIn();
    }

    public void logOut() {
        TicketsSDKSingleton.logout(mContext);
    }

    public void registerConfigListener(PresenceSdkConfigListener listener) {
        // A listener registered twice is kept once, so it hears each config result only once.
        if (!mConfigListeners.contains(listener)) {
            mConfigListeners.add(listener);
        }
    }

    public void unregisterConfigListener(PresenceSdkConfigListener listener) {
        mConfigListeners.remove(listener);
    }

    public void setLoginAccountOptionButton(LoginAccountOption option) {
        mLoginAccountOption = option;
    }

    public LoginAccountOption getLoginAccountOptionButton() {
        return mLoginAccountOption;
    }

    /** The host's colour for the SDK's bars and tabs (the three slots share one colour here). */
    public void setBrandingColors(int primary, int secondary, int tertiary) {
        ConfigManager.getInstance(mContext).setBrandingColor(primary);
    }

    /**
     * Configures the SDK for a host key and team; the config listeners then hear whether it
     * worked (it fails without a host key).
     */
    public void setConfig(String hostKey, String teamName, boolean useNewAccountManager) {
        // Iterates a copy so that a listener which unregisters itself inside its callback cannot
        // cause a ConcurrentModificationException in the loops below.
        List<PresenceSdkConfigListener> listeners = new ArrayList<>(mConfigListeners);
        // A null, empty or blank key such as "  " fails, and ConfigManager is never called.
        if (hostKey == null || hostKey.trim().isEmpty()) {
            for (PresenceSdkConfigListener listener : listeners) {
                listener.onPresenceSdkConfigFailed("No host key");
            }
            return;
        }
        ConfigManager.getInstance(mContext).setConfig(hostKey, teamName);
        for (PresenceSdkConfigListener listener : listeners) {
            listener.onPresenceSdkConfigSuccessful();
        }
    }

    /**
     * Shows the member's events in {@code containerId}. A member who is not signed in gets the
     * sign-in first (unless a sign-in is already open); the events follow a successful one.
     */
    public void start(final FragmentActivity activity, final int containerId, final PresenceInternalLoginListener listener) {
        // Replaces any earlier logout menu callback with one that does nothing.
        TicketsSDKSingleton.INSTANCE.setLogoutMenuItemCallback(() -> Unit.INSTANCE);
        if (isLoggedIn()) {
            showEvents(activity, containerId);
            return;
        }
        // If a sign-in is already pending for this activity, start returns, so a second call opens
        // no second sign-in window.
        if (TicketsSDKSingleton.INSTANCE.isLoginPending(activity)) {
            return;
        }
        // Drops the launcher of an earlier start before registering under the same key again.
        if (mLoginLauncher != null) {
            mLoginLauncher.unregister();
        }
        // Registered on the registry directly, which works after the activity has been created;
        // the callback captures the activity and container, and clears the pending flag before it
        // looks at the result.
        mLoginLauncher = activity.getActivityResultRegistry().register(LOGIN_KEY,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    TicketsSDKSingleton.INSTANCE.clearLoginPending();
                    // Needs both an OK result and a signed-in state; anything else, including OK
                    // without a session, reports a cancel with HOST as the backend.
                    if (result.getResultCode() == Activity.RESULT_OK && isLoggedIn()) {
                        showEvents(activity, containerId);
                    } else if (listener != null) {
                        listener.onLoginCancelled(com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST);
                    }
                });
        Intent loginIntent = TicketsSDKSingleton.INSTANCE.getLoginIntent(activity);
        // A null intent launches nothing and reports no window, so the member stays on the current
        // screen.
        if (loginIntent != null) {
            mLoginLauncher.launch(loginIntent);
            if (listener != null) {
                listener.onLoginWindowDidDisplay(com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST);
            }
        }
    }

    private void showEvents(FragmentActivity activity, int containerId) {
        // Skips the swap while the activity is finishing or its state is saved, because commit()
        // would throw IllegalStateException then; the events are not shown in that case.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // replace removes whatever fragments are in containerId, so repeated starts leave a single
        // events fragment there.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, EventsContainerFragment.Companion.newInstance(), "EventsContainerFragment")
                .commit();
    }
}
