/*
 * Talks to the sign-on server for every account operation and keeps the resulting session in the
 * app's private SharedPreferences. Requests run on io workers through runAsync, or inside
 * Observables subscribed on io. They send JSON bodies to signOnUrl paths with an XML Accept
 * header, plus the ticket header when a ticket is held, and parse the XML answers with
 * NodeFactory. The sign-on configuration is cached in a volatile field after its first good read.
 * The last carrier check result is kept for a later profile update.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.AuthTicketInfo;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The user's account with the club's sign-on server: signs in (club, third-party or anonymous
 * carrier accounts), links accounts, resets passwords, registers, and keeps the session (access
 * ticket and basic profile) across launches. Every request goes to the sign-on server under the
 * app's base URL ({@code <base>/SSO/...}); nobody is signed in until the server issues a ticket.
 * Listeners are called on the main thread.
 */
public final class BelravelAccountManager {
    private static final String TAG = "BelravelAccountManager";

    /** Header carrying the access ticket on gated requests. */
    public static final String TICKET_HEADER = "X-BelraVel-Ticket";

    /**
     * One preferences file holds the whole session, and logoutSync clears all of it.
     */
    private static final String PREFS_NAME = "belravel account prefs";
    private static final String PREF_TICKET = "access ticket";
    /**
     * Expiry in epoch milliseconds, as it is compared with System.currentTimeMillis; 0 is read as
     * never expiring.
     */
    private static final String PREF_EXPIRES = "access ticket expires";
    private static final String PREF_USER_ID = "user id";
    private static final String PREF_FIRST_NAME = "first name";
    private static final String PREF_LAST_NAME = "last name";
    private static final String PREF_EMAIL = "email";
    private static final String PREF_CARRIER = "carrier";

    /**
     * The landing screen is named by a string, so its Intent is built with setClassName.
     */
    private static final String LANDING_ACTIVITY = "com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity";
    private static final String EXTRA_LANDING_FEATURE_ID = "AflSSOLandingActivity Extra Feature Id";
    private static final String EXTRA_LANDING_YC_URL = "AflSSOLandingActivity Extra YC Url";
    private static final String EXTRA_LANDING_IS_ONBOARDING = "AflSSOLandingActivity Extra is onboarding";

    /** Longest wait of the main thread for the sign-on configuration. */
    private static final long CONFIG_WAIT_MILLIS = 3000;

    /**
     * Every listener callback is delivered on the main thread through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after a successful read and never cleared. It is volatile so the lock-free fast
     * path in getSSOConfig sees it.
     */
    private static volatile SSOConfigData ssoConfig;
    /**
     * The carrier found by the last positive carrier check, or "" after a negative one;
     * updateProfileCarrierString reads it.
     */
    private static volatile String lastCarrier = "";

    /** Told how an account request ended. */
    public interface AccountRequestListener {
        void onSuccess(AccountRequestType requestType, Object response);

