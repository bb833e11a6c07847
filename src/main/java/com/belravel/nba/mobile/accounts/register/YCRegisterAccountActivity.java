/*
 * Runs the club-account sign-up form for a user coming from a third-party sign-in. onCreate reads
 * the workflow and the third-party credentials from the launching intent before the base class
 * builds the screen. populateViews fills the form from the register step and may pre-fill the
 * e-mail. submit checks the fields in order and calls registerUser with a RegistrationData. The
 * callback either returns the credentials to the caller through the launching intent, or shows the
 * server's error.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

/**
 * Creating a club account (for a user whose third-party sign-in needs one). The workflow's
 * "register" step gives the title and text. On success the user is signed in and the screen ends
 * with {@link SSOResultCode#THIRD_PARTY_YC_REGISTRATION_SUCCESS} and the third-party credentials it
 * was given, so the caller can link that account.
 */
public class YCRegisterAccountActivity extends YinzMenuActivity {
    /**
     * Intent keys for the caller; the values are read back with getSerializableExtra as a Workflow
     * and as AccountCredentials.
     */
    public static final String EXTRA_WORKFLOW = "belravel registration workflow";
    public static final String EXTRA_THIRD_PARTY_CREDENTIALS = "belravel registration workflow third party credentials";

    private SSOConfigData.WorkflowStepConfig registerStep;
    private AccountCredentials thirdPartyCredentials;

    private EditText firstName;
    private EditText lastName;
    private EditText email;
    private EditText password;
    private EditText confirmPassword;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SSOConfigData.Workflow workflow = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW);
        // A missing workflow, or one without a "register" step, leaves registerStep null, and the
        // default title and text are used.
        registerStep = workflow == null ? null : workflow.getStepConfig("register");
        thirdPartyCredentials = (AccountCredentials) getIntent().getSerializableExtra(EXTRA_THIRD_PARTY_CREDENTIALS);
        // Only a non-empty step title replaces mTitle, and it is set before the base class's
        // onCreate runs.
        if (registerStep != null && !TextUtils.isEmpty(registerStep.title)) {
            mTitle = registerStep.title;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        // Falls back to the string resource only when no step title was set.
        if (TextUtils.isEmpty(mTitle)) {
            setTitle(R.string.register_title);
        }
        // The layout is set before the lookups below, which depend on it.
        setContentView(R.layout.yc_register_activity);
        TextView description = findViewById(R.id.register_description);
        // Without a step description, the layout's own text stays.
        if (registerStep != null && !TextUtils.isEmpty(registerStep.description)) {
            description.setText(registerStep.description);
        }
        firstName = findViewById(R.id.register_first_name);
        lastName = findViewById(R.id.register_last_name);
        email = findViewById(R.id.register_email);
        password = findViewById(R.id.register_password);
        confirmPassword = findViewById(R.id.register_confirm_password);
        errorText = findViewById(R.id.register_error);
        // The third-party account id is pre-filled only when it looks like an e-mail address; for
        // example, a user name without an @ leaves the field empty.
        if (thirdPartyCredentials != null && !TextUtils.isEmpty(thirdPartyCredentials.accountId)
                && Patterns.EMAIL_ADDRESS.matcher(thirdPartyCredentials.accountId).matches()) {
            email.setText(thirdPartyCredentials.accountId);
        }
        // The button is bound after every field is found, so submit never sees an unset view.
        findViewById(R.id.register_submit).setOnClickListener(v -> submit());
    }

    @Override
    public String getAnalyticsMajorString() {
        return "REGISTER";
    }

    private void submit() {
        // The names and e-mail are trimmed, but the password is taken as typed, so leading or
        // trailing spaces count toward its length and the rule.
        String first = firstName.getText().toString().trim();
        String last = lastName.getText().toString().trim();
        String mail = email.getText().toString().trim();
        String pass = password.getText().toString();
        // The checks run in form order and stop at the first failure, so only one error shows at a
        // time.
        if (first.isEmpty()) {
            showError(R.string.signup_first_error);
        } else if (last.isEmpty()) {
            showError(R.string.signup_last_error);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            showError(R.string.signup_email_error);
        } else if (!pass.matches(CreatePasswordFragment.PASSWORD_PATTERN)) {
            showError(R.string.password_rule_error);
        } else if (!pass.equals(confirmPassword.getText().toString())) {
            showError(R.string.password_match_error);
        } else {
            errorText.setVisibility(TextView.GONE);
            // The account being created is a club account whatever sign-in brought the user here,
            // so its type is given explicitly.
            RegistrationData data = new RegistrationData(AuthenticationType.BELRAVEL);
            data.setFirst(first);
            data.setLast(last);
            data.setEmail(mail);
            data.setPassword(pass);
            // The spinner is hidden again in both callbacks below.
            showSpinner();
            BelravelAccountManager.registerUser(new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object response) {
                    hideSpinner();
                    // The launching intent is reused as the result, so the caller also gets back
                    // its own extras, including the workflow.
                    Intent result = getIntent();
                    // The result code is stored by its enum name as a String.
                    result.putExtra("YC SSO auth result code", SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS.name());
                    // The credentials handed in go back unchanged, or null if none were given.
                    result.putExtra("YC SSO third party service auth credentials", thirdPartyCredentials);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }

                @Override
                public void onFailure(AccountRequestType requestType, int statusCode, SSOErrorResponse errorResponse) {
                    hideSpinner();
                    // As built by its constructor, SSOErrorResponse never leaves the title or
                    // message empty, so the popup always has text.
                    Popup.popup(YCRegisterAccountActivity.this, errorResponse.errorTitle, errorResponse.errorMessage);
                }
            }, data);
        }
    }

    /**
     * The error stays shown until a submit passes every check and hides it.
     */
    private void showError(int message) {
        errorText.setText(message);
        errorText.setVisibility(TextView.VISIBLE);
    }
}
