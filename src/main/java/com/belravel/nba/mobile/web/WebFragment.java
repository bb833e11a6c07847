/*
 * Shows a web page inside a fragment, configured entirely from the argument bundle. onCreate reads
 * the bundle into fields and, when a parameter map is given, appends query parameters to the url.
 * onViewCreated then finds the WebView, applies settings, installs the chrome and view clients and
 * a JavaScript bridge, and calls load unless a subclass defers it. load chooses between a POST, a
 * ticket-carrying request and a plain GET. Cookie syncing follows onResume and onPause, and
 * onActivityResult hands picked or captured images back to the callbacks held by the chrome
 * client.
 */
package com.belravel.nba.mobile.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.YCNativeWebInterface;
import com.belravel.nba.mobile.accounts.YinzWebChromeClient;
import com.belravel.nba.mobile.accounts.YinzWebViewClient;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses customise behaviour by overriding getWebChromeClient, getWebViewClient, deferLoad and
 * load, using the protected fields as shared state.
 */
public class WebFragment extends Fragment {

    protected WebView webView;
    private YinzWebChromeClient webChromeClient;
    protected YinzWebViewClient webViewClient;
    private YCNativeWebInterface webInterface;

    protected String url;
    protected String title;
    /**
     * Query parameters keyed by name; each value is either a type matched by WebActivity.ParamType
     * or a literal value to send.
     */
    protected HashMap<String, String> map;
    protected String analyticsMajorRes, analyticsMinorRes;

    protected boolean popup;
    protected boolean enable_camera_capture;

    /**
     * Never null after onCreate; when it is empty, load uses the plain loadUrl overload without
     * headers.
     */
    private HashMap<String,String> headers;

    /**
     * In load, isPost takes precedence over isSSO, and postData is sent as the request body.
     */
    protected boolean isPost;
    protected byte[] postData;
    protected boolean isSSO;

    /**
     * When false, initWebSettings turns caching off; true leaves the WebView's default cache mode.
     */
    protected boolean useCache = true;

    protected String callback_url;
    protected String pageLoadJSCall;

    protected boolean wide_viewport;
    protected boolean overview_mode;
    protected boolean enable_geo;
    protected boolean enable_storage;
    protected boolean lock_portrait;

    /**
     * Null makes initWebSettings fall back to ZoomDensity.FAR.
     */
    protected android.webkit.WebSettings.ZoomDensity default_zoom = null;

    /**
     * Request code that onActivityResult matches to deliver a camera capture result.
     */
    private static final int PICURE_CAPTURE_REQUEST = 99;


    protected ValueCallback<Uri[]> cameraCaptureCallback = null;
    protected ValueCallback<Uri> oldApiCameraCaptureCallback = null;
    protected Uri currentPictureUrl = null;
    protected boolean sendTicketLoggedOut = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are required, because every field below is read from them.
        final Bundle args = getArguments();

        url = args.getString("YinzMenuActivity url param");
        title = args.getString("YinzMenuActivity title param");
        isPost = args.getBoolean("Web activity http post", false);
        postData = (byte[]) args.getSerializable("Web activity http post data");
        analyticsMajorRes = args.getString("YinzMenuActivity major res param");
        analyticsMinorRes = args.getString("YinzMenuActivity minor res param");

        // A missing headers entry yields an empty map, so load can test its size without a null
        // check.
        if(args.containsKey("Web activity extra headers")) {
            headers = (HashMap<String, String>) args.getSerializable("Web activity extra headers");
        } else {
            headers = new HashMap<>();
        }

        isSSO = args.getBoolean("Web activity extra is sso", false);

        if (analyticsMajorRes != null) {
            DLog.v("AnalyticsMajorRes: "+analyticsMajorRes);
        }

        if(args.containsKey("Web Activity extra default zoom")) {
            // The string must exactly match a ZoomDensity constant name such as FAR, MEDIUM or
            // CLOSE, because valueOf throws for any other name.
            default_zoom = WebSettings.ZoomDensity.valueOf(args.getString("Web Activity extra default zoom"));
        }

        wide_viewport = args.getBoolean("Web Activity extra wide viewport", false);
        overview_mode = args.getBoolean("Web Activity extra overview mode", false);

