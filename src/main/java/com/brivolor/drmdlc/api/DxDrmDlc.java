/*
 * Wraps a native DRM engine, reached through the static calls of DxDrmDlcJniWrapper, behind a
 * single process-wide instance that callers obtain from getDxDrmDlc. Most public operations first
 * call checkPermissions, then make one native call whose integer result goes to handleDrmResult.
 * handleDrmResult turns error codes into checked exceptions, and for code 1000 runs
 * jniHandleHttpAvailableAction, which sends each HTTP request the engine asks for and returns the
 * response to it. Static fields hold state shared by every caller: the log configuration, the HTTP
 * timeout, the cookie header, the one-time init flag and the secure-clock flag. Creating the
 * instance writes a configuration file, runs the post-upgrade cleanup and makes PlayReady the
 * active scheme, in that order.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmClientInitFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmInvalidFormatException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;
import com.brivolor.drmdlc.api.exceptions.DrmNotSupportedException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The Singleton instance of the DxDrmDlc.
 */
public final class DxDrmDlc implements IDxDrmDlc, IDxDrmDlcDebug {
	// constants
	private static final String TAG = "DxDrmDlc";
	private static final String URI_SCHEME_HTTPS = "https";
	private static final String URI_SCHEME_HTTP = "http";
	private static final String URI_SCHEME_FILE = "file";
	private static final String URI_SCHEME_RSTP = "rstp";
	private static final String URI_SCHEME_MMS = "mms";

	/**
	 * Written first into the engine configuration file; the settings from prepareConfigFileString
	 * are appended after this text, so some keys appear twice in the file.
	 */
	private static final String DEFAULT_CONFIG = "DisabledModules = 10\n"
			+ "DebugLevel = 10\n"
			+ "LogcatLogs = True\n"
			+ "PeriodicObsoleteRightsCleanup = False\n"
			+ "SkipContentDownloadAfterLicAcq = True\n"
			+ "FirstPlayExpirationOneDateAsEndDate = True\n";

	// fields
	private static IDxDrmDlc g_dxDrmDlc = null;
	/**
	 * Static, so one result covers every caller; it is set to true only after performSecClockSet
	 * succeeds, never cleared in this class, and is what verifySecClockSet reports.
	 */
	private static boolean g_isClockSet = false;

	/**
	 * Passed to every HttpDataReader; setConfigurationParams keeps it between 5 and 300 seconds.
	 */
	private static int mHttpTimeoutInSec = 60;
	/**
	 * Holds a full header line of the form "Cookie: a; b", built by setCookies, or null when no
	 * cookies should be sent.
	 */
	private static String mCookies = null;

	/**
	 * Static, so only the first construction in a process writes the configuration file and
	 * creates the log folders, even if that instance is later dropped because the permission check
	 * fails.
	 */
	private static boolean bInitialized = false;
	/**
	 * Last non-null config given to getDxDrmDlc; it only changes the configuration file if it
	 * arrives before the first construction.
	 */
	private static DxLogConfig mLogConfig = null;

	/**
	 * Used for getDir and getAssets when writing the configuration and provisioning files.
	 */
	private Context context = null;
	/**
	 * Chooses the branch in performPersonalization: true loads provisioning from app assets, false
	 * contacts the server.
	 */
	private boolean mPerformClientTestPersonalization = false;

	/**
	 * Context is stored and handed to DxPlatformUtils before init, because the config file is
	 * written under context.getDir and the no-argument checkPermissions later reads the context
	 * back from DxPlatformUtils.
	 */
	private DxDrmDlc(Context context) throws DrmClientInitFailureException {
		this.context = context;
		DxPlatformUtils.setContext(context);
		init();
	}

	/**
	 * Overload used by instance methods; it relies on DxPlatformUtils having been given a context
	 * by the constructor.
	 */
	private static void checkPermissions()
			throws DrmAndroidPermissionMissingException {
		checkPermissions(DxPlatformUtils.getContext());
	}

