/*
 * Reads members from the tickets SDK's store after converting the backend name. Each result is
 * wrapped in this package's MemberInfo, whose getters forward to the wrapped object. getInstance
 * builds a new wrapper on every call.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

/**
 * The old SDK's member store, read from the tickets SDK's.
 */
public final class UserInfoManager {
    private final com.dranotix.tickets.login.UserInfoManager mUserInfoManager;

    private UserInfoManager(Context context) {
        mUserInfoManager = com.dranotix.tickets.login.UserInfoManager.getInstance(context);
    }

    public static UserInfoManager getInstance(Context context) {
        return new UserInfoManager(context);
    }

    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backendName) {
        // A null from the store stays null, because MemberInfo.of passes null through.
        return MemberInfo.of(mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.to(backendName)));
    }

    /**
     * A read-only view; each getter reads the wrapped tickets object at call time, so it shows
     * whatever that object holds then.
     */
    public static final class MemberInfo {
        private final com.dranotix.tickets.login.UserInfoManager.MemberInfo mInfo;

        private MemberInfo(com.dranotix.tickets.login.UserInfoManager.MemberInfo info) {
            mInfo = info;
        }

        static MemberInfo of(com.dranotix.tickets.login.UserInfoManager.MemberInfo info) {
            return info == null ? null : new MemberInfo(info);
        }

        public String getMemberId() {
            return mInfo.getMemberId();
        }

        public String getFirstName() {
            return mInfo.getFirstName();
        }

        public String getEmail() {
            return mInfo.getEmail();
        }
    }
}
