/*
 * Maps request parameter keys to the names used on the wire, read through value(); for example,
 * KEY_ADDRESS.value() returns "fullAddress".
 */
package com.elnevex.smartfile.ticketek.constants;

public enum ParamConstants {

    KEY_NAME("name"),
    KEY_EMAIL("email"),
    KEY_PASSWORD("password"),
    KEY_ADDRESS("fullAddress"),
    KEY_PHONE("phone"),
    KEY_ZIP_CODE("zipCode"),
    KEY_AGE("age"),
    KEY_LATITUDE("latitude"),
    KEY_LONGITUDE("longitude"),
    KEY_GCM_REGISTRATION_TOKEN("registration_id"),
    KEY_DEVICE_ID("device_id"),
    KEY_ACTIVE("active");

    private String paramConst;

    ParamConstants(String param) {
        paramConst = param;
    }

    /**
     * Returns the string given in the constant's declaration, not name(), which would return
     * "KEY_ADDRESS".
     */
    public String value() {
        return this.paramConst;
    }

}
