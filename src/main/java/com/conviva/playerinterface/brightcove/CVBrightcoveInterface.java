/*
 * Feeds a video view's playback events and its polled playhead position into a PlayerStateManager,
 * which receives player state, seeks, errors, video size, duration and bitrate. The constructor
 * checks both arguments and registers one shared listener on a fixed list of emitter events,
 * keeping each returned token. It also starts a 200 ms polling timer and, for the ExoPlayer-backed
 * view, installs itself as the display's debug listener after saving the one already there. State
 * changes from events and from polling both go through updateState, which drops repeats by
 * comparing with _previousState. cleanup stops the timer, removes the listeners by token and puts
 * the saved debug listener back.
 */
package com.conviva.playerinterface.brightcove;

import android.util.Log;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent.InfoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.conviva.api.Client.ErrorSeverity;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings.LogLevel;
import com.conviva.api.player.IClientMeasureInterface;
import com.conviva.api.player.IPlayerInterface;
import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.system.ICancelTimer;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.platforms.android.AndroidTimerInterface;
import com.google.android.exoplayer2.Format;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plays three roles: the player interface the state manager drives, the info listener the
 * ExoPlayer display calls with format and load callbacks, and the measure interface the state
 * manager asks for playhead, buffer length, frame rate and signal strength.
 */
public class CVBrightcoveInterface implements IPlayerInterface, ExoPlayerVideoDisplayComponent.InfoListener, IClientMeasureInterface {
    private BaseVideoView mBaseVideoview = null;
    /**
     * Stays null if the constructor rejects an argument, and is set to null again by cleanup;
     * event handlers check it before reporting.
     */
    private PlayerStateManager _mStateManager = null;

    /**
     * The same literal is passed to setModuleNameAndVersion in the constructor, so both must be
     * changed together.
     */
    public static final String version = "2.145.2";
    private boolean _mIsSendLogMethodAvailable = false;
    private Method mSendLogMethod = null;

    /**
     * -1 means the duration has not been read yet. GetPlayheadTimeMs fills it once, and seek
     * events are reported only while it is above zero.
     */
    private int _duration = -1;
    private long _previousPosition = -1;
    /**
     * True when the last playhead comparison saw the position move, so PLAYING needs two moving
     * comparisons in a row.
     */
    private boolean _phtUpdated = false;
    private boolean isEXO_PLAYER = false;

    private long _previousTime = 0;
    /**
     * Whether _previousTime holds a comparison reference; until it does, the first poll while
     * playing always compares.
     */
    private boolean _phtref = false;

    /**
     * Last state sent to the state manager; it starts as UNKNOWN so the first real state is always
     * sent.
     */
    private PlayerStateManager.PlayerState _previousState;
    /**
     * Maps each event name to the token returned by on(), which cleanup passes to off().
     */
    private Map<String, Integer> _tokens;
    /**
     * Holds the audio plus video sum only while it is being reported, then goes back to -1.
     */
    private int mBitrateKbps = -1;

    private ICancelTimer _mCancelTimer;
    /**
     * When true, the next poll takes its current time and position as a new reference and clears
     * the flag.
     */
    private boolean isSkip = false;
    private String[] _registeredEvents;
    private boolean mIsPlaybackComplete;
    /**
     * Kbps of the last enabled audio and video formats; 0 means that format has not been reported
     * yet.
     */
    private int mAudioBitrate;
    private int mVideoBitrate;
    private ExoPlayerVideoDisplayComponent.InfoListener _DebugListenerOrig;

