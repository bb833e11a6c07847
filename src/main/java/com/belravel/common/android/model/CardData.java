/*
 * Reads a single link from a card node, preferring the ClickthroughURL attribute and falling back
 * to a child element of that name, and keeps it trimmed.
 */
package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The card presentation data of a feed item ({@code <CardData ClickthroughURL="..."/>}): where a
 * tap on the item's card leads. A missing node gives empty data.
 */
public class CardData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Implemented by feed items that carry card data. */
    public interface CardDataProvider {
        CardData getCardData();
    }

    private final String clickthroughURL;

    public CardData(Node node) {
        String url = "";
        if (node != null) {
            url = node.getAttributeWithName("ClickthroughURL");
            // An empty attribute counts as absent, so a ClickthroughURL child whose text is " url
            // " yields "url" after the trim below.
            if (url.isEmpty()) {
                url = node.getTextForChild("ClickthroughURL");
            }
        }
        clickthroughURL = url.trim();
    }

    /** Link (web or in-app) a tap on the card opens; "" when the card opens nothing. */
    public String getClickthroughURL() {
        return clickthroughURL;
    }
}
