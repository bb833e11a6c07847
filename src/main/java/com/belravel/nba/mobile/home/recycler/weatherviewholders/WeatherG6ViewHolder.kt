package com.belravel.nba.mobile.home.recycler.weatherviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G6 (layout card_weather_g6). Shows the card in its style and its items, as the base holder does.
 */
class WeatherG6ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
