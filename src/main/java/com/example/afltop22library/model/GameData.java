/*
 * Top-level model that Gson maps from a JSON object with the keys "Event", "Layout", "Submission",
 * "RequiredUserInformation" and "ExtraButtons", plus two prompt strings. As a Parcelable,
 * writeToParcel writes the three nested Parcelables, then the string list, the ExtraButtons list
 * and the two prompts, and the Parcel constructor reads them back in that exact order. Each nested
 * type handles its own fields through its own writeToParcel and CREATOR. A GameData parcel
 * therefore carries the whole tree below it, including the Submission and its items.
 */
package com.example.afltop22library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameData implements Parcelable {

    @SerializedName("Event")
    private Event event;

    @SerializedName("Layout")
    private Layout layout;

    @SerializedName("Submission")
    private Submission submittedData;

    @SerializedName("RequiredUserInformation")
    private List<String> requiredUSerInfo;

    @SerializedName("ExtraButtons")
    private List<ExtraButtons> extraButtonsList;

    @SerializedName("RequiredUserInformationPrompt")
    private String requiredUserInfoPrompt;

    @SerializedName("EmailOptInPrompt")
    private String emailOptinPrompt;

    public static final Creator<GameData> CREATOR = new Creator<GameData>() {
        @Override
        public GameData createFromParcel(Parcel in) {
            return new GameData(in);
        }

        @Override
        public GameData[] newArray(int size) {
            return new GameData[size];
        }
    };

    /**
     * readParcelable needs each nested class's loader to find its CREATOR; these seven reads must
     * match writeToParcel field for field, or every later value is read from the wrong bytes.
     */
    protected GameData(Parcel in) {
        event = in.readParcelable(Event.class.getClassLoader());
        layout = in.readParcelable(Layout.class.getClassLoader());
        submittedData = in.readParcelable(Submission.class.getClassLoader());
        requiredUSerInfo = in.createStringArrayList();
        // createTypedArrayList pairs with writeTypedList below and rebuilds each element through
        // ExtraButtons.CREATOR; a list written as null comes back as null, not as an empty list.
        extraButtonsList = in.createTypedArrayList(ExtraButtons.CREATOR);
        requiredUserInfoPrompt = in.readString();
        emailOptinPrompt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(event, flags);
        dest.writeParcelable(layout, flags);
        dest.writeParcelable(submittedData, flags);
        dest.writeStringList(requiredUSerInfo);
        dest.writeTypedList(extraButtonsList);
        dest.writeString(requiredUserInfoPrompt);
        dest.writeString(emailOptinPrompt);
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public Submission getSubmittedData() {
        return submittedData;
    }

    public void setSubmittedData(Submission submittedData) {
        this.submittedData = submittedData;
    }

    public List<String> getRequiredUSerInfo() {
        return requiredUSerInfo;
    }

    public void setRequiredUSerInfo(List<String> requiredUSerInfo) {
        this.requiredUSerInfo = requiredUSerInfo;
    }

    public List<ExtraButtons> getExtraButtonsList() {
        return extraButtonsList;
    }

    public void setExtraButtonsList(List<ExtraButtons> extraButtonsList) {
        this.extraButtonsList = extraButtonsList;
    }

    public String getRequiredUserInfoPrompt() {
        return requiredUserInfoPrompt;
    }

    public void setRequiredUserInfoPrompt(String requiredUserInfoPrompt) {
        this.requiredUserInfoPrompt = requiredUserInfoPrompt;
    }

    public String getEmailOptinPrompt() {
        return emailOptinPrompt;
    }

    public void setEmailOptinPrompt(String emailOptinPrompt) {
        this.emailOptinPrompt = emailOptinPrompt;
    }

    public static Creator<GameData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
