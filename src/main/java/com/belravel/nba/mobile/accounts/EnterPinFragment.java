/*
 * Collects the reset PIN and reports it to the hosting activity. newInstance stores the e-mail in
 * the arguments, and onCreateView reads it back to personalize the prompt and wire the submit
 * button. submit trims the entry and rejects an empty one. It then passes a ForgotPasswordData
 * carrying only the PIN to the host as the ENTER_RECOVERY_PIN step.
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
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobileapp.R;

/** Second password-reset step: the PIN the server e-mailed (naming the address when known). */
public class EnterPinFragment extends YinzSupportFragment {
    private static final String ARG_EMAIL = "enter pin email";

    private EditText pinInput;

    public static EnterPinFragment newInstance(String email) {
        EnterPinFragment fragment = new EnterPinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yc_enter_pin_fragment, container, false);
        // getArguments() is null when the fragment was built without newInstance, so email stays
        // null and the layout's default prompt text is kept.
        String email = getArguments() == null ? null : getArguments().getString(ARG_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            ((TextView) view.findViewById(R.id.enter_pin_text)).setText(getString(R.string.enter_pin_text_email, email));
        }
        pinInput = view.findViewById(R.id.enter_pin_value);
        view.findViewById(R.id.enter_pin_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        // Trimming makes an entry of only spaces count as empty, so it gets the toast.
        String pin = pinInput.getText().toString().trim();
        if (TextUtils.isEmpty(pin)) {
            Toast.makeText(getActivity(), R.string.enter_pin_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        // When the activity does not implement the listener, or the fragment is detached and
        // getActivity() is null, the PIN is dropped silently with no toast.
        if (getActivity() instanceof PasswordRecoveryWorkflowListener) {
            // A fresh data object is built each time and only the PIN is set on it; the e-mail is
            // not.
            ForgotPasswordData data = new ForgotPasswordData();
            data.setUserPinEntry(pin);
            ((PasswordRecoveryWorkflowListener) getActivity())
                    .onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_RECOVERY_PIN, data);
        }
    }
}
