/*
 * Shows a web page whose URL comes from the registration_url argument, the same key LoginFragment
 * puts on the intent for its sign-up and forgot-password links. initViews reads the argument,
 * binds the toolbar and WebView, sets the custom user agent, enables JavaScript and loads the URL;
 * unlike PurchaseFragment, it sets no auth cookie. MyWebViewClient applies the same URL rules as
 * PurchaseFragment's client: it closes the screen on home-page URLs, blocks one help URL, and
 * triggers a games-list refresh on one transfer URL. onMyKeyDown steps back through WebView
 * history before finishing the activity.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.utils.DialogHelper;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.elnevex.smartfile.ticketek.utils.UpdateGamesListManager;
import com.belravel.integrations.ticketeklibrary.R;

public class RegistrationWebviewFragment extends BaseFragment {

    private WebView webviewPurchaseTickets;
    private LinearLayout linearLayoutProgresslayout;
    private Toolbar toolbar;
    private static final String TOOLBAR_TITLE = "Ticketek";
    private Context mContext;
    private String barcodesString;
    private String ticketUrl;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_tickets;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        mContext = getActivity();

        // Must run before loadUrl, because ticketUrl is filled only from the arguments.
        getIntentData();

        // Unlike PurchaseFragment, this sets the flag in both directions, so debugging is turned
        // off again on non-debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(
                    (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        toolbar = (Toolbar) v.findViewById(R.id.my_toolbar);
        linearLayoutProgresslayout = (LinearLayout) v.findViewById(R.id.progress_layout);
        webviewPurchaseTickets = (WebView) v.findViewById(R.id.webview_purchase_tickets);

        setToolBar();

        WebSettings webSettings = webviewPurchaseTickets.getSettings();
        webviewPurchaseTickets.setWebViewClient(new MyWebViewClient());
        webviewPurchaseTickets.getSettings().setUserAgentString(AppConstants.USER_AGENT);
        webSettings.setJavaScriptEnabled(true);


        webviewPurchaseTickets.loadUrl(ticketUrl);


    }

    private void getIntentData() {
        // Bundle.getString returns null when the key is absent, leaving ticketUrl null.
        ticketUrl = getArguments().getString("registration_url");
    }


    /**
     * Always returns true. Back with history goes back one page; any other key, or back with no
     * history, finishes the activity.
     */
    public boolean onMyKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webviewPurchaseTickets.canGoBack()) {
            webviewPurchaseTickets.goBack();
            return true;
        }
        getActivity().finish();
        return true;
    }


    private void setToolBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(TOOLBAR_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load the URL itself;
     * returning true stops the load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Home page URLs close the screen
            if (url.equalsIgnoreCase("http://uat-mob-prm.ticketek.com.au/default.aspx") || url.equalsIgnoreCase("http://uat-mob-prm.ticketek.com.au/") || url.equalsIgnoreCase("https://uat-mob-prm.ticketek.com.au/Default.aspx")) {
                ((Activity) mContext).finish();
                // Returning true stops the home page from loading while the activity finishes.
                return true;
            }
            // The match is exact apart from case, so a query string or trailing slash lets the URL
            // load normally.
            if (url.equalsIgnoreCase("http://ticketek.custhelp.com/app/answers/list")) {
                MyToast.showMessage(getActivity(), "Can't open this link");
                return true;
            }

            // After the refresh, execution falls through, so this page still loads.
            if (url.equalsIgnoreCase("https://uat-mob-prm.ticketek.com.au/secure/Transfer.aspx?status=None")) {
                UpdateGamesListManager.getInstance().updateGamesList();
            }


            // No cookie is set again here, since this screen never sets one.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Whether to proceed or cancel is left to DialogHelper, which receives the handler.
            DialogHelper.showSSLWarningDialog(mContext, handler, error);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
    }
}
