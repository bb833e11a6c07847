/*
 * Builds a configurable browser screen from intent extras. onCreate copies every option into
 * fields before calling the base onCreate. populateViews inflates the WebView, applies the fields
 * in initWebSettings and installs the link-routing and chrome clients; it then calls load unless
 * deferLoad says otherwise. load picks a POST, SSO-header, header or plain GET request from the
 * same fields, and AppWebViewClient sends each followed link through handleLink. The WebView is
 * paused, resumed and destroyed along with the activity.
 */
package com.belravel.nba.mobile.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * The in-app web screen: loads the page given by the "YinzMenuActivity url param" extra in a
 * WebView under the title bar (title from "YinzMenuActivity title param"). {@code yc://} links
 * in the page go through the app's router, other non-web schemes (tel:, mailto:, market:, ...)
 * to the system. Options are the same extras WebFragment reads: POST body, extra headers, sending
 * the SSO ticket, zoom / viewport / overview, geolocation, DOM storage, cache, a JavaScript call
 * after each page load and portrait lock. A subclass may set its own WebViewClient after
 * {@link #populateViews()} and load later by returning true from {@link #deferLoad()}.
 */
public class WebActivity extends YinzMenuActivity {

    public static final String EXTRA_URL = "YinzMenuActivity url param";
    public static final String EXTRA_TITLE = "YinzMenuActivity title param";
    public static final String EXTRA_MAJOR_RES = "YinzMenuActivity major res param";
    public static final String EXTRA_MINOR_RES = "YinzMenuActivity minor res param";
    public static final String EXTRA_HTTP_POST = "Web activity http post";
    public static final String EXTRA_HTTP_POST_DATA = "Web activity http post data";
    public static final String EXTRA_HEADERS = "Web activity extra headers";
    public static final String EXTRA_IS_SSO = "Web activity extra is sso";
    public static final String EXTRA_DEFAULT_ZOOM = "Web Activity extra default zoom";
    public static final String EXTRA_WIDE_VIEWPORT = "Web Activity extra wide viewport";
    public static final String EXTRA_OVERVIEW_MODE = "Web Activity extra overview mode";
    public static final String EXTRA_ENABLE_GEOLOCATION = "Web Activity extra enable geolocation";
    public static final String EXTRA_ENABLE_STORAGE = "Web Activity extra enable storage";
    public static final String EXTRA_LOCK_PORTRAIT = "Web Activity extra lock portrait";
    public static final String EXTRA_USE_CACHE = "Web activity extra use cache";
    public static final String EXTRA_PAGE_LOAD_JS_CALL = "Web Activity extra page load js call";

    /** How a value of a web page's parameter map is filled in. */
    public enum ParamType {
        /** 1 when the user is at the venue, else 0. */
        TYPE_VENUE,
        /** The app's unique user id. */
        TYPE_UNIQUE,
        /** The value itself. */
        TYPE_CUSTOM;

        /** "venue" / "TYPE_VENUE" and "unique" / "uniqueId" / "TYPE_UNIQUE" (any case); anything else is custom. */
        public static ParamType fromString(String value) {
            if (value == null) {
                return TYPE_CUSTOM;
            }
            // Locale.US keeps the upper-casing fixed, so "unique" still maps to UNIQUE in a
            // Turkish locale; " Venue " trims to "VENUE" and gives TYPE_VENUE.
            switch (value.trim().toUpperCase(Locale.US)) {
                case "VENUE":
                case "TYPE_VENUE":
                    return TYPE_VENUE;
                case "UNIQUE":
                case "UNIQUEID":
                case "UNIQUE_ID":
                case "TYPE_UNIQUE":
                    return TYPE_UNIQUE;
                default:
                    return TYPE_CUSTOM;
            }
        }
    }

    protected WebView webView;
    protected String url;
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;
    protected boolean isPost;
    protected byte[] postData;
    protected boolean isSSO;
    protected HashMap<String, String> headers;
    protected WebSettings.ZoomDensity defaultZoom;
    protected boolean wideViewport;
    protected boolean overviewMode;
    protected boolean enableGeo;
    protected boolean enableStorage;
    protected boolean lockPortrait;
    protected boolean useCache;
    protected String pageLoadJSCall;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate, so the fields are set if the base class
        // builds the views during that call.
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        analyticsMajorRes = intent.getStringExtra(EXTRA_MAJOR_RES);
        analyticsMinorRes = intent.getStringExtra(EXTRA_MINOR_RES);
        isPost = intent.getBooleanExtra(EXTRA_HTTP_POST, false);
        postData = intent.getByteArrayExtra(EXTRA_HTTP_POST_DATA);
        isSSO = intent.getBooleanExtra(EXTRA_IS_SSO, false);
        Object extraHeaders = intent.getSerializableExtra(EXTRA_HEADERS);
        // A missing or non-HashMap extra becomes an empty map, so headers is never null in load;
        // the cast does not check entry types.
        headers = extraHeaders instanceof HashMap ? (HashMap<String, String>) extraHeaders : new HashMap<String, String>();
        String zoom = intent.getStringExtra(EXTRA_DEFAULT_ZOOM);
        if (!TextUtils.isEmpty(zoom)) {
            try {
                // valueOf needs the exact constant name, for example "CLOSE". Anything else is
                // logged and leaves defaultZoom null, which initWebSettings turns into FAR.
                defaultZoom = WebSettings.ZoomDensity.valueOf(zoom);
            } catch (IllegalArgumentException e) {
                DLog.v("WebActivity", "Unknown zoom density " + zoom);
            }
        }
        wideViewport = intent.getBooleanExtra(EXTRA_WIDE_VIEWPORT, false);
        overviewMode = intent.getBooleanExtra(EXTRA_OVERVIEW_MODE, false);
        enableGeo = intent.getBooleanExtra(EXTRA_ENABLE_GEOLOCATION, false);
        // Storage and cache default to on; every other flag defaults to off.
        enableStorage = intent.getBooleanExtra(EXTRA_ENABLE_STORAGE, true);
        lockPortrait = intent.getBooleanExtra(EXTRA_LOCK_PORTRAIT, false);
        useCache = intent.getBooleanExtra(EXTRA_USE_CACHE, true);
        pageLoadJSCall = intent.getStringExtra(EXTRA_PAGE_LOAD_JS_CALL);
        if (lockPortrait) {
            // Requested before the base onCreate, so the screen starts in portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.web_activity);
        webView = findViewById(R.id.web_activity_web);
        initWebSettings();
        // AppWebViewClient is an inner class, so it reads pageLoadJSCall and calls handleLink on
        // this activity.
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Screens opened without a title show the page's own.
                if (TextUtils.isEmpty(mTitle) && titlebar != null && !TextUtils.isEmpty(pageTitle)) {
                    titlebar.setCenterTitle(pageTitle);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants or denies by the geolocation extra; retain is false, so nothing is
                // remembered and the prompt comes again next time.
                callback.invoke(origin, enableGeo, false);
            }
        });
        // A subclass that returns true from deferLoad must call load itself once it is ready.
        if (!deferLoad()) {
            load();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works without the on-screen zoom buttons.
        settings.setDisplayZoomControls(false);
        settings.setDefaultZoom(defaultZoom == null ? WebSettings.ZoomDensity.FAR : defaultZoom);
        settings.setUseWideViewPort(wideViewport);
        settings.setLoadWithOverviewMode(overviewMode);
        settings.setGeolocationEnabled(enableGeo);
        // Storage is only ever switched on here; with the extra off, the WebView's own defaults
        // stay.
        if (enableStorage) {
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
        }
        if (!useCache) {
            // Only the off case is set; otherwise the default cache mode applies.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /** Whether the subclass loads the page itself (by calling {@link #load()}) later. */
    protected boolean deferLoad() {
        return false;
    }

    /** Loads the url: as a POST, with the SSO ticket header, or as a GET with the extra headers. */
    protected void load() {
        // A null or empty url only logs, and nothing is loaded.
        if (webView == null || TextUtils.isEmpty(url)) {
            DLog.v("WebActivity", "Nothing to load");
            return;
        }
        // POST takes priority over SSO and headers and is sent without the extra headers; a
        // missing body is sent as an empty array.
        if (isPost) {
            webView.postUrl(url, postData == null ? new byte[0] : postData);
        } else if (isSSO) {
            // This is a copy, so the ticket never enters the shared headers map.
            HashMap<String, String> ssoHeaders = new HashMap<>(headers);
            // Without a signed-in user or a cached ticket, the page loads with only the extra
            // headers.
            if (BelravelAccountManager.isUserAuthenticated()) {
                String ticket = BelravelAccountManager.getCachedAccessTicket();
                if (!TextUtils.isEmpty(ticket)) {
                    ssoHeaders.put("X-BelraVel-Ticket", ticket);
                }
            }
            webView.loadUrl(url, ssoHeaders);
        } else if (!headers.isEmpty()) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // Pauses the WebView before the activity, the reverse of the order in onResume.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stops any load before destroy, and both happen before super.onDestroy.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getAnalyticsMajorString() {
        // A null or empty major name falls back to "WEBSITE"; the minor name has no fallback.
        return TextUtils.isEmpty(analyticsMajorRes) ? "WEBSITE" : analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    /**
     * Routes a link the page follows: true when the app handled it (yc link or another app),
     * false to let the WebView load it.
     */
    protected boolean handleLink(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        // The scheme is compared in lower case, so HTTPS: and https: are treated alike; a relative
        // link has no scheme and counts as empty.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        // These stay in the WebView, so http links never reach the yc router from here.
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("about") || scheme.equals("data")
                || scheme.equals("javascript") || scheme.isEmpty()) {
            return false;
        }
        if (new YCUrl(link).isYCLink()) {
            YCUrlResolver.get().resolveUrl(link, this);
            return true;
        }
        try {
            // True is returned even when no app takes the link, so the WebView never tries to load
            // a scheme it cannot handle; for example, tel:555 ends here.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            DLog.v("WebActivity", "No app for " + link);
        }
        return true;
    }

    /** Spinner while a page loads, app routing for non-web links, the page-load JS call. */
    protected class AppWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            // Newer WebViews reach this method through the default request overload, which passes
            // the url string on.
            return handleLink(link);
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // The spinner is shown for every page start and hidden again in onPageFinished.
            showSpinner();
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            hideSpinner();
            if (!TextUtils.isEmpty(pageLoadJSCall)) {
                // Runs after each finished page, not just the first; the null callback discards
                // the result.
                view.evaluateJavascript(pageLoadJSCall, null);
            }
        }
    }
}
