/*
 * Callback contract through which each reset-step fragment hands its result to the hosting
 * activity.
 */
package com.belravel.nba.mobile.accounts;

/** Host of the password-reset steps: told when a step is done, with what the step collected. */
public interface PasswordRecoveryWorkflowListener {

    void onStepCompleted(YCForgotPasswordActivity.RecoveryState lastState, Object extraData);
}
