/*
 * Binds a schedule card for a team's next game. bind runs the base setup, then, if the card
 * carries a game-stats item, bindStatsCard sets analytics, chooses and loads both team logos, and
 * fills the date and time. Tapping the card either resolves the game's clickthrough URL or opens
 * GameStatsTabActivity for that game. updateCardPrimaryTextColor recolours the title, date and
 * time texts.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Only the value "AFLW", in any case, makes logos come from the league-specific lookup.
 */
class CardScheduleD10ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    private val leagueOverride: String?
) : BaseStatsViewHolder(
    itemView,
    loader
) {
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val dateView: FontTextView = itemView.findViewById(R.id.card_schedule_date)
    private val timeView: FontTextView = itemView.findViewById(R.id.card_schedule_time)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // When no game-stats item is found, only the base bind runs and the logo, date and time
        // views are not touched.
        Card.getGameStatsItem(card)?.let { item ->
            bindStatsCard(item, card)
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                boxScore.gameId
            )
        )

        cardStatTitle.text = context.resources.getString(R.string.card_schedule_next_game)
        // The upcoming game's home flag decides on which side our own team's logo is shown
        val awayTeam = if (boxScore.isHome) boxScore.homeTeam.logoId else boxScore.awayTeam.logoId
        // If upcomingGame.home is true, our logo goes on the home side and the opponent's logoId
        // goes on the away side. Otherwise the home side gets the opponent's tricode and the away
        // side gets our logo.
        val homeTeam = if (boxScore.upcomingGame.home) awayTeam else boxScore.upcomingGame.opponent.tricode
        val awayTeamUrl = if (boxScore.upcomingGame.home) boxScore.upcomingGame.opponent.logoId else awayTeam

        var awayLogo: String
        var homeLogo: String
        // The isNullOrBlank test also lets leagueOverride be smart-cast to a non-null String in
        // the call below.
        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", ignoreCase = true)) {
            awayLogo = LogoFactory.logoUrlForLeague(leagueOverride, awayTeamUrl, LogoFactory.BackgroundType.LIGHT)
            homeLogo = LogoFactory.logoUrlForLeague(leagueOverride, homeTeam, LogoFactory.BackgroundType.LIGHT)
        } else {
            awayLogo = LogoFactory.logoUrl(awayTeamUrl, LogoFactory.BackgroundType.LIGHT)
            homeLogo = LogoFactory.logoUrl(homeTeam, LogoFactory.BackgroundType.LIGHT)
        }
        // Blank URLs skip the load, so the view keeps whatever image it already had. The trim
        // removes spaces and control characters from both ends.
        if (awayLogo.isNotBlank()) {
            Picasso.get().load(awayLogo.trim { it <= ' ' }).noPlaceholder().into(awayTeamLogo)
        }
        if (homeLogo.isNotBlank()) {
            Picasso.get().load(homeLogo.trim { it <= ' ' }).noPlaceholder().into(homeTeamLogo)
        }

        // If formatting throws, the raw dateText from the feed is shown instead.
        try {
            val dateString = DateFormatter.formatDateToString(context, boxScore.upcomingGame.dateObject.time)
            dateView.text = dateString
        } catch (e: Exception) {
            DLog.e("Invalid date format in Media Card. Using default format", e)
            dateView.text = boxScore.upcomingGame.dateText
        }

        // For leagues with no kickoff word, the time text ends with a trailing space.
        timeView.text = boxScore.upcomingGame.dateTime + " " + getLeagueSpecificKickOffText()

        setCardOnClickAction { view: View? ->
            if (!TextUtils.isEmpty(boxScore.upcomingGame.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(
                    boxScore.upcomingGame.cardData.clickthroughURL,
                    context
                )
            } else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                // These extra keys and the tab value 3 must match what GameStatsTabActivity reads.
                intent.putExtra("YinzMenuActivity id param", boxScore.upcomingGame.id)
                intent.putExtra(
                    "Game stats tab activity extra selected type",
                    3
                )
                context.startActivity(intent)
            }
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
        dateView.setTextColor(color)
        timeView.setTextColor(color)
    }

    /**
     * Returns "KICKOFF" for NFL and "TIPOFF" for NBA. Any other league gets an empty string.
     */
    fun getLeagueSpecificKickOffText(): String {
        var kickOffText: String = ""
        when(PresetItemViewResolver.League.getLeague()) {
            PresetItemViewResolver.League.NFL -> kickOffText = "KICKOFF"
            PresetItemViewResolver.League.NBA -> kickOffText = "TIPOFF"
            else -> {  }
        }
        return kickOffText
    }

}
