/*
 * Mutable holder that the password-reset steps fill one field at a time. Nothing is checked here,
 * and any field left unset stays null. It is serializable with a fixed version id.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/** What the password-reset steps collect: the account e-mail, the PIN sent to it and the new password. */
public class ForgotPasswordData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String email;
    private String userPinEntry;
    private String newPassword;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserPinEntry() {
        return userPinEntry;
    }

    public void setUserPinEntry(String userPinEntry) {
        this.userPinEntry = userPinEntry;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
