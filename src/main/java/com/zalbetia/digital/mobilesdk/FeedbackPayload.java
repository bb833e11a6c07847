/*
 * Feedback body for Gson, pairing a uuid with a list of Component entries marked with @Expose and
 * serialized names. components starts empty, so an untouched payload serializes as an empty array.
 */
package com.zalbetia.digital.mobilesdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class FeedbackPayload {

    // <editor-fold desc="declaration">
    @Expose
    @SerializedName("components")
    private ArrayList<Component> components = new ArrayList<>();

    @Expose
    @SerializedName("uuid")
    private String uuid;
    // </editor-fold>

    // <editor-fold desc="Getters/Setters">
    protected ArrayList<Component> getComponents() {
        return components;
    }

    protected String getUuid() {
        return uuid;
    }

    /**
     * Passing null replaces the empty default, and Gson then leaves the field out unless it is set
     * to serialize nulls.
     */
    protected void setComponents(ArrayList<Component> components) {
        this.components = components;
    }

    protected void setUuid(String uuid) {
        this.uuid = uuid;
    }
    // </editor-fold>

}
