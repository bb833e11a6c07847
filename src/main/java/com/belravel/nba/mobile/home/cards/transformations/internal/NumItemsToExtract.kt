/*
 * Picks how many items a card takes from its source: a positive count from the feed wins,
 * otherwise the card type and the resolved preset choose a default.
 */
package com.belravel.nba.mobile.home.cards.transformations.internal

import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.sources.Source

/** Items a carousel or list shows when the feed gives no NumItems. */
private const val DEFAULT_MULTI_ITEMS = 10

/** Items a grid shows when the feed gives no NumItems (two rows of two). */
private const val DEFAULT_GRID_ITEMS = 4

/** Presets that show several items inside one card (A11 = an A3 card above a carousel). */
private val MULTI_ITEM_PRESETS = setOf("A11")

/**
 * How many of a source's items a card shows: the source's NumItems when the feed sets it, otherwise one
 * for a single card (unless its preset shows several) and a default count for lists, carousels and grids.
 */
fun numItemsToExtract(cardType: Card.CardType, parameters: Source.Parameters, resolvedPreset: String?): Int {
    // Zero or negative numItems falls through; e.g. numItems 3 gives 3 even for a Grid.
    if (parameters.numItems > 0) return parameters.numItems
    return when (cardType) {
        // A Single card with preset "A11" takes 10, and with null or any other preset it takes 1.
        // The when is an expression, so it must cover every CardType.
        Card.CardType.Single -> if (resolvedPreset != null && resolvedPreset in MULTI_ITEM_PRESETS) DEFAULT_MULTI_ITEMS else 1
        Card.CardType.Grid -> DEFAULT_GRID_ITEMS
        Card.CardType.List, Card.CardType.Carousel -> DEFAULT_MULTI_ITEMS
    }
}
