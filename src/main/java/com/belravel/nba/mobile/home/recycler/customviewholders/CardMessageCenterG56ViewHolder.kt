package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G56 (layout card_message_center_g56). Shows the card in its style and its items, as the base holder does.
 */
class CardMessageCenterG56ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
