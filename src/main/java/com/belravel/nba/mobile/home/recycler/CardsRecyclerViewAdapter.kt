/*
 * Keeps an ordered list of ShadowCard rows and maps each to a holder through
 * PresetItemViewResolver and CardsViewHolderFactory. Callers fill it with setCards or
 * setShadowCards. Binding a row whose data is null asks dataLoader for the data, and
 * showLoadedCards later replaces that row. The placeholder argument of showLoadedCards lets a
 * result find its row after earlier rows have been expanded or removed. The same class serves
 * nested carousels and grids once nested is set, which changes how view types are chosen and how
 * wide sideways rows are.
 */
package com.belravel.nba.mobile.home.recycler

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.mediaviewholders.BaseMediaViewHolder

/**
 * The rows of a card list. Each visible [Card] starts as one row without data; when its items arrive
 * ([showLoadedCards]) the row is replaced by one row per item, or keeps them all for cards that show a
 * list (carousels, grids and list presets such as A11). Rows are built by [CardsViewHolderFactory].
 */
open class CardsRecyclerViewAdapter(
    context: Context,
    private val activity: Activity?,
    private val resourceMajor: String?
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * setCards and setShadowCards store only rows whose view type is known at the time they are
     * added.
     */
    private val cards: MutableList<ShadowCard> = ArrayList()
    /**
     * Passed to every holder the factory builds.
     */
    private var leagueOverride: String? = null

    /** Loads the items of rows that have none yet; without one, rows stay as the feed gave them. */
    var dataLoader: RecyclerViewDataLoader? = null
    var popup: RedesignCardsListPopup? = null
    var cacheProvider: ViewHolderCacheProvider? = null
    var actionProvider: CardsActionProvider? = null

    /**
     * Nested lists (a carousel's or grid's items) show each item in its preset's row instead of the
     * carousel / grid row again.
     */
    var nested: Boolean = false

    /**
     * The activity reaches holders only when it is a FragmentActivity; any other activity reaches
     * them as null.
     */
    private val dataProvider = object : MiscDataProvider {
        override fun getActivityRef(): FragmentActivity? = activity as? FragmentActivity
    }

    /** Shows [cardArray] (hidden cards and presets without a row are left out), each still to be loaded. */
    fun setCards(cardArray: Array<Card>) {
        cards.clear()
        for (card in cardArray) {
            // Hidden cards are never stored, so they take no position.
            if (card.hideCard) continue
            val row = ShadowCard(card)
            // In the outer list, carousels and grids always pass; a plain card passes only when
            // its preset has a row.
            if (viewTypeOf(row) != PresetItemViewResolver.UNKNOWN_VIEW_TYPE) {
                cards.add(row)
            }
        }
        // Refreshes the whole list, since every position may have changed.
        notifyDataSetChanged()
    }

    /** Shows ready rows as they are (a carousel's items). */
    fun setShadowCards(rows: List<ShadowCard>) {
        cards.clear()
        // Items whose preset has no row are dropped, so a carousel can show fewer items than it
        // loaded.
        cards.addAll(rows.filter { viewTypeOf(it) != PresetItemViewResolver.UNKNOWN_VIEW_TYPE })
        notifyDataSetChanged()
    }

    /** League whose logos and links the rows use; null for the app's own. */
    fun setLeagueOverride(league: String?) {
        // Refreshes only on a real change, so holders that set the same league again cause no
        // extra pass.
        if (leagueOverride != league) {
            leagueOverride = league
            notifyDataSetChanged()
        }
    }

    /**
     * Puts [items] into the row at [index], or into [placeholder]'s row wherever it now is; a card whose
     * source gave no items leaves the list.
     */
    fun showLoadedCards(items: List<Any>, index: Int, placeholder: ShadowCard? = null) {
        val position = when {
            // Found by identity rather than equals, so only the exact placeholder object matches.
            // A placeholder that has already left the list gives -1, and the result is dropped.
            placeholder != null -> cards.indexOfFirst { it === placeholder }
            else -> index
        }
        // Indexes outside the list, for example from a list that shrank since the request, are
        // ignored.
        if (position < 0 || position >= cards.size) return
        // An empty result removes the row instead of leaving an empty card.
        if (items.isEmpty()) {
            cards.removeAt(position)
            notifyItemRemoved(position)
            return
        }
        val row = cards[position]
        // A row that holds a list keeps all its items in one copy of the card; for example, a grid
        // with 6 items stays one row.
        if (holdsItemList(row)) {
            cards[position] = ShadowCard(row, items)
            notifyItemChanged(position)
        } else {
            // Every other card becomes one row per item, numbered by carouselPosition. For
            // example, 3 items at position 4 become rows 4, 5 and 6.
            val rows = items.mapIndexed { i, item -> ShadowCard(row, item).also { it.carouselPosition = i } }
            cards.removeAt(position)
            cards.addAll(position, rows)
            // The old slot is reported as changed for the first item and the rest as inserted
            // after it, so rows below shift by the item count minus one.
            notifyItemChanged(position)
            if (rows.size > 1) notifyItemRangeInserted(position + 1, rows.size - 1)
        }
    }

    private fun holdsItemList(card: ShadowCard): Boolean =
        card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid ||
            card.resolvedPreset in LIST_PRESETS

    /**
     * Nested lists ignore the card type and use the preset alone, so a carousel item shows as its
     * preset's row.
     */
    private fun viewTypeOf(card: ShadowCard): Int =
        if (nested) PresetItemViewResolver.getViewTypeForPreset(card.resolvedPreset)
        else PresetItemViewResolver.getViewType(card)

    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int = viewTypeOf(cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = CardsViewHolderFactory.getCardViewHolder(
            parent, viewType, resourceMajor, dataLoader, popup, cacheProvider, dataProvider,
            actionProvider, leagueOverride
        )
        // In a sideways carousel a card takes most of the width, so the next one peeks in, unless
        // the card sizes itself.
        val sideways = ((parent as? RecyclerView)?.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (nested && sideways && !((holder as? BaseMediaViewHolder)?.handlesOwnLayout ?: false)) {
            // The width is 0 before layout, so the screen width is used instead. For example, a
            // 1080-pixel-wide list gives cards 864 pixels wide.
            val width = if (parent.width > 0) parent.width else parent.resources.displayMetrics.widthPixels
            holder.itemView.layoutParams = holder.itemView.layoutParams.also { it.width = (width * CAROUSEL_CARD_WIDTH).toInt() }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val row = cards[position]
        // A row still without items asks for them the first time it shows.
        if (row.data == null) {
            // The data stays null until showLoadedCards replaces the row, so every bind before
            // then asks again. Meanwhile the holder is bound to the placeholder.
            dataLoader?.loadDataFor(row, position)
        }
        holder.bind(row)
    }

    private companion object {
        /** Presets that show all of their card's items in one row. */
        val LIST_PRESETS = setOf("A11")

        /** Share of a carousel's width that one of its cards takes. */
        const val CAROUSEL_CARD_WIDTH = 0.8f
    }
}
