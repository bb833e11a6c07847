/*
 * Runs the single sign-on login screen for one workflow, handling a third-party or Belravel login
 * and the linking of a third-party account. The workflow comes in through the launching Intent.
 * onCreate reads that workflow and sets per-type flags. The login fragment's form calls
 * requestLogin, which builds credentials and sends an authenticate or link request to
 * BelravelAccountManager with requestListener as the callback. The listener turns each success or
 * failure into a popup, a registration redirect, or endLoginSequence, which sets the activity
 * result on the main handler and finishes. After any success other than a link,
 * symetiaCustomerCheck runs a carrier check and then either updates the profile or navigates to
 * the feature URL or the root.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.IntegrationEventManager;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventSSOLogin;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * mainHandler, spinner, mTitle, showSpinner and postHideSpinner are not declared here, so they
 * come from YinzMenuActivity or its ancestors. Every popup and the end of the sequence are posted
 * through that mainHandler.
 */
public class YCLoginActivity extends YinzMenuActivity {

    /**
     * Intent key for the serializable SSOConfigData.Workflow. onCreate dereferences it at once, so
     * callers must supply it.
     */
    public static final String EXTRA_WORKFLOW_CONFIG = "LoginActivity workflow config";
    /**
     * Intent key for the feature URL. symetiaCustomerCheck opens this URL after a login succeeds
     * and the carrier check returns false.
     */
    public static final String EXTRA_FEATURE_YC_URL = "Login Activity Extra YC Url";
    /**
     * Intent key for link mode. It defaults to false when absent, and in that case requestLogin
     * authenticates instead of linking.
     */
    public static final String EXTRA_LINK_ACCOUNT = "Login Activity is link account";
    /**
     * Holds the last third-party credentials built by requestLogin. They are returned in the
     * result Intent by the success handlers and by redirectToBelravelRegistration. A Belravel
     * login never sets them.
     */
    private AccountCredentials creds;

    /**
     * Set once in onCreate from the Intent. It decides whether requestLogin links or
     * authenticates.
     */
    private boolean isLinkAccountFlow;
    /**
     * Each of these type flags is derived from config.type in onCreate and read only by
     * requestLogin's non-link branch.
     */
    private boolean isOnesportWorkflow;
    private boolean isTicketmasterWorkflow;
    private boolean isCleengWorkflow;
    private boolean is500FriendsWorkflow;
    private boolean isVeritixWorkflow;
    private boolean isInvisionWorkflow;
    private boolean isSportsgroundWorkflow;
    /**
     * The workflow's "login" step. It gives the title fallback, the fragment's arguments and the
     * optional forgot-password URL.
     */
    private SSOConfigData.WorkflowStepConfig loginStepConfig;
    private boolean registered;
    /**
     * The workflow read from the Intent. Its type drives every switch in requestLogin and in the
     * listener callbacks.
     */
    private SSOConfigData.Workflow config;
    /**
     * Carries email and password for the Belravel login path only. It is recreated in each
     * onCreate.
     */
    private RegistrationData loginData;
    String ycurl;

