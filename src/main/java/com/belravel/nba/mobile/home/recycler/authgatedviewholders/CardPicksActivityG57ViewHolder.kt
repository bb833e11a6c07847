package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G57 (layout card_picks_activity_g57). Shows the card in its style and its items, as the base holder does.
 */
class CardPicksActivityG57ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
