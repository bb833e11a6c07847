/*
 * Runs a standalone screen that asks whether the user is a Symetia customer and routes them
 * afterwards. The yes button runs a carrier check on a background scheduler, and the result comes
 * back on the main thread. On a positive check the user is signed in anonymously, and the profile
 * carrier string is updated before a success popup. No, skip and the success popup's OK all lead
 * to the same place: the feature address passed in the launch intent, or the root screen when none
 * was passed.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.interfaces.LoginPageActions;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks whether the user is a Symetia customer, signs them in anonymously on yes, and then either
 * opens the feature address it was launched with or returns to the root screen.
 */
public class AflSymetiaCustomerCheckActivity extends YinzMenuActivity {

    /**
     * Key of the intent string extra holding a serialized YCUrl, read once in onCreate; a launcher
     * must put the address under this exact key.
     */
    public static final String EXTRA_YCURL = "";

    LoginPageActions actions;
    /**
     * Stays null when the intent carries no address; every exit path checks it to choose between
     * opening the address and popping to the root screen.
     */
    YCUrl featureYCUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String serializedYCUrl = intent.getStringExtra(EXTRA_YCURL);
        // Without the extra the field keeps its null default, so each exit falls back to
        // NavigationManager.popToRoot().
        if (serializedYCUrl != null) {
            featureYCUrl = new YCUrl(serializedYCUrl);
        }

        // The layout must be set before the findViewById calls below, since the button lookups
        // search this content view.
        setContentView(R.layout.afl_onboarding_symetia);

        findViewById(R.id.yes_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                symetiaCustomerCheck();
            }
        });

        findViewById(R.id.no_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished before navigating, so it does not stay underneath the
                // address or root screen that opens next.
                finish();

                if (featureYCUrl != null) {
                    openYcurl(featureYCUrl);
                } else {
                    NavigationManager.popToRoot();
                }
            }
        });

        // Skip behaves exactly like the no button: finish, then open the address or pop to root.
        findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                if (featureYCUrl != null) {
                    openYcurl(featureYCUrl);
                } else {
                    NavigationManager.popToRoot();
                }
            }
        });
    }

    /**
     * Delegates to the shared resolver with this activity as context and PUSH_TOP as the launch
     * type; the resolver decides what screen the address maps to.
     */
    private void openYcurl(YCUrl ycurl) {
        YCUrlResolver.get().resolveUrl(ycurl, this, URLResolver.LaunchType.PUSH_TOP);
    }

    private void symetiaCustomerCheck() {

        // Every outcome below hides this spinner again: success, failed sign-in, negative check
        // and stream error. Each path checks the inherited spinner field for null first.
        showSpinner();

        // The check runs on the io scheduler and its result is delivered on the main thread, so
        // the popups and navigation in the callbacks touch views on the UI thread.
        BelravelAccountManager.getCarrierCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSymetiaCustomer) {
                        if(isSymetiaCustomer) {
                            // Anonymous sign-in uses credentials built from the analytics user id
                            // for this activity and the advertising id.
                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                @Override
                                public void onSuccess(AccountRequestType type, Object data) {

                                    // Runs only after sign-in succeeds and before the user sees
                                    // the success popup.
                                    BelravelAccountManager.updateProfileCarrierString();

                                    if(spinner != null){
                                        postHideSpinner();
                                    }

                                    Popup.actionPopup(AflSymetiaCustomerCheckActivity.this, "Success!", "Thanks for choosing Symetia.",
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Navigation waits until the user taps OK. With an
                                                    // address, the address is opened first and the
                                                    // screen is finished after it. Without one, only
                                                    // popToRoot is called here.
                                                    if (featureYCUrl != null) {
                                                        openYcurl(featureYCUrl);
                                                        finish();
                                                    } else {
                                                        NavigationManager.popToRoot();
                                                    }
                                                }
                                            }, "OK");
                                }

                                // Sign-in failed. The server-supplied title and message are shown
                                // with an OK that does nothing, leaving the user on this screen to
                                // retry or choose no or skip.
                                @Override
                                public void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse errorResponse) {
                                    if(spinner != null){
                                        postHideSpinner();
                                    }

                                    Popup.actionPopup(AflSymetiaCustomerCheckActivity.this, errorResponse.errorTitle, errorResponse.errorMessage,
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                }
                                            }, "OK");
                                }
                            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSymetiaCustomerCheckActivity.this), AnalyticsManager.getAdvertisingId()));
                        } else {
                            // The carrier check came back negative. The user gets an error popup
                            // and stays on this screen.
                            if(spinner != null){
                                postHideSpinner();
                            }

                            Popup.actionPopup(AflSymetiaCustomerCheckActivity.this, "Error", "Unable to verify you are a Symetia customer", new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, "OK");
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed check stream only hides the spinner; no message is shown and the
                    // user stays on the screen.
                    @Override
                    public void call(Throwable throwable) {
                        if(spinner != null){
                            postHideSpinner();
                        }
                    }
                });
    }
}
