package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset H36 (layout card_event_h36). Shows its event (title, date, image, share; a tap opens the event) as the event base binds it.
 */
class EventH36ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseEventViewHolder(itemView, provider)
