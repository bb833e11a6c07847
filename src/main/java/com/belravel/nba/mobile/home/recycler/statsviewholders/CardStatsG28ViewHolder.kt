/*
 * Fills a recycled box-score card with both teams' logos, both team names and a list of per-stat
 * views. bind takes the game stats item out of the ShadowCard and only goes on to bindStatsCard
 * when that item exists. bindStatsCard sets the analytics tag, loads the logos through Picasso and
 * sets the names. It then empties the stats container and rebuilds it, section by section and stat
 * by stat. Each stat's type picks one of three widgets: a horizontal bar, a home/away text row or
 * a pair of percent arcs. All of them use one home/away color pair that is derived from the card
 * style.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.PercentArcView
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * leagueOverride only changes where logo URLs come from. A value of "AFLW", in any letter case,
 * uses league-specific URLs. Any other value, including null or blank, uses the default logo URLs.
 */
class CardStatsG28ViewHolder(itemView: View, cardViewLoader: RecyclerViewDataLoader?, private val leagueOverride: String?) : BaseStatsViewHolder(itemView, cardViewLoader) {
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_stats_home_team_logo)
    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_stats_home_team_name)
    private val awayTeamName: FontTextView = itemView.findViewById(R.id.card_stats_away_team_name)

    /**
     * super.bind runs first, then the stats are bound. If Card.getGameStatsItem returns null,
     * nothing else is set, so the views keep whatever an earlier binding of this recycled holder
     * put there.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        val boxScore = Card.getGameStatsItem(card)
        boxScore?.let { bindStatsCard(it, card) }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        val redesignAnalyticsReporter = cardView.redesignAnalyticsReporter
        // The analytics minor type is built from the card's content type, analytics id and
        // carousel position plus the game id, and replaces the one set for this holder.
        overrideAnalyticsTypeMinor(redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))
        // For example, "aflw" takes the else branch, while "NBA", "" or null all take this branch.
        if (leagueOverride.isNullOrBlank() || !leagueOverride.equals("AFLW", ignoreCase = true)) {
            // The URL is computed once for the check and again for the load. A null or blank URL
            // skips the load, which leaves the ImageView showing any earlier logo. noPlaceholder
            // shows no placeholder image while the load runs.
            if (!LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)).noPlaceholder().into(awayTeamLogo)
            }
        } else {
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                // The league URL is checked for blankness as returned, but it is trimmed before
                // Picasso loads it.
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            }
        }
        homeTeamName.setText(boxScore.homeTeam.name)
        awayTeamName.setText(boxScore.awayTeam.name)

        // Clearing the container first is required because the holder is reused. Without it, stat
        // views from the previous game would pile up under the new ones.
        statsContainer.removeAllViews()
        for (box in boxScore.statsSections) {
            // Every section that has a non-empty heading overwrites the shared title, so the last
            // such section wins. Empty headings leave the title as it was.
            if (box.heading.isNotEmpty()) {
                cardStatTitle.text = box.heading
            }

            var homeTeamColor: Int
            var awayTeamColor: Int
            // The colors are worked out again for each section, although they depend only on the
            // card and the box score. With opposing colors enabled and isHome true, the home side
            // gets its tri-code primary color and the away side gets the card tint. With isHome
            // false, the away side gets its tri-code color and the home side gets the tint. With
            // opposing colors disabled, the tri-code colors are swapped for the card's secondary
            // text color.
            if (card.style.opposingTeamColorsEnabled) {
                if (boxScore.isHome) {
                    homeTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.homeTeam.triCode)
                    awayTeamColor = card.style.getCardPrimaryTintColor(context)
                } else {
                    homeTeamColor = card.style.getCardPrimaryTintColor(context)
                    awayTeamColor = LogoFactory.primaryColorIntForTriCode(boxScore.awayTeam.triCode)
                }
            } else {
                if (boxScore.isHome) {
                    homeTeamColor = card.style.getCardSecondaryTextColor(context)
                    awayTeamColor = card.style.getCardPrimaryTintColor(context)
                } else {
                    homeTeamColor = card.style.getCardPrimaryTintColor(context)
                    awayTeamColor = card.style.getCardSecondaryTextColor(context)
                }
            }

            // Bar views get the primary tint text color both as their fill color and as their
            // label background color.
            var fillColor = card.style.getCardPrimaryTintTextColor(context)
            var labelBackgroundColor = card.style.getCardPrimaryTintTextColor(context)

            for (i in box.stats.indices) {
                val stat = box.stats.get(i)
                // A blank type is written back into the stat object itself as "FullBar", so the
                // change stays in the data for later bindings.
                if (stat.type.isBlank()) {
                    stat.type = "FullBar"
                }
                when (stat.type) {
                    "FullBar" -> {
                        val bar = LinearGraphStatView(context)
                        bar.enableRoundedCorners()
                        bar.setColors(homeTeamColor, awayTeamColor, fillColor, labelBackgroundColor)
                        bar.setValue(stat, LinearGraphStatView.Type.BOX_SCORE_FLEX, card.style)
                        bar.populate()
                        // Clearing the will-not-draw flag makes Android call the bar's onDraw when
                        // it draws the view.
                        bar.setWillNotDraw(false)
                        statsContainer.addView(bar)
                    }
                    "Text" -> {
                        // The row is inflated with attachToRoot false, so it gets layout params
                        // from the container but is added only after its text and colors are set.
                        val statLayout = inflater.inflate(R.layout.stat_type_text, statsContainer, false) as LinearLayout
                        val textHome = statLayout.findViewById<FontTextView>(R.id.box_stat_type_text_home)
                        val textAway = statLayout.findViewById<FontTextView>(R.id.box_stat_type_text_away)
                        val textStat = statLayout.findViewById<FontTextView>(R.id.box_stat_type_text_stat_header)
                        textHome.text = stat.home
                        textAway.text = stat.away

                        textHome.setTextColor(homeTeamColor)
                        textAway.setTextColor(awayTeamColor)
                        textStat.text = stat.name
                        textStat.setTextColor(card.style.getCardPrimaryTextColor(context))
                        statsContainer.addView(statLayout)
                    }
                    "PercentCircle" -> {
                        val circleStatLayout = inflater.inflate(R.layout.percent_circle_dual_stat_layout, statsContainer, false) as LinearLayout

                        val percentArcHome = circleStatLayout.findViewById<PercentArcView>(R.id.percent_arc_team_one)
                        val percentArcAway = circleStatLayout.findViewById<PercentArcView>(R.id.percent_arc_team_two)

                        val percentCircleTitle = circleStatLayout.findViewById<FontTextView>(R.id.percent_circle_title)
                        val percentCircleLabelTextHome = circleStatLayout.findViewById<FontTextView>(R.id.serve_value_team_one)
                        val percentCircleLabelTextAway = circleStatLayout.findViewById<FontTextView>(R.id.serve_value_team_two)

                        percentCircleTitle.setText(stat.name)
                        percentCircleTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                        // Use either the team label or the formatted value to populate the fields of the percent arc view.
                        if (card.style.showStatTextLabel) {
                            percentCircleLabelTextHome.text = stat.away
                            percentCircleLabelTextAway.text = stat.home
                        } else {
                            percentCircleLabelTextHome.text = stat.awayValue
                            percentCircleLabelTextAway.text = stat.homeValue
                        }
                        // Whichever text was chosen, the home-side label uses the home color and
                        // the away-side label uses the away color.
                        percentCircleLabelTextHome.setTextColor(homeTeamColor)
                        percentCircleLabelTextAway.setTextColor(awayTeamColor)

                        // The unfilled part of both arcs uses this fixed light grey, whatever the
                        // card style.
                        val backgroundColor = Color.rgb(230, 231, 232)
                        percentArcHome.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
                        percentArcHome.setFullColor(homeTeamColor)
                        percentArcHome.setEmptyColor(backgroundColor)

                        // The first arc's value is awayValue divided by max. For example, "45"
                        // with max 90 gives 0.5. If the text is not a number, the value stays 0.0
                        // and the exception is only logged.
                        var valNum = 0.0f
                        try {
                            valNum = stat.awayValue.toFloat() / stat.max
                        } catch (e: NumberFormatException) {
                            Log.v("G28:", "NumberFormatException " + valNum + ", " + e)
                        }

                        // Float division by a max of 0 does not throw; it gives Infinity or NaN.
                        // So when max is 0, this check skips setting the percentage and the arc
                        // keeps its current value.
                        if (stat.max != 0f) {
                            percentArcHome.setPercentage(valNum)
                        }

                        percentArcAway.setStrokeWidth(UiUtils.pixelsFromDips(10, context))
                        percentArcAway.setFullColor(awayTeamColor)
                        percentArcAway.setEmptyColor(backgroundColor)

                        try {
                            // valNum still holds the first arc's result here, so the catch resets
                            // it to 0. Otherwise a non-numeric homeValue would reuse the other
                            // side's value.
                            valNum = stat.homeValue.toFloat() / stat.max
                        } catch (e: NumberFormatException) {
                            valNum = 0.0f
                            Log.v("G28:", "NumberFormatException " + valNum + ", " + e)
                        }

                        if (stat.max != 0f) {
                            percentArcAway.setPercentage(valNum)
                        }

                        statsContainer.addView(circleStatLayout)
                    }
                    else -> {
                        val view = LinearGraphStatView(context)
                        view.enableRoundedCorners()
                        view.setColors(homeTeamColor, awayTeamColor, fillColor, labelBackgroundColor)
                        view.setValue(stat, LinearGraphStatView.Type.BOX_SCORE_FLEX, card.style)
                        view.populate()
                        view.setWillNotDraw(false)
                        statsContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * Only the two team names and the section title take the new color. Stat views that are
     * already built keep the colors they were given in bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        cardStatTitle.setTextColor(color)
    }


}
