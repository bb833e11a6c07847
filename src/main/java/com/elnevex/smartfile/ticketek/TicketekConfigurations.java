/*
 * Fluent builder through which a host app configures the SDK. Each setter records its value both
 * in a TicketekConfigurations object and in a mutable static field of AppConstants, so the change
 * is visible globally right away rather than when loadSDK runs. loadSDK then creates the
 * application singleton and opens either the dashboard or the authentication screen, depending on
 * whether UserManager reports a logged-in user. loadTicketekWebview is a separate entry point that
 * skips loadSDK and opens the purchase web view directly.
 */
package com.elnevex.smartfile.ticketek;

import android.content.Context;
import android.content.Intent;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.User;
import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.elnevex.smartfile.ticketek.ui.activities.AuthenticationActivity;
import com.elnevex.smartfile.ticketek.ui.activities.DashboardActivity;
import com.elnevex.smartfile.ticketek.ui.activities.PurchaseWebviewActivity;

public class TicketekConfigurations {

    public String keyword;
    public String baseUrl;
    public String userSignUpUrl;
    public String forgotPasswordUrl;
    public String domain;
    public String userAgent;
    public String logo;
    public boolean showAccountOptions;
    /**
     * The same token is also persisted through UserManager when setUserToken is called.
     */
    public String token;

    public static class TicketekConfigurationBuilder {

        Context mContext;
        TicketekConfigurations mTicketekConfigurations;

        public TicketekConfigurationBuilder(Context context) {
            mContext = context;
            mTicketekConfigurations = new TicketekConfigurations();
        }

        public TicketekConfigurationBuilder setProductKeyword(String keyword) {
            mTicketekConfigurations.keyword = keyword;
            AppConstants.products_keyword = keyword;
            return this;
        }

        public TicketekConfigurationBuilder setBaseURL(String baseURL) {
            mTicketekConfigurations.baseUrl = baseURL;
            AppConstants.API_BASE_URL = baseURL;
            return this;
        }

        public TicketekConfigurationBuilder setUserSignUpURL(String userSignUpURL) {
            mTicketekConfigurations.userSignUpUrl = userSignUpURL;
            AppConstants.USER_SIGNUP_URL = userSignUpURL;
            return this;
        }

        public TicketekConfigurationBuilder setForgotPasswordURL(String forgotPasswordURL) {
            mTicketekConfigurations.forgotPasswordUrl = forgotPasswordURL;
            AppConstants.FORGOT_PASSWORD_URL = forgotPasswordURL;
            return this;
        }

        public TicketekConfigurationBuilder setDomain(String domain) {
            mTicketekConfigurations.domain = domain;
            AppConstants.DOMAIN_URL = domain;
            return this;
        }

        public TicketekConfigurationBuilder setUserAgent(String userAgent) {
            mTicketekConfigurations.userAgent = userAgent;
            AppConstants.USER_AGENT = userAgent;
            return this;
        }

        public TicketekConfigurationBuilder setAppLogo(String logo) {
            mTicketekConfigurations.logo = logo;
            AppConstants.app_sdk_logo = logo;
            return this;
        }

        public TicketekConfigurationBuilder isShowAccountOptions(boolean showAccountOptions) {
            mTicketekConfigurations.showAccountOptions = showAccountOptions;
            AppConstants.IS_SHOW_ACCOUNT_OPTIONS = showAccountOptions;
            return this;
        }

        /**
         * Builds a new User carrying only this token and writes it through UserManager at once,
         * not when loadSDK runs.
         */
        public TicketekConfigurationBuilder setUserToken(String token) {
            mTicketekConfigurations.token = token;
            User user = new User();
            user.setToken(token);
            UserManager.getInstance(mContext).writeUserToPreferences(user);
            return this;
        }

        public TicketekConfigurations loadSDK() {

            // Called only for its side effects: on the first call it initializes Realm and the
            // typeface helper before any screen opens, and the returned instance is discarded.
            TicketekApplication.getInstance(mContext);
            User user;

            // When logged in, the stored user is read back and passed to initUser before
            // DashboardActivity starts; otherwise AuthenticationActivity is launched.
            if (UserManager.getInstance(mContext).isUserLoggedIn()) {
                user = UserManager.getInstance(mContext).readUserFromPreferences();
                UserManager.getInstance(mContext).initUser(user);
                mContext.startActivity(new Intent(mContext, DashboardActivity.class));
            } else
                mContext.startActivity(new Intent(mContext, AuthenticationActivity.class));

            // The returned object only mirrors values that were already pushed into AppConstants,
            // so changing it afterwards has no effect on them.
            return mTicketekConfigurations;
        }

        /**
         * Overwrites the global base URL and user agent, then starts PurchaseWebviewActivity with
         * the ticket URL and a true "provided" flag; this method itself never calls
         * TicketekApplication.getInstance.
         */
        public void loadTicketekWebview(String ticketUrl, String baseURL, String userAgent) {
            AppConstants.API_BASE_URL = baseURL;
            AppConstants.USER_AGENT = userAgent;
            Intent intent = new Intent(mContext, PurchaseWebviewActivity.class);
            intent.putExtra(AppConstants.EXTRA_INETENT_IS_TICKET_URL_PROVIDED, true);
            intent.putExtra(AppConstants.EXTRA_INETENT_TICKET_URL, ticketUrl);
            mContext.startActivity(intent);
        }
    }
}
