/*
 * Process-wide holder of the settings the host passes in: one lazily created instance, plain
 * setters and getters, and region tests against the host environment. String setters store an
 * empty string for null, and the host environment is US until set. Nothing is persisted, so the
 * values last only as long as the process.
 */
package com.dranotix.tickets.login;

import android.content.Context;

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

/**
 * The SDK's configuration as the host app set it: API key, team, host environment (region),
 * branding colour and feature switches.
 */
public final class ConfigManager {

    /**
     * Created on the first getInstance; the method is synchronized so two threads can't create two
     * instances.
     */
    private static ConfigManager mInstance;

    /**
     * Public fields that callers read and set directly, outside any lock; all start false.
     */
    public boolean mMfaHostEnabled;
    public boolean mMfaArchticsEnabled;
    public boolean mPrefetchEnabled;

    private String mConsumerApiKey = "";
    private String mTeamName = "";
    private boolean mAccountSwitchEnabled;
    private boolean mArchticsOnly;
    private boolean mSportXR;
    private int mBrandingColor;
    private String mLocale = "";
    private TicketsSDKSingleton.HostEnvironment mHostEnvironment = TicketsSDKSingleton.HostEnvironment.US;
    /**
     * Built once with its cookie name and never replaced; its getter always returns this same
     * object.
     */
    private final SportsXRServiceSettings mSportsXRServiceSettings = new SportsXRServiceSettings("sportxr_session");

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ConfigManager();
        }
        return mInstance;
    }

    public void setConfig(String consumerApiKey, String teamName) {
        // Null becomes empty, so both getters never return null.
        mConsumerApiKey = consumerApiKey == null ? "" : consumerApiKey;
        mTeamName = teamName == null ? "" : teamName;
    }

    public String getConsumerApiKey() {
        return mConsumerApiKey;
    }

    public String getTeamName() {
        return mTeamName;
    }

    public boolean isAccountSwitchEnabled() {
        return mAccountSwitchEnabled;
    }

    public void setAccountSwitchEnabled(boolean enabled) {
        mAccountSwitchEnabled = enabled;
    }

    public TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        return mHostEnvironment;
    }

    /**
     * Stored as given; a null then matches none of the region tests.
     */
    public void setHostEnvironment(TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        mHostEnvironment = hostEnvironment;
    }

    /**
     * Each test compares with one constant, so at most one of them is true at a time.
     */
    public boolean isUS() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.US;
    }

    public boolean isCanada() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.CA;
    }

    public boolean isIE() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.IE;
    }

    public boolean isUK() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.UK;
    }

    public boolean isAustralia() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.AU;
    }

    public boolean isNewZealand() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.NZ;
    }

    public boolean isMx() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.MX;
    }

    /** The locale the host asked for ("es-MX"), empty for the device's. */
    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale == null ? "" : locale;
    }

    public boolean isArchticsOnly() {
        return mArchticsOnly;
    }

    public void setArchticsOnly(boolean archticsOnly) {
        mArchticsOnly = archticsOnly;
    }

    public boolean isSportXR() {
        return mSportXR;
    }

    public void setSportXR(boolean sportXR) {
        mSportXR = sportXR;
    }

    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return mSportsXRServiceSettings;
    }

    public int getBrandingColor() {
        return mBrandingColor;
    }

    /**
     * Stored as given; 0 until the host sets a colour.
     */
    public void setBrandingColor(int brandingColor) {
        mBrandingColor = brandingColor;
    }

    /**
     * Its constructor is package-private, so only classes in this package create settings.
     */
    public static final class SportsXRServiceSettings {
        private final String mCookieName;

        SportsXRServiceSettings(String cookieName) {
            mCookieName = cookieName;
        }

        public String getCookieName() {
            return mCookieName;
        }
    }
}
