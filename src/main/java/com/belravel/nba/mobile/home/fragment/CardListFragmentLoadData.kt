package com.belravel.nba.mobile.home.fragment

import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.DataConverter
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.SourceLoader
import com.belravel.nba.mobile.home.cards.transformations.internal.numItemsToExtract
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fetch runs on the caller's dispatcher. Only showing the cards switches to Main.
 */
internal suspend fun CardListFragment.loadDataFor(shadowCard: ShadowCard, atIndex: Int)
{
    // Custom carousels keep every fetched item; other cards are trimmed to their preset's item count
    val cards = if (PresetItemViewResolver.isCustomCarousel(shadowCard.contentType)) {
        SourceLoader(DataConverter())
            .fetchDataFromNetwork(shadowCard.parameters.path,
                shadowCard.contentType,
                context, shadowCard.parameters.league
            )
    } else {
        SourceLoader(DataConverter())
            .fetchDataFromNetwork(shadowCard.parameters.path,
                shadowCard.contentType,
                context, shadowCard.parameters.league)
            .take(numItemsToExtract(shadowCard.cardType, shadowCard.parameters, shadowCard.resolvedPreset))
    }

    // Views may only be changed on the main thread; an empty fetch takes the card's row out.
    withContext(Dispatchers.Main) {
        showLoadedCards(cards, atIndex)
    }
}
