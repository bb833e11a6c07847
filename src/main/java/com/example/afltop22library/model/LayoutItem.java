/*
 * Describes one layout slot by a UUID, a type string and a name, which Gson maps from "UUID",
 * "Type" and lowercase "name". It is Parcelable so LayoutItemAndPlayer can write it inside a
 * Submission. The Parcel constructor reads the three strings in the order writeToParcel writes
 * them.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LayoutItem implements Parcelable {

    @SerializedName("UUID")
    private String UUID;

    @SerializedName("Type")
    private String Type;

    /**
     * Gson matches keys case-sensitively, so only a lowercase "name" key fills this field.
     */
    @SerializedName("name")
    private String name;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static Creator<LayoutItem> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<LayoutItem> CREATOR = new Creator<LayoutItem>() {
        @Override
        public LayoutItem createFromParcel(Parcel in) {
            return new LayoutItem(in);
        }

        @Override
        public LayoutItem[] newArray(int size) {
            return new LayoutItem[size];
        }
    };

    /**
     * The read order UUID, Type, name matches writeToParcel; changing one side alone misaligns the
     * three strings.
     */
    protected LayoutItem(Parcel in) {
        UUID = in.readString();
        Type = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UUID);
        dest.writeString(Type);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
