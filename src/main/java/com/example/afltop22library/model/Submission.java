/*
 * Holds a submission record that Gson maps from JSON: a UUID, a nullable Finalized flag,
 * SharingEnabled, a timestamp string, a status message and the "Items" list of LayoutItemAndPlayer
 * pairs. GameData parcels it as a nested Parcelable. writeToParcel writes the three strings, a
 * three-value byte for finalize, the item list and a byte for sharingEnabled. The Parcel
 * constructor reads them in that same order, which differs from the field declaration order.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Submission implements Parcelable {

    @SerializedName("UUID")
    private String UUID;

    /**
     * This is a boxed Boolean, so JSON can leave it unset, and the parcel keeps null apart from
     * false by using a three-value byte.
     */
    @SerializedName("Finalized")
    private Boolean finalize;

    @SerializedName("SharingEnabled")
    private boolean sharingEnabled;

    @SerializedName("SubmittedTimestamp")
    private String submittedTimestamp;

    @SerializedName("StatusMessage")
    private String statusMessage;

    @SerializedName("Items")
    private List<LayoutItemAndPlayer> items;

    public static final Parcelable.Creator<Submission> CREATOR = new Parcelable.Creator<Submission>() {
        @Override
        public Submission createFromParcel(Parcel in) {
            return new Submission(in);
        }

        @Override
        public Submission[] newArray(int size) {
            return new Submission[size];
        }
    };

    protected Submission(Parcel in) {
        UUID = in.readString();
        submittedTimestamp = in.readString();
        statusMessage = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte finalizeVal = in.readByte();
        // Worked example: false is written as 0x02, which is neither 0x00 nor 0x01, so it reads
        // back as false, while 0x00 restores null.
        finalize = finalizeVal == 0x00 ? null : finalizeVal == 0x01;
        items = in.createTypedArrayList(LayoutItemAndPlayer.CREATOR);
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes
        // last.
        sharingEnabled = in.readByte() !=0;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled;
    }

    public void setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(UUID);
        dest.writeString(submittedTimestamp);
        dest.writeString(statusMessage);
        dest.writeByte((byte) (finalize == null ? 0x00 : finalize ? 0x01 : 0x02));
        dest.writeTypedList(items);
        dest.writeByte((byte) (sharingEnabled ? 1 : 0));
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getSubmittedTimestamp() {
        return submittedTimestamp;
    }

    public void setSubmittedTimestamp(String submittedTimestamp) {
        this.submittedTimestamp = submittedTimestamp;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Boolean getFinalize() {
        return finalize;
    }

    public void setFinalize(Boolean finalize) {
        this.finalize = finalize;
    }

    public List<LayoutItemAndPlayer> getItems() {
        return items;
    }

    public void setItems(List<LayoutItemAndPlayer> items) {
        this.items = items;
    }

    public static Creator<Submission> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
