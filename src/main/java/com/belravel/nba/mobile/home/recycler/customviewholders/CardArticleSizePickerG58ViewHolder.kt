package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G58 (layout card_article_text_size_picker_g58). Shows the card in its style and its items, as the base holder does.
 */
class CardArticleSizePickerG58ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
