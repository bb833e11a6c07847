/*
 * Shows a sign-up screen that lets a user register with name, email and password, or sign in
 * through one of the configured login buttons, then go on to a requested feature. Every onResume
 * re-inflates the layout, binds the views and builds new subscriptions: promo config fills the
 * intro text and login buttons, two workflow-config streams fill the privacy and special-content
 * texts and links, and the five text fields feed a validation stream that the create button reads.
 * mSubscriptions is created in onResume and unsubscribed in onPause, so anything added to it lives
 * only while the screen is resumed. Login buttons start YCLoginActivity and set the static
 * isTicketmasterWorkflow flag that onActivityResult later reads. Each success path goes through
 * onSuccessfulRegistration, which opens featureYCUrl or pops the navigation stack to its root.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.AuthButton;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.PromoConfig;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.Workflow;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.WorkflowStepConfig;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func5;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Landing screen for sign-up and login; its views and subscriptions are rebuilt on every resume
 * rather than once in onCreate.
 */
public class AflSSOLandingActivity extends YinzMenuActivity {

    /**
     * Intent extra key for the feature type string, which is passed to the promo-config lookup and
     * also kept across instance-state saves.
     */
    public static final String EXTRA_FEATURE_ID = "AflSSOLandingActivity Extra Feature Id";

    /**
     * Intent extra key for the URL of the feature to open once registration or login succeeds;
     * without it, success pops to the navigation root.
     */
    public static final String EXTRA_FEATURE_YC_URL = "AflSSOLandingActivity Extra YC Url";
    /**
     * Intent extra key read in onCreate into isFromOnboarding, defaulting to false.
     */
    public static final String EXTRA_IS_ONBOARDING = "AflSSOLandingActivity Extra is onboarding";

    /**
     * Does nothing here; the content view is set and filled in populateFromOnResume on each
     * resume.
     */
    @Override
    protected void populateViews() {

    }

    /**
     * View references assigned by bind(); they stay null until the first resume, and
     * populateFromOnResume uses a null firstName to tell the first inflation from a later one.
     */
    FontTextView introText;
    FontTextView descriptionText;
    LinearLayout buttonFrame;
    FontTextView signUpIntroText;
    EditText firstName;
    EditText lastName;
    EditText emailAddress;
    EditText createPassword;
    EditText confirmPassword;
    Button createButton;
    FontTextView firstError;
    FontTextView lastError;
    FontTextView emailError;
    FontTextView passError1;
    FontTextView passError2;
    FontTextView passMatchError1;
    FontTextView passMatchError2;
    FontTextView privacyText;
    FontTextView specialText;
    Button privacyButton;
    Button specialButton;

    /**
     * Taken from the intent in onCreate, then overwritten from saved state in
     * onRestoreInstanceState, which runs before onResume, so the restored value is the one the
     * promo lookup sees.
     */
    private String featureType;

    @Override
    public boolean getLockToPortrait() {
        // Locks to portrait on phones only; tablets may rotate.
        return !Config.isTABLET;
    }

    /**
     * Static, so it is shared by all instances and outlives any one of them; set by the
     * login-button click handlers just before startActivityForResult and read in onActivityResult
     * to choose how the result is handled.
     */
    public static boolean isTicketmasterWorkflow;

    /**
     * Null when the intent has no URL extra, which routes success to NavigationManager.popToRoot
     * instead of opening a feature.
     */
    private YCUrl featureYCUrl;
    private boolean isFromOnboarding = false;

