package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset G53 (layout card_push_toggle_g55). Shows the card in its style and its items, as the base holder does.
 */
class CardPushToggleG53ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseViewHolder(itemView)
