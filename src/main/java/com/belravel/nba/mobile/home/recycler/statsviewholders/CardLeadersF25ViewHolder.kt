/*
 * Fills a game-leaders stats card from box score data. The header holds team names and logos, and
 * below it one inflated row per leader set pairs an away player and a home player, each with
 * photo, short name, stat line and tap target. bind pulls the game stats item out of the card and
 * hands it to bindStatsCard, which also resets the minor analytics type for that game. The logo
 * source switches on the league override given at construction. Header views are looked up once
 * per holder, while rows are rebuilt on every bind.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.LeaderGraphStatValue
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * leagueOverride picks the logo lookup: only a value equal to AFLW, ignoring case, uses the
 * league-specific lookup, and null, blank or any other value uses the default one.
 */
class CardLeadersF25ViewHolder(itemView: View,
                               loader: RecyclerViewDataLoader?,
                               private val leagueOverride: String?
) : BaseStatsViewHolder(itemView, loader) {
    override fun bind(card: ShadowCard) {
        super.bind(card)
        // When the card yields no game stats item, only the base binding runs, so the header and
        // rows keep what an earlier bind put there.
        Card.getGameStatsItem(card)?.apply {
            bindStatsCard(this, card)
        }
    }

    /**
     * These header views are resolved once when the holder is created and reused on every later
     * bind of this holder.
     */
    private val homeTeamName: FontTextView = itemView.findViewById(R.id.card_leaders_home_team_name)
    private val awayTeamName : FontTextView = itemView.findViewById(R.id.card_leaders_away_team_name)
    private val awayTeamLogo: ImageView= itemView.findViewById(R.id.card_leaders_away_team_logo)
    private val homeTeamLogo: ImageView= itemView.findViewById(R.id.card_leaders_home_team_logo)
    private val leadersContainer: ViewGroup= itemView.findViewById(R.id.card_leaders_container)

    fun bindStatsCard(boxScoreData: BoxScoreData, card: ShadowCard) {
        // The minor analytics type combines the card's content type, analytics id and carousel
        // position with the game id, and replaces the holder's current minor type.
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            boxScoreData.gameId
        ).let { overrideAnalyticsTypeMinor(it) }

        // An empty leaders title leaves the title text already on the view rather than clearing
        // it.
        if (boxScoreData.leadersTitle.isNotEmpty()) {
            cardStatTitle.text = boxScoreData.leadersTitle
        }

        // AFLW uses league-specific logo URLs
        if (!leagueOverride.isNullOrBlank() && leagueOverride.equals("AFLW", ignoreCase = true)) {
            // The logo URL is computed once to test it and again, trimmed, to load it; a null or
            // blank URL skips the load and leaves the ImageView as it was, and noPlaceholder sets
            // no placeholder while loading.
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScoreData.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()){
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScoreData.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrlForLeague(leagueOverride, boxScoreData.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()){
                Picasso.get().load(LogoFactory.logoUrlForLeague(leagueOverride, boxScoreData.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).trim()).noPlaceholder().into(awayTeamLogo)
            }
        } else {
            // On the default path the URLs are loaded as returned, without trimming.
            if (!LogoFactory.logoUrl(boxScoreData.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()){
                Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.logoId, LogoFactory.BackgroundType.LIGHT)).noPlaceholder().into(homeTeamLogo)
            }
            if (!LogoFactory.logoUrl (boxScoreData.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT).isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.logoId, LogoFactory.BackgroundType.LIGHT)).noPlaceholder().into(awayTeamLogo)
            }
        }
        homeTeamName.text = boxScoreData.homeTeam.name
        awayTeamName.text = boxScoreData.awayTeam.name

        // Clearing first keeps rows from an earlier bind from piling up when the holder is
        // recycled; an empty leaders list leaves the container empty.
        leadersContainer.removeAllViews()
        for (leaderSet in boxScoreData.leaders) {
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params, and the row is added explicitly at the end of the loop.
            val leadersRow =
                inflater.inflate(R.layout.card_leaders_f25_leaders_layout, leadersContainer, false) as LinearLayout
            val statTitle = leadersRow.findViewById<FontTextView>(R.id.card_leaders_stat_title)

            val separator = leadersRow.findViewById<View>(R.id.card_leaders_vertical_separator)
            // The vertical separator between the away and home sides takes the border color from
            // the card style.
            separator.setBackgroundColor(card.style.getCardBorderColor(context))

            val awayTeamContainer = leadersRow.findViewById<ViewGroup>(R.id.card_leaders_away_leader_container)
            val awayTeamImage = leadersRow.findViewById<ImageView>(R.id.card_leaders_away_team_leader_image)
            val awayTeamName = leadersRow.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_name)
            val awayTeamStats1 = leadersRow.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_stat1)
            val awayTeamStats2 = leadersRow.findViewById<FontTextView>(R.id.card_leaders_away_team_leader_stat2)

            val leaderSeparator = leadersRow.findViewById<View>(R.id.card_leaders_leader_separator)

            val homeTeamContainer = leadersRow.findViewById<ViewGroup>(R.id.card_leaders_home_leader_container)
            val homeTeamImage = leadersRow.findViewById<ImageView>(R.id.card_leaders_home_team_leader_image)
            val homeTeamName = leadersRow.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_name)
            val homeTeamStats1 = leadersRow.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_stat1)
            val homeTeamStats2 = leadersRow.findViewById<FontTextView>(R.id.card_leaders_home_team_leader_stat2)

            statTitle.apply {
                setText(leaderSet.title)
                setTextColor(card.style.getCardSecondaryTextColor(this@CardLeadersF25ViewHolder.context))
                // Whether the stat category label shows is decided by the card style and applies
                // the same way to every row.
                if (card.style.showStatCategoryLabel) show() else hide()
            }

            // A null or blank photo URL skips the load, so the freshly inflated image view keeps
            // its layout default; a loaded photo is cropped by ImageViewCircleTransformer.
            if (leaderSet.awayLeader.imageUrl.isNullOrBlank() == false) {
                Picasso.get()
                    .load(leaderSet.awayLeader.imageUrl.trim())
                    .transform(ImageViewCircleTransformer())
                    .into(awayTeamImage)
            }
            awayTeamName.apply {
                setText(leaderSet.awayLeader.abbrevName)
                setTextColor(card.style.getCardPrimaryTextColor(this@CardLeadersF25ViewHolder.context))
            }
            awayTeamStats1.apply {
                setText(leaderSet.awayLeader.statLineText)
                setTextColor(card.style.getCardSecondaryTextColor(this@CardLeadersF25ViewHolder.context))
            }
            awayTeamContainer.show()

            // A tap opens the leader's clickthrough URL through the resolver when that URL is not
            // blank, and otherwise opens the player screen for the leader's id; if the resolver
            // returns null, the tap does nothing.
            awayTeamContainer.setOnClickListener {
                if (!leaderSet.awayLeader.cardData.clickthroughURL.isBlank()) {
                    YCUrlResolver.get()?.resolveUrl(leaderSet.awayLeader.cardData.clickthroughURL, context)
                } else {
                    context.startActivity(
                        PlayerActivity.getIntent(
                            context,
                            leaderSet.awayLeader.id
                        )
                    )
                }
            }

            if (leaderSet.homeLeader.imageUrl.isNullOrBlank() == false) {
                Picasso.get()
                    .load(leaderSet.homeLeader.imageUrl.trim())
                    .transform(ImageViewCircleTransformer())
                    .into(homeTeamImage)
            }
            homeTeamName.apply {
                setText(leaderSet.homeLeader.abbrevName)
                setTextColor(card.style.getCardPrimaryTextColor(this@CardLeadersF25ViewHolder.context))
            }
            homeTeamStats1.apply {
                setText(leaderSet.homeLeader.statLineText)
                setTextColor(card.style.getCardSecondaryTextColor(this@CardLeadersF25ViewHolder.context))
            }
            homeTeamContainer.show()

            // Same rule as the away side: a non-blank clickthrough URL wins, otherwise the player
            // screen opens for the home leader's id.
            homeTeamContainer.setOnClickListener {
                if (!leaderSet.homeLeader.cardData.clickthroughURL.isBlank()) {
                    YCUrlResolver.get()?.resolveUrl(leaderSet.homeLeader.cardData.clickthroughURL, context)
                } else {
                    context.startActivity(
                        PlayerActivity.getIntent(
                            context,
                            leaderSet.homeLeader.id
                        )
                    )
                }
            }

            // The separator between the two leaders takes the style's border color and is shown in
            // every row.
            leaderSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
            leaderSeparator.show()

            leadersContainer.addView(leadersRow)
        }
    }
    /**
     * Only the header views follow this color, meaning both team names and the stat title; the
     * leader rows keep the colors set during bind.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        cardStatTitle.setTextColor(color)
    }
}
