/*
 * Fills a home-feed card with one player's biographical details, social links and an optional
 * full-bio dialog, and recolours it to the card's style. bind applies styling first, then either
 * asks the loader to fetch player data or, when the card already holds it, passes it to
 * bindPlayerStatsData. Each detail is a label/value pair that is shown or hidden together
 * depending on whether its value is empty. The colour overrides split the styling: values take the
 * primary text colour, labels the secondary one, and the view-more button takes the tint colours.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.statistics.player.PlayerBioDialogFragment
import com.belravel.nba.mobile.statistics.player.data.PlayerCard
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Both collaborators are nullable; without a loader a card lacking data stays unfilled, and
 * without a provider the view-more button does nothing when tapped.
 */
class CardPlayerStatsF8ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, private val provider: MiscDataProvider?)
    : BaseViewHolder(itemView) {

    /**
     * Views are looked up once per holder and reused for every card bound to it, so each bind must
     * set both the visibility and the text of every pair.
     */
    private val playerNameLabel: FontTextView = itemView.findViewById(R.id.card_player_name_label)
    private val playerNameText: FontTextView = itemView.findViewById(R.id.card_player_name_text)
    private val playerAgeLabel: FontTextView = itemView.findViewById(R.id.card_player_age_label)
    private val playerAgeText: FontTextView = itemView.findViewById(R.id.card_player_age_text)
    private val playerBirthdayLabel: FontTextView = itemView.findViewById(R.id.card_player_birthday_label)
    private val playerBirthdayText: FontTextView = itemView.findViewById(R.id.card_player_birthday_text)
    private val playerPositionLabel: FontTextView = itemView.findViewById(R.id.card_player_position_label)
    private val playerPositionText: FontTextView = itemView.findViewById(R.id.card_player_position_text)
    private val playerProfileLabel: FontTextView = itemView.findViewById(R.id.card_player_profile_label)
    private val playerProfileText: FontTextView = itemView.findViewById(R.id.card_player_profile_text)
    private val playerExpLabel: FontTextView = itemView.findViewById(R.id.card_player_exp_label)
    private val playerExpText: FontTextView = itemView.findViewById(R.id.card_player_exp_text)
    private val playerCollegeLabel: FontTextView = itemView.findViewById(R.id.card_player_college_label)
    private val playerCollegeText: FontTextView = itemView.findViewById(R.id.card_player_college_text)
    private val playerShortBio: FontTextView = itemView.findViewById(R.id.card_player_short_bio)
    private val viewMoreButton: FontTextView = itemView.findViewById(R.id.card_player_view_more_button)
    private val playerSocialInfoContainer: ViewGroup = itemView.findViewById(R.id.card_player_social_container)
    private val playerRankLabel: FontTextView = itemView.findViewById(R.id.card_player_rating_label)
    private val playerRankText: FontTextView = itemView.findViewById(R.id.card_player_rating_text)
    private val playerDraftLabel: FontTextView = itemView.findViewById(R.id.card_player_drafted_label)
    private val playerDraftText: FontTextView = itemView.findViewById(R.id.card_player_drafted_text)

    /**
     * Styling runs before the data check so a card that is still loading already shows its
     * colours.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)

        // When the card has no player data yet, the loader is given the current adapter position;
        // nothing is bound in this pass.
        if (Card.getPlayerStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.let {
                bindPlayerStatsData(it, card)
            }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // Tags analytics with the player id so events from this card can be told apart per player,
        // alongside the card's content type and carousel position.
        overrideAnalyticsTypeMinor(
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                        card.contentType, card.analyticsId, card.carouselPosition, playerData.id))
        // Each block shows the label together with its value, or hides both, so a label is never
        // left without a value.
        if (playerData.player_card.name.isNotEmpty()) {
            playerNameText.text = playerData.player_card.name
            playerNameText.show()
            playerNameLabel.show()
        } else {
            playerNameText.hide()
            playerNameLabel.hide()
        }

        if (playerData.player_card.birth.isNotEmpty()) {
            playerBirthdayText.text = playerData.player_card.birth
            playerBirthdayText.show()
            playerBirthdayLabel.show()
        } else {
            playerBirthdayText.hide()
            playerBirthdayLabel.hide()
        }

        if (playerData.player_card.age.isNotEmpty()) {
            playerAgeText.text = playerData.player_card.age
            playerAgeText.show()
            playerAgeLabel.show()
        } else {
            playerAgeText.hide()
            playerAgeLabel.hide()
        }

        // Both parts are needed, because the value joins them; for example, height "2.01m" and
        // weight "100kg" give "2.01m / 100kg". The label text is also replaced with "Physique"
        // whenever the row is shown.
        if (playerData.player_card.height.isNotEmpty() && playerData.player_card.weight.isNotEmpty()) {
            playerProfileText.text = "${playerData.player_card.height} / ${playerData.player_card.weight}"
            playerProfileText.show()
            playerProfileLabel.show()
            playerProfileLabel.text = "Physique"
        } else {
            playerProfileText.hide()
            playerProfileLabel.hide()
        }

        // Experience is hidden in the AFL build even when a value exists.
        if (playerData.player_card.exp.isNotEmpty() && !Config.isAFLApp()) {
            playerExpText.text = playerData.player_card.exp
            playerExpText.show()
            playerExpLabel.show()
        } else {
            playerExpText.hide()
            playerExpLabel.hide()
        }

        if (playerData.player_card.playerRank.isNotEmpty()) {
            playerRankText.text = playerData.player_card.playerRank
            playerRankText.show()
            playerRankLabel.show()
        } else {
            playerRankText.hide()
            playerRankLabel.hide()
        }

        if (playerData.player_card.draft.isNotEmpty()) {
            playerDraftText.text = playerData.player_card.draft
            playerDraftText.show()
            playerDraftLabel.show()
        } else {
            playerDraftText.hide()
            playerDraftLabel.hide()
        }

        if (playerData.player_card.college.isNotEmpty()) {
            playerCollegeText.text = playerData.player_card.college
            playerCollegeText.show()
            playerCollegeLabel.show()
        } else {
            playerCollegeText.hide()
            playerCollegeLabel.hide()
        }

        // Position follows the same AFL rule as experience.
        if (playerData.player_card.position.isNotEmpty() && !Config.isAFLApp()) {
            playerPositionText.text = playerData.player_card.position
            playerPositionText.show()
            playerPositionLabel.show()
        } else {
            playerPositionText.hide()
            playerPositionLabel.hide()
        }

        // The short bio is set with no empty check and is never hidden, so an empty bio leaves an
        // empty view in place.
        playerShortBio.text = playerData.player_card.bio
        // The container is cleared before adding items because the holder is recycled; without
        // this, icons from earlier cards would pile up.
        if (playerData.player_card.socialLinks.size > 0) {
            playerSocialInfoContainer.show()
            playerSocialInfoContainer.removeAllViews()
            for (info in playerData.player_card.socialLinks) {
                addSocialItem(info, card.style)
            }
        } else {
            playerSocialInfoContainer.hide()
        }

        // The button appears only when there is a non-blank long bio to open.
        if (playerData.player_card.long_bio.isNullOrBlank()) {
            viewMoreButton.hide()
        } else {
            viewMoreButton.show()
            // The listener is replaced on every bind, so it always refers to the player currently
            // shown.
            viewMoreButton.setOnClickListener {
                // If there is no provider or activity, the tap is silently ignored.
                val supportFragment = provider?.activityRef?.supportFragmentManager
                supportFragment?.let {
                    val transaction = it.beginTransaction()
                    PlayerBioDialogFragment.newInstance(playerData.player_card.long_bio).show(transaction, "Bio")
                }
            }
        }
    }

    /**
     * Only value views and the short bio take the primary colour; labels are handled in
     * updateCardSecondaryTextColor.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        playerNameText.setTextColor(color)
        playerBirthdayText.setTextColor(color)
        playerAgeText.setTextColor(color)
        playerProfileText.setTextColor(color)
        playerExpText.setTextColor(color)
        playerCollegeText.setTextColor(color)
        playerShortBio.setTextColor(color)
        playerPositionText.setTextColor(color)
        playerRankText.setTextColor(color)
        playerDraftText.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        playerNameLabel.setTextColor(color)
        playerBirthdayLabel.setTextColor(color)
        playerPositionLabel.setTextColor(color)
        playerProfileLabel.setTextColor(color)
        playerExpLabel.setTextColor(color)
        playerCollegeLabel.setTextColor(color)
        playerAgeLabel.setTextColor(color)
        playerRankLabel.setTextColor(color)
        playerDraftLabel.setTextColor(color)
    }

    /**
     * The button background is rebuilt as a rectangle drawable, with the tint colour passed for
     * both colour arguments and both zero arguments left at zero.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        viewMoreButton.background = GradientDrawable().getStyledRectangleDrawable(color, color, 0, 0)
    }

    /**
     * The button text takes the tint-text colour so it stays readable against the tinted
     * background set above.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        viewMoreButton.setTextColor(color)
    }

    /**
     * Inflates one social-link item into the container, attached afterwards by addView rather than
     * during inflation.
     */
    private fun addSocialItem(social: PlayerCard.SocialInfo, style: Style) {
        val view: ConstraintLayout = inflater.inflate(R.layout.card_f6_category_item, playerSocialInfoContainer, false) as ConstraintLayout
        val imageView: ImageView = view.findViewById(R.id.card_top_5_menu_item_icon)
        val textView: FontTextView = view.findViewById(R.id.card_top_5_menu_item_name)

        // A width of zero with weight one gives every item an equal share of the container's
        // space. For example, three links each take a third, less their margins.
        val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        // Each item gets a 10dp start margin, converted to pixels for the device's density.
        params.marginStart = UiUtils.dpToPixels(10)
        view.layoutParams = params

        // Social items show only their icon
        textView.hide()
        // The icon is loaded only for a non-blank URL, trimmed of surrounding whitespace;
        // otherwise the image view keeps whatever the layout provides.
        if (!social.iconUrl.isNullOrBlank()) {
            Picasso.get().load(social.iconUrl.trim()).into(imageView)
        }
        // Tapping hands the deep link to the URL resolver. An empty or null link, or a missing
        // resolver instance, makes the tap do nothing.
        view.setOnClickListener {
            if (!TextUtils.isEmpty(social.deepLinkUrl)) {
                YCUrlResolver.get()?.resolveUrl(social.deepLinkUrl, context)
            }
        }
        // Items are appended in the order of the player's social link list.
        playerSocialInfoContainer.addView(view)
    }
}
