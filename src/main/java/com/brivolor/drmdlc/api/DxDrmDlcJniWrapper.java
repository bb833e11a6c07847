/*
 * Declares the native client's entry points as static native methods and loads their library when
 * this class is first initialized. No native call can run before some member of this class is
 * touched. Native code finds each method by class, name and parameter types, so renaming one or
 * changing its parameters breaks the link at its first call. Scheme and configuration values cross
 * the boundary as enum constants, and statuses cross as plain ints.
 */
package com.brivolor.drmdlc.api;

/**
 * The DRM client's native calls. The native library (libDxDrmDlcJni) ships with the device's DRM
 * client build; without it the first call fails with UnsatisfiedLinkError.
 * Status results are native codes, mapped by {@link #GetJniResultCodeFromDrmResult}.
 */
class DxDrmDlcJniWrapper {
    static {
        // loadLibrary maps the name to the platform file name, libDxDrmDlcJni.so on Android. If it
        // fails during class initialization, later uses of the class fail for the rest of the
        // process.
        System.loadLibrary("DxDrmDlcJni");
    }

    static native int AcquireRights(String fileName, String customChallengeData, String uriQuery);

    static native int DeleteAssets();

    static native int DeletePersonalization();

    static native int DeletePlayReadyStore();

    static native int DeleteRights(String fileName);

    static native int ExecuteInitiatorWithFile(String fileName);

    static native int ExecuteInitiatorWithUrl(String url);

    /** A challenge handle, 0 on failure. */
    static native int GenerateChallengeFromInitiator(String initiatorContent);

    static native int GenerateLicenseChallengeFromContent(String contentId, String tokenData);

    static native int GenerateLicenseChallengeFromDrmHeader(String drmHeader);

    static native int GeneratePersonalizationChallenge(String drmServerUrl, String challengeData);

    static native int GenerateSecClockChallenge();

    static native String GetDeviceUniqueID();

    static native String GetDrmVersion();

    /** The pending HTTP request ({url, headers, body}), or null when there is none. */
    static native byte[][] GetHttpRequest();

    static native int GetJniResultCodeFromDrmResult(int drmResult);

    static native int HandleHttpResponse(int httpResult, byte[] body, int bodyLength);

    static native boolean IsDeletePersonalizationUponStartup();

    static native boolean IsDeletePlayReadyStoreUponStartup();

    static native boolean IsDrmContent(String fileName);

    static native int PerformLocalPersonalization(String provisioningFolder);

    static native int PerformPersonalizationExtended(String accountId, String drmServerUrl, String challengeData, String tokenData);

    static native int PerformSecClockSet();

    static native boolean PersonalizationVerify();

    /**
     * DxRightsInfo indexes IDxRightsInfo.RightsStatus.values() with RiGetRightsStatus's result, so
     * that result must stay within 0 to 2.
     */
    static native int RiPrepareForRightsInfo(String fileName);

    static native int RiGetNumberOfItems();

    /** The {@link IDxRightsInfo.RightsStatus} ordinal of an item of the open rights-info context. */
    static native int RiGetRightsStatus(int index);

    static native int RiTerminateRightsInfo();

    static native int VerifyRights(String fileName);

    /**
     * DxBroadcastReceiver calls this on every time or time-zone change broadcast it receives.
     */
    static native void OnClockChanged();

    static native EDxDrmScheme getActiveDrmScheme();

    static native int setActiveDrmScheme(EDxDrmScheme scheme);

    static native EDxDrmScheme[] getAvailableDrmScheme();

    static native int getContentMaturityRatingThreshold(String contentId);

    static native int getMaturityRatingThreshold();

    static native int getMaturityRatingMaxAuthorizedThreshold();

    static native int setMaturityRatingThreshold(int level);

    static native int setConfigurationParams(EDxConfigurationParams param, String value);
}
