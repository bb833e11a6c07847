/*
 * Shows a card list in a RecyclerView. onViewCreated starts loadCardList, which fetches and parses
 * the feed on the IO dispatcher through fetchCards and parseCards, then hands the cards to the
 * adapter on the main thread. The adapter calls back through cardLoader as rows bind. Each row is
 * requested once and remembered in requestedRows; while it loads, it is also kept in pendingRows
 * by position, so showLoadedCards can pass the pending card back to the adapter. Both coroutines
 * run in the view's lifecycle scope, and onDestroyView drops the views and clears both collections
 * so a new view starts over.
 */
package com.belravel.nba.mobile.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.fragment.YinzSupportFragment
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.YCUrl
import com.belravel.common.android.xml.Node
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter
import com.belravel.nba.mobile.media.MediaActivity
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A list of cards: loads the card-list feed at its path (`<Cards><Card .../></Cards>`), shows every card
 * that is not hidden, and fills each card from its own source when its row first shows
 * (through [loadDataFor]).
 */
class CardListFragment : YinzSupportFragment() {

    /**
     * Created in onCreateView. private set stops other classes from swapping it, and
     * showLoadedCards checks isInitialized because it can be called before any view exists.
     */
    lateinit var cardsAdapter: CardsRecyclerViewAdapter
        private set

    private var recyclerView: RecyclerView? = null
    private var progress: ProgressBar? = null
    private var emptyText: TextView? = null

    /** Rows whose source is being loaded, by the position they were asked for at. */
    private val pendingRows = HashMap<Int, ShadowCard>()

