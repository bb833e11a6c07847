/*
 * Fills a recycled schedule card with one game taken from the card via Card.getScheduleItem,
 * picking the live, scheduled, final or bye layout from the game's type and rebuilding a row of
 * link buttons. bind is the entry point: it clears score text and colors, fills the views for the
 * type, inflates one view per button, and finally repaints the week/date header from the card
 * style. Because the same views are reused across games, each branch sets its own visibility and
 * text, and score colors are restored from defaults captured when the holder is built. The
 * base-class style overrides also tint the separator between the game data and the buttons.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

class ScheduleD7ViewHolder (itemView: View, private val leagueOverride: String?) : BaseScheduleViewHolder(itemView, leagueOverride) {

    /**
     * Intentionally ignores the pushed color and does not call super; button titles instead read
     * the primary color from the card style during bind.
     */
    override fun updateCardPrimaryTextColor(color: Int) {

    }

    /**
     * Every lookup below is typed non-null or cast, so construction fails if the inflated item
     * view lacks any of these ids.
     */
    private val gameHeader: TextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val roundText: TextView = itemView.findViewById(R.id.card_schedule_new_round_text)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val homeScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_result)
    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator = itemView.findViewById(R.id.card_schedule_new_separator) as View
    private val centerLine2 = itemView.findViewById(R.id.card_schedule_center_line_2) as TextView
    private val centerLine2ImageView = itemView.findViewById(R.id.card_schedule_center_line_2_imageview) as ImageView
    private val centerLine1 = itemView.findViewById(R.id.card_schedule_status) as TextView
    private val leftTeamScoreView = itemView.findViewById(R.id.left_team_score_view) as RelativeLayout
    private val rightTeamScoreView = itemView.findViewById(R.id.right_team_score_view) as RelativeLayout
    /**
     * Captured once at construction, before any bind recolors the views, so bind can undo the
     * final-state winner coloring when this holder is reused for another game.
     */
    private val homeScoreDefaultColors = homeScoreTV.textColors
    private val awayScoreDefaultColors = awayScoreTV.textColors
    private val homeRecordDefaultColors = homeTeamRecord.textColors
    private val awayRecordDefaultColors = awayTeamRecord.textColors

    /**
     * The schedule item is only read when card.data is non-null; a null item skips all game fields
     * but still repaints the header background at the end.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        card.data?.let {
            val data = Card.getScheduleItem(card)
            data?.let { game ->
                // reset scores
                homeScoreTV.text = ""
                awayScoreTV.text = ""
                homeTeamRecord.text = ""
                awayTeamRecord.text = ""
                // Without this reset, a final game's secondary-color highlight would carry over to
                // whatever game is bound into this holder next.
                homeScoreTV.setTextColor(homeScoreDefaultColors)
                awayScoreTV.setTextColor(awayScoreDefaultColors)
                homeTeamRecord.setTextColor(homeRecordDefaultColors)
                awayTeamRecord.setTextColor(awayRecordDefaultColors)
                gameHeader.text = game.date_formatted
                roundText.text = game.weekLabel

                // Set before the type switch so BYE and unhandled types also get white, undoing
                // the black text a TBA game leaves behind.
                centerLine1.setTextColor(Color.WHITE)
                when (game.type) {
                    ScheduleGame.Type.CURRENT -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)
                        // The home-named views receive the away values and vice versa; scores and
                        // details are shown as the raw strings from the game.
                        homeScoreTV.text = data.away_score
                        awayScoreTV.text = data.home_score

                        homeTeamRecord.text = data.awayScoreDetail
                        awayTeamRecord.text = data.homeScoreDetail
                        centerLine2.text = data.result
                        centerLine1.text = data.state
                        // The live-state drawable and a 15px padding on every side frame the
                        // status text; scheduled and final games swap in their own drawables.
                        centerLine1.background = context.getDrawable(R.drawable.live_state_game)
                        centerLine1.setPadding(15,15,15,15)
                        centerLine1.setTextColor(Color.WHITE)


                    }
                    ScheduleGame.Type.SCHEDULED -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        hide(leftTeamScoreView)
                        hide(rightTeamScoreView)
                        homeScoreTV.text = ""
                        awayScoreTV.text = ""

                        homeTeamRecord.text = ""
                        awayTeamRecord.text = ""
                        centerLine2.text = data.venue
                        hide(centerLine2ImageView)
                        // TBA games show tbaText on a white indicator with black text; this branch
                        // sets no padding, so it keeps whatever padding the view already has.
                        if (data.isTBA) {
                            centerLine1.text = data.tbaText
                            centerLine1.background = context.getDrawable(R.drawable.white_background_indicator)
                            centerLine1.setTextColor(Color.BLACK)
                        } else {
                            // The formatted time is followed by a second line reading MY TIME, on
                            // a gray indicator.
                            centerLine1.text="${data.time_formatted}\nMY TIME"
                            centerLine1.background = context.getDrawable(R.drawable.gray_background_indicator)
                            centerLine1.setTextColor(Color.WHITE)
                            centerLine1.setPadding(15,15,15,15)
                        }
                    }
                    ScheduleGame.Type.FINAL -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)
                        homeScoreTV.text = data.away_score
                        awayScoreTV.text = data.home_score

                        homeTeamRecord.text = data.awayScoreDetail
                        awayTeamRecord.text = data.homeScoreDetail
                        centerLine2.text = data.result
                        centerLine1.text = data.state
                        centerLine1.background = context.getDrawable(R.drawable.complete_indicator)
                        // Final games use narrower horizontal padding (5px) than live or scheduled
                        // ones (15px).
                        centerLine1.setPadding(5,15,5,15)
                        centerLine1.setTextColor(Color.WHITE)

                        // Both scores must parse as integers, since String.toInt throws otherwise;
                        // for example home "102" and away "98" take this branch.
                        if(data.home_score.toInt() > data.away_score.toInt()) {
                            // The winner's score and record get the card's secondary text color.
                            // Which view holds the winner depends on Config.useHomeTeamOnLeft,
                            // because the views are filled swapped. These colors are reset to
                            // the layout defaults at the start of each bind.
                            if (Config.useHomeTeamOnLeft) {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            } else {
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                        } else {
                            // Equal scores also land here: with "100" and "100", 100 > 100 is
                            // false, so the away-branch views are colored, or the home ones when
                            // useHomeTeamOnLeft is false.
                            if (Config.useHomeTeamOnLeft) {
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            } else {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                        }
                    }
                    ScheduleGame.Type.BYE -> {
                        show(byeweekContainer)
                        hide(nonByeWeekContainer)
                        hide(centerLine2ImageView)

                        // Bye weeks clear click handlers on both containers so a listener set for
                        // an earlier card in this holder no longer fires.
                        byeweekContainer.setOnClickListener(null)
                        weekDateContainer.setOnClickListener(null)
                    }
                    else -> {
                    }
                }

                // A null or empty button list hides the whole container rather than leaving old
                // buttons visible.
                if(game.buttons != null && game.buttons.size>0) {
                    show(buttonsContainer)
                    // Earlier buttons are removed first; otherwise each rebind of the recycled
                    // holder would append another full set.
                    buttonsContainer.removeAllViews()
                    var i = 0
                    for(button in game.buttons){
                        // Inflated with attachToRoot false so the layout params come from the
                        // container, and the view is added explicitly at the end of the loop.
                        val button_view = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                        val title_view = button_view.findViewById<TextView>(R.id.card_schedule_new_button_title)
                        val image_view = button_view.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                        val separator_view = button_view.findViewById<View>(R.id.card_schedule_new_button_separator)
                        val imageUrl = button.imageUrl
                        // imageUrlCheck is true when an image URL exists, while titleCheck is true
                        // when the title is missing or blank.
                        val imageUrlCheck = imageUrl != null && imageUrl.isNotBlank()
                        val titleCheck = button.Title == null || button.Title.isBlank()

                        // Image only shows just the image, title only shows just the tinted text,
                        // and any other combination falls through to the branch that shows both.
                        if (imageUrlCheck && titleCheck){
                            show(image_view)
                            hide(title_view)
                            Picasso.get()
                                    .load(button.imageUrl.trim())
                                    .into(image_view)
                        } else if (!titleCheck && !imageUrlCheck) {
                            hide(image_view)
                            show(title_view)
                            title_view.text = button.Title
                            title_view.setTextColor(card.style.getCardPrimaryTextColor(context))
                        } else {
                            show(image_view)
                            show(title_view)

                            title_view.text = button.Title
                            // With both shown, the title gets 5dp of left padding so it sits apart
                            // from the image.
                            title_view.setPadding(UiUtils.dpToPixels(5),0,0,0)
                            title_view.setTextColor(card.style.getCardPrimaryTextColor(context))

                            Picasso.get()
                                    .load(button.imageUrl.trim())
                                    .into(image_view)
                        }

                        button_view.setOnClickListener {
                            // YC links go through the resolver, launched as PUSH_TOP; if
                            // YCUrlResolver.get() returns null the tap does nothing.
                            if(button.ycUrl.isYCLink()){
                                YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                            } else {
                                // Any other link opens WebActivity, with the URL passed as a
                                // string extra under this key.
                                val wvact = Intent(context, WebActivity::class.java)
                                wvact.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                                context.startActivity(wvact)
                            }
                        }

                        // Separators follow the card border color; the last button's separator is
                        // hidden below, and since every button view is freshly inflated, that
                        // hiding never carries over.
                        separator_view.setBackgroundColor(card.style.getCardBorderColor(context))

                        // no separator after the last button
                        i++
                        if(i==game.buttons.size){
                            hide(separator_view)
                        }

                        buttonsContainer.addView(button_view)
                    }
                }else{
                    hide(buttonsContainer)
                }

            }
            // Runs for every card with data, applying the style's corner radius and background
            // color to the week/date header.
            updateWeekAndDateIndicatorBackground(card.style.cardCornerRadius.radiusInDp, card.style.getCardBGColor(context))
        }

    }

    /**
     * Only changes visibility and layout params; it sets no text. SCHEDULED and BYE leave the live
     * icon and liveDataContainer's params as an earlier call set them.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when (type) {
            ScheduleGame.Type.CURRENT -> {
                show(liveFinalGameStateContainer)
                show(liveStateIcon)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                // Live games let the data container fill the parent's height. Each call installs
                // fresh LinearLayout params, which drops any margins or weight set before.
                liveDataContainer.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            }
            ScheduleGame.Type.FINAL -> {
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                show(liveFinalGameStateContainer)
                hide(liveStateIcon)
                // Final games shrink the data container to its content height and hide the live
                // icon.
                liveDataContainer.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }

            // Scheduled games hide the live/final container entirely.
            ScheduleGame.Type.SCHEDULED -> {
                hide(byeweekContainer)
                hide(liveFinalGameStateContainer)
                show(nonByeWeekContainer)
            }
            ScheduleGame.Type.BYE -> {
                show(byeweekContainer)
                hide(nonByeWeekContainer)
            }
            else -> {
            }
        }
    }

    // rounds only the top corners of the week/date header
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left in
        // that order, so only the first four values receive the dp radius converted to pixels.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        var mRadius = UiUtils.dpToPixels(borderRadius)
        drawable.cornerRadii = floatArrayOf(mRadius.toFloat(), mRadius.toFloat(), mRadius.toFloat(), mRadius.toFloat(), 0f, 0f, 0f, 0f)
        // A new drawable is built on each call, so a header color or radius from a previous card
        // is fully replaced.
        drawable.setColor(color)
        weekDateContainer.background = drawable
    }

    /**
     * Besides the base card background and border, the separator between game data and buttons
     * takes the border color.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Same separator tint as the plain-color path, so the divider matches the border when a
     * background image is used.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Only delegates; the final-game highlight reads the secondary color from the card style in
     * bind, not from this value.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
    }
}
