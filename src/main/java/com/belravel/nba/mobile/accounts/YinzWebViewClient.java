/*
 * Routes every navigation through handleUrl. It is reached from both the current and the
 * deprecated shouldOverrideUrlLoading overloads, so older WebView versions behave the same.
 * Returning false lets the WebView load the page itself; true means the link was consumed
 * elsewhere.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * Link handling of the app's web pages: app links ({@code yc://}) go through the app's router,
 * mail, phone, map and store links open their apps, and http(s) pages load in place.
 */
public class YinzWebViewClient extends WebViewClient {
    private static final String TAG = "YinzWebViewClient";

    protected final Activity activity;
    protected final WebView webView;

    public YinzWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, Uri.parse(url));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DLog.v(TAG, "Loading " + url);
    }

    /** True when the link was handled outside the web view. */
    protected boolean handleUrl(WebView view, Uri uri) {
        // Schemes are compared in lower case, so "HTTPS" and "https" both match. A URI without a
        // scheme, such as a relative path, loads in place.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.equals("http") || scheme.equals("https") || scheme.isEmpty()
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        // This is a prefix test, so any scheme that begins with "yc" goes to the router, not only
        // "yc" itself.
        if (scheme.startsWith("yc")) {
            YCUrlResolver.get().resolveUrl(uri.toString(), view.getContext());
            return true;
        }
        // Without an activity nothing can be launched, so the WebView is left to try the link
        // itself.
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            DLog.v(TAG, "No app for " + uri);
        }
        // True even when no app accepted the link, so an unhandled scheme is never loaded as a
        // page inside the WebView.
        return true;
    }
}
