/*
 * Reads one watch/listen item from its node in the constructor. The id, type, text, URL and fenced
 * flag are fixed there, while the unavailable flag and the alert texts stay public and changeable.
 * typeOf maps the Type attribute onto the enum, and inMarketForStream derives market access from
 * the fenced flag alone.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

/**
 * One line of a match's watch/listen popup: a heading, body text, a watch button or a radio
 * button, from {@code Items/Item}:
 * {@code <Item Id=".." Type="HEADER|BODY|BUTTON|RADIO_BUTTON" Fenced="true" Unavailable="false">
 * <Text/><Url/><UnavailableAlertTitle/><UnavailableAlertMessage/></Item>}.
 * A fenced stream plays only in its market; where the device is cannot be told here, so a fenced
 * stream counts as out of market.
 */
public class WatchListenItem {
    public enum Type {
        HEADER, BODY, BUTTON, RADIO_BUTTON
    }

    /**
     * Public and mutable, unlike the final fields below, so other code can mark the item
     * unavailable after parsing.
     */
    public boolean unavailable;
    public String unavailableAlertTitle;
    public String unavailableAlertMessage;

    private final String id;
    private final Type type;
    private final String text;
    private final YCUrl ycUrl;
    private final boolean fenced;

    public WatchListenItem(Node node) {
        id = node.getAttributeWithName("Id");
        type = typeOf(node.getAttributeWithName("Type"));
        text = node.getTextForChild("Text");
        // Always wraps the Url child's text in a new YCUrl, so getYcUrl never returns null.
        ycUrl = new YCUrl(node.getTextForChild("Url"));
        fenced = node.getBooleanAttributeWithName("Fenced");
        unavailable = node.getBooleanAttributeWithName("Unavailable");
        unavailableAlertTitle = node.getTextForChild("UnavailableAlertTitle");
        unavailableAlertMessage = node.getTextForChild("UnavailableAlertMessage");
    }

    /**
     * Matches the enum names without regard to case; e.g. "radio_button" gives RADIO_BUTTON. An
     * unknown code gives BODY, and so does null, because equalsIgnoreCase(null) is false.
     */
    private static Type typeOf(String code) {
        for (Type t : Type.values()) {
            if (t.name().equalsIgnoreCase(code)) {
                return t;
            }
        }
        return Type.BODY;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public YCUrl getYcUrl() {
        return ycUrl;
    }

    public boolean isStreamFenced() {
        return fenced;
    }

    /** Whether the device is in the stream's market; unknown here, so only unfenced streams pass. */
    public boolean inMarketForStream() {
        // Always the opposite of isStreamFenced: a fenced stream gives false.
        return !fenced;
    }
}
