/*
 * Builds the sign-in form from a serialized WorkflowStepConfig and forwards its actions to a
 * hosting YCLoginActivity. onCreateView reads the config, uses it to show or hide the description
 * and register button, and wires the buttons. submit requires both fields before calling
 * requestLogin. clearForm lets the activity reset fields afterwards.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

/**
 * The sign-in form of {@link YCLoginActivity}: the login step's description, e-mail and password.
 * Log in hands the entries to the activity; "forgot password" starts its reset flow; the
 * register button is shown when the step has a "register" button and opens its link.
 */
public class YCLoginFragment extends YinzSupportFragment {
    private static final String ARG_STEP = "login step config";

    private SSOConfigData.WorkflowStepConfig stepConfig;
    private EditText emailInput;
    private EditText passwordInput;

    public static YCLoginFragment newInstance(SSOConfigData.WorkflowStepConfig stepConfig) {
        YCLoginFragment fragment = new YCLoginFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STEP, stepConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without newInstance stepConfig stays null, which hides both the description and the
        // register button.
        if (getArguments() != null) {
            stepConfig = (SSOConfigData.WorkflowStepConfig) getArguments().getSerializable(ARG_STEP);
        }
        View view = inflater.inflate(R.layout.afl_onboarding_login_only, container, false);
        TextView description = view.findViewById(R.id.description);
        emailInput = view.findViewById(R.id.input_email);
        passwordInput = view.findViewById(R.id.input_passwd);

        if (stepConfig != null && !TextUtils.isEmpty(stepConfig.description)) {
            description.setText(stepConfig.description);
        } else {
            description.setVisibility(View.GONE);
        }

        view.findViewById(R.id.login_button).setOnClickListener(v -> submit());
        view.findViewById(R.id.forgot_button).setOnClickListener(v -> {
            if (getActivity() instanceof YCLoginActivity) {
                ((YCLoginActivity) getActivity()).startForgotPassword();
            }
        });

        // Once stepConfig exists, its buttons map must be non-null or this throws. A missing
        // "register" entry gives null, and the button is hidden.
        final SSOConfigData.WorkflowButton register = stepConfig == null ? null : stepConfig.buttons.get("register");
        View signupButton = view.findViewById(R.id.signup_button);
        // A non-empty ycUrl is required to show the button; the label is optional, and without one
        // the layout's own text stays.
        if (register != null && !TextUtils.isEmpty(register.ycUrl)) {
            if (!TextUtils.isEmpty(register.label)) {
                ((TextView) signupButton).setText(register.label);
            }
            // The link is resolved at click time, with whatever activity the fragment is attached
            // to then.
            signupButton.setOnClickListener(v -> YCUrlResolver.get().resolveUrl(register.ycUrl, getActivity()));
        } else {
            signupButton.setVisibility(View.GONE);
        }
        return view;
    }

    private void submit() {
        String email = emailInput.getText().toString().trim();
        // Unlike the e-mail, the password is not trimmed, so its surrounding spaces are kept and a
        // password of only spaces passes the check below.
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), R.string.login_missing_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // A host other than YCLoginActivity receives nothing.
        if (getActivity() instanceof YCLoginActivity) {
            ((YCLoginActivity) getActivity()).requestLogin(email, password);
        }
    }

    /** Empties the e-mail and/or password field (after a failed sign-in). */
    public void clearForm(boolean clearEmail, boolean clearPassword) {
        // The null checks make a call made before onCreateView a no-op instead of a crash.
        if (clearEmail && emailInput != null) {
            emailInput.setText("");
        }
        if (clearPassword && passwordInput != null) {
            passwordInput.setText("");
        }
    }
}
