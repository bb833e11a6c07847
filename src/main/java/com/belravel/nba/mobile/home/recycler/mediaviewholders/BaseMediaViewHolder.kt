/*
 * Binds one media card's optional views from the media item the card carries, and can play that
 * item inside the card. On each bind it first stops any inline player left from the previous item,
 * then fills the texts, the image, the type label, the live badge and the sponsor logo, and wires
 * up share and open. The inline click actions are created once and read the stored item, so they
 * always play whatever is currently bound. Playing puts a VideoView into the player container,
 * framed by the holder's pre and pause callbacks; completion, an error or a tap on the player
 * removes it again.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.belravel.common.android.model.MediaItem
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobileapp.R
import com.squareup.picasso.Picasso

/**
 * Base of the media cards (A, B, C presets): binds a [MediaItem]'s title, image, type label, live badge,
 * sponsor logo and share button from the `card_media_*` views a layout has, opens the item on a tap,
 * and plays it inside the card ([inlineVideoAction] / [inlineAudioAction]) when a holder attaches them.
 * Holders set [inlineMediaPlaybackPreAction] / [inlineMediaPlaybackPauseAction] to swap their views
 * while the inline player runs.
 */
open class BaseMediaViewHolder(itemView: View, protected val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    /** True when the holder sizes itself inside a carousel; otherwise the carousel gives it a width. */
    open val handlesOwnLayout: Boolean = false

    /**
     * Both stay null until a holder sets them. The pre action runs just before the player is
     * added, and the pause action runs just after it is removed.
     */
    var inlineMediaPlaybackPreAction: (() -> Unit)? = null
    var inlineMediaPlaybackPauseAction: (() -> Unit)? = null

    /**
     * A function named setInlineMediaPlaybackPreAction(Function0) would clash on the JVM with the
     * property's own setter, so it gets another JVM name, and Java callers see it as assign….
     */
    @JvmName("assignInlineMediaPlaybackPreAction")
    fun setInlineMediaPlaybackPreAction(action: () -> Unit) {
        inlineMediaPlaybackPreAction = action
    }

    @JvmName("assignInlineMediaPlaybackPauseAction")
    fun setInlineMediaPlaybackPauseAction(action: () -> Unit) {
        inlineMediaPlaybackPauseAction = action
    }

    /**
     * Each lookup is null when the layout lacks that view, and every use below goes through a safe
     * call.
     */
    val mediaImage: ImageView? = itemView.findViewById(R.id.card_media_image)
    val mediaDate: TextView? = itemView.findViewById(R.id.card_media_date)
    val mediaTitle: TextView? = itemView.findViewById(R.id.card_media_title)
    val mediaAuthor: TextView? = itemView.findViewById(R.id.card_media_author)
    val mediaLabel: TextView? = itemView.findViewById(R.id.card_media_label)
    val mediaReadOverlay: View? = itemView.findViewById(R.id.card_media_read_overlay)
    val mediaLiveIndicator: View? = itemView.findViewById(R.id.card_media_live_indicator)
    val mediaOverlayIcon: ImageView? = itemView.findViewById(R.id.card_media_overlay_icon)
    val mediaSponsorImage: ImageView? = itemView.findViewById(R.id.card_media_sponsor_logo)
    val inlineMediaViewContainer: ViewGroup? = itemView.findViewById(R.id.card_media_inline_container)
    val shareButton: ImageView? = itemView.findViewById(R.id.card_media_share_button)
    val roundedCardImageView: RoundedCardImageView? = itemView.findViewById(R.id.card_media_rounded_image_container)

    /** True while the bound item is live and the layout has a live badge. */
    var liveIndicatorEnabled: Boolean = false
        /**
         * This flag is written only by bind, so it always matches the badge's visibility.
         */
        private set

    /**
     * The most recently bound item, which the shared inline listeners read when they are clicked.
     */
    private var item: MediaItem? = null

    /** Plays the bound video inside the card. */
    val inlineVideoAction = View.OnClickListener { playInline() }

    /** Plays the bound audio inside the card (the player area shows while it plays). */
    val inlineAudioAction = View.OnClickListener { playInline() }

    override fun bind(card: ShadowCard) {
        // This runs before the new item is stored, so a player left over from a recycled item
        // never keeps playing under new content.
        stopInline()
        val mediaItem = Card.getMediaItem(card)
        item = mediaItem
        // Without a media item, only the card style is applied.
        if (mediaItem == null) {
            updateStyling(card.style)
            return
        }
        mediaTitle?.text = mediaItem.title
        mediaAuthor?.text = mediaItem.author
        // the feed's own date text; holders with a date format of their own overwrite it
        mediaDate?.text = mediaItem.date_formatted
        // Layouts without a plain image view fall back to the image inside the rounded container.
        val image = mediaImage ?: roundedCardImageView?.imageView
        if (image != null && !TextUtils.isEmpty(mediaItem.fullImageUrl)) {
            Picasso.get().load(mediaItem.fullImageUrl).into(image)
        } else if (image != null) {
            // Cancelling keeps a late load from the previous item from filling an image that
            // should stay empty.
            Picasso.get().cancelRequest(image)
            image.setImageDrawable(null)
        }
        mediaLabel?.let { label ->
            val text = typeLabel(mediaItem)
            label.text = text
            // Types other than video and audio give an empty label, which is hidden.
            label.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        mediaReadOverlay?.visibility = View.GONE
        // The badge needs both a live item and a badge view: a live item in a layout without a
        // badge leaves the flag false.
        liveIndicatorEnabled = mediaLiveIndicator != null && mediaItem.live_event
        mediaLiveIndicator?.visibility = if (liveIndicatorEnabled) View.VISIBLE else View.GONE
        mediaSponsorImage?.let { sponsor ->
            if (TextUtils.isEmpty(mediaItem.sponsorImageUrl)) {
                sponsor.visibility = View.GONE
            } else {
                sponsor.visibility = View.VISIBLE
                // The URL is trimmed before loading; an empty one hides the logo instead.
                Picasso.get().load(mediaItem.sponsorImageUrl.trim()).into(sponsor)
            }
        }
        shareButton?.setOnClickListener { share(mediaItem) }
        // The card and the image share one listener, so tapping either opens the item in the same
        // way.
        val open = View.OnClickListener { open(mediaItem) }
        setCardOnClickAction(open)
        mediaImage?.setOnClickListener(open)
        setUpContentDescription(mediaItem.title + ", " + context.getString(R.string.acc_open_action))
        updateStyling(card.style)
    }

    /** Bigger type labels for cards whose style asks for a large indicator. */
    fun updateMediaLabels(largeIndicator: Boolean) {
        // This sets 14 sp when the indicator is large and 10 sp otherwise.
        mediaLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (largeIndicator) LARGE_LABEL_SP else SMALL_LABEL_SP)
    }

    /** Darkens the bottom of the image so white text over it stays readable. */
    fun applyGradient() {
        val target = mediaImage ?: roundedCardImageView?.imageView ?: return
        // The foreground runs from fully transparent at the top to black at alpha 200 of 255
        // (about 78%) at the bottom.
        target.foreground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, Color.argb(200, 0, 0, 0))
        )
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        mediaTitle?.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        mediaAuthor?.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        mediaDate?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        shareButton?.setColorFilter(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }

    private fun typeLabel(mediaItem: MediaItem): String = when (mediaItem.type) {
        MediaItem.Type.VIDEO -> context.getString(R.string.card_media_label_video)
        MediaItem.Type.AUDIO -> context.getString(R.string.card_media_label_audio)
        else -> ""
    }

    private fun open(mediaItem: MediaItem) {
        MediaActivity.playMediaItem(context, mediaItem, context.getString(R.string.analytics_res_major_media))
    }

    private fun share(mediaItem: MediaItem) {
        // This drops a null or empty title or URL, e.g. a title with no URL shares just the title.
        val text = listOf(mediaItem.title, mediaItem.url).filter { !it.isNullOrEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Starts the bound item in the card's player area; without one the item opens as on a tap. */
    private fun playInline() {
        // When nothing is bound, a click does nothing.
        val mediaItem = item ?: return
        val container = inlineMediaViewContainer
        // Without a player area or a URL to stream, the item opens in the full media screen
        // instead.
        if (container == null || TextUtils.isEmpty(mediaItem.url)) {
            open(mediaItem)
            return
        }
        inlineMediaPlaybackPreAction?.invoke()
        // This clears any earlier child so the container only ever holds one player.
        container.removeAllViews()
        val player = VideoView(context)
        container.addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        player.setOnCompletionListener { stopInline() }
        // Returning true marks the error as handled, which keeps VideoView from showing its own
        // error dialog.
        player.setOnErrorListener { _, _, _ -> stopInline(); true }
        player.setOnClickListener { stopInline() }
        player.setVideoURI(Uri.parse(mediaItem.url))
        player.start()
    }

    private fun stopInline() {
        val container = inlineMediaViewContainer ?: return
        // The check makes the pause action run only when a player was actually present, so a bind
        // on an idle card does not trigger it.
        if (container.childCount > 0) {
            (container.getChildAt(0) as? VideoView)?.stopPlayback()
            container.removeAllViews()
            inlineMediaPlaybackPauseAction?.invoke()
        }
    }

    private companion object {
        const val LARGE_LABEL_SP = 14f
        const val SMALL_LABEL_SP = 10f
    }
}
