/*
 * Holds a carousel card, plus the bindNestedCards step that the grid holder also uses. The holder
 * owns a nested CardsRecyclerViewAdapter laid out sideways and hands it the outer loader, cache
 * provider and league. Each bind either fills that adapter with item rows or clears it and asks
 * the loader for the card's items.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobileapp.R

/**
 * A carousel card: the card's title over a sideways list with one row per item, each in the card's
 * preset. Asks the loader for the items while the card has none.
 */
open class NewCarouselViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val cacheProvider: ViewHolderCacheProvider?,
    private val leagueOverride: String?,
    private val provider: MiscDataProvider?
) : BaseViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.card_carousel_title)
    private val list: RecyclerView = itemView.findViewById(R.id.card_carousel_recycler_view)
    private val adapter = CardsRecyclerViewAdapter(context, provider?.activityRef, null).also {
        it.nested = true
        it.dataLoader = loader
        it.cacheProvider = cacheProvider
        it.setLeagueOverride(leagueOverride)
    }

    init {
        // The horizontal orientation is what makes the nested adapter give each item a share of
        // the list's width.
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun bind(card: ShadowCard) {
        bindNestedCards(card, title, adapter, loader, adapterPosition)
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        title.setTextColor(color)
    }
}

/**
 * Shows a container card (carousel, grid): its title, then its items as nested cards, asking [loader]
 * for them while the card has none.
 */
internal fun bindNestedCards(card: ShadowCard, title: TextView, adapter: CardsRecyclerViewAdapter,
                             loader: RecyclerViewDataLoader?, position: Int) {
    title.text = card.title
    // An empty or null title takes no space.
    title.visibility = if (card.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    // Anything that is not a list, including a single object, counts as not yet loaded.
    val items = card.data as? List<*>
    if (items == null) {
        // Cleared first so a recycled holder does not show the previous card's items while this
        // card loads.
        adapter.setShadowCards(emptyList())
        loader?.loadDataFor(card, position)
    } else {
        // Null items are dropped before numbering, so carouselPosition runs from 0 without gaps;
        // each item becomes its own copy of the card.
        adapter.setShadowCards(items.filterNotNull().mapIndexed { i, item ->
            ShadowCard(card, item).also { it.carouselPosition = i }
        })
    }
}
