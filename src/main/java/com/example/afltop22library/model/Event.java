/*
 * Gson model of the game. It is also Parcelable, so it can travel in intents and bundles. Gson
 * fills the three strings from the JSON. The parcel constructor and writeToParcel copy them in one
 * fixed order, and CREATOR rebuilds the object from a parcel.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The game the squad is picked for: its UUID (the submit path names it), name and description
 * (shown in the intro dialog).
 */
public class Event implements Parcelable {
    @SerializedName("UUID")
    private String UUID;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    /**
     * Reads UUID, name, then description, the order writeToParcel uses.
     */
    protected Event(Parcel in) {
        UUID = in.readString();
        name = in.readString();
        description = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild an Event from a parcel; renaming or
     * removing it breaks unparcelling.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public String getUUID() {
        return UUID;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position, or
        // every read after it gets the wrong string.
        dest.writeString(UUID);
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }
}
