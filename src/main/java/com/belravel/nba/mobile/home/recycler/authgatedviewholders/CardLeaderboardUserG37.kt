package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G37 (layout card_leaderboard_user_g37). Shows the card in its style and its items, as the base holder does.
 */
class CardLeaderboardUserG37(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
