/*
 * Fills a recycled schedule card with one game's data and wires up its taps. When the card has no
 * game stats item yet, `bind` asks the loader for it, applies the card style, and binds the game
 * only if an item is present. `bindStatsCard` sets logos, names, scores, date, venue and result
 * from a `BoxScoreData`, and sets which views show for the box state. It also sets the card tap
 * and rebuilds the row of headline buttons. The color override hooks each call the base class and
 * then tint this layout's own text views, dividers and live badge.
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
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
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

/**
 * When `loader` is null, a card without game stats is never requested and is left with only its
 * styling.
 */
class CardScheduleD32BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val leftTeamLogo: ImageView = itemView.findViewById(R.id.schedule_item_logo_left)
    private val rightTeamLogo: ImageView = itemView.findViewById(R.id.schedule_item_logo_right)
    private val leftTeamName: TextView = itemView.findViewById(R.id.team_name_left)
    private val rightTeamName: TextView = itemView.findViewById(R.id.team_name_right)
    private val competitionIcon: ImageView = itemView.findViewById(R.id.d32_league_icon)
    private val gameStateInfo: TextView = itemView.findViewById(R.id.d32_game_state)
    private val competitionInfo: TextView = itemView.findViewById(R.id.d32_competition_info)
    private val divider1: View = itemView.findViewById(R.id.divider_1)
    private val divider2: View = itemView.findViewById(R.id.divider_2)
    private val gameInfoDate: TextView = itemView.findViewById(R.id.d32_game_info_date)
    private val gameInfoText: TextView = itemView.findViewById(R.id.d32_game_info_text)
    private val leftScore: TextView = itemView.findViewById(R.id.team_score_left)
    private val rightScore: TextView = itemView.findViewById(R.id.team_score_right)
    private val scoreDivider: TextView = itemView.findViewById(R.id.score_divider_text)
    private val postGameInfo: TextView = itemView.findViewById(R.id.d32_post_game_info)
    private val liveGameInfo: TextView = itemView.findViewById(R.id.d32_game_info_live)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)

    override fun bind(card: ShadowCard) {

        // Asks for data keyed by `adapterPosition`, but still goes on to apply the style so the
        // card is not left unstyled while data is missing.
        if (Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }

        val style = card.getStyle()

        updateStyling(style)

        // The item is read again after the request, so the game is bound in this call only if the
        // loader has attached it by now.
        val item = Card.getGameStatsItem(card)

        item?.let {
           bindStatsCard(it, card)
        }
    }


    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        //analytics to the card
        val analyticTypeMinor = cardView.getRedesignAnalyticsReporter().buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId)
        // The minor type includes the `gameId`, so analytics from this card are tied to the
        // specific game as well as its carousel position.
        this.overrideAnalyticsTypeMinor(analyticTypeMinor)

        gameStateInfo.text = boxScore.stateInfoText
        competitionInfo.text = boxScore.competitionName
        // The league icon is loaded only when the URL is non-empty; an empty URL leaves
        // `competitionIcon` untouched.
        if (!TextUtils.isEmpty(boxScore.competitionUrl)) {
            Picasso.get().load(boxScore.competitionUrl).into(competitionIcon)
        }

        //updating home and away team logos
        val homeTeamLogoId =
            if (!TextUtils.isEmpty(boxScore.homeTeam.logoId)) boxScore.homeTeam.logoId else boxScore.homeTeam.triCode
        // Like the home id above, an empty `logoId` falls back to the team's tri-code.
        val awayTeamLogoId = if (!TextUtils.isEmpty(boxScore.awayTeam.logoId)) boxScore.awayTeam.logoId else boxScore.awayTeam.triCode

        // Colors are looked up by tri-code even when a `logoId` exists; a light primary color
        // picks the LIGHT logo variant, otherwise DARK.
        val homeTeamLogoColorInt = LogoFactory.primaryColorIntForTriCode(boxScore.homeTeam.triCode)
        val awayTeamLogoColorInt = LogoFactory.primaryColorIntForTriCode(boxScore.awayTeam.triCode)

        val homeTeamLogoUrl = if (UiUtils.isLightBackground(homeTeamLogoColorInt)) {
            LogoFactory.logoUrl(homeTeamLogoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            LogoFactory.logoUrl(homeTeamLogoId, LogoFactory.BackgroundType.DARK)
        }
        val awayTeamLogoUrl = if (UiUtils.isLightBackground(awayTeamLogoColorInt)) {
            LogoFactory.logoUrl(awayTeamLogoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            LogoFactory.logoUrl(awayTeamLogoId, LogoFactory.BackgroundType.DARK)
        }

        // The config flag swaps sides as a whole: logo, name and score for a team always land on
        // the same side, so the two sides can't mix teams.
        if (Config.useHomeTeamOnLeft) {
            // URLs are trimmed before loading, and no placeholder is drawn while a logo loads.
            Picasso.get().load(homeTeamLogoUrl.trim()).noPlaceholder().into(leftTeamLogo)
            Picasso.get().load(awayTeamLogoUrl.trim()).noPlaceholder().into(rightTeamLogo)
            leftTeamName.text = boxScore.homeTeam.full_name
            rightTeamName.text = boxScore.awayTeam.full_name
            leftScore.text = boxScore.homeTeam.score
            rightScore.text = boxScore.awayTeam.score
        } else {
            Picasso.get().load(homeTeamLogoUrl.trim()).noPlaceholder().into(rightTeamLogo)
            Picasso.get().load(awayTeamLogoUrl.trim()).noPlaceholder().into(leftTeamLogo)
            rightTeamName.text = boxScore.homeTeam.full_name
            leftTeamName.text = boxScore.awayTeam.full_name
            rightScore.text = boxScore.homeTeam.score
            leftScore.text = boxScore.awayTeam.score
        }

        // For a TBA game, the TBA text replaces the formatted date rather than being shown next to
        // it.
        if (boxScore.isTBA) {
            gameInfoDate.text = boxScore.tBAText
        } else {
            gameInfoDate.text = boxScore.date_time_formatted_d32
        }
        // Week and short venue are joined with a bullet character, e.g. a week text and a venue
        // text become "<week> • <venue>".
        gameInfoText.text = boxScore.week + " \u2022 " + boxScore.venueShort
        liveGameInfo.text = boxScore.game_state
        postGameInfo.text = boxScore.result

        // Only `box_state` decides visibility here; the live and result texts set just above are
        // shown or hidden by it.
        showHideViewsForGameState(boxScore.box_state, boxScore.game_state)

        setCardOnClickAction {

            // A non-empty clickthrough URL takes priority; `YCUrlResolver.get()` is safe-called,
            // so if it returns null the tap does nothing.
            if (!TextUtils.isEmpty(boxScore.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(
                    boxScore.cardData.clickthroughURL,
                    context
                )
            } else {
                // Otherwise the game stats screen opens for this `gameId`, with the selected-type
                // extra set to 3.
                val game_stats_intent = Intent(context, GameStatsTabActivity::class.java)
                game_stats_intent.putExtra("YinzMenuActivity id param", boxScore.gameId)
                game_stats_intent.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(game_stats_intent)
            }
        }
        val headlineInfo = boxScore.headlineButtons
        if (headlineInfo != null &&
            headlineInfo.size > 0
        ) {
            // The holder is reused across games, so old buttons are removed before new ones are
            // added; without this, buttons from a previous bind would pile up.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            divider2.show()
            // counts only the buttons that are actually added
            var i = 0
            for (headlineButtonsData in headlineInfo) {

                val buttonURL = headlineButtonsData.ImageURL
                val buttonText = headlineButtonsData.title

                // An entry with neither an image URL nor a title gets no button and is not counted
                // in `i`.
                if( buttonURL.isNullOrBlank() && buttonText.isNullOrBlank()){
                    continue
                }
                val layout = LayoutInflater.from(context).inflate(
                    R.layout.card_schedule_new_button, buttonsContainer,
                    false
                ) as LinearLayout
                // Zero width with weight 1 makes every added button take an equal share of the
                // row.
                layout.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

                val buttonTitle = layout.findViewById<TextView>(R.id.card_schedule_new_button_title)
                val buttonImage = layout.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = layout.findViewById<View>(R.id.card_schedule_new_button_separator)

                // Button titles take the card style's primary tint color, read from the card
                // passed in rather than from a stored style.
                buttonTitle.setTextColor(card.getStyle().getCardPrimaryTintTextColor(context))

                // Image only: the title is hidden and the trimmed image URL is loaded.
                if(!buttonURL.isNullOrBlank() && buttonText.isNullOrBlank()) {
                    buttonImage.show()
                    buttonTitle.hide()
                    Picasso.get().load(headlineButtonsData.ImageURL.trim()).into(buttonImage)
                } else if(!buttonText.isNullOrBlank() && buttonURL.isNullOrBlank()){
                    buttonImage.hide()
                    buttonTitle.show()
                    buttonTitle.text = headlineButtonsData.title
                }
                else {
                    // Both present: the title gets 5dp of left padding to set it apart from the
                    // image.
                    buttonImage.show()
                    buttonTitle.show()
                    buttonTitle.text = headlineButtonsData.title
                    buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    Picasso.get().load(headlineButtonsData.ImageURL.trim()).into(buttonImage)
                }
                // A YC link is resolved with PUSH_TOP; any other URL opens the web screen with the
                // URL's string form as an extra.
                layout.setOnClickListener {
                    if (headlineButtonsData.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(headlineButtonsData.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val webIntent = Intent(context, WebActivity::class.java)
                        webIntent.putExtra("YinzMenuActivity url param", headlineButtonsData.ycUrl.toStringUrl())
                        context.startActivity(webIntent)
                    }
                }
                // `i` is compared with the full list size, so the separator is hidden only when
                // `i` reaches that size. For example, with 3 entries and none skipped, only the
                // third button's separator is hidden.
                i++
                if (i == headlineInfo.size) {
                    buttonSeparator.hide()
                }
                buttonsContainer.addView(layout)
            }
        } else {
            // With a null or empty list, the button row and its divider are both hidden.
            buttonsContainer.hide()
            divider2.hide()

        }
    }

    /**
     * Each listed state sets all four views, so a recycled card doesn't keep visibility from a
     * previous game. Any other state changes nothing and leaves the previous visibility in place.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState, gamestate: String){
        when(type){
            //Preview
            BoxScoreData.BoxState.PREVIEW -> {
                // Before the game, scores and both status texts are hidden.
                leftScore.hide()
                rightScore.hide()
                postGameInfo.hide()
                liveGameInfo.hide()
            }
            //Final
            BoxScoreData.BoxState.FINAL -> {
                // A finished game shows scores with the result text and hides the live text.
                leftScore.show()
                rightScore.show()
                postGameInfo.show()
                liveGameInfo.hide()
            }
            //Current (in progress right now)
            BoxScoreData.BoxState.CURRENT -> {
                // A game in progress shows scores with the live text and hides the result text.
                leftScore.show()
                rightScore.show()
                liveGameInfo.show()
                postGameInfo.hide()
            }
            else -> {}

        }


    }

    /**
     * Each color hook calls the base class first and then applies the color to this layout's
     * views. Here the primary tint covers the state, date, scores, team names and result.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        gameStateInfo.setTextColor(color)
        gameInfoDate.setTextColor(color)
        leftScore.setTextColor(color)
        rightScore.setTextColor(color)
        leftTeamName.setTextColor(color)
        rightTeamName.setTextColor(color)
        postGameInfo.setTextColor(color)
    }

    /**
     * The secondary tint covers the competition name and the week and venue line.
     */
    override fun updateCardSecondaryTintTextColor(color: Int) {
        super.updateCardSecondaryTintTextColor(color)
        competitionInfo.setTextColor(color)
        gameInfoText.setTextColor(color)

    }

    /**
     * The secondary text color is applied only to the divider between the two scores.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        scoreDivider.setTextColor(color)
    }

    /**
     * The tertiary tint is applied only to the live-game text, which sits on the badge set in
     * `updateBackgroundAndBorderColor`.
     */
    override fun updateCardTertiaryTintTextColor(color: Int) {
        super.updateCardTertiaryTintTextColor(color)
        liveGameInfo.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        // Both dividers and the live badge use the border color, so they match the card outline.
        divider1.setBackgroundColor(cardBorderColor)
        divider2.setBackgroundColor(cardBorderColor)
        // The live badge gets a new rectangle drawable that uses the border color for both of its
        // color arguments.
        liveGameInfo.background =
            GradientDrawable()
                .getStyledRectangleDrawable(cardBorderColor, cardBorderColor, 1, 20)
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
    }
}
