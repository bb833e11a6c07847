/*
 * Binds a card that compares two teams' overall, home and away records, with their logos, into a
 * recycled list view. bind reads the card's box score. With none, it clears the view and asks the
 * optional loader to fetch data for this adapter position. With one, it hands off to
 * bindStatsCard, which sets the analytics tag, loads both logos through Picasso and fills the six
 * record values. The remaining overrides restyle the view: one sets a single text colour, and two
 * repaint the five separators with the border colour after the base class has applied its own
 * background handling.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * Both constructor values may be null. With no loader, an empty card simply stays empty. With no
 * league override, logos come from the default logo URL lookup.
 */
class CardStatsE8ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val leagueOverride: String?) : BaseViewHolder(itemView) {

    /**
     * Filled only through Picasso in bindStatsCard, and emptied when a card has no stats, so a
     * recycled view never shows the previous game's teams.
     */
    private val awayTeamLogo: ImageView
    private val homeTeamLogo: ImageView

    /**
     * These label views only ever receive a text colour here. Their text is never set in this
     * class.
     */
    private val awayTeamOverallRecordLabel: FontTextView
    private val homeTeamOverallRecordLabel: FontTextView
    private val awayTeamHomeRecordLabel: FontTextView
    private val homeTeamHomeRecordLabel: FontTextView
    private val awayTeamAwayRecordLabel: FontTextView
    private val homeTeamAwayRecordLabel: FontTextView

    /**
     * These hold the record strings from the box score and are set to null text on an empty card.
     */
    private val awayTeamOverallRecordValue: FontTextView
    private val homeTeamOverallRecordValue: FontTextView
    private val awayTeamHomeRecordValue: FontTextView
    private val homeTeamHomeRecordValue: FontTextView
    private val awayTeamAwayRecordValue: FontTextView
    private val homeTeamAwayRecordValue: FontTextView

    /**
     * The four numbered separators and the vertical one are recoloured together with the border
     * colour in both border-related overrides.
     */
    private val separator1: View
    private val separator2: View
    private val separator3: View
    private val separator4: View
    private val verticalSeparator: View

    /**
     * Every child view is looked up once when the holder is created, so repeated binds of recycled
     * views reuse these references instead of searching the hierarchy again.
     */
    init {
        awayTeamLogo = itemView.findViewById(R.id.card_stats_away_team_logo)
        homeTeamLogo = itemView.findViewById(R.id.card_stats_home_team_logo)
        awayTeamOverallRecordLabel = itemView.findViewById(R.id.card_stats_away_overall_record_label)
        homeTeamOverallRecordLabel = itemView.findViewById(R.id.card_stats_home_overall_record_label)
        awayTeamHomeRecordLabel = itemView.findViewById(R.id.card_stats_away_team_home_record_label)
        homeTeamHomeRecordLabel = itemView.findViewById(R.id.card_stats_home_team_home_record_label)
        awayTeamAwayRecordLabel = itemView.findViewById(R.id.card_stats_away_team_away_record_label)
        homeTeamAwayRecordLabel = itemView.findViewById(R.id.card_stats_home_team_away_record_label)

        awayTeamOverallRecordValue = itemView.findViewById(R.id.card_stats_away_overall_record_value)
        homeTeamOverallRecordValue = itemView.findViewById(R.id.card_stats_home_overall_record_value)
        awayTeamHomeRecordValue = itemView.findViewById(R.id.card_stats_away_team_home_record_value)
        homeTeamHomeRecordValue = itemView.findViewById(R.id.card_stats_home_team_home_record_value)
        awayTeamAwayRecordValue = itemView.findViewById(R.id.card_stats_away_team_away_record_value)
        homeTeamAwayRecordValue = itemView.findViewById(R.id.card_stats_home_team_away_record_value)

        separator1 = itemView.findViewById(R.id.card_stats_separator1)
        separator2 = itemView.findViewById(R.id.card_stats_separator2)
        separator3 = itemView.findViewById(R.id.card_stats_separator3)
        separator4 = itemView.findViewById(R.id.card_stats_separator4)
        verticalSeparator = itemView.findViewById(R.id.card_stats_vertical_separator)
    }