    /**
     * Reads the intent extras into fields before the superclass lifecycle runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("AFLSSO", "In onCreate");
        final String ycUrlString = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);
        featureType = getIntent().getStringExtra(EXTRA_FEATURE_ID);

        isFromOnboarding = getIntent().getBooleanExtra(EXTRA_IS_ONBOARDING, false);
        // A missing extra leaves featureYCUrl null rather than building an empty YCUrl.
        if (ycUrlString != null)
            featureYCUrl = new YCUrl(ycUrlString);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getAnalyticsMajorString() {
        return "SSO_LANDING";
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        // Only featureType is saved; the URL and onboarding flag are read again from the intent in
        // onCreate.
        b.putString("FEATURE_TYPE", featureType);
        super.onSaveInstanceState(b);
    }

    @Override
    public void onRestoreInstanceState(Bundle b) {
        super.onRestoreInstanceState(b);
        // Restores the feature type after the superclass has restored the view hierarchy.
        featureType = b.getString("FEATURE_TYPE");
    }

    /**
     * Promo-config stream for the current featureType, fetched again on every resume.
     */
    private Observable<SSOConfigData.PromoConfig> promoConfigObservable;
    /**
     * Owns every subscription made while the screen is resumed; a new one is created in each
     * onResume because a CompositeSubscription cannot be reused once unsubscribed.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void onResume() {
        super.onResume();
        // Must be created before populateFromOnResume and before any click handler adds to it,
        // since those all call mSubscriptions.add.
        mSubscriptions = new CompositeSubscription();
        final Intent intent = getIntent();
        Log.d("abcd",intent.getStringExtra
                (EXTRA_FEATURE_YC_URL)+" xxyyxx");
        // Rebuilds the whole screen on each resume so the content reflects the latest config and
        // new subscriptions replace those dropped in onPause.
        populateFromOnResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing cancels the config streams, the form bindings, button-click handlers and
        // any registration or carrier-check requests still in flight, so their callbacks no longer
        // touch the views.
        if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
        }
    }

    /**
     * Looks up every form view in the current content view; it must run after setContentView, or
     * findViewById returns null for these ids.
     */
    private void bind(Activity activity) {

        introText = (FontTextView) activity.findViewById(R.id.login_activity_intro_text);
        descriptionText = (FontTextView) activity.findViewById(R.id.login_activity_create_text);
        buttonFrame = (LinearLayout) activity.findViewById(R.id.login_activity_button_frame);

        createButton = (Button) activity.findViewById(R.id.create_button);
        firstName = (EditText) activity.findViewById(R.id.first_name);
        firstError = (FontTextView) activity.findViewById(R.id.first_error);
        lastName = (EditText) activity.findViewById(R.id.last_name);
        lastError = (FontTextView) activity.findViewById(R.id.last_error);
        emailAddress = (EditText) activity.findViewById(R.id.email_address);
        emailError = (FontTextView) activity.findViewById(R.id.email_error);
        createPassword = (EditText) activity.findViewById(R.id.create_password);
        passError1 = (FontTextView) activity.findViewById(R.id.pass_error_1);
        passMatchError1 = (FontTextView) activity.findViewById(R.id.pass_match_error_1);
        confirmPassword = (EditText) activity.findViewById(R.id.confirm_password);
        passError2 = (FontTextView) activity.findViewById(R.id.pass_error_2);
        passMatchError2 = (FontTextView) activity.findViewById(R.id.pass_match_error_2);
        privacyText = (FontTextView) activity.findViewById(R.id.privacy_text);
        privacyButton = (Button) activity.findViewById(R.id.privacy_button);
        specialButton = (Button) activity.findViewById(R.id.special_button);

        signUpIntroText = (FontTextView) activity.findViewById(R.id.signup_activity_intro_text);
        specialText = (FontTextView) activity.findViewById(R.id.special_text);
    }

    /**
     * Re-inflates the layout, binds the views, then wires three config subscriptions and the
     * form-validation and submit chain, in that order, because the Rx bindings need the bound
     * fields.
     */
    private void populateFromOnResume() {

        // Text typed before the layout is inflated again is carried over to the new fields.
        String[] typed = firstName == null ? null : new String[]{
                firstName.getText().toString(), lastName.getText().toString(),
                emailAddress.getText().toString(), createPassword.getText().toString(),
                confirmPassword.getText().toString()};

        // Replaces the whole content view, so button frames, listeners and text from an earlier
        // resume are discarded and built again below.
        setContentView(R.layout.afl_onboarding_singup);

        bind(this);

        // On the first resume typed is null and the fields keep their empty layout defaults.
        if (typed != null) {
            firstName.setText(typed[0]);
            lastName.setText(typed[1]);
            emailAddress.setText(typed[2]);
            createPassword.setText(typed[3]);
            confirmPassword.setText(typed[4]);
        }

        // Kept in a field before subscribing; the callback below fills the header texts and the
        // login buttons.
        promoConfigObservable = BelravelAccountManager.getPromoConfigObservable(featureType);

        mSubscriptions.add(
                promoConfigObservable
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PromoConfig>() {
                            @Override
                            public void call(PromoConfig promoConfig) {
                                // A title that is already set is kept; the promo title is used
                                // only when mTitle is empty.
                                if (TextUtils.isEmpty(mTitle))
                                    setTitle(promoConfig.title);
                                introText.setText(promoConfig.pageTitle);
                                descriptionText.setText(promoConfig.description);

                                // One view is added per configured button, in config order;
                                // addButtonToFrame adds nothing for types it does not handle.
                                for (AuthButton authButton : promoConfig.buttons) {
                                    addButtonToFrame(buttonFrame, authButton);
                                }
                            }
                        })
        );

