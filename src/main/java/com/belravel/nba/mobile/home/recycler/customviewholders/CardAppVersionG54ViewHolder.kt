package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G54 (layout card_app_version_g54). Shows the card in its style and its items, as the base holder does.
 */
class CardAppVersionG54ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
