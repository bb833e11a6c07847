/*
 * Callbacks a host implements. PresenceSDK.start calls onLoginWindowDidDisplay and
 * onLoginCancelled, and TmxLoginNotifier forwards the tickets SDK's login and logout events here
 * after converting the backend names.
 */
package com.dranotix.presencesdk.login;

/**
 * The old SDK's sign-in and sign-out callbacks.
 */
public interface PresenceInternalLoginListener {
    void onLoginWindowDidDisplay(TMLoginApi.BackendName backendName);

    /**
     * Through TmxLoginNotifier, each call is followed at once by onLoginAllCompleted.
     */
    void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken);

    void onLoginFailed(TMLoginApi.BackendName backendName, String errorMessage);

    void onLoginCancelled(TMLoginApi.BackendName backendName);

    void onLoginMethodUsed(TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod);

    void onLoginForgotPasswordClicked(TMLoginApi.BackendName backendName);

    void onRefreshTokenFailed(TMLoginApi.BackendName backendName);

    void onCacheCleared();

    void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo);

    void onLogoutAllSuccessful();

    void onLogoutSuccessful(TMLoginApi.BackendName backendName);

    void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage);

    void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken);

    /**
     * Fires after every successful sign-in, so it can be called once per backend.
     */
    void onLoginAllCompleted();
}
