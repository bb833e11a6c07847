/*
 * Holds the activity and WebView it was built with for its whole life. Each bridged method checks
 * the activity for null. The two methods that act on the screen post their work with
 * runOnUiThread, while the sign-in query answers directly.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * The JavaScript bridge ("YinzNativeApplication") of the app's web pages: a page can close
 * itself, open an app link, and ask whether the user is signed in. Calls arrive on a background
 * thread and are carried out on the UI thread. Screens may add methods by subclassing.
 */
public class YCNativeWebInterface {
    private static final String TAG = "YCNativeWebInterface";

    protected final Activity activity;
    protected final WebView webView;

    public YCNativeWebInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Closes the page's screen. */
    @JavascriptInterface
    public void ycDismissWebView() {
        if (activity != null) {
            // finish is posted rather than called directly, since it must run on the UI thread; a
            // null activity makes the call a no-op.
            activity.runOnUiThread(activity::finish);
        }
    }

    /** Opens an app link ({@code yc://...}) or a web address through the app's router. */
    @JavascriptInterface
    public void ycOpenUrl(final String url) {
        // Null or empty URLs are ignored before anything is logged or posted.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        DLog.v(TAG, "Opening from web page: " + url);
        activity.runOnUiThread(() -> YCUrlResolver.get().resolveUrl(url, activity));
    }

    /** Whether a user is signed in to the club account. */
    @JavascriptInterface
    public boolean ycIsUserAuthenticated() {
        // Answered synchronously on the calling thread, so the page receives the boolean as the
        // JavaScript return value.
        return BelravelAccountManager.isUserAuthenticated();
    }
}
