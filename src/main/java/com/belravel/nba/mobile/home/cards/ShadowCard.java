/*
 * Holds the per-row state of a card list. The first constructor starts a row from a parsed Card,
 * with no data unless the card has its own event. The copy constructor makes a row with the same
 * look and source that carries the given data. Data, card type, carousel position and resolved
 * preset can change after creation; the rest are fixed.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.nba.mobile.home.sources.Source;

/**
 * One row of a card list: a {@link Card}'s look and source together with the item(s) it shows.
 * A shadow card whose {@link #getData() data} is still null stands for a card whose source has not
 * been loaded yet; its holder asks the {@link RecyclerViewDataLoader} for it.
 */
public class ShadowCard {

    private Object data;
    private Card.ContentType contentType;
    private Card.CardType cardType;
    private String analyticsId;
    private int carouselPosition;
    private Style style;
    private String dateFormat;
    private String timeFormat;
    private Source.Parameters parameters;
    private String resolvedPreset;
    private String title;

    /** The not yet loaded row of {@code card}. */
    public ShadowCard(Card card) {
        contentType = card.contentType;
        cardType = card.cardType;
        analyticsId = card.analyticsId;
        carouselPosition = 0;
        style = card.style;
        dateFormat = card.dateFormat;
        timeFormat = card.timeFormat;
        // The row gets its own Parameters object built from the card's, whereas the copy
        // constructor shares the other row's.
        parameters = new Source.Parameters(card.source.parameters);
        resolvedPreset = card.preset;
        title = card.title;
        // Event cards need no fetch: their event is the data from the start, so their holder sees
        // data and does not call the loader.
        data = card.isEvent ? card.event : null;
    }

    /** A copy of {@code other} showing {@code data}. */
    public ShadowCard(ShadowCard other, Object data) {
        contentType = other.contentType;
        cardType = other.cardType;
        analyticsId = other.analyticsId;
        carouselPosition = other.carouselPosition;
        // The copy shares its style and parameters objects with other; only the data differs at
        // creation.
        style = other.style;
        dateFormat = other.dateFormat;
        timeFormat = other.timeFormat;
        parameters = other.parameters;
        resolvedPreset = other.resolvedPreset;
        title = other.title;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Card.ContentType getContentType() {
        return contentType;
    }

    public Card.CardType getCardType() {
        return cardType;
    }

    public void setCardType(Card.CardType cardType) {
        this.cardType = cardType;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public int getCarouselPosition() {
        return carouselPosition;
    }

    public void setCarouselPosition(int carouselPosition) {
        this.carouselPosition = carouselPosition;
    }

    public Style getStyle() {
        return style;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public Source.Parameters getParameters() {
        return parameters;
    }

    public String getResolvedPreset() {
        return resolvedPreset;
    }

    /**
     * Starts as the card's upper-cased preset; the setter lets the shown look differ from the
     * feed's.
     */
    public void setResolvedPreset(String resolvedPreset) {
        this.resolvedPreset = resolvedPreset;
    }

    public String getTitle() {
        return title;
    }
}
