/*
 * Fills a card with a team's most recent games, one inflated row per game, showing a home/away
 * marker, the opponent's tricode and logo, and a colored result. bind checks the card for a
 * schedule list: if there is none it only asks the optional loader for data, otherwise it builds
 * the rows at once through bindScheduleListData. Each row is clickable. A row opens the game's
 * clickthrough URL through the URL resolver when one is set, and otherwise starts the game stats
 * screen for that game id. Analytics labelling is set from the first game's team before any row is
 * built.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Card schedule list (F9 style) view holder
 *
 * UI components:
 * Card Title: LAST 3 GAMES
 *
 *              |at| opponent A  | green W |
 *              |vs| opponent B  | black T |
 *              |at| opponent C  |  red L  |
 *
 */
class CardScheduleListF9ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val leagueOverride: String?) : BaseViewHolder(itemView) {

    private val scheduleListContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_list_container)

    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_schedule_list_title)

    /**
     * Applies the card's style first. With no schedule list, it passes the card and this holder's
     * adapter position to the loader and draws nothing. If the loader is null, the card simply
     * stays empty.
     */
    override fun bind(card: ShadowCard) {

        val style = card.getStyle()
        updateStyling(style)

        if (Card.getScheduleListItem(card) == null) {
            loader?.loadDataFor(card, getAdapterPosition())
        } else {
            Card.getScheduleListItem(card)?.let { bindScheduleListData(it, card) }

        }

    }

    fun bindScheduleListData(scheduleList: ScheduleGameList, card: ShadowCard) {

        // Holders are reused, so old rows are cleared first; without this a rebind would append
        // rows to the previous card's rows. An empty list leaves the container empty and the title
        // as it was.
        scheduleListContainer.removeAllViews()

        if (scheduleList.lastNGames.size > 0) {

            val redesignAnalyticsReporter = getCardView().getRedesignAnalyticsReporter()
            val ct = card.contentType
            // The analytics minor type comes from the first game's team id. It is only built
            // inside the non-empty check, so index 0 always exists here.
            val analyticsTypeMinor = redesignAnalyticsReporter.buildAnalyticsTypeMinor(ct, card.analyticsId, card.carouselPosition, scheduleList.lastNGames[0].team.id)
            overrideAnalyticsTypeMinor(analyticsTypeMinor)

            // For example, a list of 3 games gives "LAST 3 GAMES", and a single game gives "LAST
            // GAME".
            cardTitle.text = if (scheduleList.lastNGames.size == 1) "LAST GAME" else "LAST ${scheduleList.lastNGames.size} GAMES"

            for (game in scheduleList.lastNGames) {

                // The row is inflated without a parent and only attached by addView at the end of
                // the loop.
                val oneScheduleItemToBindLayout = inflater.inflate(R.layout.card_schedule_item_layout, null) as ConstraintLayout

                val teamName: FontTextView = oneScheduleItemToBindLayout.findViewById(R.id.card_schedule_item_opponent_name)
                val teamLogo: ImageView = oneScheduleItemToBindLayout.findViewById(R.id.card_schedule_item_opponent_logo)
                val gameResult: FontTextView = oneScheduleItemToBindLayout.findViewById<FontTextView>(R.id.card_schedule_item_result)
                val gameLocation: FontTextView = oneScheduleItemToBindLayout.findViewById(R.id.card_schedule_item_vs_text)
                val separator: View = oneScheduleItemToBindLayout.findViewById(R.id.card_schedule_item_separator)

                // set opponent team name
                teamName.text = game.opponent.tricode
                teamName.setTextColor(card.style.getCardPrimaryTextColor(context))

		// league-specific logos are only used for AFLW
		val logoUrl = if (leagueOverride.isNullOrBlank() || !leagueOverride.equals("AFLW", ignoreCase = true)){
			// The generic logo is used whenever leagueOverride is null, blank or anything other
			// than AFLW, compared ignoring case.
			LogoFactory.logoUrl(game.opponent.logoId, LogoFactory.BackgroundType.LIGHT)
		} else {
			LogoFactory.logoUrlForLeague(leagueOverride, game.opponent.logoId, LogoFactory.BackgroundType.LIGHT)
		}

		// A blank URL skips the Picasso load, so the logo view keeps whatever the freshly inflated
		// layout holds.
		if(logoUrl.isNotBlank()) {
                    Picasso.get().load(logoUrl.trim()).noPlaceholder().into(teamLogo);
                }

                if (game.home) {
                    gameLocation.text = getContext().getResources().getString(R.string.card_schedule_vs_lower)
                } else {
                    gameLocation.text = getContext().getResources().getString(R.string.card_schedule_at_symb) + " "
                }

		// In the AFL app this replaces the home/away text set just above with "v ", whatever the
		// value of game.home.
		if(Config.isAFLApp()){
			gameLocation.text = "v "
		}

                gameLocation.setTextColor(card.style.getCardPrimaryTextColor(context))

                //set result and color it by outcome
                gameResult.setText(game.result)
                // The shown text comes from game.result, while the color is picked from
                // resultToString, so the two values can differ.
                var gameResult2 = game.resultToString
                styleGameResult(gameResult, gameResult2)
                separator.setBackgroundColor(card.style.getCardBorderColor(getContext()))

                oneScheduleItemToBindLayout.setOnClickListener {

                    // An empty or null clickthrough URL falls back to the stats screen. When a URL
                    // exists but the resolver is null, the click does nothing.
                    if (!TextUtils.isEmpty(game.getCardData().getClickthroughURL())) {
                        val resolver = YCUrlResolver.get()
                        resolver?.resolveUrl(game.getCardData().getClickthroughURL(), this@CardScheduleListF9ViewHolder.getContext())
                    } else {
                        val intent = Intent(this@CardScheduleListF9ViewHolder.getContext(), GameStatsTabActivity::class.java)
                        intent.putExtra("YinzMenuActivity id param", game.id)
                        intent.putExtra("Game stats tab activity extra selected type", 3)
                        this@CardScheduleListF9ViewHolder.getContext().startActivity(intent)
                    }
                }

                scheduleListContainer.addView(oneScheduleItemToBindLayout)
            }
        }
    }

    /**
     * Only exact uppercase "W" and "L" get green or red. "T", lowercase letters or any other
     * string all end up black.
     */
    fun styleGameResult(gameResult: FontTextView, result: String) {

        when (result) {
            "W" -> gameResult.setTextColor(Color.GREEN)
            "L" -> gameResult.setTextColor(Color.RED)
            "T" -> gameResult.setTextColor(Color.BLACK)
            else -> {
                gameResult.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Only the title is recolored here. Row texts take their color from the card style during
     * bindScheduleListData.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }
}
