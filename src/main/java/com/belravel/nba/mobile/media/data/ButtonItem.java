/*
 * Reads a button's type from the Type attribute, then a Type child, then the node's own text, and
 * normalises it. The title comes from the attribute only.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One filter button of the media feed, e.g. {@code <Button Type="V" Title="Video"/>}. The type is a
 * one-letter code: L all, N news, V video, G photos (gallery), B blogs, A audio.
 */
public class ButtonItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String title;

    public ButtonItem(Node node) {
        type = node.getAttributeWithName("Type");
        if (type.isEmpty()) {
            type = node.getTextForChild("Type");
        }
        if (type.isEmpty()) {
            type = node.text == null ? "" : node.text.trim();
        }
        // The type is upper-cased with Locale.US so that a lowercase "v" becomes "V" on any device
        // language.
        type = type.trim().toUpperCase(java.util.Locale.US);
        title = node.getAttributeWithName("Title");
    }
}
