package com.belravel.nba.mobile.home.recycler.weatherviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G9 (layout card_weather_g9). Shows the card in its style and its items, as the base holder does.
 */
class WeatherG9ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
