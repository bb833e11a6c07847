/*
 * Per-page state shared by the page's fragment, which writes duration and progress, and the
 * activity, which shows them in its progress bar.
 */
package verticalVideo

import androidx.lifecycle.MutableLiveData

import com.belravel.common.android.model.MediaItem

/**
 * One page of the vertical stories pager: the media item shown, its position in the pager, and
 * the playback duration / progress (ms) the page reports for the progress bar.
 */
class VerticalVideoPageModel(val mediaItem: MediaItem, val index: Int) {
    val durationMilis = MutableLiveData(0)
    val progressMilis = MutableLiveData(0)
}
