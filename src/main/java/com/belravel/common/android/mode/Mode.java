/*
 * Immutable value for one mode: its id, display name, server addresses and two flags, set once and
 * only read afterwards. It has no equals of its own, so code that compares modes compares their
 * ids.
 */
package com.belravel.common.android.mode;

import java.io.Serializable;

/**
 * One content mode the app can switch between (for a club app: its AFL and AFLW content), with
 * the servers that serve it.
 */
public class Mode implements Serializable {

    /**
     * Fixed so that serialized modes stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String baseUrl;
    private final String cardsUrl;
    private final String adServerUrl;
    private final String titlebarLogoUrl;
    /**
     * Read when the mode list loads with no saved choice: the first default mode in the list
     * becomes current.
     */
    private final boolean isDefault;
    /**
     * Only filters getModes(); a mode that is not selectable can still be the current one.
     */
    private final boolean selectable;

    /**
     * @param id              app id the mode's feeds are served under, e.g. "AFLW_STK"
     * @param name            name shown in the mode switcher, e.g. "AFLW"
     * @param baseUrl         feed server
     * @param cardsUrl        cards server
     * @param adServerUrl     ad server
     * @param titlebarLogoUrl logo shown in the title bar while the mode is on
     * @param isDefault       the mode the app starts in
     * @param selectable      whether the mode switcher offers it
     */
    public Mode(String id, String name, String baseUrl, String cardsUrl, String adServerUrl, String titlebarLogoUrl,
                boolean isDefault, boolean selectable) {
        // Every null string becomes "", so no getter returns null; for example, an absent cards
        // server gives getCardsUrl() == "".
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        this.cardsUrl = cardsUrl == null ? "" : cardsUrl;
        this.adServerUrl = adServerUrl == null ? "" : adServerUrl;
        this.titlebarLogoUrl = titlebarLogoUrl == null ? "" : titlebarLogoUrl;
        this.isDefault = isDefault;
        this.selectable = selectable;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCardsUrl() {
        return cardsUrl;
    }

    public String getAdServerUrl() {
        return adServerUrl;
    }

    public String getTitlebarLogoUrl() {
        return titlebarLogoUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