    /**
     * Reads the workflow and its login step from the Intent before calling super.onCreate, so
     * these fields are already set for anything the superclass does during creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v( "Calling onCreate() in YCLoginActivity");
        isLinkAccountFlow = getIntent().getBooleanExtra(EXTRA_LINK_ACCOUNT, false);
        config = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW_CONFIG);
        DLog.v("SSO", "found config: " + (config != null) + " type: " + config.type);

        // config.type holds a single value, so at most one of these flags is true. For
        // BELRAVEL_LOGIN, or any type not listed, all of them are false and requestLogin takes its
        // final else branch.
        isTicketmasterWorkflow = (config.type == WorkflowType.TICKETMASTER);
        isOnesportWorkflow = (config.type == WorkflowType.ONESPORT);
        isCleengWorkflow = (config.type == WorkflowType.CLEENG);
        is500FriendsWorkflow = (config.type == WorkflowType.FF_LOGIN);
        // Both Veritix variants share one flag. requestLogin then picks VERITIX2 or VERITIX from
        // config.type.
        isVeritixWorkflow = (config.type == WorkflowType.VERITIX || config.type == WorkflowType.VERITIX2);
        isInvisionWorkflow = (config.type == WorkflowType.INVISION);
        isSportsgroundWorkflow = (config.type == WorkflowType.SPORTSGROUND_LOGIN);

        // Looks up the step named "login". The log line below dereferences it, so the workflow
        // must define that step.
        loginStepConfig = config.getStepConfig("login");
        DLog.v("SSO", "Found loginStepCOnfig: " + (loginStepConfig != null) + " descr: " + loginStepConfig.description);
        ycurl = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);



        // Called only after config, loginStepConfig and ycurl are assigned.
        super.onCreate(savedInstanceState);

        loginData = new RegistrationData();
    }

    /**
     * Initialised when the activity is constructed, but its callbacks read config. Requests must
     * therefore start only after onCreate, which requestLogin does because the fragment calls it.
     */
    BelravelAccountManager.AccountRequestListener requestListener = new BelravelAccountManager.AccountRequestListener() {

        // Every case below passes RESULT_OK. Callers tell outcomes apart by the SSOResultCode
        // string, or by its absence, in the result Intent.
        @Override
        public void onSuccess(AccountRequestType requestType, Object response) {

            // Both AUTHENTICATE and REGISTER successes end the screen. Third-party types return
            // THIRD_PARTY_LOGIN_SUCCESS with creds, and BELRAVEL_LOGIN returns only RESULT_OK with
            // no code.
            switch(requestType) {
                case AUTHENTICATE:
                case REGISTER: {
                    // Example: an AUTHENTICATE success on a VERITIX2 workflow takes the VERITIX2
                    // label, queues a result of THIRD_PARTY_LOGIN_SUCCESS with creds, then fires
                    // the linked-veritix action event.
                    switch (config.type) {
                        case TICKETMASTER: {
                            DLog.v("SSO", "Successful TM login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case VERITIX:
                        case VERITIX2: {
                            DLog.v("SSO", "Successful Veritix login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            // This still runs after endLoginSequence returns, because that method
                            // only posts the result and finish() to the main handler.
                            IntegrationEventManager.performActionEvent("sso login event action type", "linked-veritix");
                            break;
                        }
                        case ONESPORT: {
                            DLog.v("SSO", "Successful OneSport login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case CLEENG: {
                            DLog.v("SSO", "Successful Cleeng login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case FF_LOGIN: {
                            DLog.v("SSO", "Successful FF login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case INVISION: {
                            DLog.v("SSO", "Successful Invision login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case SPORTSGROUND_LOGIN: {
                            DLog.v("SSO", "Successful Sportsground login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS, creds);
                            break;
                        }
                        case BELRAVEL_LOGIN: {
                            DLog.v("SSO", "Successful YC auth, now getting user profile");
                            // A null code makes endLoginSequence call plain setResult(RESULT_OK)
                            // with no extras.
                            endLoginSequence(Activity.RESULT_OK, null, null);
                            break;
                        }
                    }
                    break;
                }
                // The inner switch has no SPORTSGROUND_LOGIN or BELRAVEL_LOGIN case, so a link
                // success for those types sets no result here. There is no break, but this is the
                // last case, so nothing falls through.
                case LINK_ACCOUNT: {
                    // Every link success returns LINK_ACCOUNT_SUCCESS together with the creds that
                    // requestLogin built for linkAccount.
                    switch (config.type) {
                        case TICKETMASTER: {
                            DLog.v("SSO", "Successful TM link, now returning to link account activity");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                        case VERITIX:
                        case VERITIX2: {
                            DLog.v("SSO", "Successful Veritix link, now returning to link account activity");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                        case ONESPORT: {
                            DLog.v("SSO", "Successful OneSport link, now returning to link account activity");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                        case CLEENG: {
                            DLog.v("SSO", "Successful Cleeng link, now returning to link account activity");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                        case FF_LOGIN: {
                            DLog.v("SSO", "Successful FF login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                        case INVISION: {
                            DLog.v("SSO", "Successful Invision login, now returning to ssolanding to launch feature");
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_SUCCESS, creds);
                            break;
                        }
                    }
                }

            }




            // This runs after every success except a link, even though endLoginSequence has already
            // queued finish(). Its observer can still navigate after the screen is gone.
            if (requestType != AccountRequestType.LINK_ACCOUNT) {
                symetiaCustomerCheck();
            }
        }

        // The spinner is hidden before any branch runs, so each path below starts with it queued
        // to go away.
        @Override
        public void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse response) {
            postHideSpinner();
            switch(requestType) {
                case AUTHENTICATE: {
                    // Only AUTHENTICATE failures branch on the workflow type. Every branch
                    // returns, so none of them reaches the generic popup at the end.
                    switch (config.type) {
                        case TICKETMASTER:
                        case FF_LOGIN:
                        case INVISION: {
                            // When Config.isAFLApp() is true, these types always get a plain OK
                            // popup that clears the password, whatever the status code.
                            if(Config.isAFLApp()){
                                Popup.actionPopup(YCLoginActivity.this, mainHandler, response.errorTitle, response.errorMessage, new Runnable() {
                                    @Override
                                    public void run() {
                                        clearForm();
                                    }
                                }, "OK");
                            }
                            else if (statusCode == 403) {
                                SSOErrorResponse.APIErrorCode api_error = response.errorCode;
                                DLog.v("SSO", "FOund no YC account logging in with 3P.  api error: " + api_error);
                                // Example: a TICKETMASTER login that returns 403 with
                                // NO_YC_ACCOUNT ends the screen with
                                // THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION and the entered creds.
                                if (api_error == SSOErrorResponse.APIErrorCode.NO_YC_ACCOUNT) {
                                    redirectToBelravelRegistration(config.type);
                                } else if (api_error == SSOErrorResponse.APIErrorCode.INVALID_CREDS || api_error == SSOErrorResponse.APIErrorCode.LOOKUP_FAILED) {
                                    // Bad credentials or a failed lookup show the credential-error
                                    // popup, which may offer a register button.
                                    handleAuthError(response);
                                }
                            } else {
                                Popup.actionPopup(YCLoginActivity.this, mainHandler, response.errorTitle, response.errorMessage, new Runnable() {
                                    @Override
                                    public void run() {
                                        clearForm();
                                    }
                                }, "OK");
                            }
                            return;
                        }
                        // Covers VERITIX, VERITIX2, ONESPORT, CLEENG, SPORTSGROUND_LOGIN and
                        // BELRAVEL_LOGIN. These skip the status check and go straight to
                        // handleAuthError.
                        default: {
                            handleAuthError(response);
                            return;
                        }
                    }
                }
                case REGISTER: {
                    // A 403 on registration redirects only for ONESPORT and CLEENG. Any other
                    // registration failure breaks out to the generic popup.
                    if ((config.type == WorkflowType.ONESPORT || config.type == WorkflowType.CLEENG) && statusCode == 403) {
                        redirectToBelravelRegistration(config.type);
                        return;
                    }
                    break;
                }

                case LINK_ACCOUNT: {

                    switch(config.type) {
                        case TICKETMASTER: case VERITIX: case VERITIX2: case ONESPORT: case CLEENG: case FF_LOGIN: case INVISION: {
                            // A link failure still reports RESULT_OK and sends null creds. The
                            // caller must check for LINK_ACCOUNT_FAILURE.
                            endLoginSequence(Activity.RESULT_OK, SSOResultCode.LINK_ACCOUNT_FAILURE, null);
                            break;
                        }
                    }
                    return;
                }
                case GET_SEAT_INFO: {
                    // A GET_SEAT_INFO failure ends the screen as a plain success with no code, so
                    // the user sees no error.
                    endLoginSequence(Activity.RESULT_OK, null, null);
                    return;
                }
            }
            // Reached by REGISTER failures that did not redirect and by any request type not
            // handled above.
            DLog.v("SSO", "Default block in onFailure being called");

            // A single OK button that keeps the email and clears the password. The two null
            // arguments leave out a second button.
            Popup.actionPopup(YCLoginActivity.this, mainHandler, response.errorTitle, response.errorMessage, new Runnable() {
                @Override
                public void run() {
                    clearForm();
                }
            }, "OK", null, null);
        }
    };

    /**
     * Starts the request for the current workflow type. The spinner is shown here and hidden in
     * endLoginSequence or onFailure. Link mode builds third-party credentials and calls
     * linkAccount. Otherwise the matching authenticateUser call is made. Anything that matches no
     * flag is treated as a Belravel login.
     */
    public void requestLogin(String email, String password) {
        // Shown before any branch, including the link-mode types that send no request.
        showSpinner();

        if(isLinkAccountFlow) {
            // SPORTSGROUND_LOGIN and BELRAVEL_LOGIN have no case here, so in link mode they send no
            // request and the spinner stays up.
            switch (config.type) {
                case TICKETMASTER: {
                    creds = new AccountCredentials(AuthenticationType.TICKETMASTER, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
                case VERITIX:
                case VERITIX2: {
                    // Link mode sends both Veritix variants as AuthenticationType.VERITIX, while
                    // the authenticate branch below keeps the two apart.
                    creds = new AccountCredentials(AuthenticationType.VERITIX, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
                case ONESPORT: {
                    creds = new AccountCredentials(AuthenticationType.ONESPORT, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
                case CLEENG: {
                    creds = new AccountCredentials(AuthenticationType.CLEENG, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
                case FF_LOGIN: {
                    creds = new AccountCredentials(AuthenticationType.FIVE_HUNDRED_FRIENDS, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
                case INVISION: {
                    creds = new AccountCredentials(AuthenticationType.INVISION, email, password);
                    BelravelAccountManager.linkAccount(requestListener, creds);
                    break;
                }
            }
        } else {
            if (isTicketmasterWorkflow) {
                creds = new AccountCredentials(AuthenticationType.TICKETMASTER, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.TICKETMASTER, requestListener, creds);
            } else if (isVeritixWorkflow) {
                // Example: when config.type is VERITIX2, both the credentials and the authenticate
                // call use AuthenticationType.VERITIX2. Plain VERITIX uses VERITIX.
                AuthenticationType accountType = (config.type == WorkflowType.VERITIX2)?  AuthenticationType.VERITIX2 : AuthenticationType.VERITIX;
                creds = new AccountCredentials(accountType, email, password);
                BelravelAccountManager.authenticateUser(accountType, requestListener, creds);
            } else if (isOnesportWorkflow) {
                creds = new AccountCredentials(AuthenticationType.ONESPORT, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.ONESPORT, requestListener, creds);
            } else if (isCleengWorkflow) {
                creds = new AccountCredentials(AuthenticationType.CLEENG, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.CLEENG, requestListener, creds);
            } else if (is500FriendsWorkflow) {
                creds = new AccountCredentials(AuthenticationType.FIVE_HUNDRED_FRIENDS, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.FIVE_HUNDRED_FRIENDS, requestListener, creds);
            } else if (isInvisionWorkflow) {
                creds = new AccountCredentials(AuthenticationType.INVISION, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.INVISION, requestListener, creds);
            } else if (isSportsgroundWorkflow) {
                creds = new AccountCredentials(AuthenticationType.SPORTSGROUND, email, password);
                BelravelAccountManager.authenticateUser(AuthenticationType.SPORTSGROUND, requestListener, creds);

            } else {
                // A Belravel login sends loginData instead of creds, so creds keeps its earlier
                // value, which may be null.
                loginData.setEmail(email);
                loginData.setPassword(password);

                AuthenticationType auth_type = AuthenticationType.BELRAVEL;

                // The SSO login analytics event is posted only on the Belravel path. The
                // third-party branches above post none.
                RxBus.getInstance().post(new AnalyticsEventSSOLogin(AuthenticationType.BELRAVEL));
                BelravelAccountManager.authenticateUser(auth_type, requestListener, loginData);
            }
        }

    }

    /**
     * The popup depends on the workflow's "credential_error" step. If that step has a "register"
     * button, the popup offers OK to clear the password plus that button, which opens the button's
     * ycUrl. Otherwise it shows OK alone. The step must exist, or the lookup of its buttons fails.
     */
    public void handleAuthError(final SSOErrorResponse response) {
        HashMap<String, SSOConfigData.WorkflowButton> buttons = config.getStepConfig("credential_error").buttons;
        if (buttons.containsKey("register")) {

            final SSOConfigData.WorkflowButton registerButton = buttons.get("register");
            Popup.actionPopup(YCLoginActivity.this, mainHandler, response.errorTitle, response.errorMessage, new Runnable() {
                @Override
                public void run() {
                    clearForm();
                }
            }, "OK", new Runnable() {
                @Override
                public void run() {
                    // Resolves the configured URL against this activity, so whatever that URL
                    // launches starts from the login screen.
                    YCUrlResolver.get().resolveUrl(registerButton.ycUrl, YCLoginActivity.this);
                }
            }, registerButton.label);
        } else {
            Popup.actionPopup(YCLoginActivity.this, mainHandler, response.errorTitle, response.errorMessage, new Runnable() {
                @Override
                public void run() {
                    clearForm();
                }
            }, "OK");
        }
    }


    /**
     * The login step's title is used only when mTitle is null or empty, so a title that is already
     * set wins.
     */
    @Override
    protected void populateTitlebar() {
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = loginStepConfig.title;
        }

        super.populateTitlebar();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "LOGIN";
    }

    /**
     * The fragment is added only if none tagged "Login" exists yet. After recreation the fragment
     * manager restores the old one, and adding another would stack a second form.
     */
    @Override
    protected void populateViews() {

        setContentView(R.layout.yc_login_activity);

        // Create the YCLoginFragment fragment
        if (getSupportFragmentManager().findFragmentByTag("Login") == null) {
            // addToBackStack means the first back press removes the fragment instead of finishing
            // the activity. clearForm relies on the "Login" tag to find this fragment.
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.content_frame, YCLoginFragment.newInstance(loginStepConfig), "Login")
                    .commit();
        }
    }

    /**
     * Every type listed maps to the registration-needed code. Any other type leaves the code null,
     * which ends the screen with plain RESULT_OK. The current callers pass only listed types.
     */
    private void redirectToBelravelRegistration(WorkflowType type) {
        SSOResultCode code = null;
        switch(type) {
            case TICKETMASTER: case VERITIX: case VERITIX2: case ONESPORT: case CLEENG: case FF_LOGIN: case INVISION: {
                code = SSOResultCode.THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION;
                break;
            }
        }
        endLoginSequence(Activity.RESULT_OK, code, creds);

    }

    /**
     * The creds parameter shadows the field, so callers choose what goes into the result, for
     * example null on a link failure.
     */
    private void endLoginSequence(final int resultCode,final  SSOResultCode yc_result, final AccountCredentials creds) {
        postHideSpinner();

        // setResult and finish are posted to the main handler after the spinner hide, so both run
        // on the main thread in that order.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(yc_result != null) {
                    DLog.v("SSO", "Adding yc code to intent in endLoginSequence(): " + yc_result.name());
                    // The result reuses the launching Intent, so the workflow, URL and link extras
                    // go back to the caller next to the new code and creds.
                    Intent result = getIntent();
                    // The enum's name() is stored as a string under this key, so the caller must
                    // look it up by name.
                    result.putExtra("YC SSO auth result code", yc_result.name());
                    result.putExtra("YC SSO third party service auth credentials", creds);
                    setResult(resultCode, result);
                } else {
                    setResult(resultCode);
                }
                DLog.v("SSO", "FINISHING");
                finish();
            }
        });

    }

    /**
     * Uses the login step's forgot_password_url when extraData has one and opens it in
     * WebActivity. Otherwise it falls back to YCForgotPasswordActivity. It is public so the login
     * form can call it.
     */
    public void startForgotPassword() {

        if(loginStepConfig != null && loginStepConfig.extraData.containsKey("forgot_password_url")){
            Intent intent = new Intent(this, WebActivity.class);
            // WebActivity reads the page URL from this extra key, and the value is cast to String.
            intent.putExtra("YinzMenuActivity url param", (String) loginStepConfig.extraData.get("forgot_password_url"));
            startActivity(intent);
        }
        else {
            startActivity(new Intent(YCLoginActivity.this, YCForgotPasswordActivity.class));
        }

    }

    /**
     * Keeps the email and clears only the password. Every OK button in the failure popups uses
     * this.
     */
    private void clearForm() {
        clearForm(false, true);
    }

    /**
     * Does nothing if no fragment is tagged "Login", for example before populateViews has added
     * it.
     */
    private void clearForm(boolean clearEmail, boolean clearPassword) {
        YCLoginFragment loginFragment = (YCLoginFragment) getSupportFragmentManager().findFragmentByTag("Login");
        if (loginFragment != null) {
            loginFragment.clearForm(clearEmail, clearPassword);
        }
    }

    /**
     * Shows the spinner through runOnUiThread, so it does not matter which thread called
     * onSuccess. It then asks BelravelAccountManager whether the user is a carrier customer.
     */
    private void symetiaCustomerCheck() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });

        // The check runs on the io scheduler, and both callbacks are delivered on the Android main
        // thread, so they can touch views and navigation.
        BelravelAccountManager.getCarrierCheckObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isSymetiaCustomer) {
                // On true, this branch only updates the profile's carrier string. It neither hides
                // the spinner nor navigates.
                if(isSymetiaCustomer) {
                    BelravelAccountManager.updateProfileCarrierString();
                }
                else{

                    if(spinner != null) {
                        postHideSpinner();
                    }
                    Log.d("abcdef", "YCLoginActivity not a telstrw customer");

                    // With a feature URL from the Intent, it is opened with PUSH_TOP. With a null
                    // or empty URL, navigation pops back to the root screen.
                    if(!TextUtils.isEmpty(ycurl)){
                        YCUrl url = new YCUrl(ycurl.toString());
                        YCUrlResolver.get().resolveUrl(url, YCLoginActivity.this, URLResolver.LaunchType.PUSH_TOP);
                    }
                    else{
                        NavigationManager.popToRoot();
                    }

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On an error the spinner is hidden and nothing else happens: no popup and no
                // navigation.
                if(spinner != null) {
                    postHideSpinner();
                }
            }
        });

    }
}
