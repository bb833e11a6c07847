/*
 * Binds one schedule card in a recycler list to a game's box score, showing either a bye-week
 * panel or the two teams' logos, scores, records, a centre status label and a row of headline
 * buttons. bind asks the optional loader for data when the card has none and fills the views only
 * once a game stats item is present, so a card can be bound first empty and again with data.
 * bindStatsCard clears every text and colour before picking a layout by box state, because a
 * recycled holder keeps whatever the previous card set. The buttons row is rebuilt from nothing on
 * each bind.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.integration.util.URLResolver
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

/**
 * With a null loader, a card that has no stats item is never asked to load, and its views stay as
 * the previous bind left them.
 */
class ScheduleD7BViewHolder (itemView: View, private val loader : RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val gameHeader = itemView.findViewById<TextView>(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_final_state_container)
    private val roundText = itemView.findViewById<TextView>(R.id.card_schedule_new_round_text)
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val homeScoreTV = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekText = itemView.findViewById<TextView>(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_result)
    private val weekDateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)
    private val centerLine2 = itemView.findViewById<TextView>(R.id.card_schedule_center_line_2)
    private val centerLine2ImageView = itemView.findViewById<ImageView>(R.id.card_schedule_center_line_2_imageview)
    private val centerLine1 = itemView.findViewById<TextView>(R.id.card_schedule_status)
    private val leftTeamScoreView = itemView.findViewById<RelativeLayout>(R.id.left_team_score_view)
    private val rightTeamScoreView = itemView.findViewById<RelativeLayout>(R.id.right_team_score_view)
    /**
     * Colours are read at construction, before any bind changes them, so bindStatsCard can restore
     * them and undo winner colouring from a FINAL card this holder showed earlier.
     */
    private val homeScoreDefaultColors = homeScoreTV.textColors
    private val awayScoreDefaultColors = awayScoreTV.textColors
    private val homeRecordDefaultColors = homeTeamRecord.textColors
    private val awayRecordDefaultColors = awayTeamRecord.textColors

    private val homeTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_away_team_logo)


    override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null) {
            // Loading is requested only when no stats item is attached; adapterPosition tells the
            // loader which list item this request is for.
            loader?.loadDataFor(card, adapterPosition)
        }

        val style = card.style
        // Style is applied on every bind, even when no data has arrived yet.
        updateStyling(style)

        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard){

        //Default Values to Nothing in case we show BYE Week or something similar
        homeScoreTV.text = ""
        awayScoreTV.text = ""
        homeTeamRecord.text = ""
        awayTeamRecord.text = ""
        homeScoreTV.setTextColor(homeScoreDefaultColors)
        awayScoreTV.setTextColor(awayScoreDefaultColors)
        homeTeamRecord.setTextColor(homeRecordDefaultColors)
        awayTeamRecord.setTextColor(awayRecordDefaultColors)
        // Date header and round text are set for every state, BYE included.
        gameHeader.text = boxScore.date_formatted_aus_schedule
        roundText.text = boxScore.week
        centerLine1.setTextColor(Color.WHITE)

        val homeTeamLogoURL = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayTeamLogoURL = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        // When the home team goes on the left, the URLs cross: the away logo loads into
        // homeTeamLogo and the home logo into awayTeamLogo, so the view names describe screen
        // positions here rather than teams.
        if (Config.useHomeTeamOnLeft) {
            if (!awayTeamLogoURL.isNullOrBlank() && awayTeamLogo != null) {
                Picasso.get().load(awayTeamLogoURL.trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!homeTeamLogoURL.isNullOrBlank() && homeTeamLogo != null) {
                Picasso.get().load(homeTeamLogoURL.trim()).noPlaceholder().into(awayTeamLogo)
            }
        } else {
            if (!homeTeamLogoURL.isNullOrBlank() && homeTeamLogo != null) {
                Picasso.get().load(homeTeamLogoURL.trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!awayTeamLogoURL.isNullOrBlank() && awayTeamLogo != null) {
                Picasso.get().load(awayTeamLogoURL.trim()).noPlaceholder().into(awayTeamLogo)
            }
        }

        // Each branch sets which containers are visible; any state outside these four reaches the
        // empty else and keeps the visibility and click listener from the previous bind.
        when(boxScore.box_state){
            BoxScoreData.BoxState.PREVIEW ->{
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                hide(leftTeamScoreView)
                hide(rightTeamScoreView)
                homeScoreTV.text = ""
                awayScoreTV.text = ""
                homeTeamRecord.text = ""
                awayTeamRecord.text = ""

                centerLine2.text = boxScore.venue
                hide(centerLine2ImageView)
                // Setting the listener replaces the previous card's one; a blank URL, or a null
                // resolver from YCUrlResolver.get(), makes the click do nothing.
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                // The TBA branch sets no padding, so the label keeps whatever padding it was last
                // given on this holder.
                if(boxScore.isTBA) {
                    centerLine1.text = boxScore.tBAText
                    centerLine1.background = context.getDrawable(R.drawable.white_background_indicator)
                    centerLine1.setTextColor(Color.BLACK)

                } else {
                    // For a time_formatted of "7:30 PM" the label reads "7:30 PM" on one line and
                    // "MY TIME" on the next.
                    centerLine1.text = "${boxScore.time_formatted}\nMY TIME"
                    centerLine1.background = context.getDrawable(R.drawable.gray_background_indicator)

                    centerLine1.setTextColor(Color.WHITE)
                    centerLine1.setPadding(15,15,15,15)
                }
            }
            BoxScoreData.BoxState.FINAL ->{
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                show(leftTeamScoreView)
                show(rightTeamScoreView)
                hide(centerLine2ImageView)
                // In FINAL and CURRENT the texts cross over: the views named home show the away
                // team's score and detail, and the views named away show the home team's, whatever
                // Config.useHomeTeamOnLeft is.
                homeScoreTV.text = boxScore.awayTeam.score
                awayScoreTV.text = boxScore.homeTeam.score
                homeTeamRecord.text = boxScore.awayTeam.scoreDetail
                awayTeamRecord.text = boxScore.homeTeam.scoreDetail
                centerLine2.text = boxScore.result
                centerLine1.text = boxScore.game_state

                centerLine1.background = context.getDrawable(R.drawable.complete_indicator)
                centerLine1.setPadding(5,15,5,15)

                centerLine1.setTextColor(Color.WHITE)
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                // No side is coloured if either score is not a plain integer string. A tie fails the
                // greater-than test, so it takes the else branch and colours the other side, as if
                // the away team had won.
                val homeScoreValue = boxScore.homeTeam.score?.toIntOrNull()
                val awayScoreValue = boxScore.awayTeam.score?.toIntOrNull()
                if (homeScoreValue == null || awayScoreValue == null) {
                } else if (homeScoreValue > awayScoreValue){
                    if (Config.useHomeTeamOnLeft){
                        homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                        homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                        awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }

                } else {
                    if (Config.useHomeTeamOnLeft){
                        awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                        awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                    } else {
                        homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                        homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                }
            }
            BoxScoreData.BoxState.BYE ->{
                // Only the panels switch here; scores and records were already cleared at the top
                // of bindStatsCard, and byeWeekText is not set.
                show(byeweekContainer)
                hide(nonByeWeekContainer)
                hide(centerLine2ImageView)
            }
            // Same layout as FINAL except the live background and wider padding, and no winner
            // colouring, so both sides keep the default colours restored at the top.
            BoxScoreData.BoxState.CURRENT ->{
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                show(leftTeamScoreView)
                show(rightTeamScoreView)
                hide(centerLine2ImageView)
                homeScoreTV.text = boxScore.awayTeam.score
                awayScoreTV.text = boxScore.homeTeam.score
                homeTeamRecord.text = boxScore.awayTeam.scoreDetail
                awayTeamRecord.text = boxScore.homeTeam.scoreDetail
                centerLine2.text = boxScore.result
                centerLine1.text = boxScore.game_state

                centerLine1.background = context.getDrawable(R.drawable.live_state_game)
                centerLine1.setPadding(15,15,15,15)

                centerLine1.setTextColor(Color.WHITE)
                nonByeWeekContainer.setOnClickListener {
                    if (!boxScore.cardData.clickthroughURL.isBlank()) {
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
            }
            else -> {}
        }

        // A null or empty button list hides the row entirely.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {
            // Old buttons are removed first, otherwise each rebind of a recycled holder would
            // append another full set.
            buttonsContainer.removeAllViews()
            show(buttonsContainer)
            var i = 0
            boxScore.headlineButtons.forEach {
                // Inflated with attachToRoot false so layout params come from the container, and
                // the view is added by hand once it is filled.
                val buttonLayout = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val buttonText = buttonLayout.findViewById<TextView>(R.id.card_schedule_new_button_title)
                val buttonImage = buttonLayout.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = buttonLayout.findViewById<View>(R.id.card_schedule_new_button_separator)

                // An image with no title shows only the image, and a title with no image shows
                // only the text. Every other case, including both missing, shows both, and the
                // image is loaded only when its URL is not blank.
                if (!it.ImageURL.isNullOrBlank() && it.title.isNullOrBlank()) {
                    show(buttonImage)
                    hide(buttonText)
                    Picasso.get().load(it.ImageURL.trim()).into(buttonImage)

                } else if (!it.title.isNullOrBlank() && it.ImageURL.isNullOrBlank()) {
                    hide(buttonImage)
                    show(buttonText)
                    buttonText.text = it.title
                    buttonText.setTextColor(card.style.getCardPrimaryTextColor(context))

                } else {
                    show(buttonImage)
                    show(buttonText)
                    buttonText.text = it.title
                    buttonText.setPadding(UiUtils.dpToPixels(5),0,0,0)
                    buttonText.setTextColor(card.style.getCardPrimaryTextColor(context))
                    if (!it.ImageURL.isNullOrBlank()) Picasso.get().load(it.ImageURL.trim()).into(buttonImage)
                }

                // Each button captures its own item, so the click uses that button's ycUrl; links
                // the resolver recognises open in-app with PUSH_TOP, and any other URL opens in
                // WebActivity.
                buttonLayout.setOnClickListener { _ ->
                    if (it.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(it.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        // WebActivity receives the URL as a string under this exact extra key, so
                        // the key must match what that activity reads.
                        intent.putExtra("YinzMenuActivity url param", it.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
                // i counts buttons added so far; with 3 buttons it reaches 1, 2, then 3, so only
                // the third separator is hidden and no line trails the last button.
                if (++i == boxScore.headlineButtons.size) hide(buttonSeparator)
                buttonsContainer.addView(buttonLayout)
            }
        } else {
            // Hiding the container leaves old child views in place; they are cleared only when a
            // later bind has buttons.
            hide(buttonsContainer)
        }
    }
}
