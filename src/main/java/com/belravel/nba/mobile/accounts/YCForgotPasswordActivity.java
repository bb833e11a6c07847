/*
 * Drives password recovery as a state machine over email entry, PIN entry and new-password entry.
 * setState shows a fragment for each input state or sends a BelravelAccountManager request for
 * each REQUEST_ state. Fragments and the request listener report back through onStepCompleted,
 * which stores the step's data in the shared forgotData and moves currState forward before calling
 * setState again. passwordResetListener clears loading and the spinner on every result. Failures
 * show a popup whose OK returns to the email or PIN step. While loading is true, back presses are
 * ignored.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.accounts.register.CreatePasswordFragment;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.nba.mobileapp.R;

public class YCForgotPasswordActivity extends YinzMenuActivity implements PasswordRecoveryWorkflowListener {

    /**
     * May be null when the intent carries no config; it then falls back to the default title and
     * is passed as-is to the email fragment.
     */
    private LoyaltyConfigData config;
    public static final String EXTRA_CONFIG = "ForgotPasswordActivity config";

    /**
     * Starting state; populateViews shows it on first layout.
     */
    private RecoveryState currState = RecoveryState.ENTER_EMAIL;

    private YCForgotPasswordFragment forgotFragment;

    /**
     * True from the start of a request until the listener gets a result.
     */
    private boolean loading;

    /**
     * Flow for forgot password:   1. Enter Email
     * 2. Send Email + Code
     * 3. Enter Code
     * 4. Enter new PW
     * 5. Loading screen while verifying
     */

    private ForgotPasswordData forgotData;

    /**
     * The REQUEST_ states are transient: entering one sends a server call, and the listener moves
     * on from it.
     */
    public enum RecoveryState {
        ENTER_EMAIL,
        REQUEST_BEGIN_RESET,
        EMAIL_SENT,
        ENTER_RECOVERY_PIN,
        REQUEST_VALIDATE_RESET,
        ENTER_NEW_PASSWORD,
        REQUEST_FINISH_RESET,
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DLog.v("Calling onCreate() in RegisterAccountActivity");
        config = (LoyaltyConfigData) getIntent().getSerializableExtra(EXTRA_CONFIG);
        super.onCreate(savedInstanceState);

        // One instance gathers the email, PIN and new password across steps and is passed to every
        // request.
        forgotData = new ForgotPasswordData();

        // Receives all three reset requests; requestType tells which step finished.
        passwordResetListener = new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object result) {
                loading = false;
                postHideSpinner();
                switch (requestType) {
                    case PW_RESET_BEGIN:
                        // Success of begin and validate is fed back as a completed REQUEST_ state,
                        // so begin leads to the PIN screen and validate leads to the new-password
                        // screen.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onStepCompleted(RecoveryState.REQUEST_BEGIN_RESET, null);
                            }
                        });
                        break;
                    case PW_RESET_VALIDATE:
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onStepCompleted(RecoveryState.REQUEST_VALIDATE_RESET, null);
                            }
                        });
                        break;
                    // Final success shows a confirmation, and OK closes the whole recovery flow.
                    case PW_RESET_END:
                        //TODO: Localize
                        Popup.actionPopup(
                                YCForgotPasswordActivity.this,
                                "Password Reset",
                                "Your password has been successfully reset.",
                                new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, "OK");
                        break;
                }
            }

            @Override
            public void onFailure(AccountRequestType requestType, int resultCode, SSOErrorResponse errorResponse) {
                loading = false;
                postHideSpinner();
                switch (requestType) {
                    case PW_RESET_BEGIN:
                        Popup.actionPopup(YCForgotPasswordActivity.this, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                                setState(RecoveryState.ENTER_EMAIL);
                            }
                        }, "OK");
                        break;
                    case PW_RESET_VALIDATE:
                        Popup.actionPopup(YCForgotPasswordActivity.this, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
                            @Override
                            public void run() {
                                setState(RecoveryState.ENTER_RECOVERY_PIN);
                            }
                        }, "OK");
                        break;
                    // A failed final step restarts from email entry rather than the PIN step.
                    case PW_RESET_END:
                        //TODO: Localize
                        Popup.actionPopup(YCForgotPasswordActivity.this, "Error", "There was a problem resetting your password.  Please try again.", new Runnable() {
                            @Override
                            public void run() {
                                setState(RecoveryState.ENTER_EMAIL);
                            }
                        }, "OK");
                        break;
                }
            }
        };
    }

    @Override
    protected void populateTitlebar() {
        // An existing title wins, then the config title, then the recover_password string.
        if(TextUtils.isEmpty(mTitle)){
            mTitle = config!=null?config.title:getString(R.string.recover_password);
        }
        super.populateTitlebar();
    }

    protected void populateViews() {
        setContentView(R.layout.yc_forgot_pw_activity);
        // Skipped when a fragment tagged "Forgot" already exists, so populating views again does
        // not stack a second email screen.
        if (getSupportFragmentManager().findFragmentByTag("Forgot") == null) {
            setState(currState);
        }
    }

    private BelravelAccountManager.AccountRequestListener passwordResetListener;

    /**
     * loading is set before the call so back presses are blocked until the listener clears it.
     */
    public void requestBeginReset(final ForgotPasswordData forgotData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.beginPasswordReset(passwordResetListener, forgotData);
    }

    public void requestValidateReset(final ForgotPasswordData forgotData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.validatePasswordReset(passwordResetListener, forgotData);
    }

    public void requestFinishReset(final ForgotPasswordData forgotData) {
        loading = true;
        postShowSpinner();
        BelravelAccountManager.finishPasswordReset(passwordResetListener, forgotData);
    }

    /**
     * Input states commit a fragment onto the back stack: email uses add, later steps use replace
     * on the same container. REQUEST_ states send the matching server call with forgotData.
     */
    private void setState(RecoveryState nextState) {
        switch (nextState) {
            case ENTER_EMAIL:
                currState = RecoveryState.ENTER_EMAIL;
                forgotFragment = YCForgotPasswordFragment.newInstance(config);
                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.content_frame, forgotFragment, "Forgot")
                        .commit();
                break;
            case REQUEST_BEGIN_RESET:
                currState = RecoveryState.REQUEST_BEGIN_RESET;
                requestBeginReset(forgotData);
                break;
            // EMAIL_SENT shows nothing new and only records the state.
            case EMAIL_SENT:
                currState = RecoveryState.EMAIL_SENT;
                break;
            case ENTER_RECOVERY_PIN:
                currState = RecoveryState.ENTER_RECOVERY_PIN;
                EnterPinFragment enterPinFragment = EnterPinFragment.newInstance(null);
                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.content_frame, enterPinFragment, "Pin")
                        .commit();
                break;
            case REQUEST_VALIDATE_RESET:
                currState = RecoveryState.REQUEST_VALIDATE_RESET;
                requestValidateReset(forgotData);
                break;
            case ENTER_NEW_PASSWORD:
                currState = RecoveryState.ENTER_NEW_PASSWORD;
                CreatePasswordFragment createPasswordFragment = CreatePasswordFragment.newInstance();
                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.content_frame, createPasswordFragment, "Reset")
                        .commit();
                break;
            case REQUEST_FINISH_RESET:
                currState = RecoveryState.REQUEST_VALIDATE_RESET;
                requestFinishReset(forgotData);
                break;
        }
    }

    @Override
    public void onStepCompleted(RecoveryState lastState, Object extraData) {
        switch (lastState) {
            case ENTER_EMAIL:
                // For the input steps, extraData must be a non-null ForgotPasswordData, because it
                // is cast and read directly.
                forgotData.setEmail(((ForgotPasswordData) extraData).getEmail());
                currState = RecoveryState.REQUEST_BEGIN_RESET;
                break;
            case REQUEST_BEGIN_RESET:
                currState = RecoveryState.ENTER_RECOVERY_PIN;
                break;
            case EMAIL_SENT:
                //Makes sure we don't crash from a null ptr
                if(extraData != null){
                    ForgotPasswordData responseData = (ForgotPasswordData) extraData;
                    DLog.v("YCAuth", "Adding email to forgot data: "+responseData.getEmail());
                    forgotData.setEmail(responseData.getEmail());
                }
                currState = RecoveryState.ENTER_RECOVERY_PIN;
                break;
            case ENTER_RECOVERY_PIN:
                // Only the PIN is taken from this step; the email stored earlier is kept.
                forgotData.setUserPinEntry(((ForgotPasswordData)extraData).getUserPinEntry());
                currState = RecoveryState.REQUEST_VALIDATE_RESET;
                break;
            case REQUEST_VALIDATE_RESET:
                currState = RecoveryState.ENTER_NEW_PASSWORD;
                break;
            case ENTER_NEW_PASSWORD:
                forgotData.setNewPassword(((ForgotPasswordData)extraData).getNewPassword());
                currState = RecoveryState.REQUEST_FINISH_RESET;
                break;
        }
        // Runs for every reported step, so each completion immediately shows the next screen or
        // sends the next request.
        setState(currState);

    }

    @Override
    public void onBackPressed() {
        // Ignored while a request is in flight, so the flow cannot step back under a pending
        // response.
        if (loading) return;

        // Back leaves from the email or sent states. It returns from the new-password screen to
        // the PIN screen, and from the PIN screen to EMAIL_SENT, so the next back finishes. In
        // REQUEST_ states it does nothing.
        if (currState == RecoveryState.ENTER_EMAIL || currState == RecoveryState.EMAIL_SENT) {
            finish();
        } else if (currState == RecoveryState.ENTER_NEW_PASSWORD) {
            setState(RecoveryState.ENTER_RECOVERY_PIN);
        } else if (currState == RecoveryState.ENTER_RECOVERY_PIN) {
            setState(RecoveryState.EMAIL_SENT);
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        // Fixed analytics key for this screen.
        return "FORGOT_PW";
    }
}
