/*
 * Fills one game card of a schedule list from a ShadowCard, reusing the same views for every game
 * it is bound to. bind takes the ScheduleGame out of the card and writes the team names, records,
 * header date, state-specific text and scores. It then rebuilds the button row and builds a spoken
 * description for accessibility. showHideViewsForGameState runs before the state-specific text is
 * written, so a later per-state tweak, such as hiding the clock at half time, wins.
 * Config.useHomeTeamOnLeft swaps which side each home/away view shows, for names, records and
 * scores alike, and the update* overrides let the base holder push style colours into the views
 * this holder owns.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * Displays a single game schedule card.
 * The card includes a top bar which displays the week and date, the game's state (scheduled, live, final or bye week),
 * and a list of buttons.
 */

class ScheduleD1ViewHolder(itemView: View, private val leagueOverride:String?) : BaseScheduleViewHolder(itemView, leagueOverride) {
    /**
     * These views are looked up once, when the holder is built, so the layout in itemView must
     * contain every one of these ids. bind only changes their text, colour and visibility, never
     * the set of views.
     */
    private val homeTeamName : FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_name)
    private val awayTeamName : FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_name)
    private val gameHeader : FontTextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue : FontTextView = itemView.findViewById(R.id.card_schedule_new_venue_final)
    private val buttonsContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon : ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter : FontTextView = itemView.findViewById(R.id.card_schedule_new_quarter)
    private val gameClock : FontTextView = itemView.findViewById(R.id.card_schedule_new_clock)
    private val inGameState : FontTextView = itemView.findViewById(R.id.card_schedule_new_time)
    private val finalGameLabel : FontTextView = itemView.findViewById(R.id.card_schedule_new_final)
    private val preGameTime : FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_time)
    private val preGameVenue : FontTextView = itemView.findViewById(R.id.card_schedule_new_pregame_venue)
    private val homeScore : FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScore : FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    /**
     * showHideViewsForGameState toggles these two containers as a pair: a bye shows only the
     * first, and the scheduled, current and final states show only the second.
     */
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo : ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord : FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord : FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)
    private val teamSeparator : FontTextView = itemView.findViewById(R.id.card_schedule_new_team_separator)
    private val liveIndicator : FontTextView = itemView.findViewById(R.id.card_schedule_new_live_indicator)
    private val weekDateContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator : View = itemView.findViewById(R.id.card_schedule_new_separator)

    /**
     * Calls super.bind first, then does nothing more when card.data is null, leaving the views as
     * the previous binding set them. When Card.getScheduleItem returns null, all game content is
     * skipped, but the header background is still restyled below.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)

        if (card.data != null) {
            val cardGameData = Card.getScheduleItem(card)
            cardGameData?.let {

                // These pick home and away from the tracked team's side: when it.home is true the
                // team is the home side and the opponent is away, otherwise the reverse. The
                // records follow the same choice, and addAccessibility later maps them back to
                // team and opponent records.
                val homeName = if (it.home) it.team.name else it.opponent.name
                val awayName = if (it.home)  it.opponent.name else it.team.name
                val homeRecord = if (it.home) it.team.record else it.opponent.record
                val awayRecord = if (it.home) it.opponent.record else it.team.record
                if (!TextUtils.isEmpty(homeName)) {
                    // With Config.useHomeTeamOnLeft set, the views named home show the away side
                    // and the other way round. For example, team X hosting Y puts Y in
                    // homeTeamName and X in awayTeamName, while with the flag off X goes in
                    // homeTeamName.
                    if (Config.useHomeTeamOnLeft) homeTeamName.text = awayName else homeTeamName.text = homeName
                }
                if (!TextUtils.isEmpty(awayName)) {
                    if (Config.useHomeTeamOnLeft) awayTeamName.text = homeName else awayTeamName.text = awayName
                }

                // Records are always written, so an empty record clears the previous card's text.
                if (Config.useHomeTeamOnLeft) homeTeamRecord.text = awayRecord else homeTeamRecord.text = homeRecord
                if (Config.useHomeTeamOnLeft) awayTeamRecord.text = homeRecord else awayTeamRecord.text = awayRecord

                // A non-empty card.dateFormat is used to format the game date for the header. If
                // formatting throws, or no format is given, the game's own scheduleHeader text is
                // shown instead.
                if (card.dateFormat.isNotEmpty()) {
                    try {
                        gameHeader.text = DateFormatter.formatDateTime(it.dateObject, card.dateFormat,
                            DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR)
                    } catch (ex: Exception) {
                        gameHeader.text = it.scheduleHeader
                    }
                } else {
                    gameHeader.text = it.scheduleHeader
                }

                // Must run before the when below. It resets visibility for the state, and the
                // CURRENT branch then hides the clock for HT or OT, which this call would
                // otherwise undo.
                showHideViewsForGameState(it.type)

                when (it.type) {
                    ScheduleGame.Type.BYE -> {

                        // The league-specific logo is tried only when leagueOverride equals
                        // "AFLW", ignoring case. Any other override, or a blank logo URL, falls
                        // through to the generic team logo. When neither URL is usable, nothing is
                        // loaded into byeWeekLogo.
                        val leagueLogoUrl = if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", true)) LogoFactory.logoUrlForLeague(leagueOverride,it.team.logoId, LogoFactory.BackgroundType.LIGHT) else null
                        if (!leagueLogoUrl.isNullOrBlank()) {
                            Picasso.get().load(leagueLogoUrl.trim()).noPlaceholder().into(byeWeekLogo)
                        } else {
                            val byeWeekLogoUrl: String? = LogoFactory.logoUrl(it.team.logoId, LogoFactory.BackgroundType.LIGHT)
                            if (!byeWeekLogoUrl.isNullOrBlank()) {
                                Picasso.get().load(byeWeekLogoUrl.trim()).noPlaceholder().into(byeWeekLogo)
                            }
                        }

                    }
                    ScheduleGame.Type.CURRENT -> {
                        gameClock.text = it.clock
                        gameQuarter.text = it.quarterShortHand
                        // This is plain String equality, so only the exact upper-case "HT" and
                        // "OT" hide the clock. The quarter label stays visible either way.
                        if (it.quarterShortHand.equals("HT") || it.quarterShortHand.equals("OT")) {
                            gameClock.hide()
                        }
                        // Same swap as for the names above, so each score sits under its own
                        // team's name whichever way the flag is set.
                        if (Config.useHomeTeamOnLeft) {
                            homeScore.text = it.away_score
                            awayScore.text = it.home_score
                        } else {
                            homeScore.text = it.home_score
                            awayScore.text = it.away_score
                        }

                    }
                    ScheduleGame.Type.FINAL -> {
                        if (Config.useHomeTeamOnLeft) {
                            homeScore.text = it.away_score
                            awayScore.text = it.home_score
                        } else {
                            homeScore.text = it.home_score
                            awayScore.text = it.away_score
                        }
                        // finalGameStateVenue is the venue line shown only in the final state; the
                        // scheduled state writes preGameVenue instead.
                        finalGameStateVenue.text = it.venue
                        if (!TextUtils.isEmpty(it.home_score) && !TextUtils.isEmpty(it.away_score)) {
                            // The losing score is greyed in whichever slot holds it. With the flag
                            // set, awayScore holds the home score. A non-numeric score makes
                            // parseInt throw NumberFormatException out of bind.
                            if ((Integer.parseInt(it.home_score) > Integer.parseInt(it.away_score)) != Config.useHomeTeamOnLeft) {
                                awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            } else {
                                homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                            // A tie greys both scores, overriding the single-side choice made just
                            // above. Example with the flag off: "2" and "2" first grey homeScore,
                            // because 2 > 2 is false and false != false is false, and then both
                            // are greyed here.
                            if (Integer.parseInt(it.home_score) == Integer.parseInt(it.away_score)) {
                                awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                        }
                    }
                    ScheduleGame.Type.SCHEDULED -> {
                        preGameVenue.text = it.venue

                        // TBA games show the TBD string and skip date formatting. With
                        // Config.useHomeTeamOnLeft set, only a short date is shown; otherwise a
                        // time formatted with card.timeFormat is shown. Any exception from these
                        // calls is logged, and the raw dateTime string is shown instead.
                        try {
                            if(it.isTBA) {
                                preGameTime.text = context.resources.getString(R.string.card_schedule_tbd)
                            }
                            else if(Config.useHomeTeamOnLeft) { //AUS
                                preGameTime.text = DateFormatter.formatDate(it.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS)
                            } else { //UK
                                preGameTime.text = DateFormatter.formatDateTime(it.dateObject, card.timeFormat, DateFormatter.TIME_FORMATTER)
                            }
                        } catch (ex: Exception) {
                            DLog.e("Invalid date format in Schedule Card. Using default format", ex)
                            preGameTime.text = it.dateTime
                        }

                    }
                    else -> {}
                }

                //add buttons
                if(cardGameData.buttons != null && cardGameData.buttons.size > 0) {
                    // Clears the previous binding's buttons first; otherwise a reused holder would
                    // keep stacking rows. Each button is inflated with attachToRoot false, so it
                    // takes layout params from buttonsContainer, and it is added explicitly at the
                    // end of the loop.
                    buttonsContainer.removeAllViews()
                    buttonsContainer.show()
                    // Counts the buttons added so far, so that the button whose count equals
                    // buttons.size, the last one, can drop its trailing separator.
                    var buttonCount=0
                    cardGameData.buttons.forEach { baseCardButton ->
                        val button = LayoutInflater.from(context)
                            .inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout

                        val buttonText: FontTextView = button.findViewById(R.id.card_schedule_new_button_title)
                        val buttonImg: ImageView = button.findViewById(R.id.card_schedule_new_button_image)
                        val buttonSeparator: View = button.findViewById(R.id.card_schedule_new_button_separator)

                        val imageUrl = baseCardButton.imageUrl
                        val title = baseCardButton.Title
                        // There are three layouts: image only, title only, or both, with 5 dp of
                        // left padding between the icon and the text. A button with neither a
                        // title nor an image URL matches no branch and keeps the inflated layout's
                        // defaults.
                        if (!imageUrl.isNullOrBlank() && title.isNullOrBlank() ) {
                            buttonImg.show()
                            buttonText.hide()
                            Picasso.get().load(imageUrl.trim()).into(buttonImg)
                        } else if ( !title.isNullOrBlank() && imageUrl.isNullOrBlank()) {
                            buttonImg.hide()
                            buttonText.show()
                            buttonText.text = title
                            buttonText.setTextColor(card.style.getCardPrimaryTextColor(context))
                        }else if (!title.isNullOrBlank() && !imageUrl.isNullOrBlank()) {
                            buttonImg.show()
                            buttonText.show()
                            buttonText.text = title
                            buttonText.setPadding(UiUtils.dpToPixels(5), 0, 0,0)
                            buttonText.setTextColor(card.style.getCardPrimaryTextColor(context))
                            Picasso.get().load(imageUrl.trim()).into(buttonImg)
                        }

                        // The click handler uses the baseCardButton captured for this row. Links
                        // recognised by isYCLink go to YCUrlResolver, and nothing happens if get()
                        // returns null. Any other link opens WebActivity with the URL string under
                        // the extra key below.
                        button.setOnClickListener {
                            if (baseCardButton.ycUrl.isYCLink()) {
                                YCUrlResolver.get()?.resolveUrl(baseCardButton.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                            } else {
                                val intent = Intent(context, WebActivity::class.java)
                                intent.putExtra("YinzMenuActivity url param", baseCardButton.ycUrl.toStringUrl())
                                context.startActivity(intent)
                            }
                        }

                        buttonSeparator.setBackgroundColor(card.style.getCardBorderColor(context))

                        buttonCount++
                        if (buttonCount == cardGameData.buttons.size) {
                            buttonSeparator.hide()
                        }

                        buttonsContainer.addView(button)
                    }
                } else {
                    // A null or empty button list hides the container; its earlier child views are
                    // not removed here.
                    buttonsContainer.hide()
                }

                // Runs only when a game was found, so a card without game data gets no content
                // description from this holder.
                addAccessibility(cardGameData, homeRecord, awayRecord)
            }

            // Runs whenever card.data is non-null, even when no game was extracted, using the
            // card's corner radius and tint colour.
            updateWeekAndDateIndicatorBackground(card.style.cardCornerRadius.radiusInDp, card.style.getCardPrimaryTintColor(context))

        }
    }

    /**
     * Builds one spoken sentence per game state from string templates and sets it as the holder's
     * content description. A screen reader then hears the team names with records, the date, time,
     * venue and score together instead of the separate text views.
     */
    private fun addAccessibility(game: ScheduleGame, homeRecord: String?, awayRecord: String?) {
        // header joins the schedule header and the game's home/away text with a space.
        val header = game.scheduleHeader + " " + game.getHomeAwayText(context)

        // homeTeamName here is always the tracked team (game.team), and each team is spoken with
        // its own record, picked from the home/away records by the home flag.
        val teamRecord = if (game.home) homeRecord else awayRecord
        val opponentRecord = if (game.home) awayRecord else homeRecord
        // A blank record drops the record suffix and leaves the full name alone. These locals
        // shadow the view fields of the same names.
        val homeTeamName = if(!teamRecord.isNullOrBlank()) game.team.full_name + ", " + context.getString(R.string.acc_sched_record) + " " + teamRecord
        else game.team.full_name

        val awayTeamName = if(!opponentRecord.isNullOrBlank()) game.opponent.full_name + ", " + context.getString(R.string.acc_sched_record) + " " + opponentRecord
        else game.opponent.full_name

        // For TBA games, both the date and the time read as the TBA string. Otherwise a formatting
        // failure is logged, and the game's preformatted date_formatted and dateTime strings are
        // used.
        lateinit var gameDate : String
        gameDate = if(game.isTBA) context.getString(R.string.acc_sched_tba)
        else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch (ex: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", ex)
                game.date_formatted
            }
        }

        lateinit var gameTime : String
        gameTime = if(game.isTBA) context.getString(R.string.acc_sched_tba)
        else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.TIME_FORMATTER)
            } catch (ex: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", ex)
                game.dateTime
            }
        }

        lateinit var venue: String
        // A blank venue becomes an empty string, so the templates still receive every argument.
        venue = if(!game.venue.isNullOrBlank()) context.getString(R.string.acc_sched_at, game.venue)
        else ""

        lateinit var gameScoreFinal : String
        // Scores are read from the tracked team's side, with its own score first, after the
        // win/loss text. Example: for an away team with home_score "3" and away_score "1", the
        // text is the WLT text followed by "1-3". gameScoreCurrent uses the same order without
        // that text, and both are built for every type, even when the chosen template does not use
        // them.
        gameScoreFinal = if(game.home) game.getWLTText(context) + " " + game.home_score + "-" + game.away_score
        else game.getWLTText(context) + " " + game.away_score + "-" + game.home_score

        lateinit var gameScoreCurrent : String
        gameScoreCurrent = if(game.home) game.home_score + "-" + game.away_score
        else game.away_score + "-" + game.home_score

        // Each branch passes a different argument list, whose order must match the placeholders of
        // its template in the string resources. A bye and a null type use fixed strings with no
        // arguments.
        when(game.type) {
            ScheduleGame.Type.BYE -> {
                val descriptor = context.getString(R.string.acc_d1_sched_bye_template)
                setUpContentDescription(descriptor)
            }
            ScheduleGame.Type.CURRENT -> {
                val descriptor = context.getString(R.string.acc_d1_sched_current_template, header, homeTeamName, awayTeamName, venue, gameScoreCurrent, game.clock, game.getQuarterText(context))
                setUpContentDescription(descriptor)
            }
            ScheduleGame.Type.FINAL -> {
                val descriptor = context.getString(R.string.acc_d1_sched_final_template, header, homeTeamName, awayTeamName, gameDate, venue, gameScoreFinal)
                setUpContentDescription(descriptor)
            }
            ScheduleGame.Type.SCHEDULED -> {
                val descriptor = context.getString(R.string.acc_d1_sched_scheduled_template, header, homeTeamName, awayTeamName, gameDate, gameTime, venue)
                setUpContentDescription(descriptor)
            }
            null -> {
                val descriptor = context.getString(R.string.acc_d1_sched_null_template)
                setUpContentDescription(descriptor)
            }
            else -> {}
        }

        // Applied after the content description for every type, including the else branch that
        // sets none, with the open-action label for the item view.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)
    }

    /**
     * Only toggles visibility and, for live and final games, the height of the live data
     * container. A bye changes just the two top containers, leaving the inner views as the last
     * non-bye state set them, hidden under nonByeWeekContainer. Scheduled games hide the
     * live/final container as a whole rather than its children.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when (type) {
            ScheduleGame.Type.SCHEDULED -> {
                preGameStateContainer.show()
                finalGameStateVenue.hide()
                liveFinalGameStateContainer.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
            }
            ScheduleGame.Type.CURRENT -> {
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
                // Assigns a fresh LinearLayout.LayoutParams, so the live data container fills its
                // parent in both directions while the game is live. Any margins or weight from the
                // layout file are not carried over. The final state below uses the same width but
                // wraps its height.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
            ScheduleGame.Type.FINAL -> {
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
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // Only the two top containers change here, so the live, final and pre-game views keep
            // whatever visibility the previous state left them.
            ScheduleGame.Type.BYE -> {
                byeweekContainer.show()
                nonByeWeekContainer.hide()
            }
            else -> {}
        }
    }

    /**
     * Builds a new drawable on each call instead of changing a shared one. borderRadius is in dp
     * and is converted to pixels once, for all four rounded radii.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius : Int, color: Int) {
        val weekAndDateBgDrawable = GradientDrawable()
        weekAndDateBgDrawable.shape = GradientDrawable.RECTANGLE
        val radius = UiUtils.dpToPixels(borderRadius).toFloat()
        // only the top corners are rounded
        val cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        // cornerRadii holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so the four zeros keep the bottom corners square.
        weekAndDateBgDrawable.cornerRadii = cornerRadii
        weekAndDateBgDrawable.setColor(color)
        weekDateContainer.background = weekAndDateBgDrawable
    }

    /**
     * Both background overrides repaint dataButtonSeparator with the border colour after the base
     * class has restyled the card.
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
     * Does not call super, so only gameHeader takes the tint colour here.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * Does not call super. If it runs after bind, it replaces the secondary colour that bind gives
     * a losing or tied final score.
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
     * Calls super first; then the records, live indicator, both venue lines, bye text and pre-game
     * time take the secondary colour.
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
