/*
 * Gates the rewards entry on sign-in and reports point-earning actions in the background. Both
 * paths check BelravelAccountManager first. reportAction fires a POST on an IO thread and only
 * logs the outcome, so callers never learn whether a report succeeded.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The club's rewards programme: its entry screen (sign-in first when nobody is signed in) and the
 * reporting of the actions that earn points to the sign-on server
 * ({@code <base>/SSO/Loyalty/Action}). Nothing is reported for a signed-out user.
 */
public final class LoyaltyManager {
    private static final String TAG = "LoyaltyManager";

    /** Feature id of the rewards programme on the sign-in landing page. */
    public static final String LOYALTY_FEATURE_ID = "LOYALTY";

    /** Actions that earn rewards points. */
    public enum UserActionType {
        TWEET
    }

    /** One action the user took. */
    public static class UserAction {
        public final UserActionType type;
        /**
         * Captured when the action object is created, not when it is sent, so a delayed report
         * keeps the real time.
         */
        public final long timestamp;

        public UserAction(UserActionType type) {
            this.type = type;
            this.timestamp = System.currentTimeMillis();
        }
    }

    private LoyaltyManager() {
    }

    /**
     * The rewards programme's entry: the code-entry screen for a signed-in user, else the sign-in
     * landing page of the programme. Launched here when {@code launch}.
     */
    public static Intent initLandingPage(Context context, boolean launch) {
        if (!BelravelAccountManager.isUserAuthenticated()) {
            // Signed out: delegates to the account manager's landing page for the LOYALTY feature,
            // passing launch on.
            return BelravelAccountManager.initLandingPage(context, LOYALTY_FEATURE_ID, null, launch);
        }
        Intent intent = new Intent(context, LoyaltyCodeEntryActivity.class);
        if (launch) {
            // Starting an activity from a non-Activity context, such as the application, needs
            // NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Returned whether or not it was started, so a caller passing launch false can start it
        // itself.
        return intent;
    }

    /** Reports {@code action} for the signed-in user in the background. */
    public static void reportAction(Context context, final UserAction action) {
        // A null action or a signed-out user sends nothing.
        if (action == null || !BelravelAccountManager.isUserAuthenticated()) {
            return;
        }
        // The ticket is read on the caller's thread before the work moves to the background.
        final String ticket = BelravelAccountManager.getCachedAccessTicket();
        Observable.fromCallable(() -> {
            JSONObject body = new JSONObject();
            try {
                // The enum name is the action string, e.g. TWEET, and the timestamp is in epoch
                // milliseconds.
                body.put("action", action.type.name());
                body.put("timestamp", action.timestamp);
            } catch (JSONException ignored) {
                // plain values cannot fail
            }
            Map<String, String> headers = new HashMap<>();
            headers.put(BelravelAccountManager.TICKET_HEADER, ticket);
            // There is no observeOn, so the result callbacks run on the IO thread, where they only
            // log.
            return ConnectionFactory.getConnection(Config.getBaseUrl() + "/SSO/Loyalty/Action",
                    ConnectionFactory.RequestMethod.POST, body.toString(), headers, null, true, true, true);
        }).subscribeOn(Schedulers.io()).subscribe(
                (Connection connection) -> DLog.v(TAG, "Reported " + action.type + ": " + connection.code),
                error -> DLog.e("Rewards action not reported", error));
    }
}