        void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse errorResponse);
    }

    private BelravelAccountManager() {
    }

    // ---- session ----

    /** True while the sign-on server's ticket for this user is held and has not run out. */
    public static boolean isUserAuthenticated() {
        SharedPreferences prefs = prefs();
        // Without an application instance prefs is null, and the user counts as signed out.
        if (prefs == null || TextUtils.isEmpty(prefs.getString(PREF_TICKET, null))) {
            return false;
        }
        long expires = prefs.getLong(PREF_EXPIRES, 0);
        // A stored expiry of 0 means no expiry. Otherwise the ticket counts only before that time:
        // expires 1000 is valid at 999 and not at 1000.
        return expires == 0 || expires > System.currentTimeMillis();
    }

    /** The signed-in user's first name; "" when nobody is signed in or the name is unknown. */
    public static String getUserFirstName() {
        SharedPreferences prefs = prefs();
        // Checking the session first means an expired ticket also hides the stored name.
        if (prefs == null || !isUserAuthenticated()) {
            return "";
        }
        return prefs.getString(PREF_FIRST_NAME, "");
    }

    /** The access ticket sent with gated requests; "" when nobody is signed in. */
    public static String getCachedAccessTicket() {
        SharedPreferences prefs = prefs();
        if (prefs == null || !isUserAuthenticated()) {
            return "";
        }
        return prefs.getString(PREF_TICKET, "");
    }

    /** Ends the session on this device at once, and tells the server in the background. */
    public static void logoutSync(Context context) {
        // The ticket must be read before the clear below erases it, because it still names the
        // session that the server should end.
        final String ticket = getCachedAccessTicket();
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored session is gone from disk before this
        // returns.
        prefs.edit().clear().commit();
        if (!TextUtils.isEmpty(ticket)) {
            // The logout request runs on an io thread with the old ticket, and its outcome is not
            // reported.
            runAsync(() -> post("/Logout", null, ticket));
        }
    }

    // ---- gated features and configuration ----

    /** True when the sign-on configuration gates {@code featureId} behind sign-in. */
    public static boolean isSSOFeature(String featureId) {
        // On the main thread this may wait up to CONFIG_WAIT_MILLIS for the configuration, and it
        // answers from an empty configuration if none arrives.
        return featureId != null && getSSOConfig().features.containsKey(featureId);
    }

    /**
     * True when the user is signed in for {@code featureId}. Every gated feature is opened with the
     * one club account, so this is the signed-in state; callers ask {@link #isSSOFeature} whether
     * the feature needs it at all.
     */
    public static boolean isFeatureAuthenticated(String featureId) {
        return isUserAuthenticated();
    }

    /**
     * The sign-on configuration, read from the server the first time it is asked for (and again
     * after a failed read). On the main thread the read runs in the background and is waited for
     * a short while; an empty configuration is answered when it does not arrive.
     */
    public static SSOConfigData getSSOConfig() {
        SSOConfigData config = ssoConfig;
        // Fast path without locking once a read has succeeded.
        if (config != null) {
            return config;
        }
        // The main thread never makes the request itself; it starts a background read and waits
        // for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final CountDownLatch done = new CountDownLatch(1);
            runAsync(() -> {
                try {
                    loadSSOConfig();
                } finally {
                    // Counted down in finally, so the waiting thread is released even when the
                    // read throws.
                    done.countDown();
                }
            });
            try {
                // Waits at most 3000 ms. A read that finishes later still fills ssoConfig for the
                // next call.
                done.await(CONFIG_WAIT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then answers with whatever is cached.
                Thread.currentThread().interrupt();
            }
            config = ssoConfig;
            // The empty fallback is not cached, so the next call tries the server again.
            return config != null ? config : new SSOConfigData();
        }
        // Off the main thread, the read blocks the caller until it ends.
        return loadSSOConfig();
    }

    /**
     * Synchronized together with the field check, so concurrent callers share one request and the
     * later ones return the cached result.
     */
    private static synchronized SSOConfigData loadSSOConfig() {
        if (ssoConfig != null) {
            return ssoConfig;
        }
        Connection connection = get("/Config", null);
        // A failed request or an unparseable body returns a fresh empty configuration and leaves
        // ssoConfig null for a retry.
        if (connection.successfulResponse()) {
            Node node = NodeFactory.nodeFromBytes(connection.data);
            if (node != null) {
                ssoConfig = new SSOConfigData(node);
                return ssoConfig;
            }
        }
        DLog.v(TAG, "Sign-on configuration not available (" + connection.code + ")");
        return new SSOConfigData();
    }

    /** The workflow of {@code type} from the configuration already read; null when unknown. */
    public static SSOConfigData.Workflow getWorkflow(WorkflowType type) {
        // Goes through getSSOConfig, so on the main thread a slow read may give null here.
        return getSSOConfig().workflows.get(type);
    }

    /** The workflow of {@code type}, reading the configuration first if needed; ends empty when there is none. */
    public static Observable<SSOConfigData.Workflow> getWorkflowObservable(final WorkflowType type) {
        // fromCallable defers the read until subscription, and subscribeOn keeps it off the
        // subscriber's thread.
        return Observable.fromCallable(BelravelAccountManager::loadSSOConfig)
                .filter(config -> config.workflows.containsKey(type))
                .map(config -> config.workflows.get(type))
                .subscribeOn(Schedulers.io());
    }

    /** The landing-page promotion of {@code featureType} (or the default one); ends empty when there is none. */
    public static Observable<SSOConfigData.PromoConfig> getPromoConfigObservable(final String featureType) {
        return Observable.fromCallable(BelravelAccountManager::loadSSOConfig)
                .filter(config -> config.getPromoConfig(featureType) != null)
                .map(config -> config.getPromoConfig(featureType))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The landing page that asks the user to sign in before {@code featureId}; after sign-in it
     * opens {@code url} (when given). Launched here when {@code launchNow}.
     */
    public static Intent initLandingPage(Context context, String featureId, YCUrl url, boolean launchNow) {
        Intent intent = new Intent();
        // The class is looked up in the context's own package.
        intent.setClassName(context, LANDING_ACTIVITY);
        intent.putExtra(EXTRA_LANDING_FEATURE_ID, featureId == null ? "" : featureId);
        if (url != null) {
            intent.putExtra(EXTRA_LANDING_YC_URL, url.toStringUrl());
        }
        // This entry point always marks the landing page as not onboarding.
        intent.putExtra(EXTRA_LANDING_IS_ONBOARDING, false);
        if (launchNow) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return intent;
    }

    // ---- sign-in, registration, linking ----

    /**
     * Signs in with {@code credentials} as an account of {@code type}. On success the session is
     * kept and the listener gets the {@link AuthTicketInfo}.
     */
    public static void authenticateUser(final AuthenticationType type, final AccountRequestListener listener,
                                        final SSOCredentials credentials) {
        runAsync(() -> {
            JSONObject body = credentialsJson(type, credentials);
            // The path carries the type's enum name, so TICKETMASTER posts to
            // <base>/SSO/Authenticate/TICKETMASTER, without a ticket.
            Connection connection = post("/Authenticate/" + type.name(), body, null);
            finishSignIn(AccountRequestType.AUTHENTICATE, connection, listener);
        });
    }

    /**
     * Creates a club account from {@code data}; on success the server's ticket signs the user in
     * and the listener gets the {@link AuthTicketInfo}.
     */
    public static void registerUser(final AccountRequestListener listener, final RegistrationData data) {
        runAsync(() -> {
            // Registration posts the same body shape as sign-in to Register/<type>, and its answer
            // is handled like a sign-in.
            Connection connection = post("/Register/" + data.getAuthenticationType().name(),
                    credentialsJson(data.getAuthenticationType(), data), null);
            finishSignIn(AccountRequestType.REGISTER, connection, listener);
        });
    }

    /** Links a third-party account to the signed-in user's account. */
    public static void linkAccount(final AccountRequestListener listener, final AccountCredentials credentials) {
        runAsync(() -> {
            // Linking needs a session; without one the listener gets 401 and no request is sent.
            if (!isUserAuthenticated()) {
                fail(listener, AccountRequestType.LINK_ACCOUNT, 401, null);
                return;
            }
            AuthenticationType type = credentials.getAuthenticationType();
            Connection connection = post("/LinkAccount/" + type.name(), credentialsJson(type, credentials),
                    getCachedAccessTicket());
            // Any 2xx counts as linked. The body is not read, and the listener gets the
            // credentials back.
            if (connection.code >= 200 && connection.code < 300) {
                succeed(listener, AccountRequestType.LINK_ACCOUNT, credentials);
            } else {
                fail(listener, AccountRequestType.LINK_ACCOUNT, connection.code, connection.data);
            }
        });
    }

    /**
     * Creates a club account through Ticketmaster registration. Emits null when the account was
     * created (and signs the user in when the server issues a ticket), else the server's error.
     */
    public static Observable<SSOErrorResponse> getRegisterTicketmasterUserResponseObservable(final RegistrationData data) {
        return Observable.fromCallable(() -> {
            // Runs only when subscribed, on an io thread.
            Connection connection = post("/Register/" + AuthenticationType.TICKETMASTER.name(),
                    credentialsJson(AuthenticationType.TICKETMASTER, data), null);
            // Any 2xx counts as created, even with no body or no valid ticket. A session is stored
            // only when the ticket is valid.
            if (connection.code >= 200 && connection.code < 300) {
                if (connection.data != null) {
                    Node node = NodeFactory.nodeFromBytes(connection.data);
                    if (node != null) {
                        AuthTicketInfo info = new AuthTicketInfo(node);
                        if (info.isValid()) {
                            storeSession(info);
                        }
                    }
                }
                return null;
            }
            // Other codes become an SSOErrorResponse built from the code and the parsed body.
            return errorResponse(connection.code, connection.data);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Refreshes the signed-in user's name and e-mail from the server; the listener (may be null)
     * gets the profile node.
     */
    public static void getBasicUserProfile(final AccountRequestListener listener) {
        runAsync(() -> {
            // No request is sent when signed out; the listener gets 401.
            if (!isUserAuthenticated()) {
                fail(listener, AccountRequestType.GET_PROFILE, 401, null);
                return;
            }
            Connection connection = get("/Profile", getCachedAccessTicket());
            // A failed request and an unparseable body both count as failure with the server's
            // code.
            Node node = connection.successfulResponse() ? NodeFactory.nodeFromBytes(connection.data) : null;
            if (node == null) {
                fail(listener, AccountRequestType.GET_PROFILE, connection.code, connection.data);
                return;
            }
            // The profile may be the root or its Profile child. <Response><Profile
            // firstName="A"/></Response> uses the child; a root named Profile, or a root without
            // that child, is used itself.
            Node profile = "Profile".equalsIgnoreCase(node.name) || !node.hasChildWithName("Profile")
                    ? node : node.getChildWithName("Profile");
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit()
                        .putString(PREF_FIRST_NAME, profile.getAttributeWithName("firstName"))
                        .putString(PREF_LAST_NAME, profile.getAttributeWithName("lastName"))
                        .putString(PREF_EMAIL, profile.getAttributeWithName("email"))
                        .apply();
            }
            succeed(listener, AccountRequestType.GET_PROFILE, profile);
        });
    }

    // ---- carrier ----

    /**
     * Asks the sign-on server whether this device is on the club's partner carrier's network
     * (it sees the connection the request comes from). False when it cannot tell.
     */
    public static Observable<Boolean> getCarrierCheckObservable() {
        return Observable.fromCallable(() -> {
            Connection connection = get("/CarrierCheck", null);
            // A failed request or an unparseable body answers false rather than an error.
            if (!connection.successfulResponse()) {
                return false;
            }
            Node node = NodeFactory.nodeFromBytes(connection.data);
            if (node == null) {
                return false;
            }
            Node check = "CarrierCheck".equalsIgnoreCase(node.name) || !node.hasChildWithName("CarrierCheck")
                    ? node : node.getChildWithName("CarrierCheck");
            boolean customer = check.getBooleanAttributeWithName("isCustomer");
            // Only a positive check keeps a carrier. A negative check clears it, so a later
            // profile update sends nothing.
            lastCarrier = customer ? check.getAttributeWithName("carrier") : "";
            return customer;
        }).subscribeOn(Schedulers.io());
    }

    /** Records the carrier found by the last carrier check on the signed-in user's profile. */
    public static void updateProfileCarrierString() {
        // The shared field is read once, so the check below and the request use the same value.
        final String carrier = lastCarrier;
        // Does nothing when signed out or when no carrier check has found a carrier.
        if (!isUserAuthenticated() || TextUtils.isEmpty(carrier)) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Stored locally at once, before the server is told.
            prefs.edit().putString(PREF_CARRIER, carrier).apply();
        }
        // The ticket is read on the calling thread, before the background request is scheduled.
        final String ticket = getCachedAccessTicket();
        runAsync(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("carrier", carrier);
            } catch (JSONException ignored) {
                // a String value cannot fail
            }
            Connection connection = post("/Profile/Carrier", body, ticket);
            // The result is only logged, and no listener is told.
            DLog.v(TAG, "Carrier profile update: " + connection.code);
        });
    }

    // ---- password reset ----

    /** Asks the server to send a reset PIN to the account's e-mail. */
    public static void beginPasswordReset(AccountRequestListener listener, ForgotPasswordData data) {
        passwordReset(AccountRequestType.PW_RESET_BEGIN, "/PasswordReset/Begin", listener, data);
    }

    /** Checks the PIN the user entered. */
    public static void validatePasswordReset(AccountRequestListener listener, ForgotPasswordData data) {
        passwordReset(AccountRequestType.PW_RESET_VALIDATE, "/PasswordReset/Validate", listener, data);
    }

    /** Sets the new password. */
    public static void finishPasswordReset(AccountRequestListener listener, ForgotPasswordData data) {
        passwordReset(AccountRequestType.PW_RESET_END, "/PasswordReset/Finish", listener, data);
    }

    private static void passwordReset(final AccountRequestType type, final String path,
                                      final AccountRequestListener listener, final ForgotPasswordData data) {
        runAsync(() -> {
            // The body grows with the step: BEGIN sends only the email, VALIDATE adds the pin, and
            // END also adds the new password.
            JSONObject body = new JSONObject();
            try {
                body.put("email", data.getEmail());
                if (type != AccountRequestType.PW_RESET_BEGIN) {
                    body.put("pin", data.getUserPinEntry());
                }
                if (type == AccountRequestType.PW_RESET_END) {
                    body.put("password", data.getNewPassword());
                }
            } catch (JSONException ignored) {
                // String values cannot fail
            }
            // No ticket is sent, so a reset works for a signed-out user.
            Connection connection = post(path, body, null);
            // Any 2xx is success, and the listener gets the same data back for the next step.
            if (connection.code >= 200 && connection.code < 300) {
                succeed(listener, type, data);
            } else {
                fail(listener, type, connection.code, connection.data);
            }
        });
    }

    // ---- helpers ----

    private static void finishSignIn(AccountRequestType type, Connection connection, AccountRequestListener listener) {
        // Success needs a successful response, a parseable body and a ticket that AuthTicketInfo
        // accepts as valid.
        if (connection.successfulResponse()) {
            Node node = NodeFactory.nodeFromBytes(connection.data);
            AuthTicketInfo info = node == null ? null : new AuthTicketInfo(node);
            if (info != null && info.isValid()) {
                // The session is committed before the listener is posted, so isUserAuthenticated
                // is already true inside onSuccess.
                storeSession(info);
                succeed(listener, type, info);
                return;
            }
        }
        // A successful response without a usable ticket is reported as 500: a 200 with broken XML
        // reaches the listener as 500.
        fail(listener, type, connection.successfulResponse() ? 500 : connection.code, connection.data);
    }

    private static void storeSession(AuthTicketInfo info) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        // commit writes synchronously on the calling io thread.
        prefs.edit()
                .putString(PREF_TICKET, info.ticket)
                .putLong(PREF_EXPIRES, info.expires)
                .putString(PREF_USER_ID, info.userId)
                .putString(PREF_FIRST_NAME, info.firstName)
                .putString(PREF_LAST_NAME, info.lastName)
                .putString(PREF_EMAIL, info.email)
                .commit();
    }

    private static JSONObject credentialsJson(AuthenticationType type, SSOCredentials credentials) {
        JSONObject body = new JSONObject();
        try {
            // The type is always sent; the other keys depend on the class of the credentials.
            body.put("type", type.name());
            if (credentials instanceof AccountCredentials) {
                AccountCredentials account = (AccountCredentials) credentials;
                // Registration fields go first, so a non-null account id, password or token below
                // replaces them. Registration e-mail a@b with accountId "x" sends username "x";
                // with a null accountId it keeps a@b.
                if (account.registrationData != null) {
                    putRegistration(body, account.registrationData);
                }
                // putOpt leaves out null values instead of storing them.
                body.putOpt("username", account.accountId);
                body.putOpt("password", account.accountPass);
                body.putOpt("token", account.token);
            } else if (credentials instanceof RegistrationData) {
                putRegistration(body, (RegistrationData) credentials);
            } else if (credentials instanceof AnonymousLoginCredentials) {
                AnonymousLoginCredentials anonymous = (AnonymousLoginCredentials) credentials;
                body.putOpt("userId", anonymous.userId);
                body.putOpt("deviceId", anonymous.deviceId);
            }
        } catch (JSONException ignored) {
            // String values cannot fail
        }
        return body;
    }

    private static void putRegistration(JSONObject body, RegistrationData data) throws JSONException {
        // The e-mail is sent as both username and email.
        body.putOpt("username", data.getEmail());
        body.putOpt("email", data.getEmail());
        body.putOpt("password", data.getPassword());
        body.putOpt("firstName", data.getFirst());
        body.putOpt("lastName", data.getLast());
    }

    private static String signOnUrl(String path) {
        // Paths start with a slash, so "/Config" becomes <base>/SSO/Config.
        return Config.getBaseUrl() + "/SSO" + path;
    }

    private static Map<String, String> headers(String ticket) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/xml");
        // The ticket header is added only for a non-empty ticket; otherwise the request carries
        // just Accept.
        if (!TextUtils.isEmpty(ticket)) {
            headers.put(TICKET_HEADER, ticket);
        }
        return headers;
    }

    private static Connection get(String path, String ticket) {
        return ConnectionFactory.getConnection(signOnUrl(path), ConnectionFactory.RequestMethod.GET, null,
                headers(ticket), null, true, true, true, true, 30000, 30000, true);
    }

    private static Connection post(String path, JSONObject body, String ticket) {
        return ConnectionFactory.getConnection(signOnUrl(path), ConnectionFactory.RequestMethod.POST,
                body == null ? null : body.toString(), headers(ticket), null, true, true, true, true, 30000, 30000, true);
    }

    private static SSOErrorResponse errorResponse(int code, byte[] data) {
        // The node is null when there is no body or it is not XML, and SSOErrorResponse gets the
        // code either way.
        Node node = data == null ? null : NodeFactory.nodeFromBytes(data);
        return new SSOErrorResponse(node, code);
    }

    private static void succeed(final AccountRequestListener listener, final AccountRequestType type, final Object response) {
        if (listener != null) {
            // Posted to the main thread; a null listener is skipped.
            mainHandler.post(() -> listener.onSuccess(type, response));
        }
    }

    private static void fail(final AccountRequestListener listener, final AccountRequestType type, final int code, byte[] data) {
        // The error is built and logged even when there is no listener.
        final SSOErrorResponse error = errorResponse(code, data);
        DLog.v(TAG, type + " failed: " + code + " " + error.errorMessage);
        if (listener != null) {
            mainHandler.post(() -> listener.onFailure(type, code, error));
        }
    }

    /** Runs {@code request} on an io thread, giving the thread back when it is done. */
    private static void runAsync(final Runnable request) {
        // Each request gets its own io worker.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(() -> {
            try {
                request.run();
            } finally {
                // Unsubscribing in finally releases the worker even when the request throws.
                worker.unsubscribe();
            }
        });
    }

    private static SharedPreferences prefs() {
        BaseApplication app = BaseApplication.getInstance();
        // Null before the application instance exists; callers then treat the user as signed out
        // or skip storing.
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
