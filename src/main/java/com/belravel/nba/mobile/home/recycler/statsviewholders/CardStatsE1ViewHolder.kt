/*
 * Draws a box-score table for a stats card as side-by-side vertical columns inside statsContainer.
 * The first column holds a tinted "team" header and one row each for the away and home teams, with
 * logo and name. Each later column stands for one entry of data.boxData.periods and holds a header
 * plus the away and home values. Every column adds its rows in the same header, away, home order,
 * so the rows line up across columns. bind only builds the table when Card.getGameStatsItem
 * returns data, and it clears the container first because the holder is reused for other cards.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * leagueOverride decides which LogoFactory URL builder is used for team logos; only the value
 * "AFLW" (in any case) changes the behaviour.
 */
class CardStatsE1ViewHolder(itemView: View, recyclerViewDataLoader: RecyclerViewDataLoader ? , private  val leagueOverride : String ?) : BaseStatsViewHolder(itemView, recyclerViewDataLoader) {

    private val statsContainer: ViewGroup = itemView.findViewById(R.id.card_stats_container)

    /**
     * If the card carries no game stats item, only the base binding runs and the container keeps
     * whatever it last held.
     */
    public override fun bind(card: ShadowCard) {
        super.bind(card)
        val data = Card.getGameStatsItem(card)
        data?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(data : BoxScoreData, card : ShadowCard){
        // The analytics minor type is rebuilt on every bind from the card's content type,
        // analytics id and carousel position, plus this game's id, so a recycled holder does not
        // report the previous card's values.
        cardView.redesignAnalyticsReporter.apply {
            overrideAnalyticsTypeMinor(buildAnalyticsTypeMinor(contentType = card.contentType, cardId = card.analyticsId, position = card.carouselPosition, gameId = data.gameId))
        }

        // An empty title falls back to the card_stats_box_score string resource.
        if( data.boxData.title.isNotEmpty() ) {
            cardStatTitle.text = data.boxData.title
        } else {
            cardStatTitle.text = context.resources.getString(R.string.card_stats_box_score)
        }
        // Clearing before adding is required: without it, a rebind would append a second full
        // table after the old one.
        statsContainer.removeAllViews()


        val columnInflated = inflater.inflate(R.layout.card_stats_e1_column, statsContainer, false)
        val teamsInfoColumn = (columnInflated as LinearLayout)
        // Width 0 with weight 1 lets the team column take the width left over after the period
        // columns are measured.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F )
        teamsInfoColumn.layoutParams = params

        // Row order matters: header, then away, then home, which is the same order every period
        // column uses below.
        teamsInfoColumn.addView(getTeamColumnHeaderView(card.style.getCardPrimaryTintTextColor(context), card.style.getCardPrimaryTintColor(context) ))
        teamsInfoColumn.addView(getTeamInfoView(data.awayTeam, teamsInfoColumn, card.style.getCardPrimaryTextColor(context) ))
        teamsInfoColumn.addView(getTeamInfoView(data.homeTeam, teamsInfoColumn, card.style.getCardPrimaryTextColor(context) ))
        statsContainer.addView(teamsInfoColumn)

        // Each entry is destructured and only its second component is used, so columns appear in
        // the iteration order of periods. With no periods, only the team column is shown.
        data.boxData.periods.forEach { (_,value) ->
            val statsColumnInflated = inflater.inflate(R.layout.card_stats_e1_column, statsContainer, false)
            val statsColumn = (statsColumnInflated as LinearLayout)

            statsColumn.addView(getStatsHeaderView(value.name, value.isTotal, card.style.getCardPrimaryTintTextColor(context), card.style.getCardPrimaryTintColor(context) ))

            statsColumn.addView(getStatsDataView(value.away, value.isTotal, card.style.getCardPrimaryTextColor(context) ))
            statsColumn.addView(getStatsDataView(value.home, value.isTotal, card.style.getCardPrimaryTextColor(context) ))

            statsContainer.addView(statsColumn)
        }
    }

    /**
     * Inflates a heading row with the team's full name and starts an asynchronous Picasso load of
     * its logo. The view is returned before the image arrives, and noPlaceholder leaves the logo
     * empty until then.
     */
    fun getTeamInfoView(teamData : BoxScoreTeam, teamsInfoColumn : ViewGroup, teamNameColor : Int ) : ConstraintLayout{
        val view = inflater.inflate(R.layout.card_stats_e1_row_heading, teamsInfoColumn, false) as ConstraintLayout
        val logo = view.findViewById<ImageView>(R.id.card_stats_e1_row_heading_team_logo) as ImageView
        val teamName = view.findViewById<FontTextView>(R.id.card_stats_e1_row_heading_team_name) as FontTextView

        teamName.text = teamData.full_name
        teamName.setTextColor(teamNameColor)

        // For "AFLW", a non-blank league URL is loaded and the method returns early. A null or
        // blank league URL falls through to the generic logoUrl path below.
        if( leagueOverride != null && leagueOverride.isNotBlank() && leagueOverride.equals("AFLW", ignoreCase = true)){
            val logoUrl = LogoFactory.logoUrlForLeague(leagueOverride, teamData.logoId, LogoFactory.BackgroundType.LIGHT)
            if (  !logoUrl.isNullOrBlank() ) {
                Picasso.get().load(LogoFactory.logoUrlForLeague(
                        leagueOverride,
                        teamData.logoId, LogoFactory.BackgroundType.LIGHT).trim())
                    .noPlaceholder()
                    .into(logo)
                return view
            }
        }
        // The URL is trimmed before the emptiness check, so a URL of only spaces skips the load
        // and leaves the logo empty.
        if (!TextUtils.isEmpty(LogoFactory.logoUrl(teamData.logoId, LogoFactory.BackgroundType.LIGHT).trim())) {
            Picasso.get().load(LogoFactory.logoUrl(
                teamData.logoId, LogoFactory.BackgroundType.LIGHT).trim())
                .noPlaceholder()
                .into(logo)
        }
        return view
    }

    /**
     * Builds the tinted header cell of the team column: 10dp start padding, 8dp top and bottom,
     * and the card_stats_team string centred vertically.
     */
    fun getTeamColumnHeaderView(teamTextColor : Int, colour : Int) : LinearLayout {
        val headerLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        headerLayout.layoutParams = params
        headerLayout.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(8), 0, UiUtils.dpToPixels(8))
        headerLayout.orientation = LinearLayout.HORIZONTAL
        headerLayout.setBackgroundColor(colour)

        val statsTextView = FontTextView(context)
        statsTextView.setTextColor(teamTextColor)
        statsTextView.text = context.resources.getString(R.string.card_stats_team)


        val testViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        testViewParams.gravity = Gravity.CENTER_VERTICAL
        statsTextView.layoutParams = testViewParams
        headerLayout.addView(statsTextView)

        return headerLayout
    }

