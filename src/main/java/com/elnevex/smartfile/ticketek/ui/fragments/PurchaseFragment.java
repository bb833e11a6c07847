/*
 * Shows a WebView page that is either a ready ticket URL from the arguments or an event page built
 * from an EventBarcodeTickets object. initViews reads the arguments first, then binds the toolbar
 * and WebView, sets a custom user agent, enables JavaScript, stores the user's URL-encoded token
 * as a cookie for the configured domain, and loads the chosen page. MyWebViewClient closes the
 * screen on certain home-page URLs, blocks one help URL with a toast, and triggers a games-list
 * refresh on one transfer URL. It sets the cookie again before letting other navigations proceed.
 * onMyKeyDown steps back through WebView history before finishing the activity.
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
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.EventBarcodeTickets;
import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.elnevex.smartfile.ticketek.utils.DialogHelper;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.elnevex.smartfile.ticketek.utils.UpdateGamesListManager;
import com.belravel.integrations.ticketeklibrary.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PurchaseFragment extends BaseFragment {

    /**
     * Set only on the event path. On the ticket-URL path it stays null, and initViews dereferences
     * it only in the other branch.
     */
    private EventBarcodeTickets ebt;
    private WebView webviewPurchaseTickets;
    private LinearLayout linearLayoutProgresslayout;
    private Toolbar toolbar;
    private static final String TOOLBAR_TITLE = "Ticketek";
    private Context mContext;
    /**
     * Stays null when ebt has no barcodes. initViews passes it to GeneralUtils.isEmpty to choose
     * between the two event URLs.
     */
    private String barcodesString;
    /**
     * Read from the is_show_url argument. Bundle.getBoolean returns false for a missing key, which
     * selects the event path.
     */
    private boolean isShowTicket;
    private String ticketUrl;

    CookieManager cookieManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_tickets;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        mContext = getActivity();

        // Must run before the URL branch below, and requires arguments to have been set on the
        // fragment.
        getIntentData();

        // Remote WebView debugging is switched on only for debuggable builds on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

        toolbar = (Toolbar) v.findViewById(R.id.my_toolbar);
        linearLayoutProgresslayout = (LinearLayout) v.findViewById(R.id.progress_layout);
        webviewPurchaseTickets = (WebView) v.findViewById(R.id.webview_purchase_tickets);

        setToolBar();

        WebSettings webSettings = webviewPurchaseTickets.getSettings();
        webviewPurchaseTickets.setWebViewClient(new MyWebViewClient());
        webviewPurchaseTickets.getSettings().setUserAgentString(AppConstants.USER_AGENT);
        webSettings.setJavaScriptEnabled(true);

        // CookieManager is process-wide, so the cookie set here also reaches any other WebView in
        // the app.
        cookieManager = CookieManager.getInstance();

        // The cookie is set before loadUrl so the first request already carries the token.
        setCookies();

        if (isShowTicket) {
            webviewPurchaseTickets.loadUrl(ticketUrl);
        } else {
            String url = "";
            // With barcodes, the entitlement page gets the content id, venue code, event id and
            // the '~'-joined barcodes as query parameters. Otherwise a path-style performance URL
            // is built from the same three ids.
            if (!GeneralUtils.isEmpty(barcodesString)) {
                url = "https://m.ticketek.com.au/shows/entitlementpassword.aspx?sh="+ebt.getContentId()+"&v="+ebt.getVenueCode()
                        +"&p="+ebt.getEventId()+"&ep="+barcodesString;
            } else {
                url = "https://m.ticketek.com.au/events/" + ebt.getContentId() + "/venues/" + ebt.getVenueCode() + "/performances/" + ebt.getEventId();
            }
            webviewPurchaseTickets.loadUrl(url);
        }

    }

    // Passes the user's auth token to the web pages as a cookie
    private void setCookies() {
        // setAcceptThirdPartyCookies exists only from API 21, so older versions just enable
        // cookies in general.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webviewPurchaseTickets, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        String encodeToken = null;
        try {
            // URL-encoding keeps characters such as ';' or '=' in the token from breaking the
            // cookie string. This requires UserManager to already hold a user.
            encodeToken = URLEncoder.encode(UserManager.getInstance(mContext).mUser.getToken(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The cookie applies to every path on the domain, and its Secure attribute limits it to
        // HTTPS requests.
        cookieManager.setCookie(AppConstants.DOMAIN_URL, "X-Auth-Token=" + encodeToken + "; path=/; expires=0; Secure;");
    }

    private void getIntentData() {
        // The flag decides which argument matters: a ready URL under extra_ticket_url, or a
        // serialized EventBarcodeTickets under purchase_event_tickets.
        isShowTicket = getArguments().getBoolean("is_show_url");
        if (isShowTicket) {
            ticketUrl = getArguments().getString("extra_ticket_url");
        } else {
            ebt = (EventBarcodeTickets) getArguments().getSerializable("purchase_event_tickets");

            if (ebt.getBarcodes() != null && !ebt.getBarcodes().isEmpty())
                buildBarcodeString(ebt.getBarcodes());
        }

    }

    // Joins the barcodes with '~'
    private void buildBarcodeString(List<String> barcodesList) {
        // The barcode count is only an initial capacity hint; the builder grows as needed.
        // Example: A1, B2, C3 gives "A1~B2~C3" with no trailing '~'.
        StringBuilder builder = new StringBuilder(barcodesList.size());
        for (int i = 0; i < barcodesList.size(); i++) {
            if (i < barcodesList.size() - 1)
                builder.append(barcodesList.get(i) + "~");
            else
                builder.append(barcodesList.get(i));
        }
        barcodesString = builder.toString();
    }


    /**
     * Always returns true, so every key passed in counts as handled. Back with history goes back
     * one page; any other key, or back with no history, finishes the activity.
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
            // fall through and load normally.
            if (url.equalsIgnoreCase("http://ticketek.custhelp.com/app/answers/list")) {
                MyToast.showMessage(getActivity(), "Can't open this link");
                return true;
            }

            // The refresh runs, and the page still loads because execution falls through to return
            // false.
            if (url.equalsIgnoreCase("https://uat-mob-prm.ticketek.com.au/secure/Transfer.aspx?status=None")) {
                UpdateGamesListManager.getInstance().updateGamesList();
            }


            // The cookie is applied again before each allowed navigation so the token stays set
            // for the next page.
            setCookies();
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Whether to proceed or cancel is left to DialogHelper, which receives the handler.
            DialogHelper.showSSLWarningDialog(mContext, handler, error);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (url.equals("http://uat-mob-prm.ticketek.com.au/shows/show.aspx?sh=ADELE17")) {

            }
        }
    }
}
