/*
 * Caches the member JSON from the backend in memory and in a private preferences file, so it
 * survives restarts, and answers member id, names, countries and terms-of-use text from it. A
 * dirty flag links the pieces: a new sign-in session (updateUserInfo) or an account-switch error
 * (checkAccountSwitchingErrors) sets it. regetMemberInfoIfDirty reports it and clears it, and a
 * successful storeMemberInfo also clears it. TicketsSDKSingleton stores the member call's body
 * here and reads the host and Archtics views back, and clearMemberInfo runs on logout.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dranotix.tickets.common.ErrorResponse;

/**
 * Keeps the signed-in member's details (as the backend's member call returned them) in the SDK's
 * preferences, and the terms-of-use request state of this session.
 */
public final class UserInfoManager {

    /**
     * Preferences file and key that hold the last parsed member JSON; clearMemberInfo wipes the
     * whole file.
     */
    private static final String MEMBER_INFO_FILE = "psdk_member_info";
    private static final String MEMBER_INFO_KEY = "member_info_json";
    /** Backend error codes that mean the member's linked accounts changed. */
    private static final double[] ACCOUNT_SWITCH_ERROR_CODES = {34.0, 35.0};

    /**
     * The single instance, replaced when a call passes a context whose application context
     * differs.
     */
    private static UserInfoManager mInstance;
    private final Context mContext;
    private TmxAccountDetailsResponseBody mAccountDetails;
    private boolean mTermsOfUseRequested;
    /**
     * Set when the stored details may be stale. It lives only in memory, so a fresh instance
     * starts with it false.
     */
    private boolean mDirty;