    /**
     * Builds a period header cell with the same 8dp vertical padding as the team header, so header
     * rows match in height across columns. A total column also gets 10dp of right padding.
     */
    fun getStatsHeaderView(statsHeader : String, isTotalColumn:Boolean, teamTextColor : Int, colour : Int) : LinearLayout {
        val headerLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        headerLayout.layoutParams = params
        if( isTotalColumn ) {
            headerLayout.setPadding(0, UiUtils.dpToPixels(8), UiUtils.dpToPixels(10), UiUtils.dpToPixels(8))
        } else {
            headerLayout.setPadding(0, UiUtils.dpToPixels(8), 0, UiUtils.dpToPixels(8))
        }

        headerLayout.orientation = LinearLayout.HORIZONTAL
        headerLayout.setBackgroundColor(colour)

        val statsTextView = FontTextView(context)
        statsTextView.text = statsHeader
        statsTextView.setTextColor(teamTextColor)


        val testViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        testViewParams.gravity = Gravity.CENTER_VERTICAL
        // The text fills the cell width minus a 10dp start margin and is centred in that space.
        testViewParams.setMarginStart(UiUtils.dpToPixels(10))
        statsTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        statsTextView.layoutParams = testViewParams
        headerLayout.addView(statsTextView)

        return headerLayout
    }

    /**
     * Builds one value cell with a fixed height of 40dp, so a long or short value does not change
     * the row height within a period column. The total column gets the same extra 10dp of right
     * padding as its header.
     */
    fun getStatsDataView(data : String, isTotalColumn:Boolean, teamNameColor : Int) : LinearLayout {
        val dataLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(40))
        dataLayout.layoutParams = params
        if( isTotalColumn ) {
            dataLayout.setPadding(0, UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
        } else {
            dataLayout.setPadding(0, UiUtils.dpToPixels(5), 0, UiUtils.dpToPixels(5))
        }
        dataLayout.orientation = LinearLayout.HORIZONTAL

        val statsTextView = FontTextView(context)
        statsTextView.text = data
        statsTextView.setTextColor(teamNameColor)

        val testViewParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        testViewParams.gravity = Gravity.CENTER_VERTICAL
        testViewParams.setMarginStart(UiUtils.dpToPixels(10))
        statsTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        statsTextView.layoutParams = testViewParams
        dataLayout.addView(statsTextView)

        return dataLayout
    }

    /**
     * Only the title is recoloured here; the cell text colours are set from card.style when the
     * table is built.
     */
    override fun updateCardPrimaryTextColor(primaryTextColor: Int) {
        cardStatTitle.setTextColor(primaryTextColor)
    }
}
