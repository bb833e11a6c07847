/*
 * Reads Adobe Mobile identifiers behind the ADOBE_ENABLED switch and turns a disabled switch, a
 * null id or a runtime failure into an empty string. The report suite is read from the bundled
 * JSON asset on the first request and cached for the life of the process. The synchronized getter
 * makes concurrent first calls parse the file only once.
 */
package com.belravel.common.android.analytics;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Visitor;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Access to the Adobe Mobile analytics identifiers, for apps that turn Adobe on
 * ({@link #ADOBE_ENABLED}). The report suite comes from the Adobe configuration file the app
 * ships ({@code assets/ADBMobileConfig.json}, {@code analytics.rsids}).
 */
public class AdobeManager {

    /** Whether the app reports to Adobe; off unless the app turns it on at start. */
    public static boolean ADOBE_ENABLED = false;

    private static final String CONFIG_FILE = "ADBMobileConfig.json";
    private static String reportSuite;

    /** Implemented by screens that add extra variables to their Adobe page view once loaded. */
    public interface LoadingAdobeTracker {
        HashMap<String, Object> getLoadedAdobeExtraVars();
    }

    /** Adobe's analytics visitor id (aid), "" when Adobe is off or has none yet. */
    public static String retrieveVisitorIdentification() {
        if (!ADOBE_ENABLED) {
            return "";
        }
        // Runtime exceptions from the library are logged and swallowed, so callers always get a
        // string.
        try {
            String id = Analytics.getTrackingIdentifier();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            DLog.e("Adobe visitor id unavailable", e);
            return "";
        }
    }

    /** Adobe's Marketing Cloud id (mcid), "" when Adobe is off or has none yet. */
    public static String retrieveMCID() {
        if (!ADOBE_ENABLED) {
            return "";
        }
        try {
            String id = Visitor.getMarketingCloudId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            DLog.e("Adobe marketing cloud id unavailable", e);
            return "";
        }
    }

    /** The report suite id(s) of the app's Adobe configuration, "" without one. */
    public static synchronized String getReportSuite() {
        // Only null triggers a read, so an empty result is cached too; a missing or broken config
        // file is not read again.
        if (reportSuite == null) {
            reportSuite = readReportSuite();
        }
        return reportSuite;
    }

    private static String readReportSuite() {
        BaseApplication application = BaseApplication.getInstance();
        if (application == null) {
            return "";
        }
        // try-with-resources closes the asset stream on every path, parse failures included.
        try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream; each chunk of up to 4096 bytes is
            // appended, so the whole file is buffered before parsing.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject config = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONObject analytics = config.optJSONObject("analytics");
            // optString with a default gives "" when rsids is absent, as does a config with no
            // analytics object.
            return analytics == null ? "" : analytics.optString("rsids", "");
        } catch (IOException | JSONException e) {
            return "";
        }
    }
}
