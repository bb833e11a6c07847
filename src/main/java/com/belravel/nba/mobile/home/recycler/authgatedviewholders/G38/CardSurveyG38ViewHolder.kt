package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset G38 (layout card_survey_g38). Shows the card in its style and its items, as the base holder does.
 */
class CardSurveyG38ViewHolder(
    parent: ViewGroup
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_survey_g38, parent, false))
