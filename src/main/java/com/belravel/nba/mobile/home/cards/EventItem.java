/*
 * Reads one <Event> element into public fields and exposes its CardData through the
 * CardDataProvider interface, so event rows can be handled like other items that carry CardData.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * An event shown by the event cards (H presets): an {@code <Event>} element of an events feed or of a card,
 * e.g. {@code <Event Id="1" Title="Members day" Date="2024-03-01 19:30" DateFormatted="Fri 1 Mar"
 * ImageUrl="..." HasTicketsLink="true" TicketsLabel="Tickets" TicketsUrl="..."><CardData .../></Event>}.
 */
public class EventItem implements CardData.CardDataProvider, Serializable {
    public String id;
    public String title;
    /** Raw date, handed to DateFormatter. */
    public String date;
    /** Date as the feed formats it, shown when {@link #date} cannot be parsed. */
    public String date_formatted;
    public String image_url;
    public boolean has_tickets_link;
    public String tickets_label;
    public String tickets_url;
    public CardData cardData;

    public EventItem(Node node) {
        // A null element is replaced by an empty Node, so an event is still built.
        if (node == null) node = new Node();
        id = node.getAttributeWithName("Id");
        title = node.getAttributeWithName("Title");
        date = node.getAttributeWithName("Date");
        date_formatted = node.getAttributeWithName("DateFormatted");
        image_url = node.getAttributeWithName("ImageUrl");
        // The tickets flag is read as a boolean attribute; the label and URL are read regardless
        // of it.
        has_tickets_link = node.getBooleanAttributeWithName("HasTicketsLink");
        tickets_label = node.getAttributeWithName("TicketsLabel");
        tickets_url = node.getAttributeWithName("TicketsUrl");
        Node cardDataNode = node.getChildWithName("CardData");
        // An element without <CardData> still gets a CardData built from an empty Node, so
        // cardData is set even when the child is missing.
        cardData = new CardData(cardDataNode == null ? new Node() : cardDataNode);
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }
}
