/*
 * Holds a title and URL that Gson maps from the "Title" and "URL" JSON keys. It is Parcelable, so
 * GameData can carry a list of them through its typed-list read and write.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExtraButtons implements Parcelable {

    public static final Creator<ExtraButtons> CREATOR = new Creator<ExtraButtons>() {
        @Override
        public ExtraButtons createFromParcel(Parcel in) {
            return new ExtraButtons(in);
        }

        @Override
        public ExtraButtons[] newArray(int size) {
            return new ExtraButtons[size];
        }
    };
    @SerializedName("Title")
    private String Title;
    @SerializedName("URL")
    private String URL;

    /**
     * The two strings are read in the order writeToParcel writes them, Title then URL, and null
     * values round-trip as null.
     */
    protected ExtraButtons(Parcel in) {
        Title = in.readString();
        URL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(URL);
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public static Creator<ExtraButtons> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
