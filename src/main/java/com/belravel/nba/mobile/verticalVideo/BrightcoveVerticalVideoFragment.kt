/*
 * Plays a vertical-video page through a Brightcove player when the page's media item has the
 * Brightcove video type, and otherwise falls back to the base fragment's player. Setup hides the
 * base videoView, fetches the video from the Brightcove catalog using the item's account, policy
 * key and video id, and registers player event handlers. These handlers keep the shared isPlaying
 * LiveData, the videoIsPrepared flag and the page's duration and progress values in sync with the
 * player, and completion advances to the next page.
 */
package com.belravel.nba.mobile.verticalVideo

import android.view.LayoutInflater

import androidx.lifecycle.MutableLiveData

import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.nba.mobileapp.R

import verticalVideo.VerticalVideoPageModel
import verticalVideo.pageTypes.VideoPageFragment

class BrightcoveVerticalVideoFragment(page: VerticalVideoPageModel, pageIndex: MutableLiveData<Int>, openUrl: (String) -> Unit):
    VideoPageFragment(page, pageIndex, openUrl) {

    /**
     * The first access inflates the player layout and attaches it to rootView. This includes the
     * access in stopPlayback, so stopping a non-Brightcove page also inflates it.
     */
    private val brightCoveVideoView: BrightcoveExoPlayerVideoView by lazy { LayoutInflater.from(context)
            .inflate(R.layout.bright_cove_player, rootView, true)
            .findViewById(R.id.brightcove_video_view)
    }

    override fun setupVideo() {
        if (page.mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE)
            setUpBrightCoveVideo()
        else super.setupVideo()
    }

    /**
     * This stops the player, drops its loaded video and detaches its listeners before the base
     * class stops its own player.
     */
    override fun stopPlayback() {
        brightCoveVideoView.stopPlayback()
        brightCoveVideoView.clear()
        brightCoveVideoView.removeListeners()
        super.stopPlayback()
    }

    private fun setUpBrightCoveVideo() {
        val eventEmitter = brightCoveVideoView.eventEmitter
        val mediaItem = page.mediaItem

        videoView.hide()

        // A start request is acted on only once the player is prepared. If it arrives earlier, the
        // READY_TO_PLAY handler performs the start instead.
        isPlaying().observe(viewLifecycleOwner) { isPlaying ->
            if (isPlaying) {
                if (videoIsPrepared)
                    brightCoveVideoView.start()
            } else
                brightCoveVideoView.pause()
        }

        val catalog = Catalog.Builder(eventEmitter, mediaItem.accountId).setPolicy(mediaItem.policyKey).build()
        // The catalog answers asynchronously. The fetched video is added to the player and started
        // at once if the page is currently meant to be playing.
        catalog.findVideoByID(mediaItem.video_id, object : VideoListener() {
            override fun onVideo(video: Video) {
                brightCoveVideoView.add(video)
                if (isPlaying().value == true)
                    brightCoveVideoView.start()
            }
        })

        eventEmitter.on(EventType.READY_TO_PLAY) {
            videoIsPrepared = true
            if (brightCoveVideoView.mediaController != null)
                brightCoveVideoView.mediaController.hide()
            // Durations arrive as milliseconds in a Long and are narrowed to Int for the page
            // model.
            page.durationMilis.value = brightCoveVideoView.durationLong.toInt()
            if (isPlaying().value == true)
                brightCoveVideoView.start()
        }

        eventEmitter.on(EventType.PAUSE) {
            // Writing only when the value differs keeps the isPlaying observer from being
            // re-notified and calling pause again on a player that is already paused.
            if (isPlaying().value != false)
                isPlaying().value = false
            page.durationMilis.value = brightCoveVideoView.durationLong.toInt()
            page.progressMilis.value = brightCoveVideoView.currentPositionLong.toInt()
        }

        eventEmitter.on(EventType.PROGRESS) {
            // A progress event also proves the player is prepared. It marks the page as playing
            // even when playback was started from the player itself.
            videoIsPrepared = true
            if (isPlaying().value != true)
                isPlaying().value = true
            page.durationMilis.value = brightCoveVideoView.durationLong.toInt()
            page.progressMilis.value = brightCoveVideoView.currentPositionLong.toInt()
        }

        eventEmitter.on(EventType.COMPLETED) {
            gotoNextPage()
        }
    }
}
