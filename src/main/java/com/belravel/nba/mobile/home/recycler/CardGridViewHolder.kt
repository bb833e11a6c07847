/*
 * Shows a grid card as its title over a nested two-column list. The holder builds its own
 * CardsRecyclerViewAdapter in nested mode, handing it the outer list's loader and league. bind
 * passes the card to bindNestedCards, which either fills that adapter with one row per item or
 * clears it and asks the loader for the card's items.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobileapp.R

/**
 * A grid card: the card's title over its items two to a row, each in the card's preset. Asks the
 * loader for the items while the card has none.
 */
class CardGridViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val provider: MiscDataProvider?,
    private val leagueOverride: String?
) : BaseViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.card_grid_title)
    private val grid: RecyclerView = itemView.findViewById(R.id.card_grid_recycler_view)
    /**
     * Nested mode makes each item use its preset's own row instead of another grid row. No
     * resource name is passed to the inner adapter.
     */
    private val adapter = CardsRecyclerViewAdapter(context, provider?.activityRef, null).also {
        it.nested = true
        it.dataLoader = loader
        it.setLeagueOverride(leagueOverride)
    }

    init {
        grid.layoutManager = GridLayoutManager(context, COLUMNS)
        // The grid sits inside the outer scrolling list, so it takes no part in nested scrolling
        // and leaves scrolling to the outer list.
        grid.isNestedScrollingEnabled = false
        grid.adapter = adapter
    }

    override fun bind(card: ShadowCard) {
        bindNestedCards(card, title, adapter, loader, adapterPosition)
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        title.setTextColor(color)
    }

    private companion object {
        const val COLUMNS = 2
    }
}
