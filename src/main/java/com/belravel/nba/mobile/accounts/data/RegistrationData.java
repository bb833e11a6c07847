/*
 * Mutable form data for signing up or signing in with a club account, which also serves as
 * SSOCredentials. The authentication type is fixed at construction. The name, e-mail and password
 * are set one by one and stay null until then. Nothing is validated here; the sign-up screen
 * checks the values before filling it.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/** Name, e-mail and password of a user signing up or signing in with a club account. */
public class RegistrationData implements Serializable, SSOCredentials {
    private static final long serialVersionUID = 1L;

    /**
     * Final, so one holder always reports the type it was made with.
     */
    private final AuthenticationType authenticationType;
    private String email;
    private String password;
    private String first;
    private String last;

    public RegistrationData() {
        // The no-argument form uses the club account's authentication type.
        this(AuthenticationType.BELRAVEL);
    }

    /**
     * Any type can be passed, so the same holder can carry another account kind's details.
     */
    public RegistrationData(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
