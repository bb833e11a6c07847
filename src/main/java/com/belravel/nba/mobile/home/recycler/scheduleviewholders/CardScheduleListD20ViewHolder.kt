/*
 * Binds a D20 schedule card: the schedule base binds the game views first, then the card's item
 * rows are shown through the same holder.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.showItemRows
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset D20 (layout card_schedule_list_d20). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it, and its
 * teams, score or date and venue in its `card_item_rows` list.
 */
class CardScheduleListD20ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseScheduleViewHolder(itemView, null) {

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Runs after super.bind on every bind, so the rows follow the base binding for the card
        // now being shown.
        showItemRows(this, card)
    }
}
