/*
 * Binds schedule game cards. bind takes a ScheduleGame from the ShadowCard, tags analytics with
 * the game id, loads both team logos through populateGameData, writes the accessibility
 * description, sets the click action and applies the card style last. The logo slots follow the
 * game's home flag, and an AFLW league override switches logo URLs to the league-specific lookup.
 * Subclasses that bind other schedule layouts with the same logo views can reuse addAccessibility
 * and the ScheduleGameStats overload of populateGameData.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * ViewHolder for schedule game cards: binds team logos, accessibility text and click handling.
 * Can be extended to bind other schedule card layouts.
 */
open class BaseScheduleViewHolder(
    itemView: View,
    private val leagueOverride: String?
) : BaseViewHolder(itemView) {

    /**
     * Both views are read with ?. later, so a subclass layout without these ids skips the logo
     * loads instead of failing.
     */
    private val homeTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_away_team_logo)

    override fun bind(card: ShadowCard) {
        // Nothing is bound when the card has no data or getScheduleItem yields null, and the
        // holder keeps its previous content.
        if (card.data != null) {
            val scheduleData = Card.getScheduleItem(card)

            if (scheduleData != null) {
                overrideAnalyticsTypeMinor(
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                        card.contentType,
                        card.analyticsId,
                        card.carouselPosition,
                        scheduleData.id
                    )
                )

                // Built before the type check below so it can be installed only for non-bye games.
                // It resolves the clickthrough URL when one is present, and otherwise opens the
                // game stats screen for this game id.
                val openWebCardOrGameStats = View.OnClickListener {
                    if (!TextUtils.isEmpty(scheduleData.cardData.clickthroughURL)) {
                        YCUrlResolver.get()?.resolveUrl(
                            scheduleData.cardData.clickthroughURL,
                            context
                        )
                    } else {
                        // open game stats
                        val gameStatsIntent = Intent(context, GameStatsTabActivity::class.java).apply {
                            putExtra("YinzMenuActivity id param", scheduleData.id)
                            putExtra("Game stats tab activity extra selected type", 3)
                        }
                        context.startActivity(gameStatsIntent)
                    }
                }

                populateGameData(
                    scheduleData,
                    card.style
                )

                // An empty title is passed, so the last template argument is blank for this card.
                addAccessibility(scheduleData, itemView, "")

                // Bye weeks get an empty click action, replacing any listener set for an earlier
                // game.
                if (scheduleData.type != ScheduleGame.Type.BYE) {
                    setCardOnClickAction(openWebCardOrGameStats)
                } else {
                    setCardOnClickAction(View.OnClickListener { })
                }

                updateStyling(card.style)
            }
        }
    }

    /**
     * Builds the spoken description from one string template per game type. Date and time read as
     * the TBA string for TBA games. If formatting dateObject throws, they fall back to the raw
     * date_formatted and dateTime fields.
     */
    protected fun addAccessibility(game: ScheduleGame, view: View, viewTitleText: String) {
        val homeAwayText = game.getHomeAwayText(context)
        val dateText = if (game.isTBA) {
            // check if the game is marked as TBA
            context.getString(R.string.acc_sched_tba)
        } else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch (e: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.date_formatted
            }
        }
        val timeText = if (game.isTBA) {
            context.getString(R.string.acc_sched_tba)
        } else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.TIME_FORMATTER)
            } catch (e: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.dateTime
            }
        }
        // The score order follows game.home. With home_score 102 and away_score 98, home set gives
        // the WLT text plus 102-98, and home unset gives the WLT text plus 98-102.
        val scoreText = if (game.home) {
            "${game.getWLTText(context)} ${game.home_score}-${game.away_score}"
        } else {
            "${game.getWLTText(context)} ${game.away_score}-${game.home_score}"
        }
        // Same ordering without the win/loss text, used for games in progress.
        val orderedScoreText = if (game.home) "${game.home_score}-${game.away_score}" else "${game.away_score}-${game.home_score}"


        when(game.type) {
            ScheduleGame.Type.SCHEDULED -> {
                view.contentDescription = context.getString(
                    R.string.acc_base_sched_scheduled_template, homeAwayText, game.opponent.full_name, dateText, timeText,
                    viewTitleText
                )
            }
            ScheduleGame.Type.FINAL -> {
                view.contentDescription = context.getString(
                    R.string.acc_base_sched_final_template, homeAwayText, game.opponent.full_name, dateText, scoreText,
                    viewTitleText
                )
            }
            // For a bye, the text goes through setUpContentDescription instead of being written to
            // view.contentDescription, and the bye template takes no title.
            ScheduleGame.Type.BYE -> {
                val byeMessage = context.getString(
                    R.string.acc_base_sched_bye_template, homeAwayText, game.opponent.full_name, dateText
                )
                setUpContentDescription(byeMessage)
            }
            ScheduleGame.Type.CURRENT -> {
                view.contentDescription = context.getString(
                    R.string.acc_base_sched_current_template, homeAwayText, game.opponent.full_name, orderedScoreText, game.clock, game.getQuarterText(context),
                    viewTitleText
                )
            }
            else -> {}
        }

        // Runs for every game type, including types the when leaves untouched, and labels the
        // card's open action on itemView.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)
    }


    /**
     * Render Logos to Schedule Game Card
     */
    fun populateGameData(data: ScheduleGame, style: Style?) {
        // get team and opponent logo IDs (flipping if away)
        val triCode = if (data.home) data.team.tricode else data.opponent.tricode
        // Example: with home unset, team A playing away at opponent B gives triCode B and
        // opponentTriCode A. B's logo then goes in the home view and A's in the away view.
        val opponentTriCode = if (data.home) data.opponent.tricode else data.team.tricode
        val logoId = if (data.home) data.team.logoId else data.opponent.logoId
        val opponentLogoId = if (data.home) data.opponent.logoId else data.team.logoId

        val homeUrlLogoIdFromTriCode = LogoFactory.logoUrl(triCode, LogoFactory.BackgroundType.LIGHT)
        val awayUrlLogoIdFromTriCode = LogoFactory.logoUrl(opponentTriCode, LogoFactory.BackgroundType.LIGHT)

        // Each branch below assigns both values. The league check ignores case, so "aflw" also
        // selects league-specific URLs. A null, blank or different override uses logoUrl.
        val logoIdHome: String?
        val logoIdAway: String?

        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)) {
            logoIdHome = LogoFactory.logoUrlForLeague(leagueOverride, logoId, LogoFactory.BackgroundType.LIGHT)
            logoIdAway = LogoFactory.logoUrlForLeague(leagueOverride, opponentLogoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            logoIdHome = LogoFactory.logoUrl(logoId, LogoFactory.BackgroundType.LIGHT)
            logoIdAway = LogoFactory.logoUrl(opponentLogoId, LogoFactory.BackgroundType.LIGHT)
        }

        // home team logo
        if (!logoIdHome.isNullOrBlank()) {
            // No load starts for a null or blank URL. noPlaceholder means no placeholder image is
            // set while the load runs.
            homeTeamLogo?.also {
                Picasso
                    .get()
                    .load(logoIdHome.trim())
                    .noPlaceholder()
                    .into(it)
            };

        }
        // away team logo
        if (!logoIdAway.isNullOrBlank()) {
            awayTeamLogo?.also {
                Picasso
                    .get()
                    .load(logoIdAway.trim())
                    .noPlaceholder()
                    .into(it)
            }
        }

    }

    /**
     * Render Logos to Card STATS
     */
    fun populateGameData(data: ScheduleGameStats, style: Style?) {
        // get team and opponent logo IDs (flipping if away)
        val triCode = if (data.home) data.team.triCode else data.opponentTriCode
        val opponentTriCode = if (data.home) data.opponentTriCode else data.team.triCode
        // Here the tricodes themselves are the logo ids. The ScheduleGame overload uses each
        // team's logoId instead.
        val logoId = triCode
        val opponentLogoId = opponentTriCode

        val homeUrlLogoIdFromTriCode = LogoFactory.logoUrl(triCode, LogoFactory.BackgroundType.LIGHT)
        val awayUrlLogoIdFromTriCode = LogoFactory.logoUrl(opponentTriCode, LogoFactory.BackgroundType.LIGHT)

        val logoIdHome: String?
        val logoIdAway: String?

        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)) {
            // Same AFLW switch and load steps as the ScheduleGame overload, applied to the
            // tricode-based ids.
            logoIdHome = LogoFactory.logoUrlForLeague(leagueOverride, logoId, LogoFactory.BackgroundType.LIGHT)
            logoIdAway = LogoFactory.logoUrlForLeague(leagueOverride, opponentLogoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            logoIdHome = LogoFactory.logoUrl(logoId, LogoFactory.BackgroundType.LIGHT)
            logoIdAway = LogoFactory.logoUrl(opponentLogoId, LogoFactory.BackgroundType.LIGHT)
        }

        // home team logo
        if (!logoIdHome.isNullOrBlank()) {
            homeTeamLogo?.also {
                Picasso
                    .get()
                    .load(logoIdHome.trim())
                    .noPlaceholder()
                    .into(it)
            };

        }
        // away team logo
        if (!logoIdAway.isNullOrBlank()) {
            awayTeamLogo?.also {
                Picasso
                    .get()
                    .load(logoIdAway.trim())
                    .noPlaceholder()
                    .into(it)
            }
        }

    }

}
