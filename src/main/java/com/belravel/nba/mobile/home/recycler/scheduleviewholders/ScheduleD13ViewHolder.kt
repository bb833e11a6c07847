/*
 * Binds one schedule card to box-score data and shows one of three layouts: pre-game, live or
 * final. bind asks the optional loader for the box score when the card has none, applies the card
 * style, and calls bindStatsCard only once data is present. bindStatsCard picks logo URLs and team
 * slots, fills the container that matches box_state and hides the other two, then rebuilds that
 * state's headline buttons through addButtonsForPreGameState or addButtonsForLiveFinalState. When
 * Config.useHomeTeamOnLeft is set, the home-named views receive away-team data and the away-named
 * views receive home-team data. The update* overrides recolour views from the card style.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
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
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * loader may be null, in which case a card without data is only styled. leagueOverride selects the
 * league-specific logo lookup when it equals "AFLW" in any letter case.
 */
class ScheduleD13ViewHolder(itemView: View, private val loader : RecyclerViewDataLoader?, private val leagueOverride: String?) : BaseViewHolder(itemView) {

    /**
     * Exactly one of these three containers is shown after bindStatsCard, chosen by box_state. The
     * other two are hidden rather than cleared, so their old content stays in place.
     */
    private val preStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_pregame_container)
    private val liveStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_live_state_container)
    private val finalStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_final_state_container)

    /**
     * Backgrounds behind the two pre-game team columns. applyGradient replaces them on every
     * pre-game bind.
     */
    private val preGameAwayTeamBG: ViewGroup = itemView.findViewById(R.id.card_d13_away_team_background)
    private val preGameHomeTeamBG: ViewGroup = itemView.findViewById(R.id.card_d13_home_team_background)
    private val preGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_logo)
    private val preGameHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_logo)
    private val preGameAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_record)
    private val preGameHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_record)
    private val preGameAwayTeamName: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_name)
    private val preGameHomeTeamName: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_name)
    private val preGameDate: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_pregame_date)
    private val preGameTVIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_tv_info_icon)
    private val preGameTVText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_tv_info_text)
    private val preGameRadioIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_radio_info_icon)
    private val preGameRadioText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_radio_info_text)
    private val preGameVenueIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_venue_info_icon)
    private val preGameVenueText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_venue_info_text)
    /**
     * Rebuilt by addButtonsForPreGameState, which considers at most the first two headline
     * buttons.
     */
    private val preGameButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_d13_pregame_buttons_container)



    private val finalGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_final_state_away_team_logo)
    private val finalGameHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_final_state_home_team_logo)
    private val finalGameAwayTeamName: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_name)
    private val finalGameHomeTeamName: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_name)
    private val finalGameAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_record)
    private val finalGameHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_record)
    private val finalGameAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_score)
    private val finalGameHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_score)
    private val finalStateIndicator: FontTextView = itemView.findViewById(R.id.card_d13_final_state_indicator)
    private val finalGameAwayTeamWinIndicator : ImageView = itemView.findViewById(R.id.card_d13_final_state_away_team_win_indicator)
    private val finalGameHomeTeamWinIndicator : ImageView = itemView.findViewById(R.id.card_d13_final_state_home_team_win_indicator)

    private val liveGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_live_state_away_team_logo)
    private val liveGameHomeTeamLogo : ImageView = itemView.findViewById(R.id.card_d13_live_state_home_team_logo)
    private val liveGameAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_live_state_away_team_score)
    private val liveGameHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_live_state_home_team_score)
    private val liveGameDiffText: FontTextView = itemView.findViewById(R.id.card_d13_live_state_diff_text)
    private val liveGameDiffValue: FontTextView = itemView.findViewById(R.id.card_d13_live_state_diff_value)
    private val liveGameQuarter: FontTextView = itemView.findViewById(R.id.card_d13_live_state_quarter)
    private val liveGameClock: FontTextView = itemView.findViewById(R.id.card_d13_live_state_clock)
    private val liveIndicator : ImageView = itemView.findViewById(R.id.card_d13_live_indicator)

    /**
     * Both containers are rebuilt by addButtonsForLiveFinalState, which considers every headline
     * button.
     */
    private val finalButtonsContainer : ViewGroup = itemView.findViewById(R.id.card_d13_final_state_buttons_container)
    private val liveButtonsContainer : ViewGroup = itemView.findViewById(R.id.card_d13_live_state_buttons_container)

    /**
     * updateStyling runs before bindStatsCard, so any colour that bindStatsCard sets, such as the
     * final-state winner and loser score colours, is the last one written in the same bind.
     */
    override fun bind(card: ShadowCard) {
        // The load request carries adapterPosition. This call draws no game data while the item is
        // still null.
        if (Card.getGameStatsItem(card) == null) {
            // Load the Box Score if it's not already loaded
            loader?.loadDataFor(card, adapterPosition)
        }
        val style = card.style

        updateStyling(style)

        Card.getGameStatsItem(card)?.let { boxScore ->
            bindStatsCard(boxScore, card)
        }
    }

    /**
     * Public entry point that assumes a loaded box score. Steps run in this order: analytics, card
     * click, logo URLs, then the state-specific layout.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard)
    {
        val analyticsId = card.analyticsId
        val carouselPosition = card.carouselPosition

        // The analytics type is keyed by content type, analytics id, carousel position and gameId,
        // so it changes per game even on the same card slot.
        val analyticsType = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, analyticsId, carouselPosition, boxScore.gameId)
        overrideAnalyticsTypeMinor(analyticsType)

        // A non-empty deepLinkUrl is sent through YCUrlResolver, and nothing happens if get()
        // returns null. Otherwise the game stats screen opens with the game id and a selected-type
        // extra of 3.
        setCardOnClickAction(View.OnClickListener {
            if(!TextUtils.isEmpty(boxScore.deepLinkUrl))
            {
                YCUrlResolver.get()?.resolveUrl(boxScore.deepLinkUrl, context)
            }
            else
            {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", boxScore.gameId)
                intent.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(intent)
            }
        })

        // Both URLs are assigned exactly once in the branches below, which lets them stay vals.
        val awayLogoUrl : String?
        val homeLogoUrl : String?

        if (Config.useHomeTeamOnLeft) {
            // For "AFLW" (any letter case) the league is passed to logoUrlForLeague. Every other
            // or blank override uses the default logoUrl. All four lookups request the LIGHT
            // background variant.
            if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW",true))
            {
                homeLogoUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
            else
            {
                homeLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        }
        else
        {
            if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW",true))
            {
                homeLogoUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoUrl = LogoFactory.logoUrlForLeague(leagueOverride, boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
            else
            {
                homeLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)
                awayLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)
            }
        }

        // Any box_state other than PREVIEW, CURRENT or FINAL throws IllegalArgumentException out
        // of bind.
        when(boxScore.box_state)
        {
            BoxScoreData.BoxState.PREVIEW ->
            {
                show(preStateContainer)
                hide(liveStateContainer)
                hide(finalStateContainer)

                // A null or blank URL skips the load entirely, so a recycled view keeps whatever
                // logo it showed before. URLs are trimmed before loading, and no placeholder is
                // shown while loading.
                if(!homeLogoUrl.isNullOrBlank())
                    Picasso.get().load(homeLogoUrl.trim()).noPlaceholder().into(preGameHomeTeamLogo)

                if(!awayLogoUrl.isNullOrBlank())
                    Picasso.get().load(awayLogoUrl.trim()).noPlaceholder().into(preGameAwayTeamLogo)

                // Names and records follow the same crosswise slot mapping as the logos, keeping
                // each column consistent.
                if (Config.useHomeTeamOnLeft) {

                    preGameHomeTeamName.text = boxScore.awayTeam.name
                    preGameAwayTeamName.text = boxScore.homeTeam.name

                    preGameHomeTeamRecord.text = boxScore.awayTeam.record
                    preGameAwayTeamRecord.text = boxScore.homeTeam.record
                } else {

                    preGameHomeTeamName.text = boxScore.homeTeam.name
                    preGameAwayTeamName.text = boxScore.awayTeam.name

                    preGameHomeTeamRecord.text = boxScore.homeTeam.record
                    preGameAwayTeamRecord.text = boxScore.awayTeam.record
                }

                preGameVenueText.text = boxScore.venue
                preGameRadioText.text = boxScore.radio
                preGameTVText.text = boxScore.tv

                // isTBA takes priority and shows the TBD string. A ParseException from formatting
                // mGameDateTime is logged, and the pre-formatted day-of-week text is shown
                // instead.
                try {
                    if (boxScore.isTBA) {
                        preGameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                    } else {
                        preGameDate.text = DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_TIME)
                    }
                } catch (e: ParseException) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    preGameDate.text = boxScore.date_time_formatted_dow
                }

                // Each column's gradient starts from the primary colour of the team shown in that
                // column. For example, with useHomeTeamOnLeft set, the home-named background uses
                // the away team's tri-code colour.
                applyGradient(LogoFactory.primaryColorIntForTriCode(if (Config.useHomeTeamOnLeft) boxScore.awayTeam.triCode else boxScore.homeTeam.triCode), preGameHomeTeamBG)
                applyGradient(LogoFactory.primaryColorIntForTriCode(if (Config.useHomeTeamOnLeft) boxScore.homeTeam.triCode else boxScore.awayTeam.triCode), preGameAwayTeamBG)

                val buttons = boxScore.headlineButtons
                // The pre-game state limits buttons to two and uses outlined styling, unlike the
                // live and final states.
                addButtonsForPreGameState(buttons,preGameButtonsContainer,card.style)
            }

            BoxScoreData.BoxState.CURRENT ->
            {
                hide(preStateContainer)
                show(liveStateContainer)
                hide(finalStateContainer)

                if(!homeLogoUrl.isNullOrBlank())
                    Picasso.get().load(homeLogoUrl.trim()).noPlaceholder().into(liveGameHomeTeamLogo)
                if(!awayLogoUrl.isNullOrBlank())
                    Picasso.get().load(awayLogoUrl.trim()).noPlaceholder().into(liveGameAwayTeamLogo)

                // Scores use the same crosswise mapping as the logos.
                if (Config.useHomeTeamOnLeft) {
                    liveGameHomeTeamScore.text = boxScore.awayTeam.score
                    liveGameAwayTeamScore.text = boxScore.homeTeam.score
                } else {
                    liveGameHomeTeamScore.text = boxScore.homeTeam.score
                    liveGameAwayTeamScore.text = boxScore.awayTeam.score
                }

                liveGameQuarter.text = boxScore.quarterShortHand
                liveGameClock.text = boxScore.clock

                // Both scores are parsed with Integer.parseInt. A score that is not a whole
                // number, including an empty one, throws NumberFormatException out of
                // bindStatsCard.
                val awayScore: Int
                val homeScore: Int

                // When isHome is true the two teams' scores are exchanged before subtracting, so
                // the difference is taken from the other side.
                if (boxScore.isHome) {
                    awayScore = Integer.parseInt(boxScore.homeTeam.score)
                    homeScore = Integer.parseInt(boxScore.awayTeam.score)
                } else {
                    awayScore = Integer.parseInt(boxScore.awayTeam.score)
                    homeScore = Integer.parseInt(boxScore.homeTeam.score)
                }

                // Positive values get an explicit plus sign; zero and negatives use toString. For
                // example, with isHome false, away 102 and home 98 give diff 4 and "+4"; away 95
                // and home 98 give "-3"; a tie gives "0".
                val diff = awayScore - homeScore
                if (diff > 0) {
                    liveGameDiffValue.text = "+$diff"
                } else {
                    liveGameDiffValue.text = diff.toString()
                }

                val buttons = boxScore.headlineButtons
                addButtonsForLiveFinalState(buttons,liveButtonsContainer,card.style)
            }

            BoxScoreData.BoxState.FINAL ->
            {
                hide(preStateContainer)
                hide(liveStateContainer)
                show(finalStateContainer)

                if(!homeLogoUrl.isNullOrBlank())
                    Picasso.get().load(homeLogoUrl.trim()).noPlaceholder().into(finalGameHomeTeamLogo)

                if(!awayLogoUrl.isNullOrBlank())
                    Picasso.get().load(awayLogoUrl.trim()).noPlaceholder().into(finalGameAwayTeamLogo)

                // The winner's score gets the primary text colour and a win indicator, and the
                // loser's score is dimmed to the border colour. On a tie both scores use the
                // primary colour and neither indicator is shown. A score that is not a whole
                // number is treated like a tie.
                val homeViewScore = (if (Config.useHomeTeamOnLeft) boxScore.awayTeam.score else boxScore.homeTeam.score)?.toIntOrNull()
                val awayViewScore = (if (Config.useHomeTeamOnLeft) boxScore.homeTeam.score else boxScore.awayTeam.score)?.toIntOrNull()
                // For example, a home-view score of 110 against 104 colours 110 with the primary
                // colour and 104 with the border colour, and shows only the home-view win
                // indicator.
                if(homeViewScore != null && awayViewScore != null && homeViewScore > awayViewScore) {
                    finalGameHomeTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameAwayTeamScore.setTextColor(card.style.getCardBorderColor(context))
                    show(finalGameHomeTeamWinIndicator)
                    hide(finalGameAwayTeamWinIndicator)
                } else if(homeViewScore == null || awayViewScore == null || homeViewScore == awayViewScore) {
                    finalGameHomeTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameAwayTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    hide(finalGameHomeTeamWinIndicator)
                    hide(finalGameAwayTeamWinIndicator)
                } else {
                    finalGameAwayTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameHomeTeamScore.setTextColor(card.style.getCardBorderColor(context))
                    show(finalGameAwayTeamWinIndicator)
                    hide(finalGameHomeTeamWinIndicator)
                }

                // Unlike the pre-game state, the name views here show tri-codes rather than full
                // names. Scores are written after their colours are set, which does not affect the
                // colours.
                if (Config.useHomeTeamOnLeft) {
                    finalGameHomeTeamRecord.text = boxScore.awayTeam.record
                    finalGameAwayTeamRecord.text = boxScore.homeTeam.record
                    finalGameHomeTeamScore.text = boxScore.awayTeam.score
                    finalGameAwayTeamScore.text = boxScore.homeTeam.score
                    finalGameHomeTeamName.text = boxScore.awayTeam.triCode
                    finalGameAwayTeamName.text = boxScore.homeTeam.triCode
                } else {
                    finalGameHomeTeamRecord.text = boxScore.homeTeam.record
                    finalGameAwayTeamRecord.text = boxScore.awayTeam.record
                    finalGameHomeTeamScore.text = boxScore.homeTeam.score
                    finalGameAwayTeamScore.text = boxScore.awayTeam.score
                    finalGameHomeTeamName.text = boxScore.homeTeam.triCode
                    finalGameAwayTeamName.text = boxScore.awayTeam.triCode
                }

                val buttons = boxScore.headlineButtons
                addButtonsForLiveFinalState(buttons,finalButtonsContainer,card.style)
            }
            else -> throw IllegalArgumentException("Invalid Game state in BoxScoreData for D13 card")
        }
   }

    /**
     * GradientDrawable defaults to a top-to-bottom orientation, so the container fades from the
     * given colour at the top to black at the bottom. The drawable is rebuilt on every call, not
     * reused.
     */
    fun applyGradient(color : Int, container: ViewGroup)
    {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.colors = intArrayOf(color, Color.BLACK)

        container.background = drawable
    }

    /**
     * Only live and final views are recoloured here. Pre-game text is coloured instead by the
     * background and background-image overrides below. The final scores set here can be
     * overwritten by the winner/loser colouring in bindStatsCard.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        finalStateIndicator.setTextColor(color)
        finalGameAwayTeamScore.setTextColor(color)
        finalGameHomeTeamScore.setTextColor(color)
        liveGameAwayTeamScore.setTextColor(color)
        liveGameHomeTeamScore.setTextColor(color)
        finalGameAwayTeamRecord.setTextColor(color)
        finalGameHomeTeamRecord.setTextColor(color)
        liveGameQuarter.setTextColor(color)
        liveGameClock.setTextColor(color)
        liveGameDiffValue.setTextColor(color)
        liveGameDiffText.setTextColor(color)
    }

    /**
     * Tints the live indicator and both win indicators. Visibility of the win indicators is
     * decided in bindStatsCard, not here.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        liveIndicator.setColorFilter(color)
        finalGameHomeTeamWinIndicator.setColorFilter(color)
        finalGameAwayTeamWinIndicator.setColorFilter(color)
    }

    /**
     * Runs super first, then colours every pre-game label and icon with the card background
     * colour. The border colour and radius are only passed through to super.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        preGameTVText.setTextColor(cardBGColor)
        preGameRadioText.setTextColor(cardBGColor)
        preGameVenueText.setTextColor(cardBGColor)
        preGameTVIcon.setColorFilter(cardBGColor)
        preGameRadioIcon.setColorFilter(cardBGColor)
        preGameVenueIcon.setColorFilter(cardBGColor)
        preGameDate.setTextColor(cardBGColor)
        preGameAwayTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamName.setTextColor(cardBGColor)
        preGameAwayTeamName.setTextColor(cardBGColor)
    }

    /**
     * Mirrors updateBackgroundAndBorderColor for cards with a background image, giving pre-game
     * views the same card-background colouring after super has run.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        preGameTVText.setTextColor(cardBGColor)
        preGameRadioText.setTextColor(cardBGColor)
        preGameVenueText.setTextColor(cardBGColor)
        preGameTVIcon.setColorFilter(cardBGColor)
        preGameRadioIcon.setColorFilter(cardBGColor)
        preGameVenueIcon.setColorFilter(cardBGColor)
        preGameDate.setTextColor(cardBGColor)
        preGameAwayTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamName.setTextColor(cardBGColor)
        preGameAwayTeamName.setTextColor(cardBGColor)
    }

    /**
     * Clears and refills the container on every call, so repeated binds do not stack buttons. An
     * empty list only hides the container and returns, leaving its earlier children attached.
     */
    fun addButtonsForLiveFinalState(buttons: ArrayList<BoxScoreData.HeadlineButton>, buttonsContainer: ViewGroup, style : Style) {
        if (buttons.size > 0) {
            buttonsContainer.removeAllViews()
            show(buttonsContainer)
        } else {
            hide(buttonsContainer)
            return
        }


        // Every entry is considered, with no limit. An entry whose title and ImageURL are both
        // blank matches no branch and adds nothing.
        for (i in buttons.indices) {
            val button = buttons[i]

            if (button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                //Show image only

                val image = ImageView(context)
                // Fixed 40x30 dp image with 7 dp side margins and 10/5 dp padding, so image-only
                // buttons line up at the same size.
                val params = LinearLayout.LayoutParams(UiUtils.dpToPixels(40), UiUtils.dpToPixels(30))
                params.setMargins(UiUtils.dpToPixels(7), 0, UiUtils.dpToPixels(7), 0)
                image.layoutParams = params

                image.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))

                // Unlike the team logos, the button URL is neither trimmed nor checked for blank
                // here, because this branch already requires a non-blank ImageURL.
                Picasso.get().load(button.ImageURL).into(image)

                // A YC link is resolved in PUSH_TOP mode, and nothing happens if
                // YCUrlResolver.get() returns null. Any other URL opens WebActivity with the URL
                // string as an extra. The text and combined branches repeat this same handler.
                image.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // Live and final buttons pass the primary tint colour for both colour arguments
                // with 0 and 20. The pre-game buttons pass 0, the background colour, 2 and 20
                // instead.
                val colorDrawable = GradientDrawable()
                val bg : GradientDrawable = getStyledRectangleDrawable(colorDrawable,
                    style.getCardPrimaryTintColor(context),style.getCardPrimaryTintColor(context),0,20)

                image.background = bg

                buttonsContainer.addView(image)

            } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                //Show text only

                val payoutButton = FontTextView(context)
                // Text buttons wrap their content, so their width follows the title length, unlike
                // the fixed-size image buttons.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPixels(7), 0, UiUtils.dpToPixels(7), 0)
                payoutButton.layoutParams = params

                payoutButton.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))

                // A null typeface with BOLD keeps the view's current family and applies only the
                // bold style.
                payoutButton.setTypeface(null, Typeface.BOLD)

                payoutButton.text = button.title

                // The title uses the card background colour, drawn over the tint-coloured
                // background set below.
                payoutButton.setTextColor(style.getCardBGColor(context))

                payoutButton.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                val colorDrawable = GradientDrawable()
                val bg : GradientDrawable = getStyledRectangleDrawable(colorDrawable,
                    style.getCardPrimaryTintColor(context),style.getCardPrimaryTintColor(context),0,20)
                payoutButton.background = bg

                buttonsContainer.addView(payoutButton)

            } else if (!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                //Show both image and text

                val buttonParentLayout = LinearLayout(context)
                // Image and text share one horizontal row so that a single styled background
                // surrounds both.
                val parentParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                buttonParentLayout.layoutParams = parentParams
                buttonParentLayout.orientation = LinearLayout.HORIZONTAL

                val image = ImageView(context)
                // The image has a 30 dp height and wraps its width, and its right padding is 0 so
                // that the title's own left padding sets the gap.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPixels(30))
                params.setMargins(0, 0, 0, 0)
                image.layoutParams = params

                image.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), 0, UiUtils.dpToPixels(5))

                Picasso.get().load(button.ImageURL).into(image)

                // Listeners sit on the image and on the title, not on the row, so taps on the
                // row's padding do nothing.
                image.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // Child order sets the layout: the image is added first so it sits left of the
                // title.
                buttonParentLayout.addView(image)

                val payoutButton = FontTextView(context)
                val params2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params2.setMargins(0, 0, 0, 0)
                payoutButton.layoutParams = params2

                payoutButton.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))

                payoutButton.setTypeface(null, Typeface.BOLD)

                payoutButton.text = button.title

                payoutButton.setTextColor(style.getCardBGColor(context))

                payoutButton.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonParentLayout.addView(payoutButton)

                val colorDrawable = GradientDrawable()
                val bg : GradientDrawable = getStyledRectangleDrawable(colorDrawable,
                    style.getCardPrimaryTintColor(context),style.getCardPrimaryTintColor(context),0,20)
                // The row, not its children, carries the tint background, so both parts appear as
                // one button.
                buttonParentLayout.background = bg

                buttonsContainer.addView(buttonParentLayout)
            }
        }
    }

    /**
     * Same three button shapes as addButtonsForLiveFinalState, but only the first two list entries
     * are considered, items use bottom margins instead of side margins, and text backgrounds use
     * the background colour with 2 as the third argument.
     */
    fun addButtonsForPreGameState(buttons: ArrayList<BoxScoreData.HeadlineButton>, buttonsContainer: ViewGroup,style: Style) {
        if (buttons.size > 0) {
            buttonsContainer.removeAllViews()
            show(buttonsContainer)
        } else {
            hide(buttonsContainer)
            return
        }

        // i counts every entry visited, including ones with both fields blank that add nothing, so
        // a blank first entry still uses up one of the two slots.
        var i = 0
        for (button in buttons) {
            // For example, with three buttons, entries 0 and 1 are handled, and the loop stops
            // when i reaches 2, before the third.
            if (i > 1) {
                break
            }

            // Image-only pre-game buttons get no background drawable, unlike the text and combined
            // shapes.
            if (button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                //Show image only

                val image = ImageView(context)
                val params = LinearLayout.LayoutParams(UiUtils.dpToPixels(40), UiUtils.dpToPixels(30))
                // A 7 dp bottom margin separates each item from the one below it.
                params.setMargins(0, 0, 0, UiUtils.dpToPixels(7))
                image.layoutParams = params

                image.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))

                Picasso.get().load(button.ImageURL).into(image)

                image.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonsContainer.addView(image)
            } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                //Show text only

                val payoutButton = FontTextView(context)
                // The text button wraps its content and keeps the same bottom margin as the other
                // pre-game items.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, 0, UiUtils.dpToPixels(7))
                payoutButton.layoutParams = params

                payoutButton.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))

                payoutButton.setTypeface(null, Typeface.BOLD)

                payoutButton.text = button.title

                payoutButton.setTextColor(style.getCardBGColor(context))

                payoutButton.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                // Styled with 0 as the first colour argument and the card background colour as the
                // second, with 2 and 20 after them.
                val colorDrawable = GradientDrawable()
                val bg : GradientDrawable = getStyledRectangleDrawable(colorDrawable,
                    0,style.getCardBGColor(context),2,20)


                payoutButton.background = bg

                buttonsContainer.addView(payoutButton)
            } else if (!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                //Show both image and text

                val buttonParentLayout = LinearLayout(context)
                val parentParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 7 dp bottom margin matches the other pre-game items. The 7 dp padding on
                // every side spaces the row's content from its drawn edge.
                parentParams.setMargins(0, 0, 0, UiUtils.dpToPixels(7))
                buttonParentLayout.setPadding(UiUtils.dpToPixels(7), UiUtils.dpToPixels(7), UiUtils.dpToPixels(7), UiUtils.dpToPixels(7))
                buttonParentLayout.layoutParams = parentParams
                buttonParentLayout.orientation = LinearLayout.HORIZONTAL

                val image = ImageView(context)
                // Both children are vertically centred, so an image and a title of different
                // heights line up on one axis.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPixels(30))
                params.setMargins(UiUtils.dpToPixels(7), 0, 0, 0)
                params.gravity = Gravity.CENTER_VERTICAL
                image.layoutParams = params

                Picasso.get().load(button.ImageURL).into(image)

                image.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonParentLayout.addView(image)

                val payoutButton = FontTextView(context)
                // The title gets 7 dp on both sides and no padding of its own, which differs from
                // the combined shape in the live/final method.
                val params2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params2.setMargins(UiUtils.dpToPixels(7), 0, UiUtils.dpToPixels(7), 0)
                params2.gravity = Gravity.CENTER_VERTICAL
                payoutButton.layoutParams = params2


                // A null typeface with BOLD keeps the view's current family and applies only the
                // bold style.
                payoutButton.setTypeface(null, Typeface.BOLD)

                payoutButton.text = button.title

                payoutButton.setTextColor(style.getCardBGColor(context))

                payoutButton.setOnClickListener {
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonParentLayout.addView(payoutButton)

                // The row carries the same outlined styling as the pre-game text-only button, so
                // both shapes look alike.
                val colorDrawable = GradientDrawable()
                val bg : GradientDrawable = getStyledRectangleDrawable(colorDrawable,
                    0,style.getCardBGColor(context),2,20)


                buttonParentLayout.background = bg

                buttonsContainer.addView(buttonParentLayout)
            }

            // Incremented only after an entry is handled, so the check at the top of the next pass
            // sees how many entries have been visited.
            i++
        }
    }

}
