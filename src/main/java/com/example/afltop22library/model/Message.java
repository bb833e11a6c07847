/*
 * Gson model of a submit response, holding the single text read through getMessage.
 */
package com.example.afltop22library.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a submit: the text shown to the user.
 */
public class Message {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
