/*
 * Binds a home-screen schedule card to one game's box score and shows one of three layouts:
 * pre-game, final or live. bind asks the loader for stats when the card has none and applies the
 * card's style. Once stats are attached, it passes them to bindStatsCard. That method reports
 * analytics, loads team logos and fills the layout that matches the box state. Every handled state
 * sets the visibility of the header, broadcast line, pre/final container and live container, so a
 * recycled holder switches layouts fully.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * loader may be null, and then missing stats are never requested. leagueOverride changes how logo
 * URLs are built only when it equals "AFLW", ignoring case.
 */
class ScheduleD11ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?,  private val leagueOverride: String?) : BaseViewHolder(itemView) {

    private val headerContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_header_container)
    private val headerText: FontTextView = itemView.findViewById(R.id.card_schedule_header_text)
    private val broadcastText: FontTextView = itemView.findViewById(R.id.card_schedule_broadcast_info)
    private val liveStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_state_container)
    private val liveStateAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_live_state_away_team_logo)
    private val liveStateHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_live_state_home_team_logo)
    private val liveStateAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_away_team_score)
    private val liveStateHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_home_team_score)
    private val liveStateQuarter: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_quarter)
    private val liveStateClock: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_state_clock)
    private val preFinalStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_pre_final_state_container)
    private val preFinalStateAwayTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_name)
    private val preFinalStateHomeTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_name)
    private val preFinalStateAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_record)
    private val preFinalStateHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_record)
    private val preFinalStateAwayTeamStanding: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_standing)
    private val preFinalStateHomeTeamStanding: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_standing)
    private val preFinalStateAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_away_team_score)
    private val preFinalStateHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_schedule_pre_final_state_home_team_score)

    /**
     * These two logos are nullable, unlike the live-state views, so bindStatsCard loads them only
     * when the layout contains them.
     */
    private val homeTeamLogo: ImageView? = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView? = itemView.findViewById(R.id.card_schedule_new_away_team_logo)

    override fun bind(card: ShadowCard) {
        // When the card has no stats yet, the loader gets the card with its adapter position. This
        // call still applies the style but leaves every game view untouched, because the stats
        // block below is skipped.
        if (Card.getGameStatsItem(card) == null){
            loader?.loadDataFor(card, adapterPosition)
        }

        val style: Style = card.style
        // Styling runs before the stats are bound, so any colour set inside the FINAL branch is
        // applied after it.
        updateStyling(style)

        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    /**
     * Scores take the primary colour here; the FINAL branch later dims the losing score or both
     * scores with the secondary colour.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        headerText.setTextColor(color)
        broadcastText.setTextColor(color)
        preFinalStateAwayTeamName.setTextColor(color)
        preFinalStateHomeTeamName.setTextColor(color)
        preFinalStateAwayTeamRecord.setTextColor(color)
        preFinalStateHomeTeamRecord.setTextColor(color)
        liveStateQuarter.setTextColor(color)
        liveStateClock.setTextColor(color)
        liveStateAwayTeamScore.setTextColor(color)
        liveStateHomeTeamScore.setTextColor(color)
        preFinalStateAwayTeamScore.setTextColor(color)
        preFinalStateHomeTeamScore.setTextColor(color)
    }

    /**
     * Only the two standing lines use the secondary colour.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        preFinalStateAwayTeamStanding.setTextColor(color)
        preFinalStateHomeTeamStanding.setTextColor(color)
    }

    /**
     * Fills the views from boxScore and picks a layout from box_state. A state other than PREVIEW,
     * FINAL or CURRENT changes only the analytics and the top logos.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {

        // Builds a minor analytics type from the card's content type, analytics id and carousel
        // position plus this game's id, then sets it as this holder's override.
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            boxScore.gameId
        ).let {
            overrideAnalyticsTypeMinor(it)
        }

        val homeLogo: String
        val awayLogo: String

        // "AFLW" or "aflw" both pass and use the league-specific URL builder; any other value,
        // blank or null uses the default builder. Both paths key on logoId.
        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", ignoreCase = true)) {
            homeLogo = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            awayLogo = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            homeLogo = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            awayLogo = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
        }

        // URLs are trimmed before loading, and no placeholder is shown while Picasso fetches.
        if (!homeLogo.isNullOrBlank() && homeTeamLogo != null) {
            Picasso.get().load(homeLogo.trim()).noPlaceholder().into(homeTeamLogo)
        }
        if (!awayLogo.isNullOrBlank() && awayTeamLogo != null) {
            Picasso.get().load(awayLogo.trim()).noPlaceholder().into(awayTeamLogo)
        }

        when (boxScore.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                preFinalStateHomeTeamName.text = boxScore.homeTeam.full_name
                preFinalStateAwayTeamName.text = boxScore.awayTeam.full_name

                // Wraps the record in parentheses, for example "41-20" becomes "(41-20)".
                preFinalStateHomeTeamRecord.text = "(" + boxScore.homeTeam.record + ")"
                preFinalStateAwayTeamRecord.text = "(" + boxScore.awayTeam.record + ")"

                preFinalStateHomeTeamStanding.text = boxScore.homeTeam.rankDescription
                preFinalStateAwayTeamStanding.text = boxScore.awayTeam.rankDescription
                // The AFL app formats the date day-month-year and other builds use month-day-year.
                // Any exception during formatting falls back to the preformatted
                // date_time_formatted_dow string.
                try {
                    if (Config.isAFLApp()) {
                        headerText.text = DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_DAY_MONTH_YEAR_TIME)
                    } else {
                        headerText.text = DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_YEAR_TIME)
                    }
                } catch (ex: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", ex)
                    headerText.text = boxScore.date_time_formatted_dow
                }
                // Television and radio sit on two lines joined by a newline with a space on either
                // side, e.g. "TNT \n ESPN".
                broadcastText.text = "${boxScore.tv} \n ${boxScore.radio}"          //such a hack

                // A game that hasn't started has no score, so both score views are hidden while
                // the names, records and standings stay visible.
                preFinalStateHomeTeamScore.hide()
                preFinalStateAwayTeamScore.hide()

                broadcastText.show()
                headerContainer.show()
                preFinalStateContainer.show()
                liveStateContainer.hide()
            }

            BoxScoreData.BoxState.FINAL -> {
                preFinalStateHomeTeamName.text = boxScore.homeTeam.full_name
                preFinalStateAwayTeamName.text = boxScore.awayTeam.full_name

                preFinalStateHomeTeamRecord.text = "(" + boxScore.homeTeam.record + ")"
                preFinalStateAwayTeamRecord.text = "(" + boxScore.awayTeam.record + ")"

                // A standing appears only when both divRank and divison are non-empty; otherwise
                // it is cleared. The PREVIEW branch always uses rankDescription.
                if (boxScore.homeTeam.divRank.isNotEmpty() && boxScore.homeTeam.divison.isNotEmpty()) {
                    preFinalStateHomeTeamStanding.text = boxScore.homeTeam.rankDescription
                } else {
                    preFinalStateHomeTeamStanding.text = ""
                }
                if (boxScore.awayTeam.divRank.isNotEmpty() && boxScore.awayTeam.divison.isNotEmpty()) {
                    preFinalStateAwayTeamStanding.text = boxScore.awayTeam.rankDescription
                } else {
                    preFinalStateAwayTeamStanding.text = ""
                }
                // The header shows the final label followed by the game's date.
                val finalLabel = context.resources.getString(R.string.card_schedule_state_final_upper)
                try {
                    // The final header always uses month-day-year, even in the AFL app, e.g. the
                    // final label, a space, then the date. If formatting fails, the same label is
                    // prefixed to date_time_formatted_dow.
                    headerText.text = finalLabel + " " + DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_YEAR_TIME)
                } catch (ex: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", ex)
                    headerText.text = finalLabel + " " + boxScore.date_time_formatted_dow
                }
                preFinalStateHomeTeamScore.text = boxScore.homeTeam.score
                preFinalStateAwayTeamScore.text = boxScore.awayTeam.score

                // Scores that are null or not whole numbers become null here, and then no score is
                // dimmed.
                val homeScoreValue = boxScore.homeTeam.score?.toIntOrNull()
                val awayScoreValue = boxScore.awayTeam.score?.toIntOrNull()
                // The first branch is empty on purpose so that missing numbers skip the colouring.
                // With 110–102 the away score is dimmed. With 98–105 the else branch dims the home
                // score.
                if (homeScoreValue == null || awayScoreValue == null) {
                } else if (homeScoreValue > awayScoreValue) {
                    preFinalStateAwayTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                } else {
                    preFinalStateHomeTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context));

                }
                // A tie such as 98–98 first goes to the else branch above, which dims only the
                // home score. This check then dims both. A non-null home value that equals the
                // away value means both are non-null.
                if(homeScoreValue != null && homeScoreValue == awayScoreValue){
                    preFinalStateAwayTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                    preFinalStateHomeTeamScore.setTextColor(card.style.getCardSecondaryTextColor(context));
                }

                preFinalStateHomeTeamScore.show()
                preFinalStateAwayTeamScore.show()

                broadcastText.hide()
                headerContainer.show()
                preFinalStateContainer.show()
                liveStateContainer.hide()
            }

            BoxScoreData.BoxState.CURRENT -> {
                // Live scores, the short quarter label and the clock come straight from the box
                // score with no formatting.
                liveStateHomeTeamScore.text = boxScore.homeTeam.score
                liveStateAwayTeamScore.text = boxScore.awayTeam.score
                liveStateQuarter.text = boxScore.quarterShortHand
                liveStateClock.text = boxScore.clock

                // Live logos are keyed on triCode rather than logoId and always use the default
                // builder, even under the "AFLW" override. Blank results leave the logo view as it
                // was.
                val homeLiveLogo = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
                val awayLiveLogo = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

                if (!homeLiveLogo.isNullOrBlank()) {
                    Picasso.get().load(homeLiveLogo.trim()).noPlaceholder().into(liveStateHomeTeamLogo)
                }
                if (!awayLiveLogo.isNullOrBlank()) {
                    Picasso.get().load(awayLiveLogo.trim()).noPlaceholder().into(liveStateAwayTeamLogo)
                }

                // Only the live container stays visible; the header, broadcast line and pre/final
                // layout are hidden.
                broadcastText.hide()
                headerContainer.hide()
                preFinalStateContainer.hide()
                liveStateContainer.show()
            }

            else -> {}
        }
    }
}
