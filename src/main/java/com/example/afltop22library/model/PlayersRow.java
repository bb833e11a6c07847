/*
 * One row in a player section, holding a UUID, a type and its "ChildItems" list of
 * PlayersByPosition groups, as mapped by Gson. PlayersSection keeps a list of these rows. Each row
 * parcels its groups with writeTypedList, so a whole section round-trips through one Parcel. The
 * constructor reads UUID, Type and then the list, the same order writeToParcel uses.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersRow implements Parcelable {

    @SerializedName("UUID")
    private String UUID;

    @SerializedName("Type")
    private String Type;

    @SerializedName("ChildItems")
    private List<PlayersByPosition> playersByPositions;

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

    public List<PlayersByPosition> getPlayersByPositions() {
        return playersByPositions;
    }

    public void setPlayersByPositions(List<PlayersByPosition> playersByPositions) {
        this.playersByPositions = playersByPositions;
    }

    public static final Creator<PlayersRow> CREATOR = new Creator<PlayersRow>() {
        @Override
        public PlayersRow createFromParcel(Parcel in) {
            return new PlayersRow(in);
        }

        @Override
        public PlayersRow[] newArray(int size) {
            return new PlayersRow[size];
        }
    };

    protected PlayersRow(Parcel in) {
        UUID = in.readString();
        Type = in.readString();
        // PlayersByPosition.CREATOR rebuilds each group, and each group rebuilds its own player
        // list, so this one call restores two levels of nesting.
        playersByPositions = in.createTypedArrayList(PlayersByPosition.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UUID);
        dest.writeString(Type);
        dest.writeTypedList(playersByPositions);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
