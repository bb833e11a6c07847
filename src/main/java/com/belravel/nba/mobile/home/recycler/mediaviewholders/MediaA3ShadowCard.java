/*
 * Copies a card into a ShadowCard that holds only the list's first media item.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.home.cards.ShadowCard;

import java.util.List;

/** The lead story of an A11 card: the card's first media item shown as an A3 card. */
public class MediaA3ShadowCard extends ShadowCard {
    public MediaA3ShadowCard(ShadowCard card, List<MediaItem> items) {
        // An empty list gives a null item rather than an index error.
        super(card, items.isEmpty() ? null : items.get(0));
    }
}
