/*
 * Binds a roster player card in a home-feed list: bind applies the card style, takes the
 * StatisticsPlayer from the ShadowCard and passes it to bindPlayerCardData. bindPlayerCardData
 * fills the photo, name and number views and sets the click action. Tapping the card resolves the
 * player's clickthrough URL if one is set, and otherwise opens the player screen for that id.
 */
package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.PlayerActivity
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardPlayerF36ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val playerImage = itemView.findViewById<ImageView>(R.id.card_player_image)
    private val playerFirstName = itemView.findViewById<TextView>(R.id.card_player_first_name)
    private val playerLastName = itemView.findViewById<TextView>(R.id.card_player_second_name)
    private val playerInfo = itemView.findViewById<TextView>(R.id.card_player_info)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        val player = Card.getRosterItem(card)
        bindPlayerCardData(player, card)
    }

    fun bindPlayerCardData(playerData: StatisticsPlayer?, card: ShadowCard) {
        if (playerData != null) {
            // Replaces the minor analytics type with one built from the card's content type,
            // analytics id and carousel position plus the player's id.
            overrideAnalyticsTypeMinor(
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    card.contentType,
                    card.analyticsId,
                    card.carouselPosition,
                    playerData.id
                )
            )

            if (playerData.imageUrl.trim().isNotBlank()) {
                Picasso.get().load(playerData.imageUrl.trim()).into(playerImage)
            } else {
                // Holders are recycled, so a load still running for an earlier player is cancelled
                // first. Without this, that load could finish later and put the earlier player's
                // photo over the cleared image.
                Picasso.get().cancelRequest(playerImage)
                playerImage.setImageDrawable(null)
            }
            playerFirstName.text = playerData.firstName
            playerLastName.text = playerData.lastName
            playerInfo.text = playerData.number

            // The lambda captures playerData, so each rebind replaces the action with one for the
            // current player.
            setCardOnClickAction {
                if (playerData.cardData.clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(playerData.cardData.clickthroughURL, context)
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, playerData.id))
                }
            }
        }
    }

    /**
     * Sets fixed colors whatever color is passed in: white for the first name and the team
     * secondary color for the info line. The last name's color is not changed here.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        playerFirstName.setTextColor(Color.WHITE)
        playerInfo.setTextColor(ContextCompat.getColor(context, R.color.team_secondary))
    }

}
