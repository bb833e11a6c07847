/*
 * Declares calls that reset the client's personalization and PlayReady store, request a
 * personalization challenge, read the log settings and switch client-side test personalization.
 * The two resets and the challenge declare the missing-permission exception.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

/** The DRM client's debugging calls. */
public interface IDxDrmDlcDebug {
    void deletePersonalization() throws DrmAndroidPermissionMissingException;

    void deletePlayReadyStore() throws DrmAndroidPermissionMissingException;

    IDxChallenge generatePersonalizationChallenge(String drmServerUrl, String challengeData)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;

    DxLogConfig getLogsConfiguration();

    void setClientSideTestPersonalization(boolean enable);
}
