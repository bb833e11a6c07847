/*
 * Holds one mutable type minor per card view and builds it by joining a content type's name, an
 * id, a position and an item id with a separator. Both builders only return the string; storing it
 * in typeMinor is up to callers such as BaseViewHolder.overrideAnalyticsTypeMinor. Java sees the
 * five-argument builder as buildArticleAnalyticsTypeMinor, and without @JvmOverloads it must pass
 * the separator itself.
 */
package com.belravel.nba.mobile.home.cards.ui

import com.belravel.nba.mobile.home.cards.Card

/**
 * Analytics values of one card view: the type minor that names the card and the item it shows, as
 * "contentType|cardId|position|itemId".
 */
class RedesignAnalyticsReporter {

    /**
     * Empty until a holder sets it; e.g. content type name X, card "c1", position 2 and game "g7"
     * join to "X|c1|2|g7".
     */
    var typeMinor: String = ""

    /** The minor type of a game / stats card. */
    fun buildAnalyticsTypeMinor(contentType: Card.ContentType, cardId: String, position: Int, gameId: String): String =
        join(contentType, cardId, position, gameId)

    /**
     * The minor type of an article / event card inside a carousel; same form, named for those callers
     * ([separator] lets them change the separator).
     */
    @JvmName("buildArticleAnalyticsTypeMinor")
    fun buildAnalyticsTypeMinor(
        contentType: Card.ContentType,
        cardCarouselId: String,
        carouselPosition: Int,
        articleId: String,
        separator: String = SEPARATOR
    ): String = listOf(contentType.name, cardCarouselId, carouselPosition.toString(), articleId).joinToString(separator)

    /**
     * Used only by the four-argument builder, which always joins with SEPARATOR.
     */
    private fun join(contentType: Card.ContentType, id: String, position: Int, itemId: String): String =
        listOf(contentType.name, id, position.toString(), itemId).joinToString(SEPARATOR)

    /**
     * Private, so callers outside cannot name the default separator.
     */
    private companion object {
        const val SEPARATOR = "|"
    }
}
