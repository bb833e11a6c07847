/*
 * Binds a stats card row: title first, then a data request if the card has none, then styling and
 * item rows.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.TextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.showItemRows
import com.belravel.nba.mobileapp.R

/**
 * Base of the stats cards (E, F, G presets): shows the card title in `card_stat_title`, asks the loader
 * for the card's stats while it has none, applies the card style and shows the items in the layout's
 * `card_item_rows` list when it has one.
 */
open class BaseStatsViewHolder(itemView: View, protected val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    /**
     * Looked up at construction, so every layout given to this base needs card_stat_title, and a
     * layout without it fails there.
     */
    val cardStatTitle: TextView = itemView.findViewById(R.id.card_stat_title)

    override fun bind(card: ShadowCard) {
        cardStatTitle.text = card.title
        if (card.data == null) {
            // A null loader skips the request, and bind still styles the card and fills the rows
            // from whatever the card holds.
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)
        showItemRows(this, card)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
    }
}
