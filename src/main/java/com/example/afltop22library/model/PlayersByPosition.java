/*
 * Describes one position group: a UUID, a type and a name, plus a list of ValidPlayer entries,
 * which Gson maps from "UUID", "Type", "Name" and "ValidPlayers". PlayersRow holds these groups as
 * its "ChildItems", so a section parcel nests section, rows, groups and players. The Parcel
 * constructor reads the three strings and then the typed player list, the same order writeToParcel
 * uses.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersByPosition implements Parcelable {

    @SerializedName("UUID")
    String UUID;

    @SerializedName("Type")
    String type;

    @SerializedName("Name")
    String name;

    @SerializedName("ValidPlayers")
    List<com.example.afltop22library.model.ValidPlayer> validPlayers;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValidPlayer> getValidPlayers() {
        return validPlayers;
    }

    public void setValidPlayers(List<ValidPlayer> validPlayers) {
        this.validPlayers = validPlayers;
    }

    public static final Creator<PlayersByPosition> CREATOR = new Creator<PlayersByPosition>() {
        @Override
        public PlayersByPosition createFromParcel(Parcel in) {
            return new PlayersByPosition(in);
        }

        @Override
        public PlayersByPosition[] newArray(int size) {
            return new PlayersByPosition[size];
        }
    };

    protected PlayersByPosition(Parcel in) {
        UUID = in.readString();
        type = in.readString();
        name = in.readString();
        // ValidPlayer.CREATOR rebuilds each player written by writeTypedList; a null list is
        // written as a -1 length marker and read back as null.
        validPlayers = in.createTypedArrayList(ValidPlayer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UUID);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeTypedList(validPlayers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
