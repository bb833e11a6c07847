/*
 * Shows the onboarding login page with four buttons. Login, signup and later are forwarded to the
 * host through LoginPageActions. The Symetia button runs the carrier check and anonymous sign-in
 * inside the fragment, showing and hiding progress through the host's SpinnerActions. Both host
 * references are captured in onAttach and cleared in onDetach, so callbacks that arrive after
 * detach skip them. A successful sign-in is reported to the host, which decides what comes next;
 * failures and negative checks show a popup and keep the user on the page.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.interfaces.LoginPageActions;
import com.belravel.nba.mobile.interfaces.SpinnerActions;
import com.belravel.nba.mobileapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Onboarding login page; hands club login, signup and skip to the host, and runs the Symetia
 * carrier check itself.
 */
public class OnboardingLoginFragment extends YinzSupportFragment
{

   /**
    * Set in onAttach only when the host implements LoginPageActions; null before attach, after
    * detach, or for any other host.
    */
   LoginPageActions actions;
   /**
    * Set the same way from SpinnerActions; the async callbacks below check it for null because the
    * fragment can detach while a request is in flight.
    */
   SpinnerActions spinner;


    /**
     * The flag is stored in the arguments bundle under "onboarding", so it survives fragment
     * recreation.
     */
    public static OnboardingLoginFragment newInstance(boolean fromOnboarding)
    {
        OnboardingLoginFragment f = new OnboardingLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding", fromOnboarding );
        f.setArguments(args);
        return f;
    }

    /**
     * Required by the framework to re-create the fragment; arguments come through newInstance.
     */
    public OnboardingLoginFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.afl_onboarding_login, container, false);

        v.findViewById(R.id.onboarding_login_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Without a LoginPageActions host, the tap is ignored.
                if(actions!=null)
                    actions.showClubLogin();
            }
        });

        v.findViewById(R.id.onboarding_signup_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                if(actions!=null)
                    actions.showclubSignup();
            }
        });

        v.findViewById(R.id.onboarding_symetia_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Guarded on actions although symetiaCustomerCheck dereferences spinner; a host
                // that implements LoginPageActions but not SpinnerActions throws there.
                if(actions!=null)
                    symetiaCustomerCheck();
            }
        });

        v.findViewById(R.id.onboarding_later_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // The later choice is left to the host, like login and signup.
                if(actions!=null)
                    actions.later();
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Both interfaces are checked separately, so a host can implement one without the other.
        if(context instanceof LoginPageActions)
            actions = (LoginPageActions) context;
        if(context instanceof SpinnerActions)
            spinner = (SpinnerActions)context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Once detached, late carrier or sign-in callbacks find both references null and neither
        // touch the spinner nor notify the host.
        actions = null;
        spinner = null;
    }



    /**
     * Carrier check on the io scheduler with results on the main thread. On a positive result the
     * user is signed in anonymously and the host is told through symetiaLoginComplete.
     */
    private void symetiaCustomerCheck() {

        // Shown before subscribing; the success, failure, negative and error paths each hide it
        // again.
        spinner.showSpinner();

        BelravelAccountManager.getCarrierCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSymetiaCustomer) {
                        if(isSymetiaCustomer) {
                            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                @Override
                                public void onSuccess(AccountRequestType type, Object data) {

                                    // postHideSpinner runs before the host is notified, so the
                                    // spinner is not left showing after the host moves on.
                                    if(spinner != null){
                                        spinner.postHideSpinner();
                                    }


                                            // The host is told only if still attached; no popup is
                                            // shown here on success.
                                            if(actions!=null)
                                                actions.symetiaLoginComplete();

                                }

                                @Override
                                public void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse errorResponse) {
                                    if(spinner != null){
                                        spinner.postHideSpinner();
                                    }

                                    // The server-supplied title and message are shown with an OK
                                    // that does nothing, so the user stays on this page and can
                                    // try again.
                                    Popup.actionPopup(getActivity(), errorResponse.errorTitle, errorResponse.errorMessage,
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                }
                                            }, "OK");
                                }
                            }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(getActivity()), AnalyticsManager.getAdvertisingId()));
                        } else {
                            // A negative carrier result ends here with an error popup; no sign-in
                            // is attempted.
                            if(spinner != null){
                                spinner.postHideSpinner();
                            }

                            Popup.actionPopup(getActivity(), "Error", "Unable to verify you are a Symetia customer", new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, "OK");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed check stream only hides the spinner, with no message to the
                        // user.
                        if(spinner != null){
                            spinner.postHideSpinner();
                        }
                    }
                });
    }
}
