/*
 * Holds a ticket string with its issue time, expire time and valid span, all kept as raw strings
 * that Gson maps from "Ticket", "IssueTime", "ExpireTime" and "ValidSpan". No method here parses
 * or compares the times; they stay strings. Parcelling writes the four strings in declaration
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Parcelable {

    @SerializedName("Ticket")
    String ticket;

    @SerializedName("IssueTime")
    String issueTime;

    @SerializedName("ExpireTime")
    String expireTime;

    @SerializedName("ValidSpan")
    String validSpan;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getValidSpan() {
        return validSpan;
    }

    public void setValidSpan(String validSpan) {
        this.validSpan = validSpan;
    }

    /**
     * The four reads match writeToParcel one for one; the fields are package-private, so code in
     * this package can also set them without using the setters.
     */
    protected Ticket(Parcel in){
        ticket = in.readString();
        issueTime = in.readString();
        expireTime = in.readString();
        validSpan = in.readString();
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticket);
        dest.writeString(issueTime);
        dest.writeString(expireTime);
        dest.writeString(validSpan);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