    override fun bind(card: ShadowCard) {
        val cardStyle = card.style
        updateStyling(cardStyle)

        // With no game stats on the card, the logos and record values are cleared and a load request
        // is made. A null loader means no request at all.
        if (Card.getGameStatsItem(card) == null) {
            // Cancelling first stops a logo load still pending from an earlier bind from landing
            // in this view after it has been cleared.
            Picasso.get().cancelRequest(homeTeamLogo)
            Picasso.get().cancelRequest(awayTeamLogo)
            homeTeamLogo.setImageDrawable(null)
            awayTeamLogo.setImageDrawable(null)
            homeTeamOverallRecordValue.text = null
            homeTeamHomeRecordValue.text = null
            homeTeamAwayRecordValue.text = null
            awayTeamOverallRecordValue.text = null
            awayTeamHomeRecordValue.text = null
            awayTeamAwayRecordValue.text = null
            loader?.loadDataFor(card, adapterPosition)
        } else {
            // The box score is fetched again and null-checked because the first lookup's result
            // was not kept. Only a non-null value reaches bindStatsCard.
            val boxScoreData = Card.getGameStatsItem(card)
            if (boxScoreData != null) {
                bindStatsCard(boxScoreData, card)
            }
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        // The analytics tag combines the card's content type, analytics id and carousel position
        // with this box score's game id, so it is rebuilt on every bind.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))

        // AFLW uses league-specific team logos
        if(!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)){
            // Each URL is built twice, once for the blank check and once for the load. A blank URL
            // skips the load, so the logo view keeps whatever drawable it already held.
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                // The URL is trimmed before loading. noPlaceholder leaves the view without a
                // temporary image while the request runs.
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            }
        }else{
            if (!LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            }
        }

        // Home and away values are set from the box score's team records. A null record leaves its
        // TextView empty.
        homeTeamOverallRecordValue.text = boxScore.homeTeam.record
        homeTeamHomeRecordValue.text = boxScore.homeTeam.homeRecord
        homeTeamAwayRecordValue.text = boxScore.homeTeam.awayRecord

        awayTeamOverallRecordValue.text = boxScore.awayTeam.record
        awayTeamHomeRecordValue.text = boxScore.awayTeam.homeRecord
        awayTeamAwayRecordValue.text = boxScore.awayTeam.awayRecord
    }

    /**
     * One colour is applied to all twelve text views, six labels and six values. The logos and
     * separators are left untouched.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        awayTeamOverallRecordLabel.setTextColor(color)
        homeTeamOverallRecordLabel.setTextColor(color)

        awayTeamHomeRecordLabel.setTextColor(color)
        homeTeamHomeRecordLabel.setTextColor(color)

        awayTeamAwayRecordLabel.setTextColor(color)
        homeTeamAwayRecordLabel.setTextColor(color)

        awayTeamOverallRecordValue.setTextColor(color)
        homeTeamOverallRecordValue.setTextColor(color)

        awayTeamHomeRecordValue.setTextColor(color)
        homeTeamHomeRecordValue.setTextColor(color)

        awayTeamAwayRecordValue.setTextColor(color)
        homeTeamAwayRecordValue.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        // The base class draws the card's background and border first. The separators are then
        // coloured with the border colour so the dividers match the outline.
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        separator1.setBackgroundColor(cardBorderColor)
        separator2.setBackgroundColor(cardBorderColor)
        separator3.setBackgroundColor(cardBorderColor)
        separator4.setBackgroundColor(cardBorderColor)
        verticalSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        // This repeats the separator colouring from the plain-colour override, so the dividers
        // still take the border colour when the card uses a background image.
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        separator1.setBackgroundColor(cardBorderColor)
        separator2.setBackgroundColor(cardBorderColor)
        separator3.setBackgroundColor(cardBorderColor)
        separator4.setBackgroundColor(cardBorderColor)
        verticalSeparator.setBackgroundColor(cardBorderColor)
    }
}
