/*
 * Turns a failed sign-on answer into a title, a message and a reason code that screens can show.
 * The constructor finds the Error element and reads each field from a child element or an
 * attribute. When the body gives nothing, it falls back to defaults chosen by the HTTP status.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * An error answer of the sign-on server, read from its XML:
 * {@code <Error code="INVALID_CREDS"><Title>..</Title><Message>..</Message></Error>} (the root may
 * also be a wrapper holding an {@code Error} child). Without a body, a generic title and message
 * for the HTTP status are used.
 */
public class SSOErrorResponse implements Serializable {

    /** The server's reason codes that the sign-in screens act on. */
    public enum APIErrorCode {
        NO_YC_ACCOUNT,
        INVALID_CREDS,
        LOOKUP_FAILED,
        UNKNOWN;

        /**
         * Matching trims the input and ignores case, so " invalid_creds " maps to INVALID_CREDS.
         * Null or an unlisted code maps to UNKNOWN.
         */
        static APIErrorCode fromString(String code) {
            if (code != null) {
                for (APIErrorCode value : values()) {
                    if (value.name().equalsIgnoreCase(code.trim())) {
                        return value;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public final int statusCode;
    public String errorTitle;
    public String errorMessage;
    public APIErrorCode errorCode;

    public SSOErrorResponse(Node node, int code) {
        statusCode = code;
        Node error = node;
        // Descends one level only when the root is not itself Error and holds an Error child;
        // otherwise the root is read as the error.
        if (node != null && !"Error".equalsIgnoreCase(node.name) && node.hasChildWithName("Error")) {
            error = node.getChildWithName("Error");
        }
        String title = "";
        String message = "";
        String reason = null;
        if (error != null) {
            // For the title and the message, child text wins over the attribute; for the reason
            // code the attribute is checked first.
            title = firstNonEmpty(error.getTextForChild("Title"), error.getAttributeWithName("title"));
            message = firstNonEmpty(error.getTextForChild("Message"), error.getAttributeWithName("message"));
            reason = firstNonEmpty(error.getAttributeWithName("code"), error.getTextForChild("Code"));
        }
        // A null node leaves every field empty, so a 401 with no body gives the title "Error" and
        // the not-accepted message.
        errorTitle = title.isEmpty() ? "Error" : title;
        errorMessage = message.isEmpty() ? defaultMessage(code) : message;
        errorCode = APIErrorCode.fromString(reason);
    }

    private static String firstNonEmpty(String a, String b) {
        if (a != null && !a.trim().isEmpty()) {
            return a.trim();
        }
        // Returns "" rather than null, so the isEmpty checks in the constructor never meet null.
        return b == null ? "" : b.trim();
    }

    private static String defaultMessage(int code) {
        if (code == 401 || code == 403) {
            return "The sign-in details were not accepted.";
        }
        // Zero or negative codes, such as -1 for an unreachable server, get the connection
        // message; any other code, for example 500, gives "Something went wrong (500). Please try
        // again later."
        if (code <= 0) {
            return "The server could not be reached. Please check your connection and try again.";
        }
        return "Something went wrong (" + code + "). Please try again later.";
    }
}
