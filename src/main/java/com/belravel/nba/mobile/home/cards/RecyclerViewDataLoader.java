/*
 * Callback from card rows to the code that fetches their missing items.
 */
package com.belravel.nba.mobile.home.cards;

/** Loads the items of a card whose row has no data yet; the holder passes its adapter position. */
public interface RecyclerViewDataLoader {
    void loadDataFor(ShadowCard card, int position);
}
