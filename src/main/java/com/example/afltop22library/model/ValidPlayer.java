package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A player who may fill a position, and the player stored with a submitted pick: UUID, external
 * ID, name and image URL, the keys SubmittedPlayer has.
 */
public class ValidPlayer implements Parcelable {
    @SerializedName("UUID")
    private String UUID;

    @SerializedName("ExternalID")
    private String externalID;

    @SerializedName("Name")
    private String name;

    @SerializedName("ImageURL")
    private String imageUrl;

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected ValidPlayer(Parcel in) {
        UUID = in.readString();
        externalID = in.readString();
        name = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<ValidPlayer> CREATOR = new Creator<ValidPlayer>() {
        @Override
        public ValidPlayer createFromParcel(Parcel in) {
            return new ValidPlayer(in);
        }

        @Override
        public ValidPlayer[] newArray(int size) {
            return new ValidPlayer[size];
        }
    };

    public String getUuid() {
        return UUID;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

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
