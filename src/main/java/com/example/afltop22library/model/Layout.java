/*
 * Gson model of the screen layout, also Parcelable. The parcel constructor and writeToParcel move
 * the background URL first and the list of PlayersSection objects second. Each section is rebuilt
 * through PlayersSection.CREATOR.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The screen's layout: its background image and the sections of positions under "ChildItems".
 */
public class Layout implements Parcelable {
    @SerializedName("BackgroundImageURL")
    private String backgroundImageUrl;

    @SerializedName("ChildItems")
    private List<PlayersSection> playersSection;

    /**
     * The string comes first and the typed list last, matching writeToParcel.
     */
    protected Layout(Parcel in) {
        backgroundImageUrl = in.readString();
        // A null list written by writeTypedList reads back as null; otherwise this gives a new
        // ArrayList of sections.
        playersSection = in.createTypedArrayList(PlayersSection.CREATOR);
    }

    /**
     * Android finds this static field by name when rebuilding a Layout from a parcel.
     */
    public static final Creator<Layout> CREATOR = new Creator<Layout>() {
        @Override
        public Layout createFromParcel(Parcel in) {
            return new Layout(in);
        }

        @Override
        public Layout[] newArray(int size) {
            return new Layout[size];
        }
    };

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public List<PlayersSection> getPlayersSection() {
        return playersSection;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundImageUrl);
        // Each section is written through its own writeToParcel, so the list's element type has to
        // be Parcelable.
        dest.writeTypedList(playersSection);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