    private UserInfoManager(Context context) {
        mContext = context.getApplicationContext();
        // Restores the last stored details. A missing or empty string leaves them null, and JSON
        // whose parse throws a RuntimeException is dropped, so bad storage does not fail
        // construction.
        String json = prefs().getString(MEMBER_INFO_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                mAccountDetails = TmxAccountDetailsResponseBody.fromJson(json);
            } catch (RuntimeException e) {
                mAccountDetails = null;
            }
        }
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        // Compared by identity. A different application context rebuilds the instance and reloads
        // from preferences, which resets the in-memory session, dirty and terms-of-use state.
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new UserInfoManager(context);
        }
        return mInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(MEMBER_INFO_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Takes the sign-in session the SDK runs with: a session other than the last one marks the
     * stored member details as out of date, so they are fetched again.
     */
    public void updateUserInfo(com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.TMAuthentication authentication) {
        // Java string concatenation turns a null sid or bid into the text null, so (null, "b1")
        // becomes "null/b1" and still works as a session key.
        String session = authentication.getSid() + "/" + authentication.getBid();
        // The first call only records the session. Later calls mark the details dirty on any
        // change, for example "s1/b1" followed by "s2/b1", while a repeat of the same key leaves
        // the flag as it is.
        if (mSession != null && !mSession.equals(session)) {
            mDirty = true;
        }
        mSession = session;
    }

    /**
     * Last seen session key, kept in memory only; null until updateUserInfo first runs.
     */
    private String mSession;

    /**
     * Stores the member call's JSON; false when it does not parse.
     */
    public boolean storeMemberInfo(String json) {
        TmxAccountDetailsResponseBody details;
        try {
            // A RuntimeException from parsing and a null result both return false, leaving the
            // previous details, the dirty flag and storage untouched.
            details = TmxAccountDetailsResponseBody.fromJson(json);
        } catch (RuntimeException e) {
            return false;
        }
        if (details == null) {
            return false;
        }
        // On success, memory and preferences both take the new details and the dirty flag clears.
        // The stored text is re-serialized from the parsed object rather than copied from the
        // input, and apply writes it asynchronously.
        mAccountDetails = details;
        mDirty = false;
        prefs().edit().putString(MEMBER_INFO_KEY, TmxAccountDetailsResponseBody.toJson(details)).apply();
        return true;
    }

    /**
     * Leaves the dirty flag and session key alone, so a session change seen before logout is still
     * reported afterwards.
     */
    public void clearMemberInfo() {
        mAccountDetails = null;
        mTermsOfUseRequested = false;
        // Clears every key in the member file, not just the member JSON.
        prefs().edit().clear().apply();
    }

    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backendName) {
        if (mAccountDetails == null) {
            return null;
        }
        // Only ARCHTICS and HOST are read. MICROFLEX and SPORTXR always give null, as does a
        // member whose local id is null or empty. A new MemberInfo is built on each call, and it
        // carries only the country of its own backend.
        switch (backendName) {
            case ARCHTICS:
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo archtics = mAccountDetails.getArchticsMemberInfo();
                return archtics == null || TextUtils.isEmpty(archtics.mArchticsLocalId) ? null
                        : new MemberInfo(archtics.mArchticsLocalId, archtics.mFirstName, archtics.mLastName, archtics.mEmail)
                        .withArchticsCountry(archtics.mCountry);
            case HOST:
                TmxAccountDetailsResponseBody.TmxHostMemberInfo host = mAccountDetails.getHostMemberInfo();
                return host == null || TextUtils.isEmpty(host.mHostLocalId) ? null
                        : new MemberInfo(host.mHostLocalId, host.mFirstName, host.mLastName, host.mEmail)
                        .withHostCountry(host.mCountry);
            default:
                return null;
        }
    }

    public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo getArchticsMember() {
        return mAccountDetails == null ? null : mAccountDetails.getArchticsMemberInfo();
    }

    /** The Archtics member id when the member has one, else the host member id; empty without either. */
    public String getMemberId() {
        // Archtics wins when both exist: with Archtics id "12345.1" and host id "H9", the result
        // is "12345.1".
        MemberInfo archtics = getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
        if (archtics != null) {
            return archtics.getMemberId();
        }
        MemberInfo host = getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        return host == null ? "" : host.getMemberId();
    }

    /** The account part of an Archtics member id ("12345.1" gives "12345"). */
    public static String getArchticsAccountId(String memberId) {
        if (memberId == null) {
            return "";
        }
        // Only the first dot splits: "1.2.3" gives "1", an id without a dot comes back whole, and
        // ".5" gives an empty string.
        int dot = memberId.indexOf('.');
        return dot < 0 ? memberId : memberId.substring(0, dot);
    }

    /**
     * Whether an error response says the member's linked accounts changed; the stored details are
     * then read again on the next refresh.
     */
    public boolean checkAccountSwitchingErrors(String json) {
        // When errorFromJson returns null, the result is false and the flag is left alone.
        ErrorResponse response = ErrorResponse.errorFromJson(json);
        if (response == null) {
            return false;
        }
        // Stops at the first error whose code numerically equals one in the list, and sets dirty;
        // an error code of 34 matches 34.0.
        for (ErrorResponse.ErrorData error : response.getErrors()) {
            for (double code : ACCOUNT_SWITCH_ERROR_CODES) {
                if (error.getCode() == code) {
                    mDirty = true;
                    return true;
                }
            }
        }
        return false;
    }

    /** True (once) when the stored details are out of date; the caller then waits for them. */
    public boolean regetMemberInfoIfDirty() {
        if (!mDirty) {
            return false;
        }
        // Reading clears the flag, so two calls in a row give true and then false.
        mDirty = false;
        return true;
    }

    public boolean isTermOfUseRequested() {
        return mTermsOfUseRequested;
    }

    /**
     * Only an in-memory flag: cancelTermsOfUseRequest and clearMemberInfo reset it, and it is lost
     * when the instance is rebuilt.
     */
    public void requestTermsOfUse() {
        mTermsOfUseRequested = true;
    }

    public void cancelTermsOfUseRequest() {
        mTermsOfUseRequested = false;
    }

    /**
     * Returns an empty string rather than null when there is no Archtics member or it has no terms
     * text, and getTermsOfUseVersion does the same.
     */
    public String getTermsOfUse() {
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo archtics = getArchticsMember();
        return archtics == null || archtics.mTermsOfUse == null ? "" : archtics.mTermsOfUse;
    }

    public String getTermsOfUseVersion() {
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo archtics = getArchticsMember();
        return archtics == null || archtics.mTermsOfUseVersion == null ? "" : archtics.mTermsOfUseVersion;
    }

    /**
     * Snapshot of one backend's member. The country setters are package-private, and
     * getMemberInfoFromStorage sets the one that matches its backend while the other stays null.
     */
    public static final class MemberInfo {
        private final String mMemberId;
        private final String mFirstName;
        private final String mLastName;
        private final String mEmail;

        public MemberInfo(String memberId, String firstName, String lastName, String email) {
            mMemberId = memberId;
            mFirstName = firstName;
            mLastName = lastName;
            // A null email becomes an empty string; the names are kept as given and may be null.
            mEmail = email == null ? "" : email;
        }

        public String getMemberId() {
            return mMemberId;
        }

        public String getFirstName() {
            return mFirstName;
        }

        public String getLastName() {
            return mLastName;
        }

        public String getEmail() {
            return mEmail;
        }

        private TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country mHostCountry;
        private TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country mArchticsCountry;

        MemberInfo withHostCountry(TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country country) {
            mHostCountry = country;
            return this;
        }

        MemberInfo withArchticsCountry(TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country country) {
            mArchticsCountry = country;
            return this;
        }

        public TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country getHostCountry() {
            return mHostCountry;
        }

        public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country getArchticsCountry() {
            return mArchticsCountry;
        }

        /** The stored member data holds no Microflex member, so there is no Microflex country. */
        public TmxAccountDetailsResponseBody.TmxMfxMemberInfo.Country getMfxCountry() {
            return null;
        }
    }
}
