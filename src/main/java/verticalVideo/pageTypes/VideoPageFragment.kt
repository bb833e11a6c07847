/*
 * Playback follows one LiveData flag, playing, which updatePlaying sets from whether the fragment
 * is resumed and whether the shared index equals this page's index. Observers of the flag start or
 * pause the video, and start or stop a main-thread ticker. While playing, the ticker reposts
 * itself every 250 ms. For videos it copies the player position into the page model; for image
 * pages it counts elapsed time until the fixed duration ends. The end of a video, or of the image
 * time, calls gotoNextPage. Leaving the page resets its progress, and destroying the view stops
 * the player.
 */
package verticalVideo.pageTypes

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.util.ImageCache
import com.belravel.nba.mobileapp.R

import verticalVideo.VerticalVideoPageModel

/**
 * One page of the stories pager. It plays while it is the selected page and the screen is shown
 * ([isPlaying]), reports duration and progress to its [page] model, and moves the pager on at the
 * end ([gotoNextPage]). Video items play their stream url in [videoView]; other items show their
 * image for [IMAGE_PAGE_MILLIS]. The item's link button calls [openUrl]. Subclasses replace
 * [setupVideo] / [stopPlayback] for other players.
 */
open class VideoPageFragment(
    val page: VerticalVideoPageModel,
    private val pageIndex: MutableLiveData<Int>,
    private val openUrl: (String) -> Unit
) : Fragment() {

    companion object {
        /**
         * How long an image page shows, and also the duration it reports to the progress bar.
         */
        const val IMAGE_PAGE_MILLIS = 5000
        /**
         * The ticker's interval, which is also the step by which an image page's progress grows.
         */
        private const val TICK_MILLIS = 250L
    }

    /**
     * Both are set in onCreateView, and reading them earlier throws.
     */
    lateinit var rootView: ViewGroup
    /**
     * Typed as View so a subclass can put another player under the same id; the base code treats
     * it as a VideoView.
     */
    lateinit var videoView: View
    /**
     * Set once the video reports it is prepared, or at once for image pages; the video is started
     * only when this is true.
     */
    var videoIsPrepared = false

    /**
     * Starts false, so nothing plays until updatePlaying finds the page both selected and resumed.
     */
    private val playing = MutableLiveData(false)
    /**
     * The main-looper handler runs the ticker and image callbacks on the UI thread, where
     * LiveData's setValue and view changes are allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds an image page has been shown. It is kept across pauses and reset when another
     * page is selected.
     */
    private var imageElapsed = 0

    private val ticker = object : Runnable {
        override fun run() {
            // A run still queued after pausing stops here instead of posting another.
            if (playing.value != true) return
            val video = videoView as? VideoView
            // A video page reports the player position only once prepared; until then the progress
            // value stays as it was.
            if (page.mediaItem.type == MediaItem.Type.VIDEO && video != null) {
                if (videoIsPrepared) page.progressMilis.value = video.currentPosition
            } else {
                // One tick per run: after 20 runs imageElapsed reaches 5000 and the page moves on.
                imageElapsed += TICK_MILLIS.toInt()
                page.progressMilis.value = imageElapsed
                if (imageElapsed >= IMAGE_PAGE_MILLIS) {
                    gotoNextPage()
                    // Returns without posting again, so the ticker ends with the image.
                    return
                }
            }
            // The playing observer removes any queued run before posting, so at most one chain of
            // ticks is running.
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    /** Whether the page plays; set by the pager selection and by players. */
    fun isPlaying(): MutableLiveData<Boolean> = playing

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(R.layout.vertical_video_page, container, false) as ViewGroup
        videoView = rootView.findViewById<View>(R.id.vertical_video_view)!!
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = page.mediaItem
        view.findViewById<TextView>(R.id.vertical_video_title)!!.text = item.getHeadline()
        val link = view.findViewById<TextView>(R.id.vertical_video_link)!!
        // Video pages never show the link button; other items link to their own url.
        val linkUrl = if (item.type == MediaItem.Type.VIDEO) "" else item.url
        link.visibility = if (linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The click goes through the activity's callback, which opens the link with getIntent.
        link.setOnClickListener { openUrl(linkUrl) }
        // Observers bound to viewLifecycleOwner end with the view, so a re-created view does not
        // keep old ones. Each change drops any queued tick before posting a new one.
        playing.observe(viewLifecycleOwner) { isPlaying ->
            handler.removeCallbacks(ticker)
            if (isPlaying) handler.post(ticker)
        }
        // Any change of the shared index, including one made by another page's gotoNextPage,
        // recomputes whether this page plays.
        pageIndex.observe(viewLifecycleOwner) { updatePlaying() }
        // Subclasses that replace setupVideo still keep the ticker and selection observers
        // registered above.
        setupVideo()
    }

    /** Prepares the page's player: the item's stream for videos, its image otherwise. */
    open fun setupVideo() {
        val item = page.mediaItem
        val image = rootView.findViewById<ImageView>(R.id.vertical_video_image)!!
        val video = videoView as VideoView
        // Non-video items, and videos without a url, show a still image for the fixed time, timed
        // by the ticker instead of a player.
        if (item.type != MediaItem.Type.VIDEO || item.url.isNullOrEmpty()) {
            video.visibility = View.GONE
            image.visibility = View.VISIBLE
            loadImage(image, item.featureImageUrl)
            // Reporting the fixed duration lets the activity's bar run from 0 to 5000 as the
            // ticker counts.
            page.durationMilis.value = IMAGE_PAGE_MILLIS
            // Marked prepared at once, because nothing has to load before the image time starts.
            videoIsPrepared = true
            return
        }
        // The feature image stays over the video as a poster until the player is prepared and
        // hides it.
        loadImage(image, item.featureImageUrl)
        video.setOnPreparedListener { player ->
            videoIsPrepared = true
            image.visibility = View.GONE
            page.durationMilis.value = player.duration
            // If the page became selected while the video was loading, playback starts here;
            // otherwise the playing observer starts it later.
            if (playing.value == true) video.start()
        }
        // A finished video advances the shared index, which the activity turns into the next page
        // or, after the last one, into closing the screen.
        video.setOnCompletionListener { gotoNextPage() }
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call the completion listener.
        video.setOnErrorListener { _, _, _ ->
            videoIsPrepared = false
            true
        }
        // A second observer of the same flag controls the player. It starts the video only once
        // prepared, leaving earlier starts to the prepared listener, and pauses only a video that
        // is actually playing.
        playing.observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying) {
                if (videoIsPrepared) video.start()
            } else if (video.isPlaying) {
                video.pause()
            }
        }
        // The URI is set last, after the listeners, so the prepared and error callbacks are in
        // place before loading starts.
        video.setVideoURI(Uri.parse(item.url))
    }

    /** Stops the page's player for good (page left or screen closed). */
    open fun stopPlayback() {
        // Queued ticks are removed first, so none reads the player after it stops.
        handler.removeCallbacks(ticker)
        (videoView as? VideoView)?.stopPlayback()
        // Cleared so the playing observer does not start the stopped player.
        videoIsPrepared = false
    }

    /** Moves the pager to the page after this one. */
    fun gotoNextPage() {
        // Only the selected page can advance: with page 2 selected it writes 3. A late completion
        // from a page that is no longer selected changes nothing.
        if (pageIndex.value == page.index) pageIndex.value = page.index + 1
    }

    override fun onResume() {
        super.onResume()
        // Resuming recomputes playing, so a page resumed while not selected stays paused.
        updatePlaying()
    }

    override fun onPause() {
        // Pausing stops the player and the ticks but keeps the progress, so after resuming an
        // image page goes on counting from where it stopped.
        if (playing.value != false) playing.value = false
        super.onPause()
    }

    override fun onDestroyView() {
        // This runs when the page's view is destroyed, releasing its player and ticks.
        stopPlayback()
        super.onDestroyView()
    }

    private fun updatePlaying() {
        // For example, with index 2 selected, page 2 plays while resumed and page 1 stays stopped.
        val shouldPlay = isResumed && pageIndex.value == page.index
        if (playing.value != shouldPlay) playing.value = shouldPlay
        // Progress resets only when another page is selected, not on a simple pause, so an image
        // page shown again counts from zero.
        if (!shouldPlay && pageIndex.value != page.index) {
            imageElapsed = 0
            page.progressMilis.value = 0
        }
    }

    private fun loadImage(image: ImageView, url: String?) {
        // Without an image url the view keeps whatever it already shows.
        if (url.isNullOrEmpty()) return
        // A cached bitmap is set at once, without a load.
        if (ImageCache.containsImageForUrl(url)) {
            image.setImageBitmap(ImageCache.cachedImageForUrl(url))
            return
        }
        ImageCache.retreiveImage(handler, url, object : ImageCache.ImageCacheListener {
            override fun onImageRetreived(imageUrl: String?, bitmap: Bitmap?, state: Any?) {
                // Posted to the main thread and skipped once the fragment is no longer added, so a
                // late bitmap does not touch a removed page.
                handler.post { if (bitmap != null && isAdded) image.setImageBitmap(bitmap) }
            }
        }, null)
    }
}
