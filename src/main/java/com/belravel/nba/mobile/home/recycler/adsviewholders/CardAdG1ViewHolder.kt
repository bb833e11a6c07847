package com.belravel.nba.mobile.home.recycler.adsviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G1 (layout card_ad_g1). Shows the card in its style and its items, as the base holder does.
 */
class CardAdG1ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
