/*
 * Plays one video full screen from an embed code and reports its playback to several analytics
 * sinks. onCreate reads the Intent extras and merges the metadata maps, then populateViews builds
 * the views and the player. Playback then starts through finishSetUpAndPlay, either at once or
 * after a two-second interstitial image. A single observer on the player turns stateChanged and
 * timeChanged notifications into start, play, stop, end and progress reports. The fields
 * firstTimeFlag and restartFromEnd are shared by that observer and onDestroy to tell a first
 * start, a resume and a replay apart, while the lifecycle callbacks suspend and resume the player,
 * hold a wake lock in the foreground and swap the default uncaught-exception handler.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmenix.android.EmbedTokenGenerator;
import com.velmenix.android.EmbedTokenGeneratorCallback;
import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;
import com.velmenix.android.PlayerDomain;
import com.velmenix.android.item.Stream;
import com.velmenix.android.item.Video;
import com.velmenix.android.ui.OptimizedVelmenixPlayerLayoutController;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.OmnitureManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen Velmenix player. It supplies embed tokens to the player itself and reports playback to
 * Nielsen, Omniture, the app's third-party analytics and the analytics RxBus.
 */
public class VelmenixPlayerActivity extends BlockExternalDisplayActivity implements EmbedTokenGenerator {

    /**
     * Keys for the Intent extras; a caller launching this activity must store its values under
     * these exact strings for onCreate to find them.
     */
    public final static String EXTRA_EMBED_CODE = "Velmenix player activity extra embed code";
    public final static String EXTRA_ANALYTICS_MAJOR_RES = "Velmenix player activity extra analytics major res";
    public final static String EXTRA_ANALYTICS_MINOR_RES = "Velmenix player activity extra analytics minor res";
    public final static String EXTRA_TITLE = "Velmenix player activity extra title";
    public final static String EXTRA_IS_LIVE = "Velmenix player activity extra is live";
    public final static String EXTRA_IS_EXCLUSIVE = "Velmenix player activity extra is exclusive";
    public final static String EXTRA_MEDIA_TOKEN = "Velmenix player activity extra media token";
    public final static String EXTRA_URL = "Velmenix player activity extra url";
    public final static String EXTRA_METADATA = "Velmenix player activity extra metadata";

    private ProgressSpinner spinner;

    private View spinnerFrame;
    private VelmenixPlayer player;
    private VelmenixPlayerLayout playerLayout;
    private OptimizedVelmenixPlayerLayoutController layoutController;
    private String embedCode;
    /**
     * Set in onPause and cleared in onRestart or onResume once the player has been resumed.
     */
    private Boolean isSuspended = false;
    /**
     * True until the first PLAYING state. That state sends start reports, and every later PLAYING
     * state sends play reports with the current playhead instead.
     */
    private boolean firstTimeFlag = true;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private String title;
    private String token;
    /**
     * Highest playhead percentage seen for on-demand video. It only grows, so seeking backwards
     * does not lower it; playVideo resets it to 0.
     */
    private int analyticslastPlayPercent;
    /**
     * Next quartile threshold for a percent progress event; playVideo starts it at 25 and each
     * posted event adds 25.
     */
    private int analyticsNextPlayPercent;
    /**
     * Playhead in seconds at the last live progress event; a new event is posted once the playhead
     * passes this value plus 60.
     */
    private int analyticsLastPlayhead;
    private PowerManager.WakeLock wakeLock;
    private boolean isLive = false;
    private boolean isExclusive = false;
    private boolean wasPaused = false;
    private boolean wasPlaying = false;
    /**
     * Set when the player reaches COMPLETED. The next PLAYING state then reports a fresh Nielsen
     * play, and onDestroy skips the exited event.
     */
    private boolean restartFromEnd = false;

    /**
     * Static, so it is set before launch and outlives any one activity instance; showInterstitial
     * loads this URL into the interstitial view.
     */
    public static String interstitialUrl;
    /**
     * When true, onCreate skips the interstitial and starts playback at once, even in the AFL app.
     */
    public static boolean disableInterstitialImage = false;

    private ImageView interstitialImageView;

    /**
     * Static base metadata; onCreate copies it into convivaMetaData before the per-launch map,
     * which wins on duplicate keys.
     */
    public static HashMap<String, String> staticMetaData;

