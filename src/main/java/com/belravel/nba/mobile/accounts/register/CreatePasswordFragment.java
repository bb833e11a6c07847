/*
 * Shows the new-password step of password recovery and checks both entries on submit. It tests the
 * rule first and equality second, showing one error at a time. Only when both pass does it hand a
 * ForgotPasswordData holding just the new password to the host activity, and only if that activity
 * listens for recovery steps.
 */
package com.belravel.nba.mobile.accounts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.accounts.PasswordRecoveryWorkflowListener;
import com.belravel.nba.mobile.accounts.YCForgotPasswordActivity;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobileapp.R;

/**
 * Choosing a new password, entered twice: 8 to 20 characters with a digit, a lower-case and an
 * upper-case letter (the same rule as sign-up).
 */
public class CreatePasswordFragment extends YinzSupportFragment {
    /** The password rule of the sign-up form. */
    public static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";

    private EditText passwordInput;
    private EditText confirmInput;
    private TextView errorText;

    public static CreatePasswordFragment newInstance() {
        return new CreatePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide every view id looked up below, or the click binding fails.
        View view = inflater.inflate(R.layout.yc_create_password_fragment, container, false);
        passwordInput = view.findViewById(R.id.new_password);
        confirmInput = view.findViewById(R.id.new_password_confirm);
        errorText = view.findViewById(R.id.new_password_error);
        // Each tap runs submit, which reads both fields at that moment.
        view.findViewById(R.id.new_password_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        // The lookaheads need at least one digit, one lower-case and one upper-case letter, and
        // matches applies .{8,20} to the whole input. So "Abcdefg1" passes, while "abcdefg1" and
        // any 21-character entry fail.
        if (!password.matches(PASSWORD_PATTERN)) {
            showError(R.string.password_rule_error);
            return;
        }
        // Compared only after the rule passes, so a weak password shows the rule error even when
        // the two entries differ.
        if (!password.equals(confirm)) {
            showError(R.string.password_match_error);
            return;
        }
        errorText.setVisibility(View.GONE);
        // If the host is not a recovery listener, or the fragment is detached so getActivity
        // returns null, the instanceof test is false and nothing further happens.
        if (getActivity() instanceof PasswordRecoveryWorkflowListener) {
            // A fresh object carries only the new password; its e-mail and PIN stay null.
            ForgotPasswordData data = new ForgotPasswordData();
            data.setNewPassword(password);
            ((PasswordRecoveryWorkflowListener) getActivity())
                    .onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_NEW_PASSWORD, data);
        }
    }

    /**
     * The error stays visible until a later submit passes both checks and hides it.
     */
    private void showError(int message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }
}
