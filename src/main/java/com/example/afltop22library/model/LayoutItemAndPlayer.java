/*
 * Pairs a LayoutItem with a ValidPlayer, which Gson maps from the "LayoutItem" and "Player" keys;
 * Submission keeps a list of these as its items. For parcelling, both objects are written with
 * writeParcelable, the item first and then the player, and the Parcel constructor reads them back
 * in that order.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LayoutItemAndPlayer implements Parcelable {

    @SerializedName("LayoutItem")
    private LayoutItem layoutItem;

    @SerializedName("Player")
    private ValidPlayer submittedPlayer;

    public LayoutItem getLayoutItem() {
        return layoutItem;
    }

    public void setLayoutItem(LayoutItem layoutItem) {
        this.layoutItem = layoutItem;
    }

    public ValidPlayer getSubmittedPlayer() {
        return submittedPlayer;
    }

    public void setSubmittedPlayer(ValidPlayer submittedPlayer) {
        this.submittedPlayer = submittedPlayer;
    }

    public static Creator<LayoutItemAndPlayer> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<LayoutItemAndPlayer> CREATOR = new Creator<LayoutItemAndPlayer>() {
        @Override
        public LayoutItemAndPlayer createFromParcel(Parcel in) {
            return new LayoutItemAndPlayer(in);
        }

        @Override
        public LayoutItemAndPlayer[] newArray(int size) {
            return new LayoutItemAndPlayer[size];
        }
    };

    /**
     * Each readParcelable call takes a class loader that resolves the class name stored in the
     * parcel; the layout item must be read before the player because writeToParcel writes it
     * first.
     */
    protected LayoutItemAndPlayer(Parcel in) {
        layoutItem = in.readParcelable(LayoutItem.class.getClassLoader());
        submittedPlayer = in.readParcelable(SubmittedPlayer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(layoutItem, flags);
        dest.writeParcelable(submittedPlayer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
