/*
 * Fills one schedule card in a list from a ShadowCard, showing a scheduled fixture with teams and
 * start time, a TBD placeholder, a live or final score, or a bye-week team logo, and then builds a
 * row of link buttons beneath it. bind reads the game through Card.getScheduleItem, picks a branch
 * on its type, sets texts, toggles containers with show and hide, and loads remote images with
 * Picasso. Because one holder is reused for many cards, each type branch sets the container
 * visibility it depends on, and the button row is cleared before it is rebuilt. The three update
 * overrides carry card colours to the views this class adds.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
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
 * View holder for one schedule card. leagueOverride goes to the base class and is also kept here,
 * where only the bye-week branch reads it to choose a league-specific logo.
 */
class ScheduleD12ViewHolder(
    itemView: View,
    private val leagueOverride: String?
) : BaseScheduleViewHolder(itemView, leagueOverride) {

    /**
     * Each view is looked up once when the holder is created and reused for every card later bound
     * to it.
     */
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)
    private val gameInfo =  itemView.findViewById<FontTextView>(R.id.card_schedule_new_game_info)
    private val awayTeamInfo = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_info)
    private val homeTeamInfo =  itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_info)
    private val teamSeparatorInfo =  itemView.findViewById<FontTextView>(R.id.card_schedule_new_team_separator)
    private val byeWeekLogo =  itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText =  itemView.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)
    private val byeweekContainer =  itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    /**
     * The bye and non-bye containers are toggled as a pair, so exactly one of them is visible
     * after a SCHEDULED, FINAL, CURRENT or BYE bind.
     */
    private val nonByeWeekContainer =  itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    /**
     * TBDContainer and gameDataContainer are shown alternately: the TBD container only for a
     * scheduled game flagged isTBA, and game data for other scheduled, final or live games.
     */
    private val TBDContainer =  itemView.findViewById<ViewGroup>(R.id.card_schedule_new_TBD_container)
    private val TBDText =  itemView.findViewById<FontTextView>(R.id.card_schedule_new_TBD_text)
    private val gameDataContainer : ViewGroup = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_game_data_container)

    /**
     * Calls the base bind first. It then returns without touching any of this class's views when
     * the card has no data or no schedule item, so those views keep what an earlier bind put in
     * them.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)

        if(card.data != null) {
            val scheduleItem = Card.getScheduleItem(card)

            if (scheduleItem != null){
                val awayTeamTricode = if(scheduleItem.home) scheduleItem.team.tricode else scheduleItem.opponent.tricode
                val homeTeamTricode = if(scheduleItem.home) scheduleItem.opponent.tricode else scheduleItem.team.tricode

                // Each branch sets the texts and container visibility it needs. A null type
                // matches the empty branch and changes nothing here, though the button row below
                // is still rebuilt.
                when (scheduleItem.type) {
                    ScheduleGame.Type.SCHEDULED -> {
                        // A TBA game shows only the TBD placeholder. The team and time texts are
                        // left as they were.
                        if(scheduleItem.isTBA){

                            TBDContainer.show()
                            gameDataContainer.hide()

                        }else {

                            // With useHomeTeamOnLeft, the separator is a literal "v". Otherwise
                            // the two tricodes trade views and the separator comes from the
                            // at-symbol string resource.
                            if(Config.useHomeTeamOnLeft){
                                homeTeamInfo.text = homeTeamTricode
                                awayTeamInfo.text = awayTeamTricode
                                teamSeparatorInfo.text = "v"
                            }else {
                                homeTeamInfo.text = awayTeamTricode
                                awayTeamInfo.text = homeTeamTricode
                                teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_at_symb)
                            }

                            try {
                                if(scheduleItem.isTBA){
                                    gameInfo.text = context.resources.getString(R.string.card_schedule_tbd)
                                }else{
                                    // AFL builds use the day-before-month pattern and all others
                                    // use month-before-day. In both cases the time is kept
                                    // separate, and DateFormatter defines each pattern.
                                    gameInfo.text = if (Config.isAFLApp()) DateFormatter.formatDate(
                                        scheduleItem.dateObject,
                                        DateFormatter.DATE_FORMATTER_DAY_MONTH_TIME_SEPARATED
                                    ) else DateFormatter.formatDate(
                                        scheduleItem.dateObject,
                                        DateFormatter.DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED
                                    )
                                }

                            } catch (e: Exception) {
                                // If formatting throws, the error is logged and the item's raw
                                // dateTime string is shown instead, so the row still gets a time
                                // text for this game.
                                DLog.e(
                                    "Invalid date format in Schedule Card. Using default format",
                                    e
                                )
                                gameInfo.text =scheduleItem.dateTime

                            }

                            TBDContainer.hide()
                            gameDataContainer.show()

                        }
                        nonByeWeekContainer.show()
                        byeweekContainer.hide()
                    }

                    // Final and live games put scores, not tricodes, in the two team views and
                    // separate them with the info separator string. For a given useHomeTeamOnLeft,
                    // both branches place the scores the same way.
                    ScheduleGame.Type.FINAL -> {
                        if(Config.useHomeTeamOnLeft){
                            homeTeamInfo.text = scheduleItem.away_score
                            awayTeamInfo.text = scheduleItem.home_score
                        }else{
                            homeTeamInfo.text = scheduleItem.home_score
                            awayTeamInfo.text = scheduleItem.away_score
                        }

                        teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_info_sep)
                        gameInfo.text = context.resources.getString(R.string.card_schedule_state_final_upper)
                        nonByeWeekContainer.show()
                        byeweekContainer.hide()

                        TBDContainer.hide()
                        gameDataContainer.show()
                    }

                    // For a bye week only the team logo is loaded into byeWeekLogo. The
                    // league-specific URL is tried first and the default URL is used when it is
                    // null or blank. If both are blank no request is made, and the image from an
                    // earlier bind stays in place. noPlaceholder stops Picasso from setting a
                    // placeholder drawable while the URL loads.
                    ScheduleGame.Type.BYE -> {
                        // AFLW-specific logos override default team logo when available
                        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", ignoreCase = true)) {
                            val aflLogo = LogoFactory.logoUrlForLeague(
                                leagueOverride,
                                scheduleItem.team.logoId,
                                LogoFactory.BackgroundType.LIGHT
                            )
                            if (!aflLogo.isNullOrBlank()) {
                                Picasso.get().load(LogoFactory.logoUrlForLeague(
                                    leagueOverride,
                                    scheduleItem.team.logoId,
                                    LogoFactory.BackgroundType.LIGHT
                                ).trim()).noPlaceholder().into(byeWeekLogo)
                            } else {
                                val defaultLogo = LogoFactory.logoUrl(
                                    scheduleItem.team.logoId,
                                    LogoFactory.BackgroundType.LIGHT
                                )
                                if (!defaultLogo.isNullOrBlank()) {
                                    Picasso.get().load(defaultLogo.trim()).noPlaceholder().into(byeWeekLogo)
                                }
                            }
                        } else {
                            val defaultLogo = LogoFactory.logoUrl(
                                scheduleItem.team.logoId,
                                LogoFactory.BackgroundType.LIGHT
                            )
                            if (!defaultLogo.isNullOrBlank()) {
                                Picasso.get().load(defaultLogo.trim()).noPlaceholder().into(byeWeekLogo)
                            }
                        }
                        byeweekContainer.show()
                        nonByeWeekContainer.hide()
                    }

                    ScheduleGame.Type.CURRENT -> {
                        if(Config.useHomeTeamOnLeft){
                            homeTeamInfo.text = scheduleItem.away_score
                            awayTeamInfo.text = scheduleItem.home_score
                        }else{
                            homeTeamInfo.text = scheduleItem.home_score
                            awayTeamInfo.text = scheduleItem.away_score
                        }

                        teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_info_sep)

                        // Half time and overtime show the short code alone. Any other period gets
                        // the clock appended: quarterShortHand "Q2" with clock "10:15" gives "Q2
                        // 10:15".
                        if (scheduleItem.quarterShortHand != "HT" && scheduleItem.quarterShortHand != "OT") {
                            gameInfo.text = scheduleItem.quarterShortHand + " " + scheduleItem.clock
                        } else {
                            gameInfo.text = scheduleItem.quarterShortHand
                        }
                        nonByeWeekContainer.show()
                        byeweekContainer.hide()
                        TBDContainer.hide()
                        gameDataContainer.show()
                    }
                    null -> {}
                }

                // With at least one button, the row is rebuilt from scratch. removeAllViews drops
                // the buttons a previous card added to this reused holder, which would otherwise
                // pile up. An absent or empty list hides the row and its separator instead.
                if (scheduleItem.buttons != null && scheduleItem.buttons.size > 0) {

                    buttonsContainer.removeAllViews()
                    buttonsContainer.show()
                    dataButtonSeparator.show()

                    var index = 0

                    for (button in scheduleItem.buttons) {
                        // The container is passed as parent so the button gets matching layout
                        // params, but attachToRoot is false because the view is added explicitly
                        // at the end of the loop. The cast expects the layout's root to be a
                        // LinearLayout.
                        val buttonView = LayoutInflater.from(context).inflate(
                            R.layout.card_schedule_new_button,
                            buttonsContainer,
                            false
                        ) as LinearLayout

                        val buttonTitle : FontTextView = buttonView.findViewById(R.id.card_schedule_new_button_title)
                        val buttonImage: ImageView = buttonView.findViewById(R.id.card_schedule_new_button_image)
                        val buttonSeparator : View = buttonView.findViewById(R.id.card_schedule_new_button_separator)

                        // A button shows either its image or its text title, never both. The title
                        // takes the card style's primary text colour at bind time.
                        if (!button.imageUrl.isNullOrBlank()) {
                            buttonImage.show()
                            buttonTitle.hide()

                            Picasso.get().load(button.imageUrl.trim()).into(buttonImage)
                        } else {
                            buttonImage.hide()
                            buttonTitle.show()

                            buttonTitle.text = button.Title
                            buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                        }

                        // Links accepted by isYCLink go through YCUrlResolver with PUSH_TOP, and
                        // the safe call does nothing when get() returns null. Any other link opens
                        // WebActivity and passes the link's string form as an extra.
                        buttonView.setOnClickListener {
                            if (button.ycUrl.isYCLink()) {
                                YCUrlResolver.get()
                                    ?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                            } else {
                                val webIntent = Intent(context, WebActivity::class.java)
                                webIntent.putExtra(
                                    "YinzMenuActivity url param",
                                    button.ycUrl.toStringUrl()
                                )
                                context.startActivity(webIntent)
                            }
                        }

                        // Each button separator gets the border colour here, because the update
                        // overrides below recolour only dataButtonSeparator.
                        buttonSeparator.setBackgroundColor(card.style.getCardBorderColor(context))

                        // index is incremented before the comparison, so it equals the list size
                        // only on the last button, whose separator is then hidden. With three
                        // buttons, index becomes 1, 2 and 3, and only the third matches.
                        if(++index == scheduleItem.buttons.size){
                            buttonSeparator.hide()
                        }

                        buttonsContainer.addView(buttonView)
                    }

                } else {
                    buttonsContainer.hide()
                    dataButtonSeparator.hide()
                }
            }
        }
    }

    /**
     * Keeps the separator between the game data and the buttons in the card's border colour after
     * the base class applies new colours.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)

        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Recolours the same separator when a background image is applied, so it follows
     * cardBorderColor in both styling paths.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int,cardBorderColor: Int, borderRadius: Int){
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)

        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Applies the primary text colour to the team, separator, game info, bye-week and TBD texts.
     * Button titles are coloured separately during bind.
     */
    override fun updateCardPrimaryTextColor(color: Int) {

        homeTeamInfo.setTextColor(color)
        awayTeamInfo.setTextColor(color)
        teamSeparatorInfo.setTextColor(color)
        gameInfo.setTextColor(color)
        byeWeekText.setTextColor(color)
        TBDText.setTextColor(color)
    }
}
