/*
 * Parcelable subclass that reads its state through SubmittedPlayer's parcel constructor. It adds
 * getters over the inherited UUID, name and image URL fields.
 */
package com.example.afltop22library.model;

import android.os.Parcel;

/**
 * A player who may fill a position, and the player stored with a submitted pick: the keys and
 * parcel form of SubmittedPlayer, with getters.
 */
public class ValidPlayer extends SubmittedPlayer {

    protected ValidPlayer(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes a parcel rebuild a ValidPlayer rather than the parent type, so the
     * getters stay available after unparcelling.
     */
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
}
