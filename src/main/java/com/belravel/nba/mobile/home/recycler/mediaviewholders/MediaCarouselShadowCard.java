/*
 * Derives a carousel ShadowCard from a card, holding every media item after the first and always
 * setting the Carousel type and the A10 preset.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.ShadowCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The carousel under an A11 card's lead story: the card's other media items, side by side, each as an
 * in-carousel media card (A10).
 */
public class MediaCarouselShadowCard extends ShadowCard {
    private static final String ITEM_PRESET = "A10";

    public MediaCarouselShadowCard(ShadowCard card, List<MediaItem> items) {
        // subList is only a view over the caller's list, so its items are copied into a new
        // ArrayList; a list of zero or one item gives an empty carousel.
        super(card, new ArrayList<Object>(items.size() > 1 ? items.subList(1, items.size()) : new ArrayList<MediaItem>()));
        setCardType(Card.CardType.Carousel);
        setResolvedPreset(ITEM_PRESET);
    }
}
