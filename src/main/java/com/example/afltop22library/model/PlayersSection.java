/*
 * Top of the player tree: a named section whose "ChildItems" are PlayersRow objects, each holding
 * PlayersByPosition groups that each list ValidPlayer entries. Gson fills it from JSON, and
 * Parcelable lets the whole tree travel in one Parcel, with each level reading its fields in the
 * order it writes them. The field order in the parcel is UUID, type, name, then rows, which
 * differs from the declaration order.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersSection implements Parcelable {

    @SerializedName("ChildItems")
    List<PlayersRow> playersRow;

    @SerializedName("UUID")
    String UUID;

    @SerializedName("Type")
    String type;

    @SerializedName("Name")
    String name;

    public List<PlayersRow> getPlayersRow() {
        return playersRow;
    }

    public void setPlayersRow(List<PlayersRow> playersRow) {
        this.playersRow = playersRow;
    }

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

    public static final Creator<PlayersSection> CREATOR = new Creator<PlayersSection>() {
        @Override
        public PlayersSection createFromParcel(Parcel in) {
            return new PlayersSection(in);
        }

        @Override
        public PlayersSection[] newArray(int size) {
            return new PlayersSection[size];
        }
    };

    protected PlayersSection(Parcel in) {
        UUID = in.readString();
        type = in.readString();
        name = in.readString();
        // The rows come last in both read and write; moving this line without also moving
        // writeTypedList in writeToParcel would make the strings read from the list's bytes.
        playersRow = in.createTypedArrayList(PlayersRow.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UUID);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeTypedList(playersRow);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