	/**
	 * Collects every listed permission that is not granted and throws once, so the caller learns
	 * all missing permissions together rather than only the first.
	 */
	private static void checkPermissions(Context context)
			throws DrmAndroidPermissionMissingException {
		String[] permissions = { "android.permission.ACCESS_NETWORK_STATE",
				"android.permission.ACCESS_WIFI_STATE",
				"android.permission.BLUETOOTH",
				"android.permission.BLUETOOTH_ADMIN",
				"android.permission.READ_PHONE_STATE" };
		// finalLength counts denied permissions and is also the next free slot in
		// finalPermissions.
		int finalLength = 0;
		String[] finalPermissions = new String[permissions.length];
		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
				finalPermissions[finalLength] = permission;
				finalLength++;
			}
		}
		// Trims the array to the denied entries. Example: if only BLUETOOTH and READ_PHONE_STATE
		// are denied, finalLength is 2 and the exception carries just those two names.
		if (finalLength > 0) {
			throw new DrmAndroidPermissionMissingException(
					EDxDrmStatus.DX_ERROR_FATAL_ERROR,
					Arrays.copyOf(finalPermissions, finalLength));
		}
	}

	/**
	 * The boolean argument is ignored; the call is the same as checkPermissions(context).
	 */
	private static void checkPermissions(Context context, boolean instance)
			throws DrmAndroidPermissionMissingException {
		checkPermissions(context);
	}

	/**
	 * Runs an initiator fetched from a URL; file-type errors that handleDrmResult can raise do not
	 * fit this path, so each is logged and rethrown as a general failure.
	 */
	private void executeInitiatorFromUrl(final Uri uri)
			throws DrmGeneralFailureException,
			DrmCommunicationFailureException, DrmServerSoapErrorException {
		final int rc = DxDrmDlcJniWrapper
				.ExecuteInitiatorWithUrl(uri.toString());
		try {
			handleDrmResult(rc);
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		} catch (DrmInvalidFormatException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		} catch (DrmNotProtectedException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		}
	}

	/**
	 * Overwrites DxDrmConfig.txt in the app-private "DxDrm" folder on each call; an IOException is
	 * left to the caller, and initLogSettings ignores it.
	 */
	private void generateConfigFile(String customSettings) throws IOException {
		// locate configuration folder
		final File configPath = context.getDir("DxDrm",
				Context.MODE_PRIVATE);
		// Builds the path by string concatenation of the folder and file name.
		final String configurationPathTarget = configPath
				+ "/DxDrmConfig.txt";

		// create configuration file
		final FileOutputStream fos = new FileOutputStream(
				configurationPathTarget);
		// Defaults go first and any custom lines follow.
		fos.write(DEFAULT_CONFIG.getBytes());
		if (customSettings != null) {
			fos.write(customSettings.getBytes());
		}

		fos.close();
	}

	/**
	 * The tokenData argument is dropped; the result is the same as the two-argument public
	 * overload.
	 */
	private IDxChallenge generatePersonalizationChallenge(String drmServerUrl,
			String challengeData, String tokenData)
			throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		return generatePersonalizationChallenge(drmServerUrl, challengeData);
	}

	/**
	 * Maps the native scheme onto the public enum; DX_SCHEME_PLAYREADY and any unlisted native
	 * value, including DX_SCHEME_UNKNOWN, both yield PLAYREADY.
	 */
	private DrmScheme getActiveDrmScheme()
			throws DrmAndroidPermissionMissingException {
		checkPermissions();
		final EDxDrmScheme dxDrmScheme = getActiveDxDrmScheme();

		// Switching on a null native result would throw NullPointerException.
		switch (dxDrmScheme) {
		case DX_SCHEME_WIDEVINE:
			return DrmScheme.WIDEVINE;
		case DX_SCHEME_VODRM:
			return DrmScheme.VODRM;
		case DX_SCHEME_PLAYREADY:
		default:
			return DrmScheme.PLAYREADY;

		}
	}

	/**
	 * Permission check followed by a direct read of the engine's current scheme.
	 */
	private EDxDrmScheme getActiveDxDrmScheme()
			throws DrmAndroidPermissionMissingException {
		checkPermissions();

		return DxDrmDlcJniWrapper.getActiveDrmScheme();
	}

	/**
	 * Converts the native scheme list by text match rather than by a fixed mapping.
	 */
	private DrmScheme[] getAvailableDrmScheme()
			throws DrmAndroidPermissionMissingException {
		checkPermissions();

		final List<DrmScheme> schemeslist = new ArrayList<IDxDrmDlc.DrmScheme>();
		final EDxDrmScheme[] dxSchemesList = DxDrmDlcJniWrapper
				.getAvailableDrmScheme();

		// Each native entry is tested against all three public names, so one entry whose text
		// contains several names adds several schemes, and duplicates are possible if two entries
		// match the same name.
		for (EDxDrmScheme sch : dxSchemesList) {
			if (sch.toString().contains(DrmScheme.WIDEVINE.toString())) {
				schemeslist.add(DrmScheme.WIDEVINE);
			}
			if (sch.toString().contains(DrmScheme.PLAYREADY.toString())) {
				schemeslist.add(DrmScheme.PLAYREADY);
			}
			if (sch.toString().contains(DrmScheme.VODRM.toString())) {
				schemeslist.add(DrmScheme.VODRM);
			}
		}

		// Sizing the array to the list lets toArray fill and return that same array.
		final DrmScheme[] schemes = new DrmScheme[schemeslist.size()];
		return schemeslist.toArray(schemes);
	}

	/**
	 * Maturity queries are answered only while VODRM is active; with any other scheme the call
	 * throws DrmNotSupportedException.
	 */
	private int getContentMaturityLevel(String contentID)
			throws DrmAndroidPermissionMissingException,
			DrmNotSupportedException {
		checkPermissions();
		if (DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_VODRM)) {
			return DxDrmDlcJniWrapper.getContentMaturityRatingThreshold(
					contentID);
		} else {
			throw new DrmNotSupportedException();
		}
	}

	/**
	 * Returns the engine's current maturity threshold, again only under VODRM.
	 */
	private int getCurrentMaturityLevel()
			throws DrmAndroidPermissionMissingException,
			DrmNotSupportedException {
		checkPermissions();
		if (DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_VODRM)) {
			return DxDrmDlcJniWrapper.getMaturityRatingThreshold();
		} else {
			throw new DrmNotSupportedException();
		}
	}

	/**
	 * Gets the instance of the drm DLC.
	 * 
	 * @param context
	 *            The context.
	 * @return The IDxDrmDlc instance.
	 * @throws DrmClientInitFailureException
	 *             The Drm client init failure.
	 * @throws DrmAndroidPermissionMissingException
	 *             In case one of the permissions is missing.
	 */
	public static synchronized IDxDrmDlc getDxDrmDlc(Context context)
			throws DrmClientInitFailureException,
			DrmAndroidPermissionMissingException {
		// A null log config leaves any earlier configuration in place.
		return getDxDrmDlc(context, null);
	}

	/**
	 * Gets the instance of the drm DLC.
	 * 
	 * @param context
	 *            The context.
	 * @param logConfig
	 *            The log configuration.
	 * @return The IDxDrmDlc instance.
	 * @throws DrmClientInitFailureException
	 *             The Drm client init failure.
	 * @throws DrmAndroidPermissionMissingException
	 *             In case one of the permissions is missing.
	 */
	public static synchronized IDxDrmDlc getDxDrmDlc(Context context,
			DxLogConfig logConfig) throws DrmClientInitFailureException,
			DrmAndroidPermissionMissingException {
		// printTraceString has an empty body, so this and every other trace call has no effect.
		printTraceString("getDxDrmDlc");

		// Saving the config before construction lets init and prepareConfigFileString see it
		// during the first creation.
		if (logConfig != null) {
			mLogConfig = logConfig;
		}

		// The method is synchronized on the class, so two threads cannot both see null here and
		// build two instances.
		if (g_dxDrmDlc == null) {
			// create instance of IDxDrmDlc
			DxDrmDlc dxDrmDlc = null;
			// init
			dxDrmDlc = new DxDrmDlc(context);

			// Runs after the constructor, so the config file is already written even when this
			// check throws; in that case g_dxDrmDlc stays null and the next call builds a new
			// instance.
			checkPermissions(context, true);

			// Stored before postUpgrade and the scheme switch; if the scheme switch throws, the
			// instance stays stored and later calls return it without repeating these steps.
			g_dxDrmDlc = dxDrmDlc;

			// perform post-upgrade
			dxDrmDlc.postUpgrade();
			// The engine is set to PlayReady on each first creation; any scheme the caller set
			// earlier is not kept across a new instance.
			try {
				// setActiveDrmScheme reports every engine error as DrmNotSupportedException, which
				// here becomes an init failure.
				dxDrmDlc.setActiveDrmScheme(DrmScheme.PLAYREADY);
			} catch (DrmNotSupportedException e) {
				throw new DrmClientInitFailureException(
						EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
			}

		}

		// Runs on every call, not just the first, so the broadcast receiver always gets the newest
		// context passed in.
		DxBroadcastReceiver.getDxBroadcastReceiver().setContext(context);

		return g_dxDrmDlc;
	}

	/**
	 * Returns the highest threshold the engine allows, only under VODRM.
	 */
	private int getMaximumMaturityLevel()
			throws DrmAndroidPermissionMissingException,
			DrmNotSupportedException {
		checkPermissions();
		if (DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_VODRM)) {
			return DxDrmDlcJniWrapper.getMaturityRatingMaxAuthorizedThreshold();
		} else {
			throw new DrmNotSupportedException();
		}
	}

	/**
	 * Gets the software version
	 * 
	 * @return the software version
	 */
	private String getSoftwareVersion() {
		// Retrieve version from the asset file.
		String version = "N/A";
		// Kept outside the try so the finally block can close it.
		InputStream inputStream = null;
		try {

			// Loaded from the class path rather than from Context assets; a missing resource
			// yields null and the version stays "N/A".
			inputStream = this.getClass().getResourceAsStream(
					"/assets/version.info");

			byte[] buffer = new byte[4096];
			int bytesRead = 0;

			// A single read of up to 4096 bytes is taken as the whole version text; an empty
			// resource makes read return -1, the String constructor throws, and the catch leaves
			// "N/A".
			if (inputStream != null) {
				bytesRead = inputStream.read(buffer);
				version = new String(buffer, 0, bytesRead);
			}
		} catch (Exception e) {
			// Suppressing
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return version;
	}



	/**
	 * Handles the DRM result by throwing proper exception
	 * 
	 * @param rc
	 *            the drm result received
	 * @throws DrmGeneralFailureException
	 * @throws DrmCommunicationFailureException
	 * @throws FileNotFoundException
	 * @throws DrmInvalidFormatException
	 * @throws DrmNotProtectedException
	 */
	private void handleDrmResult(int rc) throws DrmGeneralFailureException,
			DrmCommunicationFailureException, FileNotFoundException,
			DrmInvalidFormatException, DrmNotProtectedException {
		// A null file name makes code 4 throw DrmNotProtectedException without a name.
		handleDrmResult(rc, null);
	}

	/**
	 * Handles the DRM result by throwing proper exception
	 * 
	 * @param hrc
	 *            the drm result received
	 * @param fileName
	 *            The filename
	 * @throws DrmGeneralFailureException
	 * @throws DrmCommunicationFailureException
	 * @throws FileNotFoundException
	 * @throws DrmInvalidFormatException
	 * @throws DrmNotProtectedException
	 */
	private void handleDrmResult(int hrc, String fileName)
			throws DrmGeneralFailureException,
			DrmCommunicationFailureException, FileNotFoundException,
			DrmInvalidFormatException, DrmNotProtectedException {
		// The raw engine result is first turned into a JNI code; only that code is matched below.
		int rc = DxDrmDlcJniWrapper.GetJniResultCodeFromDrmResult(hrc);

		// Java matches case labels regardless of their order, so the default placed second still
		// only catches codes not listed, and 1000, 2, 3 and 4 reach their own cases.
		switch (rc) {
		case 0: // success
			break;

		default:
			throw new DrmGeneralFailureException();

		// Code 1000 is not an error; the engine wants network I/O, and this call runs that
		// exchange to its end, throwing if the final result is an error.
		case 1000: // an HTTP request is pending
			jniHandleHttpAvailableAction();
			break;

		// Codes 2, 3 and 4 become file-level exceptions; many callers catch these and rethrow a
		// general or not-supported exception instead.
		case 2: // file not found
			throw new FileNotFoundException();

		case 3: // file format error
			throw new DrmInvalidFormatException();

		// The fileName given by the caller is used only to build this message.
		case 4: // file not protected
			if (fileName != null) {
				throw new DrmNotProtectedException(fileName);
			} else {
				throw new DrmNotProtectedException();
			}

		}
	}

	/**
	 * bInitialized is static, so a second instance skips writing the config even if the log config
	 * changed.
	 */
	private void init() throws DrmClientInitFailureException {
		// Not synchronized itself; it is reached only through the constructor, which only the
		// synchronized getDxDrmDlc calls.
		if (!bInitialized) {
			initLogSettings();
			bInitialized = true;
		}
	}

	/**
	 * A failed config write is ignored, and the engine then works with whatever file already
	 * exists.
	 */
	private void initLogSettings() {
		try {
			// Built from mLogConfig, so the result depends on what getDxDrmDlc stored before
			// construction.
			final String customSettings = prepareConfigFileString();

			generateConfigFile(customSettings);
		} catch (IOException e) {
		}

		// Creates the log folders named in the config, with parents, so the engine can write
		// there.
		if (mLogConfig != null) {
			if (mLogConfig.getHttpLogPath() != null) {
				new File(mLogConfig.getHttpLogPath()).mkdirs();
			}
			if (mLogConfig.getPlayReadyLogPath() != null) {
				new File(mLogConfig.getPlayReadyLogPath()).mkdirs();
			}
		}
	}

	/**
	 * Asked at startup by postUpgrade to decide whether stored personalization should be cleared.
	 */
	private boolean isDeletePersonalizationUponStartup() {
		return DxDrmDlcJniWrapper.IsDeletePersonalizationUponStartup();
	}

	private boolean isDeletePlayReadyStoreUponStartup() {
		return DxDrmDlcJniWrapper.IsDeletePlayReadyStoreUponStartup();
	}

	/**
	 * Handles HTTP required action
	 * 
	 * @throws DrmGeneralFailureException
	 */
	private void jniHandleHttpAvailableAction()
			throws DrmGeneralFailureException,
			DrmCommunicationFailureException {
		// Runs one request/response round per pending engine request until the engine stops
		// answering 1000.
		byte[][] httpRequest = DxDrmDlcJniWrapper.GetHttpRequest();
		// A null request array ends the loop, either because the engine had none or because the
		// last result was not 1000.
		while (httpRequest != null) {
			final CDxHttpRequest req = new CDxHttpRequest(httpRequest);

			// Built from the headers before the cookie line is added; the cookie reaches the
			// reader only through the init call below.
			final HttpDataReader httpReader = new HttpDataReader(req,
					req.getHttpHeaders(), mHttpTimeoutInSec);

			// The stored line is split into a name and a value. Example: setCookies with "a=1" and
			// "b=2" stores "Cookie: a=1; b=2", which splits into "Cookie" and "a=1; b=2".
			if (mCookies != null) {
				String[] cookiesFields = mCookies.split(": ");
				req.addHeader(cookiesFields[0], cookiesFields[1]);
			}

			// Called after the cookie header is added, so the reader sends the full header set.
			httpReader.init(req.getHttpHeaders());

			final CDxHttpResponse httpRes = new CDxHttpResponse();
			httpRes.initwithHttpReader(httpReader);

			// The body is copied into an array of exactly the reported size before being handed
			// back to the engine.
			final int bufferLength = httpRes.GetHttpBodySize();
			byte[] buffer = new byte[bufferLength];
			httpRes.ReadHttpBody(buffer);

			// The engine's answer to this response decides whether another request follows.
			final int rc = DxDrmDlcJniWrapper.GetJniResultCodeFromDrmResult(DxDrmDlcJniWrapper
					.HandleHttpResponse(httpRes.getHttpResult(), buffer,
							bufferLength));
			// Only 1000 fetches a further request; any other code sets httpRequest to null so the
			// loop stops after this round.
			switch (rc) {
			case 1000:
				// returns a new HTTP request (null if there is none)
				httpRequest = DxDrmDlcJniWrapper.GetHttpRequest();
				break;

			default:
				httpRequest = null;
			}
			// Closed after the next request is fetched, on every round, and before any error is
			// thrown for this round.
			httpReader.close();

			// Non-1000 codes go through handleDrmResult, which throws for errors; file-type
			// exceptions do not fit a network exchange and become general failures.
			if (rc != 1000) {
				try {
					handleDrmResult(rc);
				} catch (FileNotFoundException e) {
					Log.e(TAG,
							"Wrong exception was thrown.. Throwing general exception.");
					throw new DrmGeneralFailureException();
				} catch (DrmInvalidFormatException e) {
					Log.e(TAG,
							"Wrong exception was thrown.. Throwing general exception.");
					throw new DrmGeneralFailureException();
				} catch (DrmNotProtectedException e) {
					Log.e(TAG,
							"Wrong exception was thrown.. Throwing general exception.");
					throw new DrmGeneralFailureException();
				}
			}
		}
	}

	/**
	 * Every exception raised inside, including the scheme check's own DrmNotSupportedException, is
	 * printed and swallowed, so a failure only shows up later through personalizationVerify in the
	 * caller.
	 */
	private void performLocalPersonalization() throws DrmGeneralFailureException {
		InputStream inputStream = null;
		try {
			// Local provisioning works only for PlayReady.
			if (!DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_PLAYREADY)) {
				throw new DrmNotSupportedException();
			}

			inputStream = context.getAssets().open(
					"PlayReady/provisioning.dat");
			// The provisioning asset is read with one read call into this 8000-byte buffer, and
			// only the bytes that call returns are written out.
			byte[] buffer = new byte[8000];

			int dataSize = inputStream.read(buffer);

			// Same app-private folder that holds DxDrmConfig.txt; the engine is given the folder
			// path, not the file path.
			File path = context.getDir("DxDrm", Context.MODE_PRIVATE);
			File file = new File(path + "/provisioning.dat");

			FileOutputStream os = new FileOutputStream(file);
			os.write(buffer, 0, dataSize);
			os.close();

			// Runs only after provisioning.dat has been written and closed in that folder.
			DxDrmDlcJniWrapper.PerformLocalPersonalization(path.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param mAccountID
	 * @param mDrmServerUrl
	 * @param mChallengeData
	 * @param mTokenData
	 * @throws DrmNotSupportedException
	 * @throws DrmUpdateRequiredException
	 * @throws DrmGeneralFailureException
	 * @throws NullPointerException
	 * @throws DrmCommunicationFailureException
	 * @throws DrmAndroidPermissionMissingException
	 */
	private final void performPersonalization(String mAccountID,
			String mDrmServerUrl, String mChallengeData, String mTokenData)
			throws DrmNotSupportedException, DrmUpdateRequiredException,
			DrmGeneralFailureException, NullPointerException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		// This private overload is reached from the public three-argument method, which passes
		// null as the token.
		checkPermissions();
		final EDxDrmScheme activeDrmScheme = DxDrmDlcJniWrapper.getActiveDrmScheme();

		// Under PlayReady, stored assets are deleted before either branch runs, so earlier
		// provisioning is gone even if the new attempt fails.
		if (activeDrmScheme.equals(EDxDrmScheme.DX_SCHEME_PLAYREADY)){
			DxDrmDlcJniWrapper.DeleteAssets();
		}

		// Server personalization is the default branch; setClientSideTestPersonalization(true)
		// switches to the asset-based branch.
		if (!mPerformClientTestPersonalization) {
			printTraceString("performPersonalization() serverUrl = "
					+ mDrmServerUrl + " publicCustomData = " + mChallengeData
					+ " privateCustomData " + mTokenData);

			// A null account becomes an empty string before the native call; a null server URL
			// reaches Uri.parse as is.
			if (mAccountID == null) {
				mAccountID = "";
			}

			// Parsed only to read its scheme; the native call gets the string form.
			Uri drmServerUri = Uri.parse(mDrmServerUrl);

			String url = mDrmServerUrl;

			// a URL without a scheme gets the HTTP scheme prepended
			final String scheme = drmServerUri.getScheme() == null ? ""
					: drmServerUri.getScheme().toLowerCase(Locale.US);

			if (!scheme.equals(URI_SCHEME_HTTP)
					&& !scheme.equals(URI_SCHEME_HTTPS)
					&& !scheme.equals(URI_SCHEME_MMS)
					&& !scheme.equals(URI_SCHEME_RSTP)
					&& !scheme.equals(URI_SCHEME_FILE)) {
				// Only the scheme is added; the rest of the caller's URL is left as given.
				url = URI_SCHEME_HTTP + "://" + mDrmServerUrl;
			}

			// Any 1000 code from this call runs the HTTP loop inside handleDrmResult before
			// verification.
			final int rc = DxDrmDlcJniWrapper.PerformPersonalizationExtended(
					mAccountID, url, mChallengeData, mTokenData);

			try {
				handleDrmResult(rc);
			} catch (FileNotFoundException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			} catch (DrmInvalidFormatException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			} catch (DrmNotProtectedException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			}
		} else {
			// Second scheme check for the local branch; the caller already checked PlayReady, so
			// this only throws if the active scheme changed in between.
			if (!activeDrmScheme.equals(EDxDrmScheme.DX_SCHEME_PLAYREADY)){
				Log.e(TAG, "local personalization not supported.");
				throw new DrmNotSupportedException();
			}

			printTraceString("performing local personalization");
			// Errors in local provisioning are swallowed there, so the verification below is the
			// only failure signal for this branch.
			performLocalPersonalization();
		}

		// Both branches end here; a failed check throws even when the engine call itself
		// succeeded.
		if (!personalizationVerify()) {
			Log.e(TAG, "performPersonalization failed on verification");
			throw new DrmGeneralFailureException(
					"performPersonalization failed on verification");
		} else {
			Log.i(TAG, "performPersonalization completed successfully");
		}

	}

	/**
	 * Runs after Engine is loaded
	 * 
	 * @throws DrmAndroidPermissionMissingException
	 */
	private void postUpgrade() throws DrmAndroidPermissionMissingException {

		// delete personalization if we just upgraded to new version.
		if (isDeletePersonalizationUponStartup()) {
			deletePersonalization();
		}

		// delete play ready store if we just upgraded to new version.
		// note that this should come after the deletion of personalization
		if (isDeletePlayReadyStoreUponStartup()) {
			deletePlayReadyStore();
		}
	}

	/**
	 * Builds lines appended after DEFAULT_CONFIG; with no log config the result is only
	 * "LogcatLogs = False\n".
	 */
	private String prepareConfigFileString() {
		String customSettings = "";
		// With a log config, the debug level and disabled modules come from the config, and the
		// two log path lines are added only when their paths are set.
		if (mLogConfig != null) {
			customSettings += "EnableLaunchBrowser = False\n"
					+ "ClearPlayReadyStoreAutomatically = False\n"
					+ "KeyFileName = DxKeyFile.dat\n";
			customSettings += "LogcatLogs = True\n";
			customSettings += "DebugLevel = "
					+ mLogConfig.getLogLevel().getIntLogLevel() + "\n";
			customSettings += "DisabledModules = "
					+ mLogConfig.getDisableModules() + "\n";
			if (mLogConfig.getHttpLogPath() != null) {
				customSettings += "HttpLog = " + mLogConfig.getHttpLogPath()
						+ "\n";
			}
			if (mLogConfig.getPlayReadyLogPath() != null) {
				customSettings += "PlayReadyLog = "
						+ mLogConfig.getPlayReadyLogPath() + "\n";
			}
		} else {
			customSettings += "LogcatLogs = False\n";
		}
		return customSettings;
	}

	/**
	 * Empty body, so trace messages are built by callers and then discarded.
	 */
	private static void printTraceString(String message) {
	}

	/**
	 * Public schemes map one to one onto native ones; a value not listed stays DX_SCHEME_UNKNOWN
	 * and is still passed to the engine.
	 */
	private void setActiveDrmScheme(DrmScheme drmScheme)
			throws DrmNotSupportedException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		EDxDrmScheme dxDrmScheme = EDxDrmScheme.DX_SCHEME_UNKNOWN;

		switch (drmScheme) {
		case PLAYREADY:
			dxDrmScheme = EDxDrmScheme.DX_SCHEME_PLAYREADY;
			break;
		case WIDEVINE:
			dxDrmScheme = EDxDrmScheme.DX_SCHEME_WIDEVINE;
			break;
		case VODRM:
			dxDrmScheme = EDxDrmScheme.DX_SCHEME_VODRM;
			break;
		default:
			break;
		}

		// The result is handled like other engine results, so a 1000 code would also run the HTTP
		// loop here.
		final int rc = DxDrmDlcJniWrapper.setActiveDrmScheme(dxDrmScheme);

		// Every exception handleDrmResult can throw is reported to callers as
		// DrmNotSupportedException, so callers cannot tell a network failure from an unsupported
		// scheme.
		try {
			handleDrmResult(rc);
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing Drm Not Supported exception.");
			throw new DrmNotSupportedException();
		} catch (DrmInvalidFormatException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing Drm Not Supported exception.");
			throw new DrmNotSupportedException();
		} catch (DrmNotProtectedException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing Drm Not Supported exception.");
			throw new DrmNotSupportedException();
		} catch (DrmGeneralFailureException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing Drm Not Supported exception.");
			throw new DrmNotSupportedException();
		} catch (DrmCommunicationFailureException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing Drm Not Supported exception.");
			throw new DrmNotSupportedException();
		}
	}

	/**
	 * Sets the maturity threshold only under VODRM; with any other scheme nothing changes and the
	 * call throws.
	 */
	private void setCurrentMaturityLevel(int newLevel)
			throws DrmAndroidPermissionMissingException,
			DrmNotSupportedException {
		checkPermissions();
		if (DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_VODRM)) {
			DxDrmDlcJniWrapper.setMaturityRatingThreshold(newLevel);
		} else {
			throw new DrmNotSupportedException();
		}
	}

	/**
	 * Only uri.getPath() is used; the context argument is ignored and the path is not resolved
	 * through DxDrmUtils.
	 */
	@Override
	public void acquireRights(Context context, Uri uri,
			String customChallengeData, String uriQuery)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmServerSoapErrorException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		printTraceString("acquireRights() uri = " + uri.getPath());

		// Permissions are checked inside the String overload.
		acquireRights(uri.getPath(), customChallengeData, uriQuery);
	}

	/**
	 * Both custom values go to the engine unchanged, and all exceptions from handleDrmResult,
	 * including a network failure during code 1000, reach the caller.
	 */
	@Override
	public void acquireRights(String fileName, String customChallengeData,
			String uriQuery) throws DrmGeneralFailureException,
			FileNotFoundException, DrmNotProtectedException,
			DrmInvalidFormatException, IOException, DrmServerSoapErrorException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		printTraceString("acquireRights() fileName = " + fileName);
		checkPermissions();
		// execute
		final int rc = DxDrmDlcJniWrapper.AcquireRights(fileName,
				customChallengeData, uriQuery);

		// handle DRM result
		handleDrmResult(rc);
	}

	/**
	 * Called by postUpgrade when the engine asks for cleanup after an upgrade; the engine's result
	 * is not checked.
	 */
	@Override
	public void deletePersonalization()
			throws DrmAndroidPermissionMissingException {
		printTraceString("deletePersonlization()");
		checkPermissions();
		DxDrmDlcJniWrapper.DeletePersonalization();
	}

	/**
	 * Clears the PlayReady store, with no check of the result.
	 */
	@Override
	public void deletePlayReadyStore()
			throws DrmAndroidPermissionMissingException {
		printTraceString("deletePlayReadyStore()");
		checkPermissions();
		DxDrmDlcJniWrapper.DeletePlayReadyStore();
	}

	/**
	 * Unlike the String overload, the URI is turned into a file path by DxDrmUtils.resolveFile.
	 */
	@Override
	public void deleteRights(Context context, Uri uri)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmAndroidPermissionMissingException {
		printTraceString("deleteRights() uri = " + uri.getPath());
		checkPermissions();

		// The resolved path goes to the engine, but uri.toString() is what names the content in a
		// not-protected error.
		final String fileName = DxDrmUtils.resolveFile(context, uri);

		final int rc = DxDrmDlcJniWrapper.DeleteRights(fileName);
		try {
			// Deletion involves no network I/O, so a communication failure becomes a general
			// failure.
			handleDrmResult(rc, uri.toString());
		} catch (DrmCommunicationFailureException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		}
	}

	/**
	 * The caller's name is normalized by DxDrmUtils.parsDrmFileName for the engine, while the
	 * original string is used in a not-protected error.
	 */
	@Override
	public void deleteRights(String fileName)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmAndroidPermissionMissingException {
		checkPermissions();

		// The error message below uses fileName, not this parsed value.
		final String parsedFileName = DxDrmUtils.parsDrmFileName(fileName);

		final int rc = DxDrmDlcJniWrapper.DeleteRights(parsedFileName);
		try {
			// Same handling as the URI overload.
			handleDrmResult(rc, fileName);
		} catch (DrmCommunicationFailureException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		}
	}

	@Override
	public void executeInitiator(Uri uri) throws DrmGeneralFailureException,
			FileNotFoundException, DrmServerSoapErrorException, IOException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		if (uri.toString().startsWith("http://")
				|| uri.toString().startsWith("https://")) {
			printTraceString("executeInitiator() uri = " + uri.getPath());
			executeInitiatorFromUrl(uri);
		} else {
			// The String overload checks permissions and that the file exists.
			executeInitiator(uri.toString());
		}
	}

	/**
	 * Strings with an http or https prefix are parsed and run as URLs; all others must name an
	 * existing local file.
	 */
	@Override
	public void executeInitiator(String fileName)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, IOException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		// This repeats the prefix test from the Uri overload so callers passing a String directly
		// get the same routing.
		if (fileName.startsWith("http://") || fileName.startsWith("https://")) {

			final Uri uri = Uri.parse(fileName);
			printTraceString("executeInitiator() uri = " + uri.getPath());
			executeInitiatorFromUrl(uri);

		} else {
			// A missing file gives a plain IOException before the engine is called.
			File file = new File(fileName);
			if (!file.exists()) {
				throw new IOException();
			}

			printTraceString("executeInitiator() fileName = " + fileName);
			// FileNotFoundException and communication failures from the result handling pass
			// through unchanged; only format and not-protected errors are converted.
			final int rc = DxDrmDlcJniWrapper.ExecuteInitiatorWithFile(fileName);

			try {
				handleDrmResult(rc);
			} catch (DrmInvalidFormatException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			} catch (DrmNotProtectedException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			}
		}
	}

	/**
	 * The native call returns a handle rather than a status: 0 means failure, and any other value
	 * is wrapped in DxChallenge.
	 */
	@Override
	public IDxChallenge generateChallengeFromInitiator(
			String initiatorStringContent) throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		final int rc = DxDrmDlcJniWrapper
				.GenerateChallengeFromInitiator(initiatorStringContent);

		// The failure message includes the full initiator content.
		if (rc == 0) {
			throw new DrmGeneralFailureException(
					"failed to generate challenge for initiator: "
							+ initiatorStringContent);
		}

		return new DxChallenge(rc);
	}

	/**
	 * Generates a challenge from the given content.
	 * 
	 * @param stringContentId
	 *            the drm content id
	 * @return a license acquisition challenge
	 * @throws DrmGeneralFailureException
	 * @throws DrmAndroidPermissionMissingException
	 */
	@Override
	public IDxChallenge generateLicenseChallengeFromContent(
			String stringContentId) throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		return generateLicenseChallengeFromContent(stringContentId, null);
	}

	/**
	 * Generates a challenge from the given content.
	 * 
	 * @param stringContentId
	 *            the drm content id
	 * @param tokenData
	 *            the authentication token data
	 * @return a license acquisition challenge
	 * @throws DrmGeneralFailureException
	 * @throws DrmAndroidPermissionMissingException
	 */
	@Override
	public IDxChallenge generateLicenseChallengeFromContent(
			String stringContentId, String tokenData)
			throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		final int rc = DxDrmDlcJniWrapper.GenerateLicenseChallengeFromContent(
				stringContentId, tokenData);

		if (rc == 0) {
			throw new DrmGeneralFailureException(
					"failed to generate challenge for content: "
							+ stringContentId);
		}

		return new DxChallenge(rc);

	}

	/**
	 * Same handle rule as the other challenge methods: 0 throws, non-zero becomes a DxChallenge.
	 */
	@Override
	public IDxChallenge generateLicenseChallengeFromDrmHeader(String drmHeader)
			throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		final int rc = DxDrmDlcJniWrapper
				.GenerateLicenseChallengeFromDrmHeader(drmHeader);

		if (rc == 0) {
			throw new DrmGeneralFailureException(
					"failed to generate challenge for DRM header: "
							+ drmHeader);
		}

		return new DxChallenge(rc);
	}

	/**
	 * Generates a personalization challenge. This content can be sent to a
	 * server in order to retrieve a client personalization content.
	 * 
	 * @param drmServerUrl
	 *            The url of the server to which the challenge should be sent to
	 * @param challengeData
	 *            The public custom data that is passed to the server.
	 * @return a personalization challenge
	 * @throws DrmGeneralFailureException
	 * @throws DrmAndroidPermissionMissingException
	 */
	@Override
	public IDxChallenge generatePersonalizationChallenge(String drmServerUrl,
			String challengeData) throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		final int rc = DxDrmDlcJniWrapper.GeneratePersonalizationChallenge(
				drmServerUrl, challengeData);

		// A zero handle means the engine produced no challenge.
		if (rc == 0) {
			throw new DrmGeneralFailureException(
					"failed to generate personalization challenge.");
		}

		// The extra true flag marks this DxChallenge as a personalization challenge, unlike the
		// license challenges above.
		return new DxChallenge(rc, true);
	}

	/**
	 * Unlike the other challenge methods, the returned handle is wrapped without checking for 0.
	 */
	@Override
	public IDxChallenge generateSecClockChallenge()
			throws DrmGeneralFailureException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		final int rc = DxDrmDlcJniWrapper.GenerateSecClockChallenge();

		return new DxChallenge(rc);
	}

	/**
	 * One object serves both interfaces, so the debug interface shares all state with the main
	 * one.
	 */
	@Override
	public IDxDrmDlcDebug getDebugInterface() {
		printTraceString("getDebugInterface()");
		return this;
	}

	/**
	 * Returns the engine's device identifier after the permission check.
	 */
	@Override
	public String getDeviceID() throws DrmAndroidPermissionMissingException {
		checkPermissions();
		return DxDrmDlcJniWrapper.GetDeviceUniqueID();
	}

	/**
	 * Combines the engine version with the adaptation version, giving text like "Drm Core Version
	 * : X;Dlc Adaptation Version : N/A" when no version resource exists.
	 */
	@Override
	public String getDrmVersion() throws DrmGeneralFailureException {
		printTraceString("getDrmVersion");
		String swVer = getSoftwareVersion();
		return "Drm Core Version : " + DxDrmDlcJniWrapper.GetDrmVersion()
				+ ";Dlc Adaptation Version : " + swVer;
	}

	/**
	 * May be null when no log config was ever given.
	 */
	@Override
	public DxLogConfig getLogsConfiguration() {
		printTraceString("getLogsConfiguration");
		return mLogConfig;
	}

	/**
	 * Resolves the URI to a path, then uses the String overload, which holds the secure-clock
	 * retry logic.
	 */
	@Override
	public IDxRightsInfo[] getRightsInfo(Context context, Uri uri)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		printTraceString("getRightsInfo() uri = " + uri.getPath());
		checkPermissions();
		final String fileName = DxDrmUtils.resolveFile(context, uri);

		return getRightsInfo(context, fileName);
	}

	/**
	 * Reads rights once; if any item reports the secure clock as not set, it tries to set the
	 * clock and, only on success, reads the rights again.
	 */
	@Override
	public IDxRightsInfo[] getRightsInfo(Context context, String fileName)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		printTraceString("getRightsInfo() fileName = " + fileName);
		checkPermissions();

		// first try
		IDxRightsInfo[] dxRightsInfoArray = tryGetRightsInfo(context, fileName);
		// A null or empty first result is returned as is, with no clock attempt.
		if (dxRightsInfoArray != null && dxRightsInfoArray.length > 0) {
			boolean isTryClockSetNeeded = false;
			// set clock if needed
			for (int i = 0; i < dxRightsInfoArray.length; i++) {
				// One such item is enough; the loop goes through all items but only sets the flag.
				if (dxRightsInfoArray[i].getStatus() == IDxRightsInfo.RightsStatus.SECURE_CLOCK_NOT_SET) {
					isTryClockSetNeeded = true;
				}
			}

			// The flag is reused: it stays true when the clock set fails and is cleared when it
			// succeeds.
			if (isTryClockSetNeeded) {
				String clockSetErrorMessage = "performSecClockSet: DrmGeneralFailureException";
				// Only these three exception types are caught; a communication failure or missing
				// permission from performSecClockSet reaches the caller.
				try {
					// perform secure clock set
					performSecClockSet();
					// Reached only when performSecClockSet returned without throwing, which also
					// sets g_isClockSet.
					isTryClockSetNeeded = false;
				} catch (DrmServerSoapErrorException de) {
					clockSetErrorMessage = "performSecClockSet: DrmServerSoapErrorException";
				} catch (DrmHttpAuthenticationRequired de) {
					clockSetErrorMessage = "performSecClockSet: DrmHttpAuthenticationRequired";
				} catch (DrmGeneralFailureException de) {
				}
				// A failed clock set is only logged; the first result, still showing the clock
				// status, is returned.
				if (isTryClockSetNeeded) {
					Log.e(TAG, clockSetErrorMessage);
				}

				// second try
				if (!isTryClockSetNeeded) {
					// The second read replaces the first result entirely, including a possible
					// null.
					dxRightsInfoArray = tryGetRightsInfo(context, fileName);
				}
			}
		}

		// May be null when the engine reports no items.
		return dxRightsInfoArray;
	}

	/**
	 * Imports by running the initiator; an IOException, such as a missing local file, is printed
	 * and not rethrown, so the caller sees success.
	 */
	@Override
	public void importDrmObject(Uri uri) throws DrmGeneralFailureException,
			FileNotFoundException, DrmServerSoapErrorException,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		try {
			executeInitiator(uri);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * String form of the same import, with the same swallowing of IOException.
	 */
	@Override
	public void importDrmObject(String stringUrl)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		try {
			executeInitiator(stringUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Permissions are checked in the String overload after resolveFile runs.
	 */
	@Override
	public boolean isDrmContent(Context context, Uri uri)
			throws FileNotFoundException,
			DrmAndroidPermissionMissingException {
		printTraceString("isDrmContent() uri = " + uri.getPath());

		return isDrmContent(DxDrmUtils.resolveFile(context, uri));
	}

	@Override
	public boolean isDrmContent(String fileName) throws FileNotFoundException,
			DrmAndroidPermissionMissingException {
		printTraceString("isDrmContent() fileName = " + fileName);
		checkPermissions();
		// An empty or null name is reported as FileNotFoundException, the same type as a missing
		// file.
		if (fileName == null || fileName.equals("")) {
			throw new FileNotFoundException("fileName is null or empty.");
		}

		File file = new File(fileName);
		if (!file.exists()) {
			throw new FileNotFoundException();
		}

		// Only existing files reach the engine.
		return DxDrmDlcJniWrapper.IsDrmContent(fileName);
	}

	/**
	 * This function starts the playReady client personalization process. In
	 * some cases the process communicates with the clouds playReady server.
	 * 
	 * @param challengeData
	 *            The public customData that will be sent to the cloud
	 * @throws DrmNotSupportedException
	 * @throws DrmUpdateRequiredException
	 * @throws DrmGeneralFailureException
	 * @throws NullPointerException
	 * @throws DrmCommunicationFailureException
	 * @throws DrmAndroidPermissionMissingException
	 */
	@Override
	public final void performPersonalization(String id, String url,
			String challengeData) throws DrmNotSupportedException,
			DrmUpdateRequiredException, DrmGeneralFailureException,
			NullPointerException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		// Personalization is refused under any scheme other than PlayReady before the private
		// method runs.
		if (!DxDrmDlcJniWrapper.getActiveDrmScheme().equals(EDxDrmScheme.DX_SCHEME_PLAYREADY)){
			throw new DrmNotSupportedException();
		}
		// No token data is sent on this path.
		performPersonalization(id, url, challengeData, null);
	}

	/**
	 * Contacts the engine to set the secure clock; getRightsInfo calls this when an item reports
	 * the clock as not set.
	 */
	@Override
	public void performSecClockSet() throws DrmGeneralFailureException,
			DrmServerSoapErrorException, DrmHttpAuthenticationRequired,
			DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		printTraceString("performSecClockSet()");

		checkPermissions();

		// A 1000 code runs the HTTP loop inside handleDrmResult before returning.
		final int rc = DxDrmDlcJniWrapper.PerformSecClockSet();
		try {
			handleDrmResult(rc);
		} catch (FileNotFoundException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		} catch (DrmInvalidFormatException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		} catch (DrmNotProtectedException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		}

		// Set only when no exception was thrown above; the flag is static and shared by all
		// callers.
		g_isClockSet = true;
	}

	/**
	 * Verifies the client's PlayReady provisioning.
	 * 
	 * @return true if the client has successfullu been personalized, false
	 *         otherwise.
	 * @throws DrmAndroidPermissionMissingException
	 */
	@Override
	public boolean personalizationVerify()
			throws DrmAndroidPermissionMissingException {
		printTraceString("personalizationVerify()");
		checkPermissions();
		// Checks provisioning state with the engine; performPersonalization calls this to decide
		// success.
		return DxDrmDlcJniWrapper.PersonalizationVerify();
	}

	@Override
	public void renewRights(Context context, Uri uri, String serverUrl)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmServerSoapErrorException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		// The serverUrl argument is passed in the customChallengeData position, with no uriQuery.
		acquireRights(context, uri, serverUrl, null);

	}

	@Override
	public void renewRights(String fileName, String serverUrl)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmServerSoapErrorException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		// Same argument placement as the URI overload.
		acquireRights(fileName, serverUrl, null);

	}

	/**
	 * If called with "true" as parameter the environment will be configured for
	 * client test personalization. this means that instead of running the
	 * server side provisioning the provisioning data will be loaded from the
	 * application assets.
	 * 
	 */
	@Override
	public void setClientSideTestPersonalization(boolean enable) {
		printTraceString("setClientSideTestPersonalization() enable = "
				+ enable);
		// Takes effect on the next performPersonalization call.
		mPerformClientTestPersonalization = enable;
	}

	/**
	 * Only the network timeout key is handled here; other keys are ignored.
	 */
	@Override
	public void setConfigurationParams(EDxConfigurationParams param,
			int sizeInSec) throws DrmAndroidPermissionMissingException {
		checkPermissions();

		switch (param) {
		case DX_DRM_OPERATION_NETWORK_TIMEOUT:
			// verify legal time out range
			if (sizeInSec < 5) {
				// Values are clamped rather than rejected. Example: 2 becomes 5, 600 becomes 300,
				// and 60 is kept.
				sizeInSec = 5;
			}

			if (sizeInSec > 300) { // 5 minutes
				sizeInSec = 300;
			}

			// set the new timeout
			mHttpTimeoutInSec = sizeInSec;

			break;
		default:
			break;
		}
	}

	/**
	 * Only the VODRM head-end URL is forwarded to the engine; other keys are silently ignored.
	 */
	public void setConfigurationParams(EDxConfigurationParams param,
			String vaule) throws DrmAndroidPermissionMissingException {
		checkPermissions();

		switch (param) {
		case CSP_VODRM_HEAD_END_URL:
			DxDrmDlcJniWrapper.setConfigurationParams(
					EDxConfigurationParams.CSP_VODRM_HEAD_END_URL, vaule);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one Cookie header line from the array, or clears it when the array is null or empty.
	 */
	@Override
	public void setCookies(String[] cookies)
			throws DrmAndroidPermissionMissingException {
		checkPermissions();

		// An empty array clears the cookies the same way as null.
		if (cookies != null && cookies.length > 0) {
			// The first entry is taken as is; later entries are joined with "; ".
			mCookies = "Cookie: " + cookies[0];

			for (int index = 1; index < cookies.length; index++) {
				if (cookies[index] == null) {
					// A null entry after the first is replaced by an empty string in the caller's
					// own array.
					cookies[index] = "";
				}
				// Example: {"a=1", null, "c=3"} yields "Cookie: a=1; ; c=3".
				mCookies = mCookies.concat("; " + cookies[index]);
			}
		} else {
			mCookies = null;
		}
	}

	/**
	 * Opens a native rights-info session, counts items, builds one DxRightsInfo per index, then
	 * ends the session.
	 */
	public IDxRightsInfo[] tryGetRightsInfo(Context context, String fileName)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException,
			DrmAndroidPermissionMissingException {
		checkPermissions();
		// Errors from opening the session are thrown before the item count is read.
		int rc = DxDrmDlcJniWrapper.RiPrepareForRightsInfo(fileName);

		try {
			handleDrmResult(rc);
		} catch (DrmCommunicationFailureException e) {
			Log.e(TAG,
					"Wrong exception was thrown.. Throwing general exception.");
			throw new DrmGeneralFailureException();
		}
		// Read while the session is still open.
		int numItems = DxDrmDlcJniWrapper.RiGetNumberOfItems();

		IDxRightsInfo[] rightsInfoArray = null;
		// Zero items gives null rather than an empty array.
		if (numItems > 0) {
			rightsInfoArray = new IDxRightsInfo[numItems];

			for (int i = 0; i < numItems; i++) {
				// Each item is created with its index i.
				rightsInfoArray[i] = new DxRightsInfo(i);
			}
		}

		// Ends the session after all items are created.
		DxDrmDlcJniWrapper.RiTerminateRightsInfo();
		return rightsInfoArray;

	}

	/**
	 * Resolves the URI to a path and reuses the String overload.
	 */
	@Override
	public boolean verifyRights(Context context, Uri uri)
			throws DrmInvalidFormatException, DrmGeneralFailureException,
			IllegalArgumentException, FileNotFoundException, IOException,
			DrmAndroidPermissionMissingException {
		printTraceString("verifyRights() uri = " + uri.getPath());
		checkPermissions();

		return verifyRights(DxDrmUtils.resolveFile(context, uri));
	}

	/**
	 * Returns true when rights are valid and false when none were acquired; other results go to
	 * handleDrmResult.
	 */
	@Override
	public boolean verifyRights(String fileName)
			throws DrmInvalidFormatException, DrmGeneralFailureException,
			IllegalArgumentException, FileNotFoundException, IOException,
			DrmAndroidPermissionMissingException {
		printTraceString("getDebugInterface");
		checkPermissions();

		// An empty or null name is an argument error here, unlike isDrmContent, which reports a
		// missing file.
		if (fileName == null || fileName.equals("")) {
			throw new IllegalArgumentException();
		}

		// The raw status is kept because handleDrmResult below expects the untranslated value.
		final int drmStatus = DxDrmDlcJniWrapper.VerifyRights(fileName);
		final int rc = DxDrmDlcJniWrapper.GetJniResultCodeFromDrmResult(drmStatus);
		// Codes 0 and 1001 are answered directly; everything else goes through the general
		// handler.
		switch (rc) {
		case 0: // rights are valid
			return true;
		// 1001 means no rights were acquired, which is reported as false rather than as an error.
		case 1001: // rights not acquired
			return false;
		// Error codes throw from handleDrmResult; a 1000 code instead runs the HTTP loop and falls
		// through to return false.
		default:
			try {
				handleDrmResult(drmStatus);
			} catch (DrmCommunicationFailureException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			} catch (DrmNotProtectedException e) {
				Log.e(TAG,
						"Wrong exception was thrown.. Throwing general exception.");
				throw new DrmGeneralFailureException();
			}
		}

		// Reached only when handleDrmResult returned without throwing.
		return false;
	}

	/**
	 * Reports the flag set by performSecClockSet; it needs no permission check because it makes no
	 * engine call.
	 */
	@Override
	public boolean verifySecClockSet() {
		return g_isClockSet;
	}

}
