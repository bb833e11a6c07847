package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * Card that shows the team schedule
 */
class ScheduleD2ViewHolder(itemView: View, private val leagueOverride: String?) :
    BaseScheduleViewHolder(itemView, leagueOverride) {

    /**
     * Filled by Picasso from the opponent's light-background logo URL; hidden only for BYE rows.
     */
    private val opponentLogo =
        itemView.findViewById<ImageView>(R.id.card_schedule_new_opponent_logo)

    private val gameDate =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_date)

    /**
     * Shows the opponent tricode for CURRENT and FINAL games; FINAL renders it bold and CURRENT
     * renders it normal.
     */
    private val opponentNameFinalState =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_opponent_name_final_state)
    /**
     * Shows the opponent tricode only for SCHEDULED games; the other branches hide it or make it
     * invisible.
     */
    private val opponentNamePreGameState =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_opponent_name_pregame_state)

    /**
     * The vs/at label used only in the SCHEDULED layout; CURRENT and FINAL use finalGameVs
     * instead.
     */
    private val scheduledGameVs =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_scheduled_game_vs)
    private val finalGameVs =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_final_game_vs)

    private val resultScore =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_result_score)

    /**
     * Shown only while the game type is CURRENT; every other branch hides it.
     */
    private val liveGameIndicator =
        itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val liveIndicatorText =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_live_indicator)

    /**
     * Receives a text colour only in the BYE styling branch; its text is not set by bind.
     */
    private val byeWeekIndicatorText =
        itemView.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)
    private val byeWeekIndicator =
        itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_indicator)

    /**
     * Returns early, leaving the views as an earlier binding left them, when the card has no data
     * or Card.getScheduleItem yields null. Otherwise it sets the visibility, text and typeface of
     * the eight state-dependent views for the item's type, fills in the date for non-BYE rows, and
     * finally applies the state's colours and background.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)

        if (card.data == null) {
            return
        }

        val cardData = Card.getScheduleItem(card) ?: return

        // A non-blank leagueOverride selects the league-specific logo lookup; a null or blank one
        // falls back to the default lookup.
        val opponentLogoUrl: String? = if (!leagueOverride.isNullOrBlank()) {
            LogoFactory.logoUrlForLeague(
                leagueOverride,
                cardData.opponent.logoId,
                LogoFactory.BackgroundType.LIGHT
            )
        } else {
            LogoFactory.logoUrl(
                cardData.opponent.logoId,
                LogoFactory.BackgroundType.LIGHT
            )
        }

        // A null or blank URL skips the load entirely. Otherwise the URL is trimmed before loading
        // and shown with no placeholder.
        if (!opponentLogoUrl.isNullOrBlank()) {
            Picasso.get().load(opponentLogoUrl.trim())
                .noPlaceholder().into(opponentLogo)
        }

        // Each of the four known types explicitly sets all eight state-dependent views, because
        // this holder is reused across items of different types. An unknown type only logs a
        // warning and changes no visibility.
        when (cardData.type) {
            ScheduleGame.Type.BYE -> {
                hide(opponentLogo)

                show(byeWeekIndicator)

                opponentNameFinalState.makeInvisible()
                opponentNamePreGameState.makeInvisible()
                scheduledGameVs.makeInvisible()
                resultScore.makeInvisible()

                hide(liveGameIndicator)
                hide(finalGameVs)

                // BYE rows show the week label in the date slot. The date-formatting block further
                // down skips BYE, so this text is not overwritten.
                gameDate.text = cardData.weekLabel
                gameDate.setTypeface(gameDate.typeface, Typeface.NORMAL)
            }

            ScheduleGame.Type.SCHEDULED -> {

                hide(finalGameVs)

                opponentNamePreGameState.text = cardData.opponent.tricode
                opponentNamePreGameState.setTypeface(
                    opponentNamePreGameState.typeface,
                    Typeface.NORMAL
                )
                show(opponentNamePreGameState)
                hide(opponentNameFinalState)
                hide(resultScore)
                // In the AFL app, SCHEDULED and CURRENT rows always show a plain "v". The FINAL
                // branch always uses getVsTextFromGameState, regardless of app.
                if (Config.isAFLApp()) {
                    scheduledGameVs.text = "v"
                } else {
                    scheduledGameVs.text = getVsTextFromGameState(cardData.home)
                }

                scheduledGameVs.setTypeface(scheduledGameVs.typeface, Typeface.NORMAL)
                gameDate.setTypeface(gameDate.typeface, Typeface.NORMAL)

                show(scheduledGameVs)

                hide(liveGameIndicator)
                show(opponentLogo)

                hide(byeWeekIndicator)
            }

            ScheduleGame.Type.CURRENT -> {

                show(liveGameIndicator)

                hide(opponentNamePreGameState)
                opponentNameFinalState.text = cardData.opponent.tricode
                opponentNameFinalState.setTypeface(
                    opponentNameFinalState.typeface,
                    Typeface.NORMAL
                )
                show(opponentNameFinalState)
                hide(scheduledGameVs)
                if (Config.isAFLApp()) {
                    finalGameVs.text = "v"
                } else {
                    finalGameVs.text = getVsTextFromGameState(cardData.home)
                }
                finalGameVs.setTypeface(finalGameVs.typeface, Typeface.NORMAL)
                gameDate.setTypeface(gameDate.typeface, Typeface.NORMAL)
                show(finalGameVs)

                hide(resultScore)
                show(opponentLogo)

                hide(byeWeekIndicator)
            }

            ScheduleGame.Type.FINAL -> {

                opponentNameFinalState.text = cardData.opponent.tricode
                opponentNameFinalState.setTypeface(
                    opponentNameFinalState.typeface,
                    Typeface.BOLD
                )
                show(opponentNameFinalState)
                hide(opponentNamePreGameState)
                finalGameVs.text = getVsTextFromGameState(cardData.home)
                finalGameVs.setTypeface(finalGameVs.typeface, Typeface.BOLD)
                hide(scheduledGameVs)
                show(finalGameVs)

                // get the score and display it. If User's team is away then need to display away-home instead of home-away
                val (winningScore, losingScore) = if (cardData.home) {
                    // The first number is always the team's own score, whether it won or lost. For
                    // example, an away game with home_score 110 and away_score 104 displays as
                    // resultToString followed by "104-110".
                    Pair(cardData.home_score, cardData.away_score)
                } else {
                    Pair(cardData.away_score, cardData.home_score)
                }

                // The result string and score are joined with a single space, for example a result
                // string, then a space, then "102-95".
                resultScore.text = "${cardData.resultToString} $winningScore-$losingScore"
                resultScore.setTypeface(resultScore.typeface, Typeface.BOLD)
                gameDate.setTypeface(gameDate.typeface, Typeface.BOLD)
                show(resultScore)

                hide(liveGameIndicator)
                show(opponentLogo)

                hide(byeWeekIndicator)
            }

            else -> Log.w("Schedule", "Unknown game type:" + cardData.type)
        }

        // For non-BYE rows, a TBA game shows the TBD string resource. Otherwise the date object is
        // formatted with the AFL or the default month-day pattern.
        if (cardData.type != ScheduleGame.Type.BYE) {
            try {
                if (cardData.isTBA) {
                    gameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                } else {
                    if (Config.isAFLApp()) {
                        gameDate.text = DateFormatter.formatDate(
                            cardData.dateObject,
                            DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR_AUS
                        )
                    } else {
                        gameDate.text = DateFormatter.formatDate(
                            cardData.dateObject,
                            DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR
                        )
                    }
                }

            } catch (e: Exception) {
                // Any exception from the formatting, not only date parse errors, falls back to the
                // item's preformatted date string.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                gameDate.text = cardData.date_formatted
            }
        }

        // Runs after the visibility and text changes. It sets only colours and the background, so
        // it does not undo the choices made above.
        updateStylingByGameState(cardData.type, card.style)
    }

    /**
     * Builds a fresh rounded-rectangle GradientDrawable on every call, with a 1dp stroke in the
     * style's border colour. FINAL cards are filled with the primary tint colour and use tint text
     * colours. SCHEDULED, CURRENT and BYE cards use the normal background and secondary text
     * colour. An unknown state leaves the fill colour unset.
     */
    fun updateStylingByGameState(state: ScheduleGame.Type, style: Style) {
        val container = GradientDrawable()
        container.shape = GradientDrawable.RECTANGLE
        // The style's corner radius is in dp and is converted to pixels for the drawable.
        val roundedCornerSize =
            UiUtils.dpToPixels(style.cardCornerRadius.radiusInDp).toFloat()

        // GradientDrawable expects eight values here, an x and a y radius for each of the four
        // corners in turn, so every corner gets the same radius.
        container.cornerRadii = floatArrayOf(
            roundedCornerSize, roundedCornerSize,
            roundedCornerSize, roundedCornerSize,
            roundedCornerSize, roundedCornerSize,
            roundedCornerSize, roundedCornerSize
        )

        container.setStroke(UiUtils.dpToPixels(1), style.getCardBorderColor(context))

        when (state) {
            ScheduleGame.Type.SCHEDULED -> {
                container.setColor(style.getCardBGColor(context))
                // Only the views visible in a given state are recoloured. The views that state
                // hides keep whatever colour an earlier binding gave them.
                opponentNamePreGameState.setTextColor(style.getCardSecondaryTextColor(context))
                gameDate.setTextColor(style.getCardSecondaryTextColor(context))
                scheduledGameVs.setTextColor(style.getCardSecondaryTextColor(context))
            }
            ScheduleGame.Type.CURRENT -> {
                liveIndicatorText.setTextColor(style.getCardSecondaryTextColor(context))
                gameDate.setTextColor(style.getCardSecondaryTextColor(context))
                finalGameVs.setTextColor(style.getCardSecondaryTextColor(context))
                opponentNameFinalState.setTextColor(style.getCardSecondaryTextColor(context))
                container.setColor(style.getCardBGColor(context))
            }
            ScheduleGame.Type.FINAL -> {
                container.setColor(style.getCardPrimaryTintColor(context))
                gameDate.setTextColor(style.getCardPrimaryTintTextColor(context))
                finalGameVs.setTextColor(style.getCardPrimaryTintTextColor(context))
                opponentNameFinalState.setTextColor(style.getCardPrimaryTintTextColor(context))
                resultScore.setTextColor(style.getCardPrimaryTintTextColor(context))
            }
            ScheduleGame.Type.BYE -> {
                container.setColor(style.getCardBGColor(context))
                gameDate.setTextColor(style.getCardSecondaryTextColor(context))
                byeWeekIndicatorText.setTextColor(style.getCardSecondaryTextColor(context))
            }
            else -> {
            }
        }

        // When getContainer returns null, no background is applied, but the CardView radius below
        // is still set from the style's dp value.
        getContainer()?.background = container
        (itemView as CardView).radius = style.cardCornerRadius.radiusInDp.toFloat()
    }

    /**
     * Home games get the lower-case "vs" string resource, and away games get the "at" symbol
     * string resource.
     */
    fun getVsTextFromGameState(isHome: Boolean): String {
        return if (isHome) {
            context.resources.getString(R.string.card_schedule_vs_lower)
        } else {
            context.resources.getString(R.string.card_schedule_at_symb)
        }
    }

    // Styling is applied per game state in updateStylingByGameState
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
    }
}