    /** Rows already asked for, so a source that gives nothing is not asked again on every bind. */
    private val requestedRows = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<ShadowCard, Boolean>())

    /**
     * Read from the arguments on every access; null when the fragment has no arguments or no path.
     */
    private val path: String?
        get() = arguments?.getString(ARG_PATH)

    /** Asks for a row's items once; the load runs while the fragment's view lives. */
    private val cardLoader = object : RecyclerViewDataLoader {
        override fun loadDataFor(card: ShadowCard, position: Int) {
            // A negative position is ignored (RecyclerView.NO_POSITION is -1). requestedRows
            // compares by identity, so each ShadowCard object is asked for once, even if its load
            // fails, until onDestroyView clears the set.
            if (position < 0 || !requestedRows.add(card)) return
            // A later card asked for at the same position replaces this entry.
            pendingRows[position] = card
            // viewLifecycleOwner throws when there is no view, so this must only run while the
            // view exists; the coroutine is cancelled when that view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    this@CardListFragment.loadDataFor(card, position)
                } catch (e: Exception) {
                    // A failing load is logged and the row stays as it is; because of
                    // requestedRows it is not asked for again.
                    Log.w(TAG, "Could not load card ${card.analyticsId}", e)
                } finally {
                    // The entry is removed when the load ends, so showLoadedCards finds the card
                    // only for calls made while the load is still running.
                    pendingRows.remove(position)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_card_list, container, false)
        recyclerView = view.findViewById(R.id.card_list_recycler_view)
        progress = view.findViewById(R.id.card_list_progress)
        emptyText = view.findViewById(R.id.card_list_empty_text)
        // The data loader is set before the adapter is attached, so the first bind already reaches
        // cardLoader.
        cardsAdapter = CardsRecyclerViewAdapter(requireContext(), activity, analyticsMajorString).also {
            it.dataLoader = cardLoader
        }
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = cardsAdapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here rather than in onCreateView, because the launch uses viewLifecycleOwner,
        // which exists only once onCreateView has returned.
        loadCardList()
    }

    override fun onDestroyView() {
        recyclerView = null
        progress = null
        emptyText = null
        // Cleared with the view so a new view asks for every row again; loads still running are
        // cancelled with the old view's scope.
        pendingRows.clear()
        requestedRows.clear()
        super.onDestroyView()
    }

    override fun getAnalyticsMajorString(): String? = arguments?.getString(ARG_MAJOR)

    override fun getAnalyticsMinorString(): String? = arguments?.getString(ARG_MINOR)

    /** Fetches the card-list feed and shows its cards. */
    private fun loadCardList() {
        val listPath = path
        // With no path, the empty list is shown at once with no network call, and the empty text
        // becomes visible.
        if (listPath.isNullOrEmpty()) {
            showCards(emptyArray())
            return
        }
        progress?.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // fetchCards catches its own exceptions and returns an empty array, so showCards runs
            // unless the view is destroyed first and cancels this coroutine. It runs back on
            // lifecycleScope's main dispatcher, where touching views is allowed.
            val cards = withContext(Dispatchers.IO) { fetchCards(listPath) }
            showCards(cards)
        }
    }

    private fun showCards(cards: Array<Card>) {
        progress?.visibility = View.GONE
        for (card in cards) {
            // Every card's source goes through injectLeagueParamIntoSourcesAndCards before the
            // adapter receives the cards.
            injectLeagueParamIntoSourcesAndCards(card.source, this)
        }
        cardsAdapter.setCards(cards)
        // Uses the adapter's item count rather than cards.size, so the text follows what the
        // adapter actually shows.
        emptyText?.visibility = if (cardsAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Puts a card's loaded items into its row (asked for at [atIndex]). */
    fun showLoadedCards(cards: List<Any>, atIndex: Int) {
        if (!this::cardsAdapter.isInitialized) return
        // pendingRows[atIndex] is null when no load is pending at that index.
        cardsAdapter.showLoadedCards(cards, atIndex, pendingRows[atIndex])
    }

    /** A media item picked in a card's bottom sheet: closes the sheet and opens the item. */
    fun onMediaItemClicked(item: MediaItem, imageView: ImageView, textView: FontTextView, dialog: BottomSheetDialog, view: View?) {
        dialog.dismiss()
        // Falls back to the media analytics major when this fragment has none.
        MediaActivity.playMediaItem(requireContext(), item, analyticsMajorString ?: getString(R.string.analytics_res_major_media))
    }

    companion object {
        private const val TAG = "CardListFragment"
        /**
         * Argument bundle keys; newInstance writes all four.
         */
        private const val ARG_PATH = "card list path"
        private const val ARG_URL = "card list url"
        private const val ARG_MAJOR = "card list analytics major"
        private const val ARG_MINOR = "card list analytics minor"

        @JvmStatic
        fun newInstance(path: String?, url: YCUrl?, major: String?, minor: String?): CardListFragment =
            CardListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PATH, path)
                    putSerializable(ARG_URL, url)
                    putString(ARG_MAJOR, major)
                    putString(ARG_MINOR, minor)
                }
            }

        /** The visible and hidden cards of the card-list feed at [path]; empty when it cannot be loaded. */
        @JvmStatic
        fun fetchCards(path: String): Array<Card> {
            // A path starting with "http" in any case, "https" included, is used as it is;
            // otherwise e.g. "/cards/home.xml" becomes Config.getBaseUrl() + "/cards/home.xml".
            val url = if (path.startsWith("http", ignoreCase = true)) path else Config.getBaseUrl() + path
            return try {
                val connection = ConnectionFactory.getConnection(
                    url, ConnectionFactory.RequestMethod.GET, null, null, null,
                    true, true, ConnectionFactory.USE_OS_PARAM, true, 30000, 30000, false
                )
                // An unsuccessful response gives an empty array just as an exception does, so
                // callers cannot tell a failure from an empty feed.
                if (connection.successfulResponse()) parseCards(NodeFactory.nodeFromBytes(connection.data))
                else emptyArray()
            } catch (e: Exception) {
                Log.w(TAG, "Could not load the card list $url", e)
                emptyArray()
            }
        }

        /** The cards of a card-list feed: the `<Card>` elements of its root or of its `<Cards>` child. */
        @JvmStatic
        fun parseCards(root: Node?): Array<Card> {
            if (root == null) return emptyArray()
            // Accepts the Cards element itself or a root that has one as a child. The elvis
            // applies only to the else branch, so a root with neither returns an empty array.
            val cardsNode = if (root.name == "Cards") root else root.getChildWithName("Cards") ?: return emptyArray()
            // One Card per Card child, in document order; other children are ignored.
            return cardsNode.getChildrenWithName("Card").map { Card(it) }.toTypedArray()
        }
    }
}
