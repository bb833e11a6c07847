/*
 * Declares the public operations of the DRM client: checking, reading and deleting rights for
 * content, acquiring and renewing rights from a server, handling initiators, building challenges,
 * personalization, the secure clock, cookies and configuration. Most content operations come in
 * pairs, one taking an Android Context with a Uri (or a Uri alone) and one taking a file path
 * string. Every method except getDrmVersion, verifySecClockSet and getDebugInterface declares
 * DrmAndroidPermissionMissingException. Four declarations are marked @Deprecated.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmInvalidFormatException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;
import com.brivolor.drmdlc.api.exceptions.DrmNotSupportedException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

import java.io.FileNotFoundException;
import java.io.IOException;


public interface IDxDrmDlc {
    /**
     * Nested enums are implicitly static; the ordinals follow declaration order, 0 to 2.
     */
    public static enum DrmScheme {
        PLAYREADY,
        WIDEVINE,
        VODRM
    }


    /**
     * Returns a boolean and declares only the permission exception, so callers need not handle I/O
     * failures here.
     */
    public abstract boolean personalizationVerify() throws DrmAndroidPermissionMissingException;

    /**
     * The Uri form needs a Context to resolve the content; the path form below declares the same
     * exceptions, including the unchecked IllegalArgumentException.
     */
    public abstract boolean verifyRights(Context ctx, Uri uri) throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException, FileNotFoundException,
    IOException, DrmAndroidPermissionMissingException;
    public abstract boolean verifyRights(final String filename) throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException, FileNotFoundException,
    IOException, DrmAndroidPermissionMissingException;

    
    /**
     * Returns an array of IDxRightsInfo; unlike verifyRights, both overloads take a Context.
     */
    public abstract IDxRightsInfo[] getRightsInfo(Context ctx, Uri uri) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, 
    DrmInvalidFormatException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;
    public abstract IDxRightsInfo[] getRightsInfo(Context ctx, final String filename) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, 
    DrmInvalidFormatException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    
    /**
     * Only the Uri overload takes a Context; neither returns a value, so failure is reported only
     * by the declared exceptions.
     */
    public abstract void deleteRights(Context ctx, Uri uri) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmAndroidPermissionMissingException;
    public abstract void deleteRights(final String filename) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmAndroidPermissionMissingException;

    
    /**
     * Takes the initiator as a Uri without a Context; the String overload below takes a path.
     */
    public abstract void executeInitiator(Uri uri) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    public abstract void executeInitiator(String initiatorPath) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;


    public abstract String getDeviceID() throws DrmAndroidPermissionMissingException;

    
    public abstract String getDrmVersion() throws DrmGeneralFailureException;
    
    
    /**
     * Declares only FileNotFoundException and the permission exception, so no format or I/O
     * failure is signalled beyond a missing file.
     */
    public abstract boolean isDrmContent(final Context ctx, Uri uri) throws FileNotFoundException, DrmAndroidPermissionMissingException;
    public abstract boolean isDrmContent(final String filename) throws FileNotFoundException, DrmAndroidPermissionMissingException;

    
    /**
     * Each generate* method returns an IDxChallenge instead of performing the exchange itself.
     */
    public abstract IDxChallenge generateLicenseChallengeFromDrmHeader(String filename) throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;

    
    public abstract IDxChallenge generateLicenseChallengeFromContent(String filename) throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;
    
    /**
     * Same as the one-argument form, plus an initDataType string.
     */
    public abstract IDxChallenge generateLicenseChallengeFromContent(String filename, String initDataType) throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;    

    
    public abstract IDxChallenge generateChallengeFromInitiator(String initiatorPath) throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;
    

    public abstract IDxChallenge generateSecClockChallenge() throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;


    
    /**
     * Sets an int value for one EDxConfigurationParams key.
     */
    public abstract void setConfigurationParams(EDxConfigurationParams param, int value) throws DrmAndroidPermissionMissingException;
    
    
    /**
     * Takes three strings and explicitly declares NullPointerException alongside the checked
     * exceptions.
     */
    public abstract void performPersonalization(String challenge, String xmlResponse, String pszDrmServerURL) 
    throws DrmNotSupportedException, DrmUpdateRequiredException, DrmGeneralFailureException, NullPointerException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    public abstract void setCookies(String[] cookies) throws DrmAndroidPermissionMissingException;

    
    /**
     * The only method that declares DrmHttpAuthenticationRequired.
     */
    public abstract void performSecClockSet() throws DrmGeneralFailureException, DrmServerSoapErrorException, DrmHttpAuthenticationRequired, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;


    /**
     * Declares no checked exceptions, which is also true of getDebugInterface.
     */
    public abstract boolean verifySecClockSet();

    /**
     * Takes the target content, a license server URL and an MMS content type; the overload below
     * addresses the content by path.
     */
    public abstract void acquireRights(Context ctx, Uri uri, String licenseServerUrl, String mmsContentType) 
    throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    public abstract void acquireRights(final String filename, String licenseServerUrl, String mmsContentType) 
    throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    @Deprecated
    public abstract void importDrmObject(final String filename) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    @Deprecated
    public abstract void importDrmObject(final Uri uri) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;



    @Deprecated
    public abstract void renewRights(Context ctx, Uri uri, String pszDrmServerUrl) 
    throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    @Deprecated
    public abstract void renewRights(final String filename, String pszDrmServerUrl) 
    throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;
    
    /**
     * Returns an IDxDrmDlcDebug and declares no exceptions.
     */
    public abstract IDxDrmDlcDebug getDebugInterface();
}
