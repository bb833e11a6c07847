/*
 * Validates the e-mail address for a password reset and reports it to the host activity as the
 * ENTER_EMAIL step. newInstance stores a LoyaltyConfigData in the arguments, and onCreateView
 * wires the input and submit button. submit checks the address before handing the
 * PasswordRecoveryWorkflowListener a ForgotPasswordData that carries only the e-mail.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.nba.mobileapp.R;

/** First password-reset step: the account's e-mail address, to which the reset PIN is sent. */
public class YCForgotPasswordFragment extends YinzSupportFragment {
    private static final String ARG_CONFIG = "forgot password config";

    private EditText emailInput;

    public static YCForgotPasswordFragment newInstance(LoyaltyConfigData config) {
        YCForgotPasswordFragment fragment = new YCForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yc_forgot_password_fragment, container, false);
        emailInput = view.findViewById(R.id.forgot_password_email);
        view.findViewById(R.id.forgot_password_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        String email = emailInput.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(getActivity(), R.string.forgot_password_invalid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listening host, or once detached, a valid address is dropped silently.
        if (getActivity() instanceof PasswordRecoveryWorkflowListener) {
            ForgotPasswordData data = new ForgotPasswordData();
            data.setEmail(email);
            ((PasswordRecoveryWorkflowListener) getActivity())
                    .onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_EMAIL, data);
        }
    }
}
