/*
 * Holds a button's title and URL, filled by Gson from the JSON keys "Title" and "URL" and carried
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same two strings in the same order, text then URL.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActionButton implements Parcelable {

    public static final Creator<ActionButton> CREATOR = new Creator<ActionButton>() {
        @Override
        public ActionButton createFromParcel(Parcel in) {
            return new ActionButton(in);
        }

        @Override
        public ActionButton[] newArray(int size) {
            return new ActionButton[size];
        }
    };

    @SerializedName("Title")
    private String buttonText;

    @SerializedName("URL")
    private String buttonUrl;

    public static Creator<ActionButton> getCREATOR() {
        return CREATOR;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    /**
     * Reads must follow the order writeToParcel uses; swapping them would put the URL into the
     * text field and the text into the URL.
     */
    protected ActionButton(Parcel in) {
        buttonText = in.readString();
        buttonUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
        dest.writeString(buttonUrl);
    }
}
