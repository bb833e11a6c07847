/*
 * Binds a schedule card row by passing its league override to the schedule base and then filling
 * the item rows from the card.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.showItemRows

/**
 * Card row of preset H10 (layout card_schedule_h10). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it, and its
 * teams, score or date and venue in its `card_item_rows` list.
 */
class ScheduleH10ViewHolder(
    itemView: View,
    leagueOverride: String?
) : BaseScheduleViewHolder(itemView, leagueOverride) {

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Runs after the base binding, so both parts show the same card.
        showItemRows(this, card)
    }
}