    private boolean analyticsVideoComplete;

    /**
     * Stores the caller's map reference itself, so later changes by the caller are seen by
     * activities created afterwards.
     */
    public static void setupStaticMetadata(HashMap<String, String> metaData){
        staticMetaData = metaData;
    }

    public static HashMap<String, String> getStaticMetaData(){
        return staticMetaData;
    }

    /**
     * Last whole-second playhead sent through setPlayheadPosition for on-demand video. It is
     * compared with an int, so it is unboxed and compared by value.
     */
    private Integer playheadPosition = 0;

    /**
     * Stays null unless the launching Intent carries EXTRA_METADATA.
     */
    private HashMap<String, String> convivaMetaData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();

        Log.d("abcdefff",VelmenixPlayer.getVersion());

        embedCode = intent.getStringExtra(VelmenixPlayerActivity.EXTRA_EMBED_CODE);
        analyticsMajorRes = intent.getStringExtra(VelmenixPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = intent.getStringExtra(VelmenixPlayerActivity.EXTRA_ANALYTICS_MINOR_RES);
        title = intent.getStringExtra(VelmenixPlayerActivity.EXTRA_TITLE);
        isLive = intent.getBooleanExtra(VelmenixPlayerActivity.EXTRA_IS_LIVE, false);
        isExclusive = intent.getBooleanExtra(VelmenixPlayerActivity.EXTRA_IS_EXCLUSIVE, false);

        // Without this extra, token stays null, and getTokenForEmbedCodes passes that null on for
        // exclusive or live NBL streams.
        if(intent.hasExtra(EXTRA_MEDIA_TOKEN)){
            token = intent.getStringExtra(VelmenixPlayerActivity.EXTRA_MEDIA_TOKEN);
        }

        if(intent.hasExtra(EXTRA_METADATA)){
            // Merge order sets precedence: with static {a=1} and extra {a=2}, the result holds
            // a=2. An empty or missing extra map leaves a copy of the static map.
            convivaMetaData =  new HashMap<>();

            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra(VelmenixPlayerActivity.EXTRA_METADATA);
            // Can overwrite initial metadata if needed.
            if(staticMetaData != null)
                convivaMetaData.putAll(staticMetaData);

            if (map != null && map.size() > 0)
                convivaMetaData.putAll(map);
        }

        // Called only after the extras are read into fields, so every field populateViews depends
        // on (isLive, isExclusive) is already set.
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on during playback. ACQUIRE_CAUSES_WAKEUP turns it on
        // when acquired. The lock is acquired in onResume and released in onPause, at the end of
        // the video or on an uncaught exception.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, Config.APP_ID);

        // The player and its observer exist before any playback starts; the spinner stays shown
        // until the first PLAYING state hides it.
        populateViews();
        postShowSpinner();

        // In the AFL app the interstitial path calls finishSetUpAndPlay itself after its delay, so
        // exactly one branch starts playback.
        if (Config.isAFLApp() && !disableInterstitialImage) {
            showInterstitial();
        } else {
            finishSetUpAndPlay();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the portrait request then applies to
        // the orientation the screen goes back to.
        super.onBackPressed();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Starts playback, then saves the current default handler before replacing it, so the handler
     * can chain to it and onDestroy can put it back.
     */
    private void finishSetUpAndPlay() {
        playVideo();
        previousUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(onUncaughtException);

        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackEvent("video:playback full screen");
    }

    /**
     * Picasso loads the image asynchronously while the view is already visible.
     */
    private void showInterstitial() {
        Picasso.get().load(interstitialUrl).into(interstitialImageView);
        interstitialImageView.setVisibility(View.VISIBLE);

        // The delay runs on a background thread so the UI thread is not blocked; the hide and the
        // start are posted back because views and the player are touched on the UI thread.
        Thread showIntersititial = new Thread(new Runnable() {
            // Show the interstitial image for two seconds before starting playback
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            interstitialImageView.setVisibility(View.GONE);
                            finishSetUpAndPlay();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        showIntersititial.start();
    }

    private void populateViews() {

        setContentView(R.layout.velmenix_player_activity);

        spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);
        interstitialImageView = (ImageView) super.findViewById(R.id.interstitial_image_view);

        playerLayout = (VelmenixPlayerLayout) findViewById(R.id.velmenix_player_video);

        // This activity is passed into the player constructor; as an EmbedTokenGenerator it
        // answers token requests through getTokenForEmbedCodes.
        player = new VelmenixPlayer(getString(R.string.velmenix_partner_code), new PlayerDomain(getString(R.string.velmenix_domain)), this, null);
        layoutController = new OptimizedVelmenixPlayerLayoutController(playerLayout, player);

        //Shrink the player for 7" tablets; e.g. Nexus 7
        if (isLive || isExclusive)
            resizePlayer();

        // These are static player fields, so they apply to every player instance in the process,
        // not just this one.
        VelmenixPlayer.enableHLS = false;
        VelmenixPlayer.enableCustomHLSPlayer = false;
        // From here on the observer and the lifecycle methods act on the player the layout
        // controller holds.
        player = layoutController.getPlayer();
        layoutController.getControls().setFullscreenButtonShowing(false);
        // STOP at the end makes the player reach COMPLETED, which the observer treats as the end
        // of the video.
        player.setActionAtEnd(VelmenixPlayer.ActionAtEnd.STOP);

        player.addObserver(new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                // onDestroy sets player to null, so notifications that arrive after it are ignored
                // here.
                if (player == null) {
                    return;
                }

                String notificationString = VelmenixNotification.getNameOrUnknown(data);
                if (notificationString.equals("stateChanged")) {
                    player.getState();
                    VelmenixPlayer.State state = VelmenixPlayer.State.LOADING;

                    // Three cases reach this branch. The first PLAYING and a PLAYING after
                    // COMPLETED call mAppSdk.play; a resume after a pause skips that call. All
                    // three then send loadMetadata and hide the spinner.
                    if (player.getState() == VelmenixPlayer.State.PLAYING) {

                        if (firstTimeFlag) {
                            JSONObject playerData = null;
                            Log.e("CONVIVA", "calling updateMeataData("+getStreamUrl()+", "+getBitrate() + " , "+player.getDuration()+", "+isLive);
                            // Sending Nielsen data.
                            if(AflApplication.nielsenInitiliazed) {

                                try {
                                    // If building the JSON fails, playerData stays null and play
                                    // is still called with null.
                                    playerData = new JSONObject().put("channelName", title)
                                            .put("mediaURL", getStreamUrl());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                AflApplication.mAppSdk.play(playerData);
                            }

                        }
                        else if (restartFromEnd) {
                            if (AflApplication.nielsenInitiliazed) {
                                JSONObject playerData = null;
                                try {
                                    playerData = new JSONObject().put("channelName", title)
                                            .put("mediaURL", getStreamUrl());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                AflApplication.mAppSdk.play(playerData);
                            }
                        }

                        Log.d("Nielsenabcd"," Player ready - reported to Nielsen");


                        JSONObject customData = null;
                        try {
                            Log.d("nielsenabcd",embedCode);
                            // length is in whole seconds by integer division: a duration of 125500
                            // ms gives 125.
                            customData = new JSONObject().put("type", "content")
                                    .put("program", getString(R.string.app_name) + " - App")
                                    .put("assetid", embedCode)
                                    .put("title", title)
                                    .put("isfullepisode", "n")
                                    .put("adloadtype", "2")
                                    .put("hasAds", "0")
                                    .put("length", player.getDuration()/1000);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // customData is null here if the JSON build above threw.
                        if (AflApplication.nielsenInitiliazed) AflApplication.mAppSdk.loadMetadata(customData);
                        Log.d("Nielsenabcd"," Player ready Metadata - reported to Nielsen " + player.getDuration());


                        boolean useSavedPlayhead = false;
                        if(restartFromEnd){
                            useSavedPlayhead = true;
                        }


                        postHideSpinner();

                        // The first PLAYING starts media tracking with the duration; later ones
                        // report PLAY at the playhead, e.g. after a pause or a replay.
                        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
                            if (firstTimeFlag)
                                ((ThirdPartyAnalyticsInterface)getApplicationContext()).startTrackingMediaItem(title, player.getDuration(), null, null);
                            else
                                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("PLAY", title, player.getPlayheadTime());
                        }

                        if (OmnitureManager.OMNITURE_ENABLED) {
                            if (firstTimeFlag)
                                OmnitureManager.reportVideoStart(title, player.getDuration());
                            else
                                OmnitureManager.reportVideoPlay(title, player.getPlayheadTime());
                        }

                        if (firstTimeFlag) {
                            // Posted once per activity instance, because firstTimeFlag is cleared
                            // just below and never set again.
                            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));

                        }

                        // Clearing both flags makes the next PLAYING state, absent a completion, a
                        // plain resume.
                        firstTimeFlag = false;
                        restartFromEnd = false;
                    }
                    if (player.getState() == VelmenixPlayer.State.PAUSED) {

                        // Both calls post runnables to the UI thread, which run in the order
                        // posted.
                        postShowSpinner();

                        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());

                        if (OmnitureManager.OMNITURE_ENABLED)
                            OmnitureManager.reportVideoStop(title, player.getPlayheadTime());

                        // mAppSdk gets stop on every pause, while end is sent only on COMPLETED
                        // below.
                        if (AflApplication.nielsenInitiliazed){
                            Log.d("Nielsenabcd"," Player pause(stop) Metadata - reported to Nielsen");
                            AflApplication.mAppSdk.stop();
                        }
                        postHideSpinner();
                    }
                    if (player.getState() == VelmenixPlayer.State.COMPLETED) {
                        // The video played to its end, so the next PLAYING state is treated as a
                        // restart. The wake lock is released here, and onResume reacquires it.
                        restartFromEnd = true;
                        if (OmnitureManager.OMNITURE_ENABLED) {
                            OmnitureManager.reportVideoEnd(title, player.getDuration());

                        }

                        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
                            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("CLOSE", title, player.getPlayheadTime());
                        }
                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoCompletedEvent(title, isLive));

                        // Released only if held, so a COMPLETED after onPause has already released
                        // the lock does nothing here.
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                    // Nielsen gets end() only on COMPLETED. A suspension (onPause) ends nothing.
                    if(player.getState() == VelmenixPlayer.State.COMPLETED){
                        if (AflApplication.nielsenInitiliazed) {
                            AflApplication.mAppSdk.end();
                            Log.d("Nielsenabcd"," Player end(complete) Metadata - reported to Nielsen");
                        }
                        //   Set at end
                        restartFromEnd = true;

                    }
                    // Shows a fixed message to the user and logs the player's own error for
                    // diagnosis.
                    if (player.getState() == VelmenixPlayer.State.ERROR) {
                        Popup.popup(VelmenixPlayerActivity.this, "", "There is an error playing the video. Please check your network connection and try again. If the issue persists, please report it via the Feedback or 24x7 Social Support links in the Settings area.");
                        DLog.v("Velmenix player error: " + player.getError());
                    }
                }
                else if (notificationString.equals("timeChanged")) {
                    // Nielsen progress report
                    if(AflApplication.nielsenInitiliazed) {
                        // For on-demand video, only whole-second changes are sent: playheads of
                        // 12340 ms and 12900 ms both map to 12, so only the first sends a report.
                        if (playheadPosition != (player.getPlayheadTime() / 1000)) {
                            if(!isLive) {
                                AflApplication.mAppSdk.setPlayheadPosition(player.getPlayheadTime() / 1000);
                                Log.d("Nielsenabcd", " Player headtime - reported to Nielsen " + (player.getPlayheadTime() / 1000));
                                playheadPosition = (player.getPlayheadTime() / 1000);
                            }else{
                                // Live streams report the current wall-clock time in milliseconds
                                // rather than a position in the stream.
                                AflApplication.mAppSdk.setPlayheadPosition(System.currentTimeMillis());
                            }
                        }

                    }

                    if(isLive){
                        // Strictly greater than the last mark plus 60: from 0 the first event
                        // fires at 61 s, which becomes the new mark, so the next fires at 122 s.
                        if(player.getPlayheadTime()/1000 > (analyticsLastPlayhead + 60)) {
                            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressEvent(title, player.getPlayheadTime() / 1000, 0));
                            analyticsLastPlayhead = (player.getPlayheadTime()/1000);
                        }
                    } else {
                        // Quartile events: a jump from 24 to 26 posts one event at 26 and moves
                        // the threshold to 50. A jump from 20 to 60 posts one event at 60 and the
                        // threshold becomes 50, so 61 posts again and moves it to 75.
                        if(player.getPlayheadPercentage() > analyticslastPlayPercent) {
                            if(player.getPlayheadPercentage() >= analyticsNextPlayPercent) {
                                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressPercentEvent(embedCode, title, player.getPlayheadPercentage()));
                                analyticsNextPlayPercent += 25;
                            }
                            analyticslastPlayPercent = player.getPlayheadPercentage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the progress counters before loading, then loads the embed code on the UI thread.
     * runOnUiThread runs the code at once when already called on the UI thread.
     */
    private void playVideo() {
        if (player != null) {
            analyticsLastPlayhead = 0;
        }
        analyticslastPlayPercent = 0;
        analyticsNextPlayPercent = 25;

        DLog.v("Start video");

        // An empty velmenix_ad_set string means no preroll ads. Any other value is passed on as the
        // ad set code.
        if(getString(R.string.velmenix_ad_set).length() == 0){
            DLog.v("No Ad Set code found");
            runOnUiThread(new Runnable() {
                public void run() {
                    // setEmbedCode returns false when the code cannot be loaded; then play is not
                    // called and only a log line is written.
                    if (player != null && player.setEmbedCode(embedCode)) {
                        DLog.v("Starting video w/o preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");
                    }
                }
            });
        }
        else{
            runOnUiThread(new Runnable() {
                public void run() {
                    // The ad set code is read from resources again here and passed with the embed
                    // code so the player can insert preroll ads.
                    if (player != null && player.setEmbedCodeWithAdSetCode(embedCode, getString(R.string.velmenix_ad_set))) {
                        DLog.v("Starting video with preroll ads.");
                        player.play();
                    } else {
                        DLog.v("ERROR using setEmbedCode.  Unable to load video.");

                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Live start and stop events follow visibility, so each onStart is paired with the onStop
        // that follows it.
        if (OmnitureManager.OMNITURE_ENABLED && isLive) {
            OmnitureManager.reportLiveVideoStopEvent(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (OmnitureManager.OMNITURE_ENABLED && isLive) {
            OmnitureManager.reportLiveVideoStartEvent(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first launch isSuspended is false, so only a return after onPause resumes the
        // player; the lock is acquired on every resume that does not already hold it.
        if (player != null && isSuspended) {
            player.resume();
            isSuspended = false;
        }

        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


        // pause comes before suspend, and the stop reports read the playhead at the point where
        // playback halted.
        if (player != null) {
            player.pause();
            player.suspend();
            if (OmnitureManager.OMNITURE_ENABLED)
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
            if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());

        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Set even when player is null, so onResume only tries a resume when a player exists.
        isSuspended = true;

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop. Resuming after a pause that never reached onStop
        // happens in onResume.
        if (player != null) {

            // Clearing isSuspended here keeps onResume, which follows onRestart and onStart, from
            // calling resume a second time.
            player.resume();
            isSuspended = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Reads the playhead before player is set to null below, since afterwards it is gone.
        if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
            ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("CLOSE", title, player.getPlayheadTime());

        // A video that ran to COMPLETED already posted its completed event, so the exited event is
        // only sent when it was left early.
        if (!restartFromEnd)
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(title, isLive));

        if (AflApplication.nielsenInitiliazed) {
            AflApplication.mAppSdk.stop();
            Log.d("Nielsenabcd"," Player stop(interrupted) Metadata - reported to Nielsen");
        }

        // Makes the observer ignore any notification still on its way.
        player = null;

        // Restored only if our handler is still installed, so a handler set later by other code is
        // not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == onUncaughtException)
            Thread.setDefaultUncaughtExceptionHandler(previousUncaughtExceptionHandler);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    protected void showSpinner() {
        // The null checks let these run before populateViews has found the views.
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    protected void hideSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * Posting lets callers on other threads, such as the uncaught-exception handler, change the
     * spinner safely on the UI thread.
     */
    protected void postShowSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                showSpinner();
            }
        });
    }

    protected void postHideSpinner() {
        runOnUiThread(new Runnable() {
            public void run() {
                hideSpinner();
            }
        });
    }

    /**
     * Logs the exception and releases the spinner and wake lock. It then passes the exception to
     * the handler that was the default before it.
     */
    private Thread.UncaughtExceptionHandler previousUncaughtExceptionHandler;

    /**
     * Runs on whichever thread threw. With no previous handler, the exception ends here after
     * logging.
     */
    private Thread.UncaughtExceptionHandler onUncaughtException = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            DLog.e("Uncaught exception", ex);

            postHideSpinner();

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (previousUncaughtExceptionHandler != null) {
                previousUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        }
    };

    /**
     * Returns the value from EXTRA_ANALYTICS_MAJOR_RES, or null when the extra was absent.
     */
    @Override
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    /**
     * Returns the value from EXTRA_ANALYTICS_MINOR_RES, or null when the extra was absent.
     */
    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    /**
     * The list of embed codes is not consulted: for a live or exclusive stream in the NBL app the
     * token from the Intent is passed on, and every other case gets an empty string. The callback
     * is called before this method returns.
     */
    @Override
    public void getTokenForEmbedCodes(List<String> embedCodes,
                                      EmbedTokenGeneratorCallback callback) {
        if ((Config.isNBLApp()) && (isExclusive || isLive)) {
            DLog.v("Set embed token.");
            callback.setEmbedToken(token);
        } else {
            DLog.v("Set empty embed token.");
            callback.setEmbedToken("");
        }
    }

    private void resizePlayer() {
        // Resize the player frame for 7" tablets (like Nexus 7)
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Diagonal in inches: a 1200 x 1920 screen at 323 dpi gives sqrt(3.72^2 + 5.94^2), about
        // 7.01, so it counts as a tablet.
        double dps = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));

        if (dps > 7.0) { //Check if this is a tablet
            // Cap the player height and keep a 4:3 aspect ratio
            double screenInches = Math.min(displayMetrics.heightPixels / displayMetrics.ydpi, 4.2);
            ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();

            layoutParams.width = (int) (screenInches * 4 / 3 * displayMetrics.xdpi);
            layoutParams.height = (int) (screenInches * displayMetrics.ydpi);

            playerLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onHDMIPlugged() {
        // pause comes before suspend, as in onPause. isSuspended is not set here, so onResume does
        // not resume the player unless onPause also runs.
        if (player != null) {
            player.pause();
            player.suspend();

            if (OmnitureManager.OMNITURE_ENABLED)
                OmnitureManager.reportVideoStop(title, player.getPlayheadTime());
            if (getApplicationContext() instanceof ThirdPartyAnalyticsInterface)
                ((ThirdPartyAnalyticsInterface)getApplicationContext()).trackMediaEvent("STOP", title, player.getPlayheadTime());
        }
        Popup.popup(this, "Cannot play video", "Cannot play live videos on a external device");
    }

    /**
     * Returns an empty string when the player, its current item or that item's stream is null;
     * otherwise it returns the stream's decoded URL.
     */
    private String getStreamUrl(){
        String streamUrl = "";

        if(player != null){
            Video v = player.getCurrentItem();

            if(v != null){
                Stream s = v.getStream();

                if(s != null)
                    streamUrl = s.decodedURL().toString();

            }
        }
        return streamUrl;
    }

    /**
     * -1 marks that the bitrate is unknown, returned whenever the player, its current item or its
     * stream is null.
     */
    private int getBitrate(){
        int bitrate = -1;

        if(player != null){
            Log.e("CONVIVA", "getBitRate player not null");

            Video v = player.getCurrentItem();

            if(v != null) {
                Log.e("CONVIVA", "getBitRate video not null");
                Stream s = v.getStream();

                if (s != null){
                    bitrate = s.getVideoBitrate();
                    Log.e("CONVIVA", "getBitrate returning from plyaer: " + bitrate);
                    return bitrate;
                } else {
                    Log.e("CONVIVA", "getBitRate stream is null");
                }
            }
            else
                Log.e("CONVIVA", "getBitRate video is null");
        }
        Log.e("CONVIVA", "getBitrate returning -1");
        return bitrate;
    }

}
