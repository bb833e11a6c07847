/*
 * Keeps per-backend login state for host, Archtics and MFX in a process-wide singleton. Access
 * tokens are read through a TokenGetter keyed by AuthSource, while hmac ids, id tokens and
 * do-not-sell flags are cached in fields and mirrored to private SharedPreferences files. The
 * constructor loads hmac ids, which are read only for apps CommonUtils identifies as TM or LN, and
 * the do-not-sell flags eagerly, deletes a legacy CCPA file, and leaves id tokens to be loaded
 * lazily by their getters. Each setter updates the field before persisting with apply(), so
 * getters see the new value at once, before the disk write finishes. writeAuthorizationTokens
 * stores raw token values in a separate preferences file under backend-specific keys.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.internal.external.TMAuthToken;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TMLoginBackendExtensionsKt;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;

public final class TokenManager {

    private static final String TAG = TokenManager.class.getSimpleName();
    public static final String TOKENS_TAG = "RefreshTokenTAG";

    /**
     * These key strings are persisted; changing any of them orphans values already stored under
     * the old key.
     */
    private static final String HOST_ACCESS_TOKEN = "host_access_token";
    private static final String HOST_REFRESH_TOKEN = "host_referesh_token";
    private static final String HOST_ACCESS_TOKEN_EXPIRATION = "host_access_token_expiration";

    private static final String ARCHTICS_ACCESS_TOKEN = "archtics_access_token";
    private static final String ARCHTICS_REFRESH_TOKEN = "archtics_referesh_token";
    private static final String ARCHTICS_ACCESS_TOKEN_EXPIRATION = "archtics_access_token_expiration";

    private static final String MFX_ACCESS_TOKEN = "mfx_access_token";
    private static final String MFX_REFRESH_TOKEN = "mfx_refresh_token";
    private static final String MFX_ACCESS_TOKEN_EXPIRATION = "mfx_access_token_expiration";

    /**
     * Package-visible so other login classes can open the same token file by name.
     */
    static final String AUTH_TOKENS_SHARED_PREFERENCES_FILE = "authorization_tokens_shared_preferences_file";
    /**
     * The ".dat" names are SharedPreferences file names passed to getSharedPreferences, not raw
     * files.
     */
    private static final String HMAC_ID_FILE = "host_hmac_id_file.dat";
    private static final String HMAC_ID_PREF = "host_hmac_id_pref";
    private static final String ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref";
    private static final String MFX_HMAC_ID_PREF = "mfx_hmac_id_pref";

    private static final String ID_TOKEN_FILE = "host_id_token_file.dat";
    private static final String ID_TOKEN_PREF = "host_id_token_pref";
    private static final String ARCHTICS_ID_TOKEN_PREF = "archtics_id_token_pref";
    private static final String MFX_ID_TOKEN_PREF = "mfx_id_token_pref";

    private static final String CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat";
    private static final String HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref";
    private static final String ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref";
    private static final String MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref";

    private static final String LEGACY_CCPA_CONFIG_FILE = "host_ccpa_config_file.dat";

    /**
     * Created lazily inside the synchronized getInstance, so only one instance exists per process.
     */
    private static TokenManager mInstance;
    private Context mContext;
    /**
     * Empty string means "not set"; these stay non-null unless a setter is given null.
     */
    private String hostHmacId = "";
    private String archticsHmacId = "";
    private String mfxHmacId = "";
    private String hostIdToken = "";
    private String archticsIdToken = "";
    private String mfxIdToken = "";
    /**
     * Default to false until the constructor reads the stored flags.
     */
    private boolean hostDoNotSell;
    private boolean archticsDoNotSell;
    private boolean mfxDoNotSell;
    /**
     * Source of access tokens for getAccessToken and getTMAuthToken; this class does not persist
     * those tokens itself.
     */
    private TokenGetter tokenGetter = new TokenGetterWithSingleton();

    private TokenManager(Context context){
        // Keeps the application context, so the singleton holds no Activity for its whole
        // lifetime.
        mContext = context.getApplicationContext();
        SharedPreferences hmacIdSharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE);
        // For apps other than TM or LN, the hmac ids stay empty whatever is stored, and the
        // getters repeat the same check.
        hostHmacId = (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) ? hmacIdSharedPreferences.getString(HMAC_ID_PREF, "") : "";
        archticsHmacId = (CommonUtils.checkIfTmApp(mContext)|| CommonUtils.checkIfLnApp(mContext)) ? hmacIdSharedPreferences.getString(ARCHTICS_HMAC_ID_PREF, "") : "";
        mfxHmacId = (CommonUtils.checkIfTmApp(mContext)|| CommonUtils.checkIfLnApp(mContext)) ? hmacIdSharedPreferences.getString(MFX_HMAC_ID_PREF, "") : "";

        // Delete legacy file
        PresenceSdkFileUtils.deleteSharedPreferencesFile(context, LEGACY_CCPA_CONFIG_FILE);

        // Missing keys read as false, so a first launch treats every backend as not opted out.
        final SharedPreferences doNotSellSharedPref = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE);
        hostDoNotSell = doNotSellSharedPref.getBoolean(HOST_DO_NOT_SELL_PREF, false);
        archticsDoNotSell = doNotSellSharedPref.getBoolean(ARCHTICS_DO_NOT_SELL_PREF, false);
        mfxDoNotSell = doNotSellSharedPref.getBoolean(MFX_DO_NOT_SELL_PREF, false);
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * cached instance.
     */
    public synchronized static TokenManager getInstance(Context context){
        if(mInstance == null) {
            mInstance = new TokenManager(context.getApplicationContext());
        }

        return mInstance;
    }

    public String getAccessToken(TMLoginApi.BackendName backendName){
        // Maps the backend enum to an AuthSource through the Kotlin extension before asking
        // tokenGetter for that source's token.
        AuthSource authSource = TMLoginBackendExtensionsKt.toClientType(backendName, mContext);

        return tokenGetter.getToken(authSource);
    }

    public TMAuthToken getTMAuthToken(TMLoginApi.BackendName backendName) {
        AuthSource authSource = TMLoginBackendExtensionsKt.toClientType(backendName, mContext);

        return tokenGetter.getTMAuthToken(authSource);
    }

    /**
     * Reports the current access token to the listener, or a failure when there is none.
     */
    public void refreshAccessToken(TMLoginApi.BackendName backendName, PresenceLoginListener presenceLoginListener){
        // No network call happens here; it only reads whatever token tokenGetter already holds.
        String accessToken = getAccessToken(backendName);

        // With a null listener the lookup still runs but nothing is reported, which is what the
        // one-argument overload relies on.
        if(presenceLoginListener != null) {
            if (accessToken.length() == 0) {
                presenceLoginListener.onRefreshTokenFailed(backendName);
            } else {
                presenceLoginListener.onTokenRefreshed(backendName, accessToken);
            }
        }
    }

    public void refreshAccessToken(TMLoginApi.BackendName backendName){
        refreshAccessToken(backendName, null);
    }

    public String getHmacId(){
        // The app check runs on every call, so a value set through setHostHmacId still reads as ""
        // outside TM or LN apps.
        return (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) ? hostHmacId : "";
    }

    public String getArchticsHmacId(){
        return (CommonUtils.checkIfTmApp(mContext) || CommonUtils.checkIfLnApp(mContext)) ? archticsHmacId : "";
    }

    public String getIdToken(){
        // Rereads the preferences each call while the cached value is empty, so a stored empty
        // token causes a disk read every time.
        if(hostIdToken == null || hostIdToken.equals("")){
            SharedPreferences idSharedPreferences = mContext.getSharedPreferences(ID_TOKEN_FILE, Context.MODE_PRIVATE);
            hostIdToken = idSharedPreferences.getString(ID_TOKEN_PREF, "");
        }

        return hostIdToken;
    }

    public String getArchticsIdToken(){
        // Like getIdToken, this reloads from disk whenever the cached value is empty.
        if(archticsIdToken == null || archticsIdToken.equals("")){
            SharedPreferences idSharedPreferences = mContext.getSharedPreferences(ID_TOKEN_FILE, Context.MODE_PRIVATE);
            archticsIdToken = idSharedPreferences.getString(ARCHTICS_ID_TOKEN_PREF, "");
        }

        return archticsIdToken;
    }

    void setHostHmacId(String newHmacId){
        // Host, Archtics and MFX hmac ids share HMAC_ID_FILE under different keys, so clearing
        // that file clears all three.
        hostHmacId = newHmacId;
        SharedPreferences hmacIdSharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE);
        hmacIdSharedPreferences.edit().putString(HMAC_ID_PREF, hostHmacId).apply();
    }

    void setArchticsHmacId(String mArchticsHmacId){
        archticsHmacId = mArchticsHmacId;
        SharedPreferences hmacIdSharedPreferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE);
        hmacIdSharedPreferences.edit().putString(ARCHTICS_HMAC_ID_PREF, archticsHmacId).apply();
    }

    void setHostIdToken(String mHostIdToken){
        // The host and Archtics id tokens share ID_TOKEN_FILE, so once set, the cached field wins
        // over the stored value in getIdToken.
        hostIdToken = mHostIdToken;
        SharedPreferences idTokenSharedPreferences = mContext.getSharedPreferences(ID_TOKEN_FILE, Context.MODE_PRIVATE);
        idTokenSharedPreferences.edit().putString(ID_TOKEN_PREF, hostIdToken).apply();
    }

    void setArchticsIdToken(String mArchticsIdToken){
        archticsIdToken = mArchticsIdToken;
        SharedPreferences idTokenSharedPreferences = mContext.getSharedPreferences(ID_TOKEN_FILE, Context.MODE_PRIVATE);
        idTokenSharedPreferences.edit().putString(ARCHTICS_ID_TOKEN_PREF, archticsIdToken).apply();
    }

    /**
     * Get the archtics do not sell configuration
     * @return boolean value for property of do not sell
     */
    public boolean getArchticsDoNotSell(){
        return archticsDoNotSell;
    }

    /**
     * sets the value for do not sell for Archtics properties
     */
    void setArchticsDoNotSell(final boolean doNotSell) {
        archticsDoNotSell = doNotSell;
        final SharedPreferences configSharedPreferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE);
        // Writes asynchronously; getArchticsDoNotSell reads the field, so it reflects the change
        // even before the write is flushed.
        configSharedPreferences.edit().putBoolean(ARCHTICS_DO_NOT_SELL_PREF, doNotSell).apply();
    }

    /**
     * Get the host do not sell configuration
     *
     * @return boolean value for property of do not sell
     */
    public boolean getHostDoNotSell(){
        return hostDoNotSell;
    }

    /**
     * sets the value for do not sell for Host properties
     */
    void setHostDoNotSell(final boolean doNotSell) {
        hostDoNotSell = doNotSell;
        final SharedPreferences configSharedPreferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE);
        configSharedPreferences.edit().putBoolean(HOST_DO_NOT_SELL_PREF, doNotSell).apply();
    }

    void setMfxHmacId(final String mfxHmacId) {
        this.mfxHmacId = mfxHmacId;
        SharedPreferences preferences = mContext.getSharedPreferences(HMAC_ID_FILE, Context.MODE_PRIVATE);
        preferences.edit().putString(MFX_HMAC_ID_PREF, this.mfxHmacId).apply();
    }

    void setMfxDoNotSell(final boolean mfxDoNotSell) {
        this.mfxDoNotSell = mfxDoNotSell;
        SharedPreferences preferences = mContext.getSharedPreferences(CCPA_CONFIG_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(MFX_DO_NOT_SELL_PREF, this.mfxDoNotSell).apply();
    }

    /**
     * Synchronized on the instance, so concurrent writes for different backends are applied one
     * after another.
     */
    synchronized void writeAuthorizationTokens(TMLoginApi.BackendName backendName,
                                               String accessToken,
                                               String refreshToken,
                                               long expiration,
                                                String arcticsMemberId){
        // mContext is set in the constructor, so this guard only logs and returns if it was never
        // assigned.
        if(mContext == null){
            Log.e(TAG, "Context object is null");
            return;
        }

        Log.d(TAG, "writeAuthorizationTokens " + backendName);

        final SharedPreferences tokenPreferences = mContext.getSharedPreferences(AUTH_TOKENS_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = tokenPreferences.edit();

        String key_access_token = "";
        String key_refresh_token = "";
        String key_expiration_token = "";

        switch (backendName) {
            case HOST:
                key_access_token = HOST_ACCESS_TOKEN;
                key_refresh_token = HOST_REFRESH_TOKEN;
                key_expiration_token = HOST_ACCESS_TOKEN_EXPIRATION;

                break;
            case ARCHTICS:
                key_access_token = ARCHTICS_ACCESS_TOKEN;
                key_refresh_token = ARCHTICS_REFRESH_TOKEN;
                key_expiration_token = ARCHTICS_ACCESS_TOKEN_EXPIRATION;

                // Only the Archtics branch stores a member id, under a literal key outside the
                // constant set.
                editor.putString("archtics_member_id", arcticsMemberId);
                break;
            case MICROFLEX:
                key_access_token = MFX_ACCESS_TOKEN;
                key_refresh_token = MFX_REFRESH_TOKEN;
                key_expiration_token = MFX_ACCESS_TOKEN_EXPIRATION;
        }

        // A null or empty refresh token keeps the one already stored. For example, a write with
        // access "a2" and refresh "" leaves the earlier refresh "r1" in place.
        if (!TextUtils.isEmpty(refreshToken)) {
            editor.putString(key_refresh_token, refreshToken);
        }
        // The access token and expiration are always overwritten; SharedPreferences treats a null
        // string value like remove().
        editor.putString(key_access_token, accessToken);
        // Stored exactly as passed; this class never interprets the expiration's units or compares
        // it to the clock.
        editor.putLong(key_expiration_token, expiration);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so all values from this edit appear together.
        editor.apply();
    }
}
