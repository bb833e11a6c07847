package com.belravel.nba.mobile.home.recycler.eventcalendarviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.eventviewholders.BaseEventViewHolder

/**
 * Card row of preset D33 (layout card_event_calendar_d33). Shows its event (title, date, image, share; a tap opens the event) as the event base binds it.
 */
class CardEventCalendarD33ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?
) : BaseEventViewHolder(itemView, null)
