/*
 * Lists a game's scoring plays grouped by period inside statsContainer. For each scoring period it
 * adds a header row with the period heading, then one row per play with time, description, and
 * away and home scores. A single counter, cellCount, runs across all periods: it decides which
 * header gets the team logos and which play rows get a faint background stripe. Logos load
 * asynchronously through Picasso, using a league-specific URL when leagueOverride is "AFLW".
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

class CardStatsE2ViewHolder(itemView: View, recyclerViewDataLoader: RecyclerViewDataLoader ? , private val leagueOverride: String ? ) : BaseStatsViewHolder(itemView, recyclerViewDataLoader) {

    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)

    public override fun bind(card: ShadowCard) {
        super.bind(card)
        // The title is always the fixed scoring-plays string, and it is set before the null check,
        // so a card without stats still shows it.
        cardStatTitle.text = context.resources.getString(R.string.card_stats_scoring_plays)
        val data = Card.getGameStatsItem(card)
        data?.let {
            bindStatsCard(it, card)
        }

    }

    fun bindStatsCard(data : BoxScoreData , card : ShadowCard){
        cardView.redesignAnalyticsReporter.apply {
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(contentType = card.contentType, cardId = card.analyticsId, position = card.carouselPosition, gameId = data.gameId))
        }
        // The container is cleared before anything is added, so a rebind replaces the list instead
        // of appending to it.
        statsContainer.removeAllViews()

        // Counts scoring play rows; team logos are only filled in on the first header
        var cellCount = 1
        data.scoringPeriods.forEach {scoringPeriod ->

            val headerInflated = inflater.inflate(R.layout.card_stats_e2_header, statsContainer, false) as LinearLayout
            val header : FontTextView = headerInflated.findViewById(R.id.card_stats_e2_header_title)
            val awayTeamLogoImage : ImageView = headerInflated.findViewById(R.id.card_stats_e2_header_away_team_logo)
            val homeTeamLogoImage : ImageView = headerInflated.findViewById(R.id.card_stats_e2_header_home_team_logo)
            // cellCount only rises when a play row is added, so logos go on every header reached
            // before the first play. Example: if the first period has 0 plays, cellCount is still
            // 1 at the second header, and both headers get logos.
            if( cellCount == 1 ){
                // Home and away logos are checked separately, so a blank URL for one team still
                // lets the other load.
                if( leagueOverride != null && leagueOverride.isNotBlank() && leagueOverride.equals("AFLW", ignoreCase = true)){
                    val logoUrlHome = LogoFactory.logoUrlForLeague(leagueOverride, data.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                    if ( !logoUrlHome.isNullOrBlank() ) {
                        Picasso.get().load(
                            LogoFactory.logoUrlForLeague(leagueOverride,
                                data.homeTeam.logoId,
                                LogoFactory.BackgroundType.LIGHT
                            )
                                .trim()
                        )
                            .noPlaceholder()
                            .into(homeTeamLogoImage)
                    }
                    val logoUrlAway = LogoFactory.logoUrlForLeague(leagueOverride, data.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                    if ( !logoUrlAway.isNullOrBlank() ) {
                        Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride,
                                data.awayTeam.logoId,
                                LogoFactory.BackgroundType.LIGHT
                            )
                                .trim()
                        )
                            .noPlaceholder()
                            .into(awayTeamLogoImage)
                    }
                }else {
                    // The generic path skips a load when LogoFactory.logoUrl returns null or
                    // blank. The image view then stays empty, because noPlaceholder is used.
                    val logoUrlHome = LogoFactory.logoUrl(data.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                    if ( !logoUrlHome.isNullOrBlank() ) {
                        Picasso.get().load(LogoFactory.logoUrl(
                            data.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                            )
                            .noPlaceholder()
                            .into(homeTeamLogoImage)
                    }
                    val logoUrlAway = LogoFactory.logoUrl(data.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                    if ( !logoUrlAway.isNullOrBlank() ) {
                        Picasso.get().load(LogoFactory.logoUrl(
                            data.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                        )
                            .noPlaceholder()
                            .into(awayTeamLogoImage)
                    }
                }

                // The logo views are made visible only on headers that pass the cellCount check;
                // other headers keep the visibility they were inflated with.
                awayTeamLogoImage.show()
                homeTeamLogoImage.show()
            }

            header.text = scoringPeriod.heading
            header.setTextColor(card.style.getCardPrimaryTextColor(context))
            statsContainer.addView(headerInflated)
            // Plays are read by index from 0 to size() - 1; a period with no plays still adds its
            // header.
            for (i in 0 until scoringPeriod.size()) {
                val dataInflated = inflater.inflate(R.layout.card_stats_e2_data, statsContainer, false) as LinearLayout
                val scoringPlay = scoringPeriod[i]
                val time : FontTextView = dataInflated.findViewById(R.id.card_stats_e2_data_time)
                val description : FontTextView = dataInflated.findViewById(R.id.card_stats_e2_data_description)
                val awayTeamScore : FontTextView = dataInflated.findViewById(R.id.card_stats_e2_data_away_team_score)
                val homeTeamScore : FontTextView = dataInflated.findViewById(R.id.card_stats_e2_data_home_team_score)

                time.text = scoringPlay.time
                time.setTextColor(card.style.getCardSecondaryTextColor(context))

                description.text = scoringPlay.description
                description.setTextColor(card.style.getCardPrimaryTextColor(context))

                awayTeamScore.text = scoringPlay.awayScore
                awayTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))

                homeTeamScore.text = scoringPlay.homeScore
                homeTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))

                // Odd cellCount values get a stripe, and the count continues across periods.
                // Example: if the first period has 3 plays (rows 1 to 3), the next period's first
                // play is row 4 and is not striped.
                if( cellCount % 2 != 0){
                    dataInflated.setBackgroundColor(card.style.getCardSecondaryTextColor(context))
                    // The stripe uses the secondary text colour with its background alpha set to
                    // 25 out of 255, which keeps it faint.
                    dataInflated.background.alpha = 25
                }

                statsContainer.addView(dataInflated)
                cellCount++
            }

        }
    }

    /**
     * Only the title is recoloured; the row text colours come from card.style when the rows are
     * built.
     */
    override fun updateCardPrimaryTextColor(primaryTextColor: Int) {
        cardStatTitle.setTextColor(primaryTextColor)
    }
}
