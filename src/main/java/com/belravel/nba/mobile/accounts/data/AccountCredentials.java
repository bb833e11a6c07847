package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/**
 * Object used to hold credentials for the different types of accounts
 * Belravel, Ticketmaster, Janrain, Facebook
 */
public class AccountCredentials implements Serializable, SSOCredentials {
    /**
     * Changing this value makes previously serialized instances of this class fail to deserialize.
     */
    private static final long serialVersionUID = 4330129630224954389L;

    public final String accountId;
    public final String accountPass;
    public final String token;
    public final String secret;
    public final String appId;

    /**
     * Unlike the credential fields this is mutable, so the type can change after construction;
     * getAuthenticationType returns whatever it holds now.
     */
    public AuthenticationType accountType;

    public RegistrationData registrationData;

    /**
     * Constructor for a new BelraVel account
     * @param accountType The type of account being used.
     * @param accountId Account identifier.
     * @param accountPass Account password.
     */
    public AccountCredentials (AuthenticationType accountType, String accountId, String accountPass) {
        this.accountType = accountType;
        this.accountId = accountId;
        this.accountPass = accountPass;
        this.token = null;
        this.secret = null;
        this.appId = null;
    }

    /**
     * Constructor for new BelraVel account from Registration object
     * @param accountType The type of account being used.
     * @param registrationData Registration object containing credentials
     */
    public AccountCredentials(AuthenticationType accountType, RegistrationData registrationData) {
        this.accountType = accountType;
        this.registrationData = registrationData;
        // Every final field must be assigned in each constructor, so the unused ones are set to
        // null explicitly.
        accountId = null;
        accountPass = null;
        token = null;
        secret = null;
        appId = null;
    }

    /**
     * Constructor for token based accounts (Facebook, Janrain, Ticketmaster, SeatGeek, AXS)
     * @param accountType The type of account being used.
     * @param token Authentication token from their third party account provider
     */
    public AccountCredentials (AuthenticationType accountType, String token) {
        this.accountType = accountType;
        // Only these five types keep the token; for any other type the token is dropped and all
        // credential fields end up null.
        if (accountType == AuthenticationType.FACEBOOK || accountType == AuthenticationType.JANRAIN ||
                accountType == AuthenticationType.TICKETMASTER_ARCHTICS || accountType == AuthenticationType.SEATGEEK
                || accountType == AuthenticationType.AXS) {
            this.token = token;
        } else {
            this.token = null;
        }
        this.registrationData = null;
        accountId = null;
        accountPass = null;
        secret = null;
        appId = null;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        return accountType;
    }
}
