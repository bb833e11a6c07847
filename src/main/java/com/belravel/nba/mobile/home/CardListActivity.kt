/*
 * Shows one card-list feed as a screen of its own. onCreate takes the feed path, title and
 * analytics names from intent extras, fetches the card list on the IO dispatcher and hands it to a
 * CardsRecyclerViewAdapter. A row whose card has no items yet calls the loader below. The loader
 * fetches that card's source once per card object, trims the items to the card's count and gives
 * them back to the adapter for that row's position.
 */
package com.belravel.nba.mobile.home

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nba.mobile.home.cards.DataConverter
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.SourceLoader
import com.belravel.nba.mobile.home.cards.transformations.internal.numItemsToExtract
import com.belravel.nba.mobile.home.fragment.CardListFragment
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver
import com.belravel.nba.mobileapp.databinding.ActivityCardListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A card list on a screen of its own (a `yc://feature/CARDS?path=...` link): loads the card-list feed at
 * [LOADING_PATH] under the title [ACTIVITY_TITLE] and fills each card from its source when its row shows.
 */
class CardListActivity : YinzMenuActivity() {

    private lateinit var binding: ActivityCardListBinding
    private lateinit var adapter: CardsRecyclerViewAdapter
    /** Rows already asked for, so a source that gives nothing is not asked again on every bind. */
    private val requested = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<ShadowCard, Boolean>())

    private val loader = object : RecyclerViewDataLoader {
        override fun loadDataFor(card: ShadowCard, position: Int) {
            // add returns false for a card object already in the set, so each object is fetched at
            // most once. Entries are never removed, so a failed fetch is not retried while this
            // activity lives.
            if (!requested.add(card)) return
            lifecycleScope.launch {
                try {
                    val items = SourceLoader(DataConverter())
                        .fetchDataFromNetwork(card.parameters.path, card.contentType, this@CardListActivity, card.parameters.league)
                    // Custom carousels keep every item; other cards keep only the first
                    // numItemsToExtract items, e.g. a source of 10 news items on a card whose
                    // count is 3 shows 3.
                    val shown = if (PresetItemViewResolver.isCustomCarousel(card.contentType)) items
                    else items.take(numItemsToExtract(card.cardType, card.parameters, card.resolvedPreset))
                    adapter.showLoadedCards(shown, position, card)
                } catch (e: Exception) {
                    Log.w(TAG, "Could not load card ${card.analyticsId}", e)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so mTitle already holds the link's title while the base class
        // sets up; without the extra the base's own title stands.
        intent.getStringExtra(ACTIVITY_TITLE)?.let { mTitle = it }
        super.onCreate(savedInstanceState)
        binding = ActivityCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerImage.visibility = View.GONE
        adapter = CardsRecyclerViewAdapter(this, this, analyticsMajorString)
        // Set before any cards reach the adapter, since rows without data call this loader.
        adapter.dataLoader = loader
        binding.cardActivityRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.cardActivityRecyclerView.adapter = adapter
        val path = intent.getStringExtra(LOADING_PATH)
        if (!path.isNullOrEmpty()) {
            showSpinner()
            lifecycleScope.launch {
                // The cards are fetched on the IO dispatcher; hiding the spinner and filling the
                // list happen back in lifecycleScope's main-thread context.
                val cards = withContext(Dispatchers.IO) { CardListFragment.fetchCards(path) }
                hideSpinner()
                adapter.setCards(cards)
            }
        }
    }

    override fun getAnalyticsMajorString(): String? = intent.getStringExtra(ANALYTICS_MAJOR) ?: super.getAnalyticsMajorString()

    override fun getAnalyticsMinorString(): String? = intent.getStringExtra(ANALYTICS_MINOR) ?: super.getAnalyticsMinorString()

    companion object {
        private const val TAG = "CardListActivity"
        const val LOADING_PATH = "Card list activity loading path"
        const val ACTIVITY_TITLE = "Card list activity title"
        const val ANALYTICS_MAJOR = "Card list activity analytics major"
        const val ANALYTICS_MINOR = "Card list activity analytics minor"
    }
}