        enable_geo = args.getBoolean("Web Activity extra enable geolocation", false);
        // Storage and caching default to on, while the other flags default to off.
        enable_storage = args.getBoolean("Web Activity extra enable storage", true);
        enable_camera_capture = args.getBoolean("Web Activity extra enable camera capture", false);
        lock_portrait = args.getBoolean("Web Activity extra lock portrait", false);

        useCache = args.getBoolean("Web activity extra use cache", true);

        callback_url = args.getString("Web activity extra callback url");
        pageLoadJSCall = args.getString("Web Activity extra page load js call");

        sendTicketLoggedOut = args.getBoolean("Web Activity send sso ticket on log out", false);

        map = (HashMap<String,String>)args.getSerializable("Web activity extra map");
        // The url must be non-null here. For example, url "h/p" with map {team=42} becomes
        // "h/p?team=42", and a url that already contains "?" gets "&" as the joiner instead.
        if( map != null){
            StringBuffer buffer = new StringBuffer(url);
            if(!url.contains("?"))
                buffer.append("?");
            else
                buffer.append("&");

            for(Map.Entry<String, String> entry : map.entrySet()){
                // Venue-type entries ignore their value and send 1 or 0, depending on whether
                // GeoFencedVenueActivity reports the user inside the venue, for example inVenue=1.
                if(WebActivity.ParamType.fromString(entry.getValue()) ==WebActivity.ParamType.TYPE_VENUE){
                    Log.d("param","type venue");
                    Log.d("param","In Venue = "+ GeoFencedVenueActivity.userIsInVenue());
                    String venue = GeoFencedVenueActivity.userIsInVenue() ? "=1&" : "=0&";
                    buffer.append(entry.getKey()).append(venue);
                }

                else if(WebActivity.ParamType.fromString(entry.getValue()) ==WebActivity.ParamType.TYPE_UNIQUE){
                    // Unique-id entries send the analytics user id for this fragment's context.
                    Log.d("param","type unique id");
                    buffer.append(entry.getKey()).append("=").append(AnalyticsManager.getUserId(getContext())).append("&");
                }

                else{
                    // Any other value is appended verbatim as the parameter value.
                    Log.d("param","custom type");
                    buffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }

            // Each parameter ends with "&", so the last one is dropped here. With an empty map,
            // this removes the "&" joiner if one was added, while an added "?" stays.
            int lastAmp = buffer.lastIndexOf("&");
            if (lastAmp >= 0) buffer.deleteCharAt(lastAmp); //remove the extra amp at the end

            url = buffer.toString();
            Log.d("param","url = "+url);
        }

        // The cookie sync manager must exist before onResume calls getInstance on it.
        CookieSyncManager.createInstance(getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        // Cookie syncing and the WebView run only while the fragment is resumed; webView stays
        // null until onViewCreated, which is why it is checked.
        CookieSyncManager.getInstance().startSync();
        if (webView != null) webView.onResume();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        CookieSyncManager.getInstance().stopSync();
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    protected void initWebSettings() {
        // Runs from onViewCreated after webView is assigned and before any load.
        android.webkit.WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDefaultZoom(  default_zoom == null ? WebSettings.ZoomDensity.FAR : default_zoom );

        webSettings.setUseWideViewPort( wide_viewport );
        webSettings.setLoadWithOverviewMode( overview_mode );

        webSettings.setJavaScriptEnabled(true);

        if(!useCache) webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if(enable_storage){
            webSettings.setDatabaseEnabled(true);

            // The database path is built from this app's package name under its data directory.
            String databasePath = "/data/data/" + getContext().getPackageName() + "/databases";
            DLog.v("Loyalty|Hub", "Setting loyalty hub db path to: " + databasePath);
            webSettings.setDatabasePath(databasePath);

            webSettings.setDomStorageEnabled(true);

        }

        if (enable_geo) {
            DLog.v("Enabling geo in webview");
            webSettings.setGeolocationEnabled( true );

        } else {
            DLog.v("NOT enabling geo in webview");
        }

        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * These two factories run in onViewCreated after webView is set, so the view client receives a
     * live WebView; subclasses override them to supply their own clients.
     */
    protected YinzWebChromeClient getWebChromeClient() {
        return new YinzWebChromeClient(getActivity(), enable_geo, enable_camera_capture);
    }

    protected YinzWebViewClient getWebViewClient() {
        return new YinzWebViewClient(getActivity(), webView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_activity, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes touches, so they do not reach views beneath the fragment.
        getView().setClickable(true);

        webView = (WebView) getView().findViewById(R.id.web_activity_web);

        // Built-in zoom with hidden on-screen controls applies when the argument is absent or
        // false. When it is true nothing is set here, although initWebSettings still turns
        // built-in zoom on afterwards.
        if (getArguments() != null && getArguments().containsKey("Web Activity extra enable built in zoom")) {
            if ( ! getArguments().getBoolean("Web Activity extra enable built in zoom", true) ) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }

        } else {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        // Settings are applied before the clients and bridge are attached and before anything
        // loads.
        initWebSettings();

        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webChromeClient = getWebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        webViewClient = getWebViewClient();
        webView.setWebViewClient(webViewClient);

        // Page JavaScript reaches this bridge under the name YinzNativeApplication, and its
        // ycDismissWebView removes this fragment through a fragment transaction.
        YCNativeWebInterface ycNativeWebInterface = new YCNativeWebInterface(getActivity(), webView) {
            @JavascriptInterface
            public void ycDismissWebView() {
                requireActivity().getSupportFragmentManager().beginTransaction().remove(WebFragment.this).commit();
            }
        };

        webInterface = ycNativeWebInterface;

        webView.addJavascriptInterface(webInterface, "YinzNativeApplication");

        webView.setVerticalScrollbarOverlay(true);
        webView.overlayVerticalScrollbar();

        // A subclass returns true from deferLoad when it will call load itself later.
        if(!deferLoad()) {
            load();
        }
    }

    protected boolean deferLoad() {
        return false;
    }

    protected void load() {
        if(isPost) {
            DLog.v("Calling postUrl is WebVew: url: postData is null:"+(postData == null));

            webView.postUrl(url, postData);
        } else if(isSSO) {
            // With SSO, the page loads only for an authenticated user who has a non-empty cached
            // ticket, which is sent as a request header; otherwise the WebView stays blank.
            if(BelravelAccountManager.isUserAuthenticated()) {
                String accsesTicket = BelravelAccountManager.getCachedAccessTicket();
                if(!TextUtils.isEmpty(accsesTicket)) {
                    HashMap<String,String> extraHeaders = new HashMap<>();
                    extraHeaders.put("X-BelraVel-Ticket", accsesTicket);
                    webView.loadUrl(url, extraHeaders);
                }
            }
        } else {
            DLog.v("Calling url in WebView: url: "+url);

            // A null url loads nothing.
            if(url != null) {
                if(headers.size() > 0) {
                    webView.loadUrl(url, headers);
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 666 delivers the single picked Uri, or null when the result is not OK. The
        // callback is then cleared so that it fires only once.
        if( requestCode == 666 && webChromeClient.getFileChooserCallback() != null ) {
            webChromeClient.getFileChooserCallback().onReceiveValue(resultCode == Activity.RESULT_OK ? new Uri[]{data.getData()} : null);
            webChromeClient.setFileChooserCallback(null);
        }

        // The newer array callback takes precedence over the old single-Uri one. On success it
        // receives the chrome client's current picture Uri, and on cancel it receives null; both
        // the callback and the Uri are cleared after one delivery.
        if( requestCode == PICURE_CAPTURE_REQUEST ) {
            if(resultCode == Activity.RESULT_OK) {
                if (webChromeClient.getCameraCaptureCallback() != null) {
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(new Uri[]{webChromeClient.getCurrentPictureUrl()});
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(webChromeClient.getCurrentPictureUrl());
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }
            } else {

                if (webChromeClient.getCameraCaptureCallback() != null) {
                    webChromeClient.getCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setCameraCaptureCallback(null);
                } else if (webChromeClient.getOldApiCameraCaptureCallback() != null) {
                    webChromeClient.getOldApiCameraCaptureCallback().onReceiveValue(null);
                    webChromeClient.setCurrentPictureUrl(null);
                    webChromeClient.setOldApiCameraCaptureCallback(null);
                }

            }
        }
    }

    public String getAnalyticsMajorString() {
        // Falls back to "WEBSITE" when the major analytics string is null or empty.
        return TextUtils.isEmpty(analyticsMajorRes) ? "WEBSITE" : analyticsMajorRes;
    }

    public String getAnalyticsMinorString() {
        return  analyticsMinorRes;
    }
}
