/*
 * Binds one game's schedule card inside a RecyclerView. bind asks the optional loader for data
 * when the card has no game stats item, applies the card style, and hands a BoxScoreData to
 * bindStatsCard only when one is present. bindStatsCard fills team names, records, logos and the
 * date header, and sets container visibility through showHideViewsForGameState. It then writes the
 * fields of the preview, live or final state, rebuilds the headline buttons, and sets click and
 * accessibility behaviour. Config.useHomeTeamOnLeft swaps which team each "home" and "away" view
 * shows, so those view names describe positions, not teams. Because holders are recycled, any view
 * that is not rewritten keeps what the previous card set.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * loader may be null; in that case a card without game data is left unbound and nothing is
 * requested. leagueOverride changes behaviour only when it equals AFLW, ignoring case, where it
 * selects the league-specific logo lookup.
 */
class ScheduleD1BViewHolder(itemView: View,
                            private val loader: RecyclerViewDataLoader?,
                            private val leagueOverride: String?): BaseViewHolder(itemView) {


    /**
     * Left-hand name slot: it shows the home team's short name normally, and the away team's
     * full_name when Config.useHomeTeamOnLeft is set. awayTeamName is the mirror slot.
     */
    private val homeTeamName = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_name)
    private val awayTeamName = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_name)
    private val gameHeader = itemView.findViewById<FontTextView>(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue = itemView.findViewById<FontTextView>(R.id.card_schedule_new_venue_final)
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter = itemView.findViewById<FontTextView>(R.id.card_schedule_new_quarter)
    private val gameClock = itemView.findViewById<FontTextView>(R.id.card_schedule_new_clock)
    private val inGameState = itemView.findViewById<FontTextView>(R.id.card_schedule_new_time)
    private val finalGameLabel = itemView.findViewById<FontTextView>(R.id.card_schedule_new_final)
    private val preGameTime = itemView.findViewById<FontTextView>(R.id.card_schedule_new_pregame_time)
    private val preGameVenue = itemView.findViewById<FontTextView>(R.id.card_schedule_new_pregame_venue)
    /**
     * The score slots follow the same swap as the name slots. In the final state, the losing or
     * tied slot is recoloured with the secondary text colour.
     */
    private val homeScore = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_score)
    private val awayScore = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_score)
    /**
     * The bye-week views only receive colouring here. The preview, live and final branches of
     * showHideViewsForGameState all hide byeweekContainer, and no branch shows it.
     */
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText = itemView.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_record)
    private val teamSeparator = itemView.findViewById<FontTextView>(R.id.card_schedule_new_team_separator)
    private val liveIndicator = itemView.findViewById<FontTextView>(R.id.card_schedule_new_live_indicator)
    private val weekDateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_data_container)
    /**
     * Line between the game data and the buttons row. Both background overrides paint it with the
     * card border colour.
     */
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)
    private val homeTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_away_team_logo)


    /**
     * Asks the loader for the card at adapterPosition when no game stats item exists yet. The item
     * is read again after updateStyling, and while it is still null the holder's text and images
     * stay as the previous bind left them.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null && loader != null) {
            loader.loadDataFor(card, adapterPosition)
        }

        val style = card.style
        updateStyling(style)

        when (val scheduleData = Card.getGameStatsItem(card)) {
            null -> {}
            else -> bindStatsCard(scheduleData, card)
        }

    }

    /**
     * Fills the card from boxScore in a fixed order: names, records and logos, header, state
     * visibility, state fields, buttons, card click action, header background, accessibility.
     * showHideViewsForGameState must run before the state branch, because the live branch hides
     * the clock after that method has shown it.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {

        // Reports the card's analytics with boxScore.gameId attached, so each game in a carousel
        // is reported separately.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                boxScore.gameId
            )
        )

        // A name is written only when the team's short name is present; otherwise the slot keeps
        // its previous text. With the swap enabled, the slot gets the other team's full_name
        // instead of the short name.
        if (!boxScore.homeTeam.name.isNullOrEmpty()) {
            if (Config.useHomeTeamOnLeft) {
                homeTeamName.text = boxScore.awayTeam.full_name
            } else {
                homeTeamName.text = boxScore.homeTeam.name
            }
        }
        if (!boxScore.awayTeam.name.isNullOrEmpty()) {
            if (Config.useHomeTeamOnLeft) {
                awayTeamName.text = boxScore.homeTeam.full_name
            } else {
                awayTeamName.text = boxScore.awayTeam.name
            }
        }
        // Logo shown in the homeTeamLogo view and in the awayTeamLogo view respectively
        val homeLogoViewUrl: String
        val awayLogoViewUrl: String
        // Each of the four branches below assigns both URLs exactly once, which is what lets them
        // be vals declared without a value.
        if (Config.useHomeTeamOnLeft) {
            // Records are always written, so an empty record clears the previous card's text.
            homeTeamRecord.text = boxScore.awayTeam.record
            awayTeamRecord.text = boxScore.homeTeam.record
            // isNullOrBlank lets the compiler treat leagueOverride as non-null for the call.
            // equals with true ignores case, so aflw also matches. Every other league goes through
            // logoUrl without a league argument.
            if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)) {
                homeLogoViewUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoViewUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            } else {
                homeLogoViewUrl = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoViewUrl = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        } else {
            homeTeamRecord.text = boxScore.homeTeam.record
            awayTeamRecord.text = boxScore.awayTeam.record
            if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)) {
                homeLogoViewUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoViewUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            } else {
                homeLogoViewUrl = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoViewUrl = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        }
        // A blank URL skips the load, so the view keeps whatever logo it had. noPlaceholder leaves
        // the current drawable in place until the new logo arrives, and trim drops surrounding
        // spaces before the request.
        if (!homeLogoViewUrl.isBlank()) {
            Picasso.get().load(homeLogoViewUrl.trim()).noPlaceholder().into(homeTeamLogo)
        }
        if (!awayLogoViewUrl.isBlank()) {
            Picasso.get().load(awayLogoViewUrl.trim()).noPlaceholder().into(awayTeamLogo)
        }

        // With a card date format, the game time is formatted with it, and
        // DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR is passed as the extra format. Any
        // exception from formatting, not only a parse error, falls back to the preformatted
        // scheduleHeader, as does an empty format.
        if (card.dateFormat.isNotEmpty()) {
            try {
                gameHeader.text = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.dateFormat, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR)
            }catch (e: Exception) {
                gameHeader.text = boxScore.scheduleHeader
            }
        } else {
            gameHeader.text = boxScore.scheduleHeader
        }

        // Visibility is settled here; the state branches below set only text, colours and
        // listeners, apart from the live clock hide.
        showHideViewsForGameState(boxScore.box_state)

        when (boxScore.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                preGameVenue.text = boxScore.venue
                // In each of the three game states, the non-bye area opens the card's clickthrough
                // URL through YCUrlResolver. It does nothing when that URL is blank or when no
                // resolver is returned.
                nonByeWeekContainer.setOnClickListener {
                    if (boxScore.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                try {
                    // A TBA game shows card_schedule_tbd instead of a time. Otherwise the time
                    // uses the card's timeFormat, and any failure is logged and falls back to
                    // date_time_formatted_dow.
                    if(boxScore.isTBA) {
                        preGameTime.text = context.resources.getString(R.string.card_schedule_tbd)
                    } else {
                        preGameTime.text = DateFormatter.formatDateTime(boxScore.mGameDateTime, card.timeFormat, DateFormatter.TIME_FORMATTER)
                    }
                } catch (e: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    preGameTime.text = boxScore.date_time_formatted_dow
                }

            }
            BoxScoreData.BoxState.CURRENT -> {
                nonByeWeekContainer.setOnClickListener {
                    if (boxScore.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                gameClock.text = boxScore.clock
                gameQuarter.text = boxScore.quarterShortHand
                // At HT or OT the clock is hidden again after showHideViewsForGameState showed it;
                // for any other period it stays visible. The comparison is exact and
                // case-sensitive.
                if (boxScore.quarterShortHand.equals("HT") || boxScore.quarterShortHand.equals("OT")) {
                    gameClock.hide()
                }
                if (Config.useHomeTeamOnLeft) {
                    homeScore.text = boxScore.awayTeam.score
                    awayScore.text = boxScore.homeTeam.score
                } else {
                    homeScore.text = boxScore.homeTeam.score
                    awayScore.text = boxScore.awayTeam.score
                }
            }
            BoxScoreData.BoxState.FINAL -> {
                nonByeWeekContainer.setOnClickListener {
                    if (boxScore.cardData.clickthroughURL.isNotBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }

                // Same swap as the names: the left slot gets the away score when useHomeTeamOnLeft
                // is set.
                if (Config.useHomeTeamOnLeft) {
                    homeScore.text = boxScore.awayTeam.score
                    awayScore.text = boxScore.homeTeam.score
                } else {
                    homeScore.text = boxScore.homeTeam.score
                    awayScore.text = boxScore.awayTeam.score
                }
                finalGameStateVenue.text = boxScore.venue
                // When either score is empty or not a whole number, both scores keep the primary
                // text colour.
                val homeScoreValue = boxScore.homeTeam.score?.toIntOrNull()
                val awayScoreValue = boxScore.awayTeam.score?.toIntOrNull()
                // Example: home 80 and away 75 with no swap dims awayScore, which shows 75. With
                // the swap, awayScore shows the home team's 80 and homeScore shows 75, so
                // homeScore is dimmed. The else branch covers home below or equal to away.
                if (homeScoreValue == null || awayScoreValue == null) {
                } else if (homeScoreValue > awayScoreValue) {
                    if (Config.useHomeTeamOnLeft) {
                        homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                } else {
                    if (Config.useHomeTeamOnLeft) {
                        awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                }
                // A tie reaches the else branch above, which dims one slot; this check then dims
                // both. homeScoreValue being non-null and equal also means awayScoreValue is
                // non-null.
                if (homeScoreValue != null && homeScoreValue == awayScoreValue) {
                    awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                }
            }
            // A bye or any other state sets no state text or listeners, and
            // showHideViewsForGameState changes no visibility for it either.
            BoxScoreData.BoxState.BYE -> {}
            else -> {}
        }

        // Buttons are rebuilt on every bind: removeAllViews clears the previous card's buttons
        // before one row is inflated per headline button.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            val inflater = LayoutInflater.from(context)
            var index = 0
            for (button in boxScore.headlineButtons) {
                // Inflating with the container as parent but attachToRoot false gives the row its
                // layout params; the row is added at the end of the loop.
                val scheduleButtonView = inflater.inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val buttonTitle = scheduleButtonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val buttonImage = scheduleButtonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val separator = scheduleButtonView.findViewById<View>(R.id.card_schedule_new_button_separator)
                // Whether the button has an image only, a title only, or both decides which child
                // is shown. A button with neither falls to the empty branch, keeps the visibility
                // from the inflated layout, and gets no text or image.
                when {
                    !button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank() -> {
                        buttonImage.show()
                        buttonTitle.hide()
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                    }
                    !button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank() -> {
                        buttonImage.hide()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                        buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                    }
                    !button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank() -> {
                        buttonImage.show()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                        //Padding between image and text
                        buttonTitle.setPadding(UiUtils.dpToPixels(5),0,0,0)
                        buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                    }
                    else -> {}
                }
                // YC links go through the resolver with PUSH_TOP. Every other URL opens
                // WebActivity, with the string form of the URL as an extra.
                scheduleButtonView.setOnClickListener {
                    if (button.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl,context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val it = Intent(context, WebActivity::class.java)
                        it.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(it)
                    }
                }
                separator.setBackgroundColor(card.style.getCardBorderColor(context))
                // index is incremented before the check, so it equals the size only on the last
                // button. With three buttons, the third raises it to 3 and hides its separator.
                index++
                if (index == boxScore.headlineButtons.size) {
                    separator.hide()
                }
                buttonsContainer.addView(scheduleButtonView)
            }
        } else {
            // A null or empty button list hides the whole row.
            buttonsContainer.hide()
        }

        // The whole card opens the clickthrough URL when it has any characters; only an empty URL
        // opens GameStatsTabActivity for this gameId, with the selected type extra set to 3. This
        // check uses length, so a URL of only spaces still goes to the resolver, while the
        // container listeners above use isNotBlank.
        setCardOnClickAction {
            if (boxScore.cardData.clickthroughURL.length > 0) {
                YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
            } else {
                val it = Intent(context, GameStatsTabActivity::class.java)
                it.putExtra("YinzMenuActivity id param", boxScore.gameId)
                it.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(it)
            }
        }

        // The date header strip takes the card's corner radius and primary tint colour.
        updateWeekAndDateIndicatorBackground(card.style.cardCornerRadius.radiusInDp, card.style.getCardPrimaryTintColor(context))

        // The raw home and away records are passed, so the spoken text pairs each record with its
        // own team whatever Config.useHomeTeamOnLeft does to the visual order.
        addAccessibility(boxScore, boxScore.homeTeam.record, boxScore.awayTeam.record)
    }

    /**
     * Builds one content description per game state from string templates and sets it on the
     * holder. A record is appended to a team's full name only when it is not blank. Unlike the
     * visual binding, only ParseException is caught when formatting the date and time.
     */
    private fun addAccessibility(scoreData: BoxScoreData, homeRecord: String, awayRecord: String) {

        val scheduleHeader = "${scoreData.scheduleHeader} ${scoreData.getHomeAwayText(context)}"
        val homeTeamName = if (homeRecord.isNotBlank()) { "${scoreData.homeTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $homeRecord" } else {scoreData.homeTeam.full_name }
        val awayTeamName = if (awayRecord.isNotBlank()) { "${scoreData.awayTeam.full_name}, ${context.getString(R.string.acc_sched_record)} $awayRecord" } else {scoreData.awayTeam.full_name }
        // The date and time each fall back to date_time_formatted_dow on a parse error, so both
        // parts may carry the same text. A TBA game uses acc_sched_tba for both.
        val date = if (scoreData.isTBA) context.getString(R.string.acc_sched_tba) else
            try {
                DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scoreData.date_time_formatted_dow
            }
        val time = when {
            scoreData.isTBA -> context.getString(R.string.acc_sched_tba)
            else -> {
                try {
                    DateFormatter.formatDate(scoreData.mGameDateTime, DateFormatter.TIME_FORMATTER)
                } catch (e: ParseException) {
                    DLog.e("Invalid date format in Media Card. Using default format", e)
                    scoreData.date_time_formatted_dow
                }
            }
        }

        // Without a venue, the template gets an empty string in that slot.
        val venue = if (!scoreData.venue.isNullOrBlank()) context.getString(R.string.acc_sched_at, scoreData.venue) else ""
        // Scores are ordered by isHome. With isHome true, home 3 and away 1, finalScore is the
        // getWLTText result, a space, then 3-1, and currentScore is 3-1. With isHome false, the
        // same game reads 1-3.
        val finalScore = "${if (scoreData.isHome) "${scoreData.getWLTText(context)} ${scoreData.homeTeam.score}" else "${scoreData.getWLTText(context)} ${scoreData.awayTeam.score}"}-${if (scoreData.isHome) scoreData.awayTeam.score else scoreData.homeTeam.score}"
        val currentScore = "${if (scoreData.isHome) scoreData.homeTeam.score else scoreData.awayTeam.score}-${if (scoreData.isHome) scoreData.awayTeam.score else scoreData.homeTeam.score}"

            // Only the preview, final and current states get a description; for a bye or any other
            // state this method sets none, but the open action below is still added.
            when (scoreData.box_state) {
                BoxScoreData.BoxState.PREVIEW -> {
                    val contentDescription = context.getString(R.string.acc_d1_sched_scheduled_template, scheduleHeader, homeTeamName, awayTeamName, date, time, venue)
                    setUpContentDescription(contentDescription)
                }
                BoxScoreData.BoxState.FINAL -> {
                    val contentDescription = context.getString(R.string.acc_d1_sched_final_template, scheduleHeader, homeTeamName, awayTeamName, date, venue, finalScore)
                    setUpContentDescription(contentDescription)
                }
                BoxScoreData.BoxState.CURRENT -> {
                    val contentDescription = context.getString(R.string.acc_d1_sched_current_template, scheduleHeader, homeTeamName, awayTeamName, venue, currentScore, scoreData.clock, scoreData.getQuarterText(context))
                    setUpContentDescription(contentDescription)
                }
                else -> {}
            }

        //open only action is added. on click the detail page to be launched either from game_stats or from card click_through url
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView,null,context.getString(R.string.acc_open_action),false)
    }

    /**
     * Toggles containers for the three game states; BYE and any other state fall to the empty
     * branch and change nothing. The preview branch does not touch the live and final children,
     * leaving them as the last state set them.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState) {
        when (type) {
            BoxScoreData.BoxState.PREVIEW -> {
                preGameStateContainer.show()
                finalGameStateVenue.hide()
                liveFinalGameStateContainer.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
            }
            BoxScoreData.BoxState.FINAL -> {
                preGameStateContainer.hide()
                finalGameStateVenue.show()
                inGameState.hide()
                finalGameLabel.show()
                liveFinalGameStateContainer.show()
                liveStateIcon.hide()
                gameQuarter.hide()
                gameClock.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                // New LinearLayout params replace those from the layout, so any margins or weight
                // set there are dropped. The final state wraps its height, while the live state
                // below fills its parent.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            BoxScoreData.BoxState.CURRENT -> {
                preGameStateContainer.hide()
                finalGameStateVenue.hide()
                inGameState.hide()
                finalGameLabel.hide()
                liveFinalGameStateContainer.show()
                liveStateIcon.show()
                gameQuarter.show()
                gameClock.show()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
            else -> {}
        }
    }

    /**
     * cornerRadii takes x and y radii for top-left, top-right, bottom-right and bottom-left in
     * that order, so only the top corners are rounded. Example: borderRadius 8 sets the first four
     * entries to dpToPixels(8) and the last four to 0.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        val gd = android.graphics.drawable.GradientDrawable()
        gd.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
        gd.cornerRadii = floatArrayOf(UiUtils.dpToPixels(borderRadius).toFloat(),
                UiUtils.dpToPixels(borderRadius).toFloat(),
                UiUtils.dpToPixels(borderRadius).toFloat(),
                UiUtils.dpToPixels(borderRadius).toFloat(),
                0f,
                0f,
                0f,
                0f)
        gd.setColor(color)
        weekDateContainer.background = gd
    }

    /**
     * Besides the base card colours, the separator above the buttons takes the border colour;
     * updateCardBackgroundImage below does the same.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Only the date header takes the tint colour, and the base implementation is not called.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * Sets the primary colour on scores, names and live fields without calling the base
     * implementation. In the final state, bindStatsCard sets the secondary colour on the losing or
     * tied score slot over whatever this method set.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        homeScore.setTextColor(color)
        awayScore.setTextColor(color)
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        teamSeparator.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        inGameState.setTextColor(color)
    }

    /**
     * Runs the base implementation first, then applies the secondary colour to the records, live
     * label, both venues, bye text and pregame time.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        homeTeamRecord.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        liveIndicator.setTextColor(color)
        preGameVenue.setTextColor(color)
        finalGameStateVenue.setTextColor(color)
        byeWeekText.setTextColor(color)
        preGameTime.setTextColor(color)
    }

}
