package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset H5 (layout card_event_h5). Shows its event (title, date, image, share; a tap opens the event) as the event base binds it.
 */
class EventH5ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseEventViewHolder(itemView, provider)
