/*
 * Drives the stories pager from one shared MutableLiveData holding the selected index. The page
 * callback writes it when the user swipes, and page fragments write it when they finish. Its
 * observer then moves the pager or closes the screen. Stories are fetched once on an IO thread
 * with RxJava and parsed from the XML feed into MediaItem pages. They are shown through a new
 * FragmentStateAdapter on the main thread. The progress bar follows the duration and progress
 * LiveData of only the selected page, and is rebound on every selection.
 */
package verticalVideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.Node
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import verticalVideo.pageTypes.VideoPageFragment

/**
 * Vertical "stories" screen: the stories of a uuid (extra [EXTRA_UUID]) from the stories feed
 * (`/Media/Story?uuid=...` → `<Item>` media items), one full-screen page each, swiped up and down.
 * The selected page plays and shows its progress at the top; a finished page moves on to the
 * next, and the last one closes the screen. A page's links open through [getIntent].
 * Apps subclass it to choose the page fragments ([createNewVideoPageFragment]).
 */
open class VerticalVideoActivity : AppCompatActivity() {

    /**
     * Extra keys shared with VerticalVideoResolver, which fills them when it builds the intent.
     */
    companion object {
        const val EXTRA_YC_URL = "Vertical video activity extra yc url"
        const val EXTRA_UUID = "Vertical video activity extra uuid"
    }

    /**
     * Every page fragment gets this same object, both to learn whether it is selected and to
     * advance it. An index one past the last page closes the screen.
     */
    protected val selectedPageData = MutableLiveData(0)
    /**
     * Page models in pager order. showStories clears and refills this list, then sets a new
     * adapter, so an adapter never sees a count change it was not given.
     */
    protected val pages = ArrayList<VerticalVideoPageModel>()

    private lateinit var pager: ViewPager2
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView
    /**
     * The stories request is kept so onDestroy can unsubscribe it, and its result is not delivered
     * to a destroyed activity.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page fragments take their page in the constructor and cannot be re-created by the
        // fragment manager, so no saved fragment state is restored: the stories load again.
        super.onCreate(null)
        supportActionBar?.hide()
        setContentView(R.layout.vertical_video_activity)
        pager = findViewById<ViewPager2>(R.id.vertical_video_pager)!!
        progressBar = findViewById<ProgressBar>(R.id.vertical_video_progress)!!
        emptyText = findViewById<TextView>(R.id.vertical_video_empty)!!
        // Vertical orientation gives the up-and-down swipe between stories.
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only a real change is written, so when the observer moves the pager, the
                // callback that follows does not write the same index back.
                if (selectedPageData.value != position) selectedPageData.value = position
                // Rebinds the progress bar to the newly selected page.
                observeProgress(position)
            }
        })
        selectedPageData.observe(this) { index ->
            if (index >= pages.size && pages.isNotEmpty()) {
                finish()
            } else if (index != pager.currentItem && index >= 0) {
                // Moves the pager when a fragment advanced the index. After a swipe the index
                // already equals currentItem, so nothing happens, and negative values are ignored.
                pager.currentItem = index
            }
        }
        findViewById<View>(R.id.vertical_video_close)!!.setOnClickListener { finish() }
        // Without a uuid extra the feed is asked for "all", the same default the resolver uses.
        loadStories(intent.getStringExtra(EXTRA_UUID) ?: "all")
    }

    /** The intent that opens a link of a page; the base views it with whatever app handles it. */
    open fun getIntent(url: String): Intent {
        // Subclasses can send links to their own screens; openUrl starts whatever intent this
        // returns.
        return Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
    }

    /** The fragment of one page; the base plays the item's own stream. */
    open fun createNewVideoPageFragment(
        page: VerticalVideoPageModel,
        selectedPageData: MutableLiveData<Int>,
        openCallback: (String) -> Unit
    ): VideoPageFragment {
        // The fragment gets the shared index so it can tell whether it is selected and can move
        // the pager on.
        return VideoPageFragment(page, selectedPageData, openCallback)
    }

    private fun openUrl(url: String) {
        // A link no app can open throws ActivityNotFoundException, a RuntimeException, which is
        // logged instead of crashing the screen.
        try {
            startActivity(getIntent(url))
        } catch (e: RuntimeException) {
            DLog.e("Cannot open $url", e)
        }
    }

    private fun loadStories(uuid: String) {
        // The stories path comes from a string resource appended to the configured base URL, and
        // the uuid is sent as a parameter.
        val url = Config.getBaseUrl() + getString(R.string.LOADING_PATH_STORIES)
        // fromCallable runs the blocking request on the IO scheduler, and the list is delivered on
        // the main thread, where views and LiveData can be changed.
        subscription = Observable.fromCallable {
            val connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null,
                mapOf("uuid" to uuid), true, true, ConnectionFactory.USE_OS_PARAM)
            // An unsuccessful response gives an empty list, which is shown as the empty state.
            if (connection.successfulResponse()) parseStories(NodeFactory.nodeFromBytes(connection.data)) else emptyList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items -> showStories(items) }, { error ->
                DLog.e("Cannot load stories", error)
                // Any error thrown while fetching or parsing ends in the same empty state as an
                // empty feed.
                showStories(emptyList())
            })
    }

    private fun showStories(items: List<MediaItem>) {
        // The result can arrive after the screen has started closing; it is then dropped.
        if (isFinishing) return
        // Clearing first means a repeated call replaces the pages instead of adding a second copy
        // of them.
        pages.clear()
        // Each model stores its pager position, which fragments compare with the selected index.
        items.forEachIndexed { index, item -> pages.add(VerticalVideoPageModel(item, index)) }
        emptyText.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter makes the pager pick up the new page count. Fragments are created only as
        // pages come into view, through createNewVideoPageFragment.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment =
                createNewVideoPageFragment(pages[position], selectedPageData) { openUrl(it) }
        }
        // Binds the progress bar to the first page directly instead of waiting for a selection
        // callback.
        if (pages.isNotEmpty()) observeProgress(0)
    }

    /**
     * The page whose LiveData feeds the progress bar now, kept so its observers can be removed on
     * the next selection.
     */
    private var observedPage: VerticalVideoPageModel? = null

    private fun observeProgress(position: Int) {
        observedPage?.let {
            // Removing the old page's observers stops a page that still reports, such as one being
            // swiped away, from moving the bar.
            it.durationMilis.removeObservers(this)
            it.progressMilis.removeObservers(this)
        }
        // A position with no page leaves the bar unbound.
        val page = pages.getOrNull(position) ?: return
        observedPage = page
        // A duration of 0 or null, reported before the player is prepared, is raised to a max of
        // 1.
        page.durationMilis.observe(this) { duration -> progressBar.max = maxOf(duration ?: 0, 1) }
        page.progressMilis.observe(this) { progress -> progressBar.progress = progress ?: 0 }
    }

    override fun onDestroy() {
        // Unsubscribing stops the request's result from reaching this activity once it is gone.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /** The stories of the feed: its `<Item>` nodes, directly or under `<Items>` / `<Stories>` / `<Story>`. */
    protected open fun parseStories(root: Node?): List<MediaItem> {
        // A null root gives no stories.
        if (root == null) return emptyList()
        // The first of the three wrappers found is used; a root with none of them is searched
        // itself. For example, a root with a Stories child yields the Items inside Stories.
        val container = listOf("Items", "Stories", "Story").firstNotNullOfOrNull { root.getChildWithName(it) } ?: root
        // Each Item node becomes one MediaItem, in the order the node returns them.
        return container.getChildrenWithName("Item").map { MediaItem(it) }
    }
}
