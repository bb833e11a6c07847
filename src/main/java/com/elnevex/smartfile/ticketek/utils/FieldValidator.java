/*
 * Static checks for an email field and a password field. Each check trims the text and fails on a
 * required field left empty or on a malformed value. Each returns whether the field passes, so a
 * form can combine the results.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Form checks: a failing field gets its message on the TextInputLayout; a passing one is left as it
 * is, the caller clears its error.
 */
public class FieldValidator {

    public static final int MIN_PASSWORD_LENGTH = 8;

    public static boolean validEmailAddress(EditText editText, TextInputLayout inputLayout, boolean required) {
        String email = editText.getText().toString().trim();
        if (email.isEmpty()) {
            // An empty field passes when it is optional. When it is required, showError sets the
            // message and returns false, so the whole expression is false.
            return !required || showError(inputLayout, "Please enter your email address");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return showError(inputLayout, "Please enter a valid email address");
        }
        return true;
    }

    public static boolean passwordLength(EditText editText, TextInputLayout inputLayout, boolean required) {
        // The length is counted after trimming, so "  abc1234 " counts as 7 characters and fails
        // the 8-character minimum.
        String password = editText.getText().toString().trim();
        if (password.isEmpty()) {
            return !required || showError(inputLayout, "Please enter your password");
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            return showError(inputLayout, "Password must be at least " + MIN_PASSWORD_LENGTH + " characters");
        }
        return true;
    }

    /**
     * Always returns false, so a check can return this call as its own result.
     */
    private static boolean showError(TextInputLayout inputLayout, String message) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(message);
        return false;
    }
}
