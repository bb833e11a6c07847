package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G59 (layout card_push_toggle_g55). Shows the card in its style and its items, as the base holder does.
 */
class CardAutoRefreshToggleG59ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
