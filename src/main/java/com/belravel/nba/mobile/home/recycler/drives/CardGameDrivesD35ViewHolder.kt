package com.belravel.nba.mobile.home.recycler.drives

import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.databinding.CardDrivesD35Binding

/**
 * Card row of preset D35 (layout card_drives_d35). Shows the card in its style and its items, as the base holder does.
 */
class CardGameDrivesD35ViewHolder(
    binding: CardDrivesD35Binding
) : BaseViewHolder(binding.root)