        // Fills the sign-up intro and the privacy text and link from the "register" and
        // "register_1_privacy" steps of the registration workflow; callbacks are delivered on the
        // main thread because of observeOn.
        mSubscriptions.add(
                BelravelAccountManager.getWorkflowObservable(WorkflowType.TICKETMASTER_REGISTER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<Workflow>() {
                            @Override
                            public void call(Workflow ticketmasterWorkflow) {
                                // The "register" step is assumed present here, unlike the later
                                // steps, which are null-checked.
                                WorkflowStepConfig registerStep = ticketmasterWorkflow.getStepConfig("register");
                                signUpIntroText.setText(registerStep.description);
                                // Only a String value changes the privacy text: an empty string
                                // hides it, a non-empty one shows it; any other type or a missing
                                // key leaves the layout default.
                                Object description = registerStep.extraData.get("privacyDescription");
                                if (description instanceof String) {
                                    String description_str = (String) description;
                                    if (TextUtils.isEmpty(description_str)) {
                                        Log.d("abcd", " if here");
                                        privacyText.setVisibility(View.GONE);
                                    } else {
                                        Log.d("abcd", " else here " + description_str);
                                        privacyText.setText(description_str);
                                        privacyText.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Sets the privacy button to open privacyUrl; a step handled below
                                // may replace this listener.
                                Object tButtonUrlObject = registerStep.extraData.get("privacyUrl");
                                if (tButtonUrlObject instanceof String) {
                                    final String privacy_url = (String) tButtonUrlObject;
                                    privacyButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            YCUrlResolver.get().resolveUrl(privacy_url, AflSSOLandingActivity.this);
                                        }
                                    });
                                }

                                // When this step has a String ycUrl, its listener replaces the one
                                // set from privacyUrl, because setOnClickListener keeps only the
                                // last listener; the step's description is read but not shown.
                                WorkflowStepConfig security = ticketmasterWorkflow.getStepConfig("register_1_privacy");

                                if (security != null) {
                                    String description1 = security.description;
                                    Object ycUrlObject1 = security.extraData.get("ycUrl");
                                    if (ycUrlObject1 instanceof String) {
                                        final String privacy_url = (String) ycUrlObject1;
                                        privacyButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                YCUrlResolver.get().resolveUrl(privacy_url, AflSSOLandingActivity.this);
                                            }
                                        });
                                    }
                                }

                            }
                        })
        );

        // A second subscription to the same workflow fills the special-content text and button
        // from the "register_2_specialcontent" step, skipping all of it when the step is absent.
        mSubscriptions.add(
                BelravelAccountManager.getWorkflowObservable(WorkflowType.TICKETMASTER_REGISTER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.computation())
                        .subscribe(new Action1<Workflow>() {
                            @Override
                            public void call(Workflow ticketmasterWorkflow) {
                                WorkflowStepConfig registerStep = ticketmasterWorkflow.getStepConfig("register_2_specialcontent");

                                // Without this step, specialText and specialButton keep their
                                // layout state.
                                if (registerStep!=null) {

                                    Object description1 = registerStep.description;

                                    if (description1 instanceof String) {
                                        String description = (String) description1;
                                        // An empty description hides the text; a non-empty one
                                        // sets it but leaves visibility as it was in the layout.
                                        if (TextUtils.isEmpty(description)) {
                                            specialText.setVisibility(View.GONE);
                                        } else {
                                            specialText.setText(description);
                                        }
                                    }

                                    Object tButtonVenueObject = registerStep.extraData.get("ycUrl");
                                    if (tButtonVenueObject instanceof String) {
                                        final String privacy_url = (String) tButtonVenueObject;
                                        // An empty ycUrl hides the button and a non-empty one
                                        // shows it; the click listener is attached in both cases.
                                        if (TextUtils.isEmpty(privacy_url)) {
                                            specialButton.setVisibility(View.GONE);
                                        } else {
                                            specialButton.setVisibility(View.VISIBLE);
                                        }
                                        specialButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                YCUrlResolver.get().resolveUrl(privacy_url, AflSSOLandingActivity.this);
                                            }
                                        });
                                    }
                                }
                            }
                        })
        );


        // Rx bindings

        final Observable<Boolean> formValid = Observable.combineLatest(
                RxTextView.textChangeEvents(firstName), RxTextView.textChangeEvents(lastName), RxTextView.textChangeEvents(emailAddress),
                RxTextView.textChangeEvents(createPassword), RxTextView.textChangeEvents(confirmPassword),
                new Func5<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent first, TextViewTextChangeEvent last, TextViewTextChangeEvent email, TextViewTextChangeEvent pass, TextViewTextChangeEvent cpass) {
                        // The || chain stops at the first failure, so later validators do not run
                        // and their error labels keep their previous state; for example, with an
                        // empty first name the email error is not updated.
                        if (!validateFirstName(first) || !validateLastName(last)
                                || !validateEmail(email) || !validatePasses(pass, cpass))
                            return false;
                        else {
                            //init the plain reg info
                            registrationData = new RegistrationData(AuthenticationType.BELRAVEL);
                            // Stores the form as the pending registration, so registrationData
                            // always holds the most recent input that passed every check; a later
                            // invalid edit makes formValid false but leaves this value in place.
                            registrationData.setFirst(first.text().toString());
                            registrationData.setLast(last.text().toString());
                            registrationData.setEmail(email.text().toString());
                            registrationData.setPassword(pass.text().toString());
                            return true;
                        }
                    }
                }
        );


        // Each tap on create is paired with the latest validity result; withLatestFrom drops taps
        // that come before formValid has emitted, and RxTextView emits each field's current text
        // on subscription, so validity exists, and the error labels are updated, as soon as this
        // chain subscribes.
        mSubscriptions.add(
                RxView.clicks(createButton)
                        .withLatestFrom(formValid, new Func2<Void, Boolean, Boolean>() {
                            @Override
                            public Boolean call(Void aVoid, Boolean aBoolean) {
                                // The tap itself carries no data; only the latest validity flag is
                                // passed on.
                                return aBoolean;
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    DLog.v("RXSSO", "Submitting to server");
                                    // The spinner stays up until the registration response arrives
                                    // and postHideSpinner runs below.
                                    postShowSpinner();
                                    // Added to mSubscriptions, so a pause before the response
                                    // arrives cancels it and its callback, including the spinner
                                    // hide, does not run.
                                    mSubscriptions.add(
                                            BelravelAccountManager.getRegisterTicketmasterUserResponseObservable(
                                                    registrationData
                                            )
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Action1<SSOErrorResponse>() {
                                                        @Override
                                                        public void call(SSOErrorResponse ssoErrorResponse) {

                                                            // A null error response means the server accepted
                                                            // the registration; otherwise its title and message
                                                            // are shown in a popup with an OK button and a no-op
                                                            // action.
                                                            if (ssoErrorResponse == null) {
                                                                onSuccessfulRegistration();
                                                            } else {
                                                                Popup.actionPopup(
                                                                        AflSSOLandingActivity.this,
                                                                        ssoErrorResponse.errorTitle,
                                                                        ssoErrorResponse.errorMessage,
                                                                        new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                            }
                                                                        },
                                                                        "OK");
                                                            }
                                                            // Runs on both branches, so the spinner is hidden
                                                            // after a success or a shown error.
                                                            postHideSpinner();
                                                        }
                                                    })
                                    );

                                } else {
                                    DLog.v("RXSSO", "Form invalid");
                                }
                            }
                        })
        );


    }

    /**
     * Handles results from YCLoginActivity (request code 12) and from YCRegisterAccountActivity
     * (request code 10) without checking requestCode; the branch depends only on resultCode, the
     * result-code extra and isTicketmasterWorkflow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String authResultCodeString = null;
        if (data != null) {
            // The result code is passed as the name of an SSOResultCode constant in a string
            // extra.
            authResultCodeString = data.getStringExtra("YC SSO auth result code");
            DLog.v("SSO", "Found SSO result code: " + authResultCodeString);
        }
        SSOResultCode resultCode1 = null;
        if (authResultCodeString != null)
            resultCode1 = SSOResultCode.valueOf(authResultCodeString);
        // Results other than RESULT_OK, such as a cancelled login, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (isTicketmasterWorkflow) {
                // In the isTicketmasterWorkflow branch a missing result code does nothing, while
                // the other branch below treats any OK result as success.
                if (resultCode1 != null) {
                    switch (resultCode1) {
                        case THIRD_PARTY_LOGIN_SUCCESS:
                        case LINK_ACCOUNT_SUCCESS:
                            DLog.v("SSO", "Successful 3P link, launching sso feature");
                            onSuccessfulRegistration();
                            break;
                        case LINK_ACCOUNT_FAILURE:
                            // Shows a plain popup; the screen stays open so the user can try
                            // again.
                            Popup.popup(AflSSOLandingActivity.this, "Authentication Error", "There was a problem authenticating this account.  Please try again later.");
                            break;
                        case THIRD_PARTY_YC_REGISTRATION_SUCCESS:
                            DLog.v("SSO", "Successful YC SSO registration, try to link 3P account");
                            if (isTicketmasterWorkflow) {
                                // data is non-null here, because resultCode1 can only be set when
                                // data carried the extra.
                                AccountCredentials credentials = (AccountCredentials) data.getSerializableExtra("YC SSO third party service auth credentials");
                                if (credentials != null) {
                                    DLog.v("SSO", "Found TM account credentials: account: " + credentials.accountId);
                                    // Links the returned third-party credentials to the account,
                                    // then continues as a success; with no credentials nothing
                                    // happens beyond the log line.
                                    BelravelAccountManager.linkAccount(null, credentials);
                                    onSuccessfulRegistration();
                                } else {
                                    DLog.v("SSO", "TM CREDS NULL");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // For the non-ticketing login path an OK result alone counts as success, whatever
                // result code came back.
                onSuccessfulRegistration();
            }
        }
    }

    /**
     * Inflates one login button for the configured type into the frame and subscribes to its
     * clicks through mSubscriptions, so it must only be called while mSubscriptions is live, which
     * populateFromOnResume ensures.
     */
    private void addButtonToFrame(LinearLayout frame, AuthButton button) {
        // With no frame nothing is inflated and no click subscription is made.
        if (frame != null) {
            View parent = null;
            // Ticketmaster and Belravel login buttons share the same layout and differ only in the
            // workflow passed to YCLoginActivity.
            if (button.type.equals(WorkflowType.TICKETMASTER)) {
                // attachToRoot is false so that the view is added exactly once, by frame.addView
                // at the end.
                parent = LayoutInflater.from(this)
                        .inflate(R.layout.afl_lockout_button_club_apps, frame, false);
                mSubscriptions.add(
                        RxView.clicks(parent)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        Intent intent = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                        // Passes the workflow config, and whether a user is
                                        // already authenticated, which YCLoginActivity reads as a
                                        // link-account request.
                                        intent.putExtra("LoginActivity workflow config", BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER));
                                        intent.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated());
                                        // Set before the activity starts so onActivityResult uses
                                        // the ticketing branch for this result.
                                        isTicketmasterWorkflow = true;
                                        startActivityForResult(intent, 12);
                                    }
                                })
                );
            } else if (button.type.equals(WorkflowType.ANONYMOUS)) {
                // The anonymous button first runs a carrier check and signs in anonymously only if
                // it passes.
                parent = LayoutInflater.from(this)
                        .inflate(R.layout.afl_lockout_button_symetia, frame, false);
                mSubscriptions.add(
                        RxView.clicks(parent)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        // Every path below, including the error handler, hides the
                                        // spinner again.
                                        showSpinner();

                                        mSubscriptions.add(BelravelAccountManager.getCarrierCheckObservable()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean carrierChecked) {
                                                        // A passing check starts anonymous authentication
                                                        // with credentials built from the analytics user id
                                                        // and analytics id; a failing one shows a generic
                                                        // error popup with an OK button.
                                                        if (carrierChecked) {
                                                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                                                @Override
                                                                public void onSuccess(AccountRequestType type, Object resp) {
                                                                    postHideSpinner();
                                                                    // Only an AUTHENTICATE response counts as success;
                                                                    // other request types just hide the spinner.
                                                                    if (type.equals(AccountRequestType.AUTHENTICATE)) {

                                                                        onSuccessfulRegistration();
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                                                                    postHideSpinner();
                                                                    if (type.equals(AccountRequestType.AUTHENTICATE)) {
                                                                        Popup.actionPopup(
                                                                                AflSSOLandingActivity.this,
                                                                                errorResponse.errorTitle,
                                                                                errorResponse.errorMessage,
                                                                                new Runnable() {
                                                                                    @Override
                                                                                    public void run() {

                                                                                    }
                                                                                },
                                                                                getResources().getString(R.string.ok));
                                                                    }
                                                                }
                                                            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSSOLandingActivity.this),
                                                                    AnalyticsManager.getAnalyticsId()));
                                                        } else {
                                                            postHideSpinner();
                                                            Popup.actionPopup(
                                                                    AflSSOLandingActivity.this,
                                                                    getResources().getString(R.string.generic_error_title),
                                                                    getResources().getString(R.string.symetia_auth_error_messge),
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                        }
                                                                    },
                                                                    getResources().getString(R.string.ok));
                                                        }
                                                    }
                                                }, new Action1<Throwable>() {
                                                    // A failed carrier check only hides the spinner,
                                                    // with no message to the user.
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        postHideSpinner();
                                                    }
                                                })
                                        );
                                    }
                                })
                );
            } else if (button.type.equals(WorkflowType.BELRAVEL_LOGIN)) {
                // Uses the same button layout as the ticketing login but passes the BELRAVEL_LOGIN
                // workflow.
                parent = LayoutInflater.from(this)
                        .inflate(R.layout.afl_lockout_button_club_apps, frame, false);
                mSubscriptions.add(
                        RxView.clicks(parent)
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        Workflow ycWorkflow = BelravelAccountManager.getWorkflow(WorkflowType.BELRAVEL_LOGIN);
                                        Intent intent = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                        intent.putExtra("LoginActivity workflow config", ycWorkflow);
                                        // Cleared so that onActivityResult treats any OK result
                                        // from this login as success.
                                        isTicketmasterWorkflow = false;
                                        startActivityForResult(intent, 12);
                                    }
                                })
                );
            }

            // Unknown button types leave parent null and add nothing.
            if (parent != null) {
                frame.addView(parent);
            }

        }
    }

    /**
     * Shared end point for every success path: refreshes the profile, shows a toast, hides the
     * spinner, then opens the requested feature or returns to the navigation root.
     */
    private void onSuccessfulRegistration() {
        // Both account-manager calls start profile refreshes before navigation; their results are
        // not awaited here.
        BelravelAccountManager.getBasicUserProfile(null);
        BelravelAccountManager.updateProfileCarrierString();

        // Posts the toast to the UI thread because this method is also reached from callbacks that
        // may not be on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AflSSOLandingActivity.this, "Success!", Toast.LENGTH_LONG).show();
                postHideSpinner();
            }
        });

        // With a feature URL, the feature replaces the top screen so back does not return here;
        // otherwise the stack is popped to its root.
        if (featureYCUrl != null) {
            postHideSpinner();
            YCUrlResolver.get().resolveUrl(featureYCUrl, this, URLResolver.LaunchType.REPLACE_TOP);
        } else {
            postHideSpinner();
            NavigationManager.popToRoot();
        }
    }

    /**
     * Starts the registration activity with request code 10, adding third-party credentials only
     * when they are given; its result comes back through onActivityResult.
     */
    private void startBelravelRegistration(Workflow config, AccountCredentials thirdPartyCredentials) {
        DLog.v("SSO", "Starting registration activity for result");
        Intent intent = new Intent(AflSSOLandingActivity.this, YCRegisterAccountActivity.class);
        intent.putExtra("belravel registration workflow", config);
        if (thirdPartyCredentials != null) {
            intent.putExtra("belravel registration workflow third party credentials", thirdPartyCredentials);
        }
        startActivityForResult(intent, 10);
    }

    /**
     * Written by the formValid combiner each time every field passes and read by the create-button
     * handler; null until the form has been valid at least once.
     */
    private RegistrationData registrationData;

    /**
     * Any non-empty text passes, including whitespace only, since TextUtils.isEmpty checks length
     * only; the error label is shown or hidden to match.
     */
    private boolean validateFirstName(TextViewTextChangeEvent first) {
        if (!TextUtils.isEmpty(first.text())) {
            firstError.setVisibility(View.GONE);
            return true;
        } else {
            firstError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Same rule as validateFirstName, applied to the last-name field and its label.
     */
    private boolean validateLastName(TextViewTextChangeEvent last) {
        if (!TextUtils.isEmpty(last.text())) {
            lastError.setVisibility(View.GONE);
            return true;
        } else {
            lastError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Checks that the two entries are equal and that the first is strong enough, updating both
     * pairs of error labels; strength is checked even when the entries differ.
     */
    private boolean validatePasses(TextViewTextChangeEvent password, TextViewTextChangeEvent cpass) {
        boolean validpasses = password.text().toString().equals(cpass.text().toString());
        if (!validpasses) {
            passMatchError1.setVisibility(View.VISIBLE);
            passMatchError2.setVisibility(View.VISIBLE);
        } else {
            passMatchError1.setVisibility(View.GONE);
            passMatchError2.setVisibility(View.GONE);
        }
        // Because matches() must cover the whole string, this requires 8 to 20 characters with at
        // least one digit, one lowercase and one uppercase letter: "Abcdefg1" passes, "abcdefg1"
        // fails for lack of an uppercase letter, and a 21-character password fails on length.
        String passps = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";
        if (!password.text().toString().matches(passps)) {
            passError1.setVisibility(View.VISIBLE);
            passError2.setVisibility(View.VISIBLE);
            return false;
        } else {
            passError1.setVisibility(View.GONE);
            passError2.setVisibility(View.GONE);
        }
        // A strong password can still fail on a mismatch: "Abcdefg1" against "Abcdefg2" hides the
        // strength errors, shows the match errors and returns false.
        return validpasses;
    }

    /**
     * Shows the email error and returns false unless the whole text matches the pattern.
     */
    private boolean validateEmail(TextViewTextChangeEvent email) {
        String emailPattern = "([A-Za-z\\.0-9-_\\+]+@+[a-z\\.]+(com|aol.in|co.in|co.uk|org|net|gov|biz|info|name|aero|biz|info|jobs|com.au))";
        if (!email.text().toString().matches(emailPattern)) {
            emailError.setVisibility(View.VISIBLE);
            return false;
        } else {
            emailError.setVisibility(View.GONE);
            return true;
        }
    }
    /**
     * Runs a carrier check and, when it passes, signs in anonymously using the advertising id
     * instead of the analytics id used by the anonymous button.
     */
    private void symetiaCustomerCheck() {
            showSpinner();

            // This subscription is not held in mSubscriptions, so onPause does not cancel it.
            BelravelAccountManager.getCarrierCheckObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean carrierChecked) {
                            // Both a passing and a failing check end by opening featureYCUrl,
                            // pushed on top of this screen, or popping to root; only a failed
                            // authentication always pops to root.
                            if (carrierChecked) {
                                BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                    @Override
                                    public void onSuccess(AccountRequestType type, Object resp)
                                    {
                                        // Refreshes the profile's carrier string before leaving
                                        // this screen.
                                        BelravelAccountManager.updateProfileCarrierString();
                                        if(spinner!=null)
                                            postHideSpinner();
                                        Log.d("abcdef", "YCLoginActivity telstrw customer");
                                        if (featureYCUrl != null) {
                                            YCUrlResolver.get().resolveUrl(featureYCUrl, AflSSOLandingActivity.this, URLResolver.LaunchType.PUSH_TOP);
                                        } else {
                                            NavigationManager.popToRoot();
                                        }
                                    }

                                    @Override
                                    public void onFailure(AccountRequestType type, int statusCode, SSOErrorResponse errorResponse) {
                                        if(spinner!=null)
                                            postHideSpinner();
                                        Log.d("abcdef", "YCLoginActivity on failure not a telstrw customer");
                                        NavigationManager.popToRoot();
                                    }
                                }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSSOLandingActivity.this),
                                        AnalyticsManager.getAdvertisingId()));
                            } else {
                                if(spinner!=null)
                                postHideSpinner();
                                Log.d("abcdef", "YCLoginActivity not a telstrw customer");
                                if (featureYCUrl != null) {
                                    YCUrlResolver.get().resolveUrl(featureYCUrl, AflSSOLandingActivity.this, URLResolver.LaunchType.PUSH_TOP);
                                } else {
                                    NavigationManager.popToRoot();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // A carrier-check error only hides the spinner and leaves the user on this
                        // screen.
                        @Override
                        public void call(Throwable throwable) {
                            if(spinner!=null)
                                postHideSpinner();
                        }
                    });
    }

    }