    /**
     * Polling runs only for its side effects; the playhead value returned is discarded.
     */
    private Runnable _pollStreamerTask = new Runnable() {
        @Override
        public void run() {
            GetPlayheadTimeMs();
        }};
    public CVBrightcoveInterface(PlayerStateManager playerStateManager, Object videoView, String playerVersion) {
        this._previousState = PlayerStateManager.PlayerState.UNKNOWN;
        this._tokens = new HashMap();
        this._registeredEvents = new String[]{"didStop", "didPause", "error", "sourceNotPlayable", "sourceNotFound", "didSetSource", "completed", "setSource", "didPlay", "didSeekTo", "videoSizeKnown", "seekTo"};
        this.mIsPlaybackComplete = false;
        this.mAudioBitrate = 0;
        this.mVideoBitrate = 0;
        this._DebugListenerOrig = null;
        this._mCancelTimer = null;
        AndroidTimerInterface tm = null;
        // If either argument is null, only an error is logged: no timer starts and no listener is
        // registered.
        if (playerStateManager == null) {
            this.Log("CVBrightcoveInterface(): Null playerStateManager argument", LogLevel.ERROR);
        } else if (videoView == null) {
            this.Log("CVBrightcoveInterface(): Null Player argument", LogLevel.ERROR);
        } else {
            this._mStateManager = playerStateManager;
            // Before this runs, Log cannot use the state manager's log method and falls back to
            // Android logging.
            this._mIsSendLogMethodAvailable = this.checkIfLogMethodExist();
            String playerType = videoView.getClass().getSimpleName();
            // The check compares the exact simple class name, so any view class with a different
            // name takes the non-ExoPlayer path.
            this.isEXO_PLAYER = playerType.equals("BrightcoveExoPlayerVideoView");
            this.mBaseVideoview = (BaseVideoView)videoView;
            this._mStateManager.setPlayerType(playerType);
            this._mStateManager.setPlayerVersion(playerVersion);
            this._mStateManager.setClientMeasureInterface(this);
            this._mStateManager.setModuleNameAndVersion(this.getClass().getSimpleName(), "2.145.2");
            tm = new AndroidTimerInterface();
            // The poll fires every 200 ms under the given timer name; the handle is kept so
            // cleanup can cancel it.
            this._mCancelTimer = tm.createTimer(this._pollStreamerTask, 200, "CVBrightcoveInterface");
            EventListener eventListener = new EventListener() {
                public void processEvent(Event event) {
                    // Once "completed" has set mIsPlaybackComplete, later didPause events are
                    // ignored so the stopped state is not overwritten by PAUSED. A new source or
                    // a didPlay event clears the flag.
                    if (event.getType().equals("setSource") || event.getType().equals("didPlay")) {
                        CVBrightcoveInterface.this.mIsPlaybackComplete = false;
                    }

                    // A pause is reported only while playback is not marked complete, so the
                    // STOPPED from "completed" is kept.
                    if (event.getType().equals("didPause") && !CVBrightcoveInterface.this.mIsPlaybackComplete && CVBrightcoveInterface.this._mStateManager != null) {
                        CVBrightcoveInterface.this.updateState(PlayerStateManager.PlayerState.PAUSED);
                    }

                    if (event.getType().equals("videoSizeKnown")) {
                        try {
                            if (CVBrightcoveInterface.this._mStateManager != null) {
                                CVBrightcoveInterface.this._mStateManager.setVideoHeight(CVBrightcoveInterface.this.mBaseVideoview.getVideoHeight());
                                CVBrightcoveInterface.this._mStateManager.setVideoWidth(CVBrightcoveInterface.this.mBaseVideoview.getVideoWidth());
                            }
                        } catch (ConvivaException e) {
                            CVBrightcoveInterface.this.Log("Exception occurred while reporting video size change", LogLevel.DEBUG);
                        }
                    }

                    // The seek start is the position read when the seekTo event arrives, and it is
                    // sent only once the duration is known, matching the didSeekTo check below.
                    if (event.getType().equals("seekTo") && CVBrightcoveInterface.this._mStateManager != null && CVBrightcoveInterface.this._duration > 0) {
                        try {
                            CVBrightcoveInterface.this._mStateManager.setPlayerSeekStart(CVBrightcoveInterface.this.mBaseVideoview.getCurrentPosition());
                        } catch (ConvivaException e) {
                            CVBrightcoveInterface.this.Log("Exception occurred while reporting seek start", LogLevel.DEBUG);
                        }
                    }

                    if (event.getType().equals("didSeekTo") && CVBrightcoveInterface.this._mStateManager != null && CVBrightcoveInterface.this._duration > 0) {
                        try {
                            CVBrightcoveInterface.this._mStateManager.setPlayerSeekEnd();
                        } catch (ConvivaException e) {
                            CVBrightcoveInterface.this.Log("Exception occurred while reporting seek end", LogLevel.DEBUG);
                        }
                    }

                    // These states and errors are sent only while a state manager is attached, so
                    // events that arrive after cleanup change nothing.
                    if (CVBrightcoveInterface.this._mStateManager != null) {
                        if (event.getType().equals("didStop")) {
                            CVBrightcoveInterface.this.updateState(PlayerStateManager.PlayerState.STOPPED);
                        }

                        if (event.getType().equals("completed")) {
                            CVBrightcoveInterface.this.mIsPlaybackComplete = true;
                            CVBrightcoveInterface.this.updateState(PlayerStateManager.PlayerState.STOPPED);
                        }

                        // Because the complete flag was cleared above for setSource, pauses on the
                        // new source are reported again.
                        if (event.getType().equals("setSource")) {
                            CVBrightcoveInterface.this.updateState(PlayerStateManager.PlayerState.BUFFERING);
                        }

                        try {
                            if (event.getType().equals("sourceNotPlayable")) {
                                // Both source failures are sent as FATAL errors, using the event
                                // name as the message.
                                CVBrightcoveInterface.this._mStateManager.sendError("sourceNotPlayable", ErrorSeverity.FATAL);
                            }

                            if (event.getType().equals("sourceNotFound")) {
                                CVBrightcoveInterface.this._mStateManager.sendError("sourceNotFound", ErrorSeverity.FATAL);
                            }
                        } catch (ConvivaException e) {
                            CVBrightcoveInterface.this.Log("Exception occurred while reporting Error", LogLevel.DEBUG);
                        }
                    }

                }
            };
            this._duration = -1;
            if (this.mBaseVideoview != null) {
                String[] events = this._registeredEvents;
                int count = events.length;


                int index;
                String eventName;
                // Each event gets the same listener; the token for each name is kept so the
                // listener can be removed later.
                for(index = 0; index < count; ++index) {
                    eventName = events[index];
                    this._tokens.put(eventName, this.mBaseVideoview.getEventEmitter().on(eventName, eventListener));
                }

                if (this.isEXO_PLAYER) {
                    try {
                        Field[] fields = null;
                        // The reflective field scan runs only when the view's display really is an
                        // ExoPlayerVideoDisplayComponent.
                        if (ExoPlayerVideoDisplayComponent.class.isInstance(this.mBaseVideoview.getVideoDisplay())) {
                            fields = ExoPlayerVideoDisplayComponent.class.getDeclaredFields();
                        }

                        // Rendition changes set the bitrate only while the audio or video bitrate
                        // is still 0; after both format callbacks have run, their summed value is
                        // used instead. For example, a format bitrate of 2500000 is sent as 2500.
                        this.mBaseVideoview.getEventEmitter().on("renditionChanged", new EventListener() {
                            public void processEvent(Event event) {
                                Object object = event.getProperties().get("exoplayerFormat");
                                if (Format.class.isInstance(object)) {
                                    Format format = (Format)object;

                                    try {
                                        if (CVBrightcoveInterface.this._mStateManager != null && (CVBrightcoveInterface.this.mAudioBitrate == 0 || CVBrightcoveInterface.this.mVideoBitrate == 0)) {
                                            CVBrightcoveInterface.this._mStateManager.setBitrateKbps(format.bitrate / 1000);
                                        }
                                    } catch (ConvivaException e) {
                                        CVBrightcoveInterface.this.Log(" Exception occured while fetchinb bitrate ", LogLevel.DEBUG);
                                    }
                                }

                            }
                        });

                        // Keep the player's own debug listener so callbacks can be forwarded to it
                        for (Field field : fields) {
                            // The first declared field of type InfoListener is taken as the
                            // display's current debug listener; setAccessible lets it be read even
                            // if private.
                            if (InfoListener.class.equals(field.getType())) {
                                field.setAccessible(true);
                                this._DebugListenerOrig = (InfoListener) field.get(this.mBaseVideoview.getVideoDisplay());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        this.Log("Exception occurred while fetching listeners", LogLevel.DEBUG);
                    }
                    ((ExoPlayerVideoDisplayComponent) this.mBaseVideoview.getVideoDisplay()).setDebugListener(this);
                }
            }
        }
    }

    /**
     * getMethod throws NoSuchMethodException instead of returning null, so the false result comes
     * from the catch path.
     */
    private boolean checkIfLogMethodExist() {
        Class[] paramTypeArray = new Class[]{String.class, LogLevel.class, IPlayerInterface.class};

        try {
            Method method = PlayerStateManager.class.getMethod("sendLogMessage", paramTypeArray);
            if (method != null) {
                this.mSendLogMethod = method;
                return true;
            }
        } catch (NoSuchMethodException e) {
        }

        return false;
    }

    /**
     * Sends the message through the state manager's sendLogMessage when it exists and a manager is
     * attached. If the call fails or no manager is set, such as after cleanup, it writes to
     * Android logging under the class name.
     */
    private void Log(String msg, LogLevel level) {
        if (this._mIsSendLogMethodAvailable) {
            if (this.mSendLogMethod != null && this._mStateManager != null) {
                Object[] args = new Object[]{msg, level, this};

                try {
                    this.mSendLogMethod.invoke(this._mStateManager, args);
                    return;
                } catch (IllegalAccessException | InvocationTargetException e) {
                    ;
                }
            }
        }

        // A level not listed here is not logged at all on the fallback path.
        switch(level) {
            case ERROR:
                Log.e("CVBrightcoveInterface", msg);
                break;
            case INFO:
                Log.i("CVBrightcoveInterface", msg);
                break;
            case DEBUG:
                Log.d("CVBrightcoveInterface", msg);
                break;
            case WARNING:
                Log.w("CVBrightcoveInterface", msg);
        }

    }

    /**
     * Called every 200 ms. While the view plays, it compares the playhead with the last reference
     * to choose PLAYING or BUFFERING, and it reads the duration once. It returns -1 when there is
     * no view or any step throws.
     */
    private int GetPlayheadTimeMs() {
        try {
            if (this.mBaseVideoview != null) {
                long pht = this.mBaseVideoview.getCurrentPosition();
                long nowT = System.currentTimeMillis();
                if (this.isSkip) {
                    this._previousTime = nowT;
                    this._previousPosition = pht;
                    this.isSkip = false;
                }

                if (this.mBaseVideoview.isPlaying()) {
                    // With a 200 ms poll, after a reference at t=0 the ticks at 200, 400 and 600
                    // return early, and the tick at 800 compares, so comparisons are about 800 ms
                    // apart.
                    if (this._phtref && (nowT - this._previousTime) <= 600L) {
                        return (int)pht;
                    }

                    this._phtref = true;
                    this._previousTime = nowT;
                    // For example, positions -1 then 1000 then 1800: the first comparison only
                    // sets _phtUpdated and the second sends PLAYING. An unchanged position sends
                    // BUFFERING at once and resets the run.
                    if (pht != this._previousPosition) {
                        this._previousPosition = pht;
                        if (this._phtUpdated && this._previousState != PlayerStateManager.PlayerState.PLAYING) {
                            this.updateState(PlayerStateManager.PlayerState.PLAYING);
                        }

                        this._phtUpdated = true;
                    } else {
                        if (this._previousState != PlayerStateManager.PlayerState.BUFFERING) {
                            this.updateState(PlayerStateManager.PlayerState.BUFFERING);
                        }

                        this._phtUpdated = false;
                    }
                }

                // The duration is read only after a positive playhead and is divided by 1000
                // before it is sent, so 125000 is sent as 125.
                if (pht > 0L && this._duration == -1) {
                    this._duration = this.mBaseVideoview.getDuration();
                    this._mStateManager.setDuration(this._duration / 1000);
                }

                return (int)pht;
            }
        } catch (Exception e) {
            ;
        }

        return -1;
    }

    /**
     * _previousState is updated only after setPlayerState succeeds, so a state that failed to send
     * is tried again on the next call with that state.
     */
    private void updateState(PlayerStateManager.PlayerState state) {
        try {
            if (this._previousState != state) {
                this.Log("Conviva Updated Player State : " + state.toString(), LogLevel.DEBUG);
                this._mStateManager.setPlayerState(state);
                this._previousState = state;
            }
        } catch (ConvivaException e) {
            this.Log("Conviva Exception occurred while updating Player State : " + state.toString(), LogLevel.DEBUG);
        }

    }

    /**
     * Stores the video kbps and sends the audio plus video sum only once an audio bitrate is
     * known. For example, 2000000 bps video and 128000 bps audio give 2000 + 128 = 2128.
     */
    @Override
    public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
        this.mVideoBitrate = format.bitrate / 1000;
        this.mBitrateKbps = this.mVideoBitrate + this.mAudioBitrate;
        if (this._mStateManager != null && this.mAudioBitrate != 0) {
            try {
                this._mStateManager.setBitrateKbps(this.mBitrateKbps);
            } catch (ConvivaException e) {
                ;
            }

            this.mBitrateKbps = -1;
        }

        // Video callbacks are forwarded only in the ExoPlayer case, while the audio callback below
        // forwards whenever a saved listener exists.
        if (this.isEXO_PLAYER && this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onVideoFormatEnabled(format, trigger, mediaTimeMs);
        }

    }

    /**
     * Mirrors onVideoFormatEnabled: the sum is sent only once a video bitrate is known, then
     * mBitrateKbps goes back to -1.
     */
    @Override
    public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
        this.mAudioBitrate = format.bitrate / 1000;
        this.mBitrateKbps = this.mAudioBitrate + this.mVideoBitrate;
        if (this._mStateManager != null && this.mVideoBitrate != 0) {
            try {
                this._mStateManager.setBitrateKbps(this.mBitrateKbps);
            } catch (ConvivaException e) {
                ;
            }

            this.mBitrateKbps = -1;
        }

        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onAudioFormatEnabled(format, trigger, mediaTimeMs);
        }

    }

    /**
     * This and the remaining callbacks below only pass the call on to the saved debug listener, if
     * there is one.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onDroppedFrames(count, elapsedMs);
        }

    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
        }

    }

    @Override
    public void onLoadStarted(int sourceId, int bytesLoaded, int type, Format format, long trackSelectionData, long mediaStartTimeMs) {
        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onLoadStarted(sourceId, bytesLoaded, type, format, trackSelectionData, mediaStartTimeMs);
        }

    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int format, Format formatVal, long trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long loadElapsedMs) {
        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onLoadCompleted(sourceId, bytesLoaded, type, format, formatVal, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, loadElapsedMs);
        }

    }

    @Override
    public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        if (this._DebugListenerOrig != null) {
            this._DebugListenerOrig.onDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
        }

    }

    /**
     * The timer is cancelled first so polling stops, and the manager is cleared so event handlers
     * that still run send nothing. Then each registered listener is removed by token and the saved
     * debug listener is put back.
     */
    @Override
    public void cleanup() {
        if (this._mCancelTimer != null) {
            this._mCancelTimer.cancel();
        }

        this._mStateManager = null;
        Iterator iterator = this._tokens.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, Integer> entry = (Map.Entry)iterator.next();
            this.mBaseVideoview.getEventEmitter().off((String)entry.getKey(), (Integer)entry.getValue());
        }

        if (this.isEXO_PLAYER && this._DebugListenerOrig != null) {
            ((ExoPlayerVideoDisplayComponent)this.mBaseVideoview.getVideoDisplay()).setDebugListener(this._DebugListenerOrig);
            this._DebugListenerOrig = null;
        }

    }

    /**
     * Reads the position straight from the view with none of the polling state logic, and returns
     * -1 when no view was accepted.
     */
    @Override
    public long getPHT() {
        return this.mBaseVideoview != null ? this.mBaseVideoview.getCurrentPosition() : -1L;
    }

    /**
     * -1 is returned for buffer length and frame rate, which this interface does not measure.
     */
    @Override
    public int getBufferLength() {
        return -1;
    }

    @Override
    public int getFrameRate() {
        return -1;
    }

    @Override
    public double getSignalStrength() {
        // Signal strength comes from the platform network helper, not from the player.
        return AndroidNetworkUtils.getSignalStrength();
    }


}
