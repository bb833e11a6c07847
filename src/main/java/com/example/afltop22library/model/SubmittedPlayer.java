/*
 * Player record with a UUID, an external ID, a name and an image URL, which Gson maps from "UUID",
 * "ExternalID", "Name" and "ImageURL". The fields are protected and this class has no accessors,
 * so only subclasses or code in this package can reach them. Parcelling writes and reads the four
 * strings in the same order.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubmittedPlayer implements Parcelable{
    @SerializedName("UUID")
    protected String UUID;

    @SerializedName("ExternalID")
    protected String externalID;

    @SerializedName("Name")
    protected String name;

    @SerializedName("ImageURL")
    protected String imageUrl;

    protected SubmittedPlayer(Parcel in) {
        UUID = in.readString();
        externalID = in.readString();
        name = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<SubmittedPlayer> CREATOR = new Creator<SubmittedPlayer>() {
        @Override
        public SubmittedPlayer createFromParcel(Parcel in) {
            return new SubmittedPlayer(in);
        }

        @Override
        public SubmittedPlayer[] newArray(int size) {
            return new SubmittedPlayer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UUID);
        dest.writeString(externalID);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
