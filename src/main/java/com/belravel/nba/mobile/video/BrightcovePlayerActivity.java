/*
 * Plays one Brightcove catalog video full screen and reports its playback to several analytics
 * sinks. onCreate reads the intent extras and inflates the layout, then registers emitter
 * listeners that post analytics events to the ANALYTICS_BUS and show an error dialog;
 * setupOmniture adds a catch-all listener that turns player events into Adobe Media calls for
 * on-demand video or into static live-stream reports. On each onResume the video is looked up in
 * the catalog, and with a media token and signing enabled a signed HLS url is fetched on an io
 * thread before the video is added and started. onPause closes tracking and clears the view unless
 * in picture-in-picture, and the listeners share the completion, stop, pause and close flags.
 * configureAppMeasurement must set the static mediaMeasurement before any live report method runs.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adobe.adms.mediameasurement.ADMS_MediaMeasurement;
import com.adobe.mobile.Config;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symetia.tm.android.TMMobile;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoPauseEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoResumeEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.token.SignedUrl;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends the Brightcove appcompat player activity, which provides baseVideoView and TAG; both are
 * used here only after onCreate assigns the view.
 */
public class BrightcovePlayerActivity extends com.brightcove.player.appcompat.BrightcovePlayerActivity {

    public static final String EXTRA_POLICY_ID = "brightcove policy key";
    public static final String EXTRA_ACCOUNT_ID = "Brihgtcove account id";
    public static final String EXTRA_VIDEO_ID = "Brightcove video id";
    public static final String EXTRA_MEDIA_ITEM = "brightcove media item";
    public static final String EXTRA_URL = "Velmenix player activity extra url";
    public static final String EXTRA_TITLE = "Velmenix player activity extra title";
    public static final String EXTRA_EMBED_CODE = "Velmenix player activity extra embed code";
    public static final String EXTRA_HEVC_EMBED_CODE = "Velmenix player activity extra hevc embed code";
    public static final String EXTRA_IS_SECOND_SCREEN_DISABLED = "Velmenix player activity extra second screen disabled";
    public static final String EXTRA_IS_EXCLUSIVE = "Velmenix player activity extra is exclusive";
    public static final String EXTRA_IS_LIVE = "Velmenix player activity extra is live";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Velmenix player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Velmenix player activity extra analytics minor res";
    public static final String EXTRA_IS_FREE_PREVIEW_ENABLED = "Velmenix player activity extra free preview enabled";
    public static final String EXTRA_FREE_PREVIEW_DURATION = "Velmenix player activity extra free preview duration";
    public static final String EXTRA_METADATA = "Velmenix player activity extra metadata";
    public static final String EXTRA_MEDIA_TOKEN = "brightcove media token";
    /**
     * Read with getStringExtra and compared to "true" ignoring case, so only a string extra can
     * turn signing on; when this extra is absent the field is null and the unsigned path is taken.
     */
    public static final String EXTRA_ENABLE_URL_SIGNING = "brightcove Url signing";
    private static final String SHARED_PREFS_NAME = "BRIGHTCOVESHAREDPREFS";
    private static final String SHARED_PREFS_CC_ENABLED = "brightcove cc button enabled or not";
    /**
     * The emitter of baseVideoView, fetched in onCreate; every listener in the class is registered
     * on it, so nothing may register before onCreate sets it.
     */
    EventEmitter eventEmitter;
    private GoogleIMAComponent googleIMAComponent;
    /**
     * Kept so the error listener can build its dialog, because inside the anonymous listener this
     * is the listener, not the activity.
     */
    private Context mcontext;
    private MediaSettings settings;
    private String accountId;
    private String videoId;
    private String policyKey;
    private String videoName;
    private String videotoken;
    private String isEnableUrlSigning;
    private boolean onStopCalled = false;
    /**
     * Static, so it holds the last parsed signing response across instances of the activity.
     */
    private static SignedUrl signedUrl;
    /**
     * Position in whole seconds, refreshed by the catch-all listener before each event is handled,
     * and passed to the Media and live report calls.
     */
    private double curPos = 0;
    /**
     * Set after completion so the next play event reopens a Media session before playing.
     */
    private boolean isClosed;
    private String playerName;
    /**
     * Self reference used by the catch-all listener when calling exitApplication, where this would
     * name the listener.
     */
    BrightcovePlayerActivity brightcovePlayerActivity;
    private MediaItem mediaItem;
    private boolean isLive;
    private String title;
    /**
     * Stays null unless the metadata extra is present; the token-less path reads its AssetName
     * entry as a fallback title.
     */
    private HashMap<String, String> convivaMetaData;
    private String adRulesURL;
    /**
     * Set by the completed listener; once true, later stop and pause events no longer post exit or
     * pause analytics.
     */
    private boolean isvideocomplete;
    private boolean isVideoPaused;
    /**
     * Static shared instance set by configureAppMeasurement; the live report methods dereference
     * it, so it must be assigned first.
     */
    private static ADMS_MediaMeasurement mediaMeasurement;
    private boolean isStopped;
    /**
     * Last position given to reportLiveVideoPlay, reset to 0 by reportLiveVideoStartEvent and read
     * by reportLiveVideoEndEvent for the tune-out offset.
     */
    private static int lastOffset;

    /**
     * Sets defaults before onCreate runs; playerName is passed to every startTrackingMediaItem and
     * tmConfigureVODTracking call.
     */
    public BrightcovePlayerActivity() {
        isClosed = false;
        isEnableUrlSigning = "";
        isvideocomplete = false;
        isVideoPaused = false;
        isStopped = false;
        adRulesURL = "";
        mediaItem = null;
        convivaMetaData = null;
        curPos = 0;
        playerName = "BrightcoveVideoPlayer";
        isLive = false;
    }

    /**
     * Progress milestones keyed by whole percent as Double; the keys 25.0, 50.0 and 75.0 are added
     * in onCreate, and each value flips to true once posted, so each milestone is posted at most
     * once for the life of this instance, across resumes too.
     */
    private HashMap<Double, Boolean> reportMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("abcd", "onCreate");
        super.onCreate(savedInstanceState);
        // Runs before any listener exists, so mediaMeasurement is assigned before a live play
        // event can reach the report methods.
        configureAppMeasurement(this);
        brightcovePlayerActivity = this;
        RadioService.clearRadioListeners();

        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        policyKey = getIntent().getStringExtra(EXTRA_POLICY_ID);
        videotoken = getIntent().getStringExtra(EXTRA_MEDIA_TOKEN);
        isEnableUrlSigning = getIntent().getStringExtra(EXTRA_ENABLE_URL_SIGNING);

        mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        isLive = getIntent().getBooleanExtra(EXTRA_IS_LIVE, false);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        // The metadata map is created only when the extra exists; a null or empty extra leaves it
        // as an empty map rather than null.
        if (getIntent().hasExtra(EXTRA_METADATA)) {
            convivaMetaData = new HashMap<>();
            final HashMap<String, String> md = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_METADATA);
            if (md != null && md.size() > 0) {
                convivaMetaData.putAll(md);
            }
        }

        // Must come before findViewById, since the video view lives in this layout.
        setContentView(R.layout.bright_cove_player);

        baseVideoView = findViewById(R.id.brightcove_video_view);
        // Links the activity and view to the picture-in-picture manager, which onUserLeaveHint and
        // onPictureInPictureModeChanged forward to; onDestroy unregisters it.
        PictureInPictureManager.getInstance().registerActivity(this, baseVideoView);

        Log.d(TAG, " videoId: " + videoId + " accountId: " + accountId + " policyKey: " + policyKey);

        mcontext = this;
        eventEmitter = baseVideoView.getEventEmitter();
        eventEmitter.once("sourceNotFound", new EventListener() {
            @Override
            public void processEvent(Event event) {
            }
        });
        eventEmitter.once("sourceNotPlayable", new EventListener() {
            @Override
            public void processEvent(Event event) {
            }
        });
        // Fires at most once; an exit is posted only if the video has not completed, and isStopped
        // then keeps later pause events from being posted as pauses.
        eventEmitter.once("stop", event -> {
            if (!isvideocomplete) {
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(mediaItem, isLive));
                isStopped = true;
            }
        });

        // Fires once, posts the completed event and sets the flag that silences later exit and
        // pause analytics.
        eventEmitter.once("completed", event -> {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoCompletedEvent(mediaItem));
            isvideocomplete = true;
        });

        // Fires on every pause unless the video completed or was stopped, and marks the video
        // paused so the next progress event posts a resume.
        eventEmitter.on("pause", event -> {
            if (!isvideocomplete && !isStopped) {
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoPauseEvent(mediaItem));
                isVideoPaused = true;
            }
        });

        // Only the first progress event after a pause posts a resume; for example pause, progress,
        // progress posts one pause and one resume.
        eventEmitter.on("progress", event -> {
            if (isVideoPaused) {
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoResumeEvent(mediaItem));
                isVideoPaused = false;
            }
        });

        // Registered with once, so only the first playback error shows this dialog.
        eventEmitter.once("error", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // The error property may be absent; then the detail button shows nothing.
                final Exception exception = (Exception) event.properties.get("error");

                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                LayoutInflater inflate = getLayoutInflater();

                builder.setTitle("Error playing video");

                final View dialoglayout = inflate.inflate(R.layout.custom_error_dialog, null);
                final Button button = (Button) dialoglayout.findViewById(R.id.button1);
                final TextView textView = (TextView) dialoglayout.findViewById(R.id.text2);

                builder.setView(dialoglayout);
                // One-element array so the inner click listener can read it; each tap with an
                // exception fills and shows the detail text.
                final boolean[] visible = {false};
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!visible[0] && exception != null) {
                            textView.setText(exception.toString());
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // The OK button only dismisses the dialog; the activity stays open.
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                builder.show();
            }
        });
        // Milestone keys must be whole-number doubles to match the floored percentage computed in
        // the progress case of the catch-all listener.
        reportMap.put(25.0, false);
        reportMap.put(50.0, false);
        reportMap.put(75.0, false);
        eventEmitter.on("castSessionStarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
            }
        });

        eventEmitter.on("castSessionEnded", new EventListener() {
            @Override
            public void processEvent(Event event) {
            }
        });
        // Called once here, after eventEmitter is set.
        setupOmniture();
    }

    /**
     * Builds a catalog client from the account id and policy key and asks for the video
     * asynchronously; onVideo runs when the lookup succeeds. The casts are needed because
     * setBaseURL and setPolicy return the base builder type.
     */
    private void getCatalog() {
        Catalog catalog = ((Catalog.Builder) ((Catalog.Builder) new Catalog.Builder(baseVideoView.getEventEmitter(),
                accountId).setBaseURL("https://edge.api.brightcove.com/playback/v1")).setPolicy(policyKey)).build();
        catalog.findVideoByID(videoId, new VideoListener() {

            @Override
            public void onVideo(final Video video) {
                // With a media token, the first https HLS source is either signed through the
                // signing service or played directly, depending on the url signing extra, which
                // must equal "true" ignoring case. Without a token, the else branch plays the first
                // https HLS source with no signing. In both branches the video is added and started
                // once, for that source only.
                if (!TextUtils.isEmpty(videotoken)) {
                    // When the video has no HLS collection nothing is added or started, and no
                    // error is shown.
                    SourceCollection hlsCollection = video.getSourceCollections().get(DeliveryType.HLS);
                    if (null != hlsCollection) {
                        for (Source source : hlsCollection.getSources()) {
                            // Empty urls are logged and skipped, and non-empty urls not starting
                            // with https are passed over silently, so the loop keeps looking for
                            // the first https source.
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(TAG, "onVideo: HLS source = " + source.getUrl());
                                if (source.getUrl().trim().startsWith("https")) {
                                    if (isEnableUrlSigning != null && isEnableUrlSigning.equalsIgnoreCase("true")) {
                                        // Asynchronous; the break that follows stops the loop, so
                                        // only the first https source is sent for signing.
                                        getSignedUrl(source.getUrl(), video);
                                    } else {
                                        Log.d(TAG, "playing video using unsigned url :" + source.getUrl());

                                        // Adds the catalog Video as fetched, with all its sources,
                                        // unlike the signed path, which adds a Video built from a
                                        // single url.
                                        baseVideoView.add(video);
                                        videoName = video.getName();
                                        // Only this branch posts the article-viewed event.
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsEventArticleViewed(mediaItem, 0));
                                        ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDurationLong() / 1000, playerName, null);
                                        baseVideoView.start();
                                        // Duration goes from milliseconds to whole seconds as
                                        // text; for example 754321 ms becomes "754".
                                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Long.toString(video.getDurationLong() / 1000)));
                                    }
                                    break;
                                }
                            } else {
                                Log.e(TAG, "Error getting url from source (unsigned url)");
                            }
                        }
                    }
                } else {
                    SourceCollection hlsCollection = video.getSourceCollections().get(DeliveryType.HLS);
                    if (null != hlsCollection) {
                        for (Source source : hlsCollection.getSources()) {
                            if (!TextUtils.isEmpty(source.getUrl())) {
                                Log.v(TAG, "onVideo: HLS source = " + source.getUrl());
                                if (source.getUrl().trim().startsWith("https")) {
                                    baseVideoView.add(video);
                                    videoName = video.getName();
                                    ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDurationLong() / 1000, playerName, null);
                                    baseVideoView.start();
                                    // Requires the media item extra on this path, since its title
                                    // is read; an empty title is filled from the AssetName
                                    // metadata entry when metadata exists.
                                    if (TextUtils.isEmpty(mediaItem.title) && convivaMetaData != null)
                                        mediaItem.title = convivaMetaData.get("AssetName");
                                    Log.d("abcd", " ....... " + video.getDuration() / 1000);

                                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Long.toString(video.getDurationLong() / 1000)));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the signing service, whose base url comes from resources with the unsigned url appended
     * as the url parameter, for a signed url on an io thread, then parses the JSON body on the
     * main thread and plays the signed url. On a 4xx or 5xx status it plays the unsigned url
     * instead.
     */
    private void getSignedUrl(final String url, final Video video) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Log.d(TAG, "unsigned url= " + url);
                String signedUrlRequest = getResources().getString(R.string.prod_url_signing_url) + "url=" + url;
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", Credentials.basic("JWT", videotoken));

                OkHttpClient client = OkConnectionFactory.getCachedClient();
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(signedUrlRequest)
                        .addHeader("Authorization", "JWT" + videotoken)
                        .build();
                Response response = client.newCall(request).execute();
                // The status is classed by its first digit; for example 403 or 503 takes the
                // unsigned fallback, while 200 goes on to read the body.
                String responseCode = Integer.toString(response.code());

                if (responseCode.charAt(0) == '4' || responseCode.charAt(0) == '5') {
                    // Signing failed: fall back to the unsigned url
                    response.close();
                    Log.e(TAG, "Signing service API threw " + responseCode);
                    Log.v(TAG, "onVideo: HLS source = " + url);
                    // This runs on the io scheduler thread, so the view is set up and started on
                    // the main thread.
                    runOnUiThread(() -> {
                        // Adds a new Video built from the raw url alone; only the name and
                        // duration are read from the catalog Video.
                        baseVideoView.add(Video.createVideo(url, DeliveryType.HLS));
                        videoName = video.getName();
                        ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDurationLong() / 1000, playerName, null);
                        baseVideoView.start();
                        // This started event is built from the title and live flag, not from
                        // mediaItem.
                        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));
                    });
                    // Returning null makes onNext skip playback, since the fallback has already
                    // started it; RxJava 1 passes null values through to onNext.
                    return null;
                } else {
                    // Any status not starting with 4 or 5 reaches here, and its body is taken as
                    // the signing JSON.
                    return response.body().string();
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the callable, such as an IOException from execute, end
                        // here and are only logged, so no video is added.
                        Log.e("BrightCovePlayer", "Error getting signed url");
                    }

                    @Override
                    public void onNext(String jsonResponse) {
                        if (jsonResponse != null) {
                            final Gson mGsonInstance = new GsonBuilder()
                                    .create();

                            // Expects a JSON object whose url field holds the signed stream
                            // address; the result is kept in the static field.
                            signedUrl = mGsonInstance.fromJson(jsonResponse, SignedUrl.class);

                            baseVideoView.add(Video.createVideo(signedUrl.url, DeliveryType.HLS));
                            videoName = video.getName();
                            ((ThirdPartyAnalyticsInterface) getApplicationContext()).startTrackingMediaItem(video.getName(), video.getDurationLong() / 1000, playerName, null);
                            baseVideoView.start();

                            // A media item is built from the title, live flag and metadata when
                            // none came in the intent, so later analytics events have an item to
                            // report.
                            if (mediaItem == null) {
                                mediaItem = new MediaItem();
                                mediaItem.title = title;
                                mediaItem.live_event = isLive;
                                mediaItem.metaData.put("CONVIVA", convivaMetaData);
                            }
                            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(title, isLive));

                        }
                    }
                });

    }

    /**
     * Works in two steps: the first switch maps the event type to a numeric id, and the second
     * runs the Media or live report call for that id.
     */
    private void setupOmniture() {
        // Listens to every event type. This is called once, from onCreate, so each event is
        // counted once however often the screen is resumed.
        eventEmitter.on("*", new EventListener() {
            @Override
            public void processEvent(Event event) {
                // The cast applies before the division, so milliseconds become whole seconds; for
                // example 83456 ms gives 83.
                curPos = (int) baseVideoView.getCurrentPosition() / 1000;
                // Event types the first switch does not list keep -1 and match no case in the
                // second switch.
                int eventID = -1;

                Log.i(TAG, "++++" + "onVideo: video = " + event.getType() + " - curPos=" + curPos);

                switch (event.getType()) {
                    case "play":
                        eventID = 0;
                        break;
                    case "progress":
                        eventID = 1;
                        break;
                    case "pause":
                        eventID = 2;
                        break;
                    case "completed":
                        eventID = 3;
                        break;
                    case "seekbarDraggingProgress":
                        eventID = 4;
                        break;
                    case "seekTo":
                        eventID = 5;
                        break;
                    case "*":
                        eventID = 6;
                        break;
                }

                switch (eventID) {
                    case 0:
                        if (isLive) {
                            reportLiveVideoStartEvent(title, (int) curPos);
                        } else {
                            // On the first play the Media session is played directly; after a
                            // completion it is reconfigured and opened again, then played, and the
                            // flag is cleared.
                            if (!isClosed) {
                                Media.play(videoName, curPos);
                            } else {
                                MediaSettings config = TMMobile.tmConfigureVODTracking(videoName, 0, playerName, "");
                                Media.open(config, null);
                                Media.play(videoName, curPos);
                                isClosed = false;
                            }
                        }
                        break;
                    case 1:
                        double videoDuration = baseVideoView.getDuration();
                        double currPos = baseVideoView.getCurrentPosition();
                        // Percent is floored to a whole number; for example 30500 of 60000 ms
                        // gives 50.83, floored to 50.0, which matches a milestone key. A milestone
                        // is posted only if a progress event lands inside that exact whole
                        // percent, and a zero duration gives a value that matches no key.
                        double percentPlayed = Math.floor(currPos / videoDuration * 100);

                        // The containsKey check comes first, so get never returns null here.
                        if (reportMap.containsKey(percentPlayed) && !reportMap.get(percentPlayed)) {
                            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoProgressPercentEvent(mediaItem, (int) percentPlayed));
                            reportMap.put(percentPlayed, true);
                        }
                        if (isLive) {
                            reportLiveVideoPlay(title, (int) curPos);
                        }
                        break;
                    case 2:
                        if (isLive) {
                            reportLiveVideoStop(title, (int) curPos);
                        } else {
                            Media.stop(videoName, curPos);
                        }
                        break;
                    // Completion ends tracking, sets isClosed so a later play reopens the session,
                    // and then calls exitApplication.
                    case 3:
                        if (isLive) {
                            reportLiveVideoEndEvent(title);
                        } else {
                            Media.stop(videoName, curPos);
                            Media.close(videoName);
                        }
                        isClosed = true;
                        ExitActivity.exitApplication(brightcovePlayerActivity);
                        break;
                    // Dragging the seek bar stops Media tracking at the current second, and a
                    // seekTo resumes it at the new position.
                    case 4:
                        Media.stop(videoName, curPos);
                        break;
                    case 5:
                        Media.play(videoName, curPos);
                        break;
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        getSupportActionBar();
    }

    /**
     * Outside picture-in-picture, pausing closes Media tracking and stops and clears the view, so
     * the catalog load on resume starts from an empty player.
     */
    @Override
    protected void onPause() {
        super.onPause();

        Config.pauseCollectingLifecycleData();
        if (!isInPictureInPictureMode()) {
            Media.close(videoName);
            baseVideoView.stopPlayback();
            baseVideoView.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only for these two app configs, a RootActivityCloseEvent on the default bus finishes
        // this task.
        if (com.belravel.nba.mobile.util.config.Config.isNetballApp()
                || com.belravel.nba.mobile.util.config.Config.isAFLApp()) {
            RxBus.getInstance().register(RootActivityCloseEvent.class, new Action1<RootActivityCloseEvent>() {
                @Override
                public void call(RootActivityCloseEvent event) {
                    finishAndRemoveTask();
                }
            });
        }
        // The catalog is loaded on every resume, after onPause has cleared the view.
        getCatalog();
        // Runs after the catalog request is made; the request's callback may come later.
        TMMobile.tmCollectLifecycleData(this);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Passed on to the manager that onCreate registered this activity with.
        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // onStopCalled is set in onStop and cleared in onStart, so a PiP mode change while the
        // screen is stopped (the PiP window was closed) reports an exit and calls exitApplication.
        if (onStopCalled) {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(mediaItem, isLive));
            ExitActivity.exitApplication(this);
            Log.d(TAG, "closing the video instance of the app");
        }
    }

    /**
     * Registers logging listeners for ad events and answers each adsRequestForVideo event with a
     * single IMA request built from mediaItem.ad_tag_url, so mediaItem must be non-null when ads
     * are requested. googleIMAComponent is created last, and its ad player is read only when a
     * request event fires.
     */
    private void setupGoogleIMA() {
        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();

        eventEmitter.on("adStarted", new EventListener() {

            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        eventEmitter.on("didFailToPlayAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        eventEmitter.on("adCompleted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        eventEmitter.on("adError", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });
        eventEmitter.on("adsRequestForVideo", new EventListener() {

            @Override
            public void processEvent(Event event) {
                AdDisplayContainer container = sdkFactory.createAdDisplayContainer();
                container.setPlayer(googleIMAComponent.getVideoAdPlayer());
                container.setAdContainer(baseVideoView);

                AdsRequest request = sdkFactory.createAdsRequest();
                request.setAdTagUrl(mediaItem.ad_tag_url);
                request.setAdDisplayContainer(container);

                ArrayList<AdsRequest> requests = new ArrayList<AdsRequest>(1);
                requests.add(request);

                event.properties.put("adsRequests", requests);

                // Hands the event, now carrying the request list under adsRequests, back to the
                // emitter.
                eventEmitter.respond(event);
            }

        });
        googleIMAComponent = new GoogleIMAComponent(baseVideoView, eventEmitter, true);

    }

    /**
     * Forwarded so the picture-in-picture manager can act when the user leaves the screen.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        PictureInPictureManager.getInstance().onUserLeaveHint();

    }

    /**
     * Clears the flag that onPictureInPictureModeChanged reads, so mode changes while visible do
     * not close the app.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onStopCalled = false;
    }

    /**
     * Sets the flag read by onPictureInPictureModeChanged; no other work runs here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onStopCalled = true;

        if (!isInPictureInPictureMode()) {
            Log.d("abcd", "onstop end session");
        }
    }

    /**
     * Unregisters from the picture-in-picture manager before calling exitApplication, reversing
     * the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureInPictureManager.getInstance().unregisterActivity(this);
        ExitActivity.exitApplication(this);
        Log.d(TAG, "closing the video instance of the app");
    }

    /**
     * Static, so it depends on configureAppMeasurement having set mediaMeasurement; the title must
     * be non-null because it is lowercased. lastOffset is reset so a tune-out before any progress
     * reports offset 0.
     */
    public static void reportLiveVideoStartEvent(String title, int position) {
        TMMobile.tmLiveStreamTuneIn(title);
        lastOffset = 0;
        mediaMeasurement.open(title.toLowerCase(Locale.US), position / 1000, "nrl android");
        mediaMeasurement.play(title, 0.0);
    }

    /**
     * Records the latest position for the later tune-out before the keep-alive check and the play
     * report.
     */
    public static void reportLiveVideoPlay(String title, int position) {
        lastOffset = position;
        Log.d("abcd", title + " -- " + position);
        // Keep-alive only when the position is a multiple of 1200
        if (position % 1200 == 0) {
            TMMobile.tmLiveStreamKeepLive(title);
        }
        mediaMeasurement.play(title.toLowerCase(Locale.US), (position / 1000));

    }

    /**
     * Reports a live pause as a stop on the lowercased title.
     */
    public static void reportLiveVideoStop(String title, int position) {
        mediaMeasurement.stop(title.toLowerCase(Locale.US), position / 1000);
    }

    /**
     * Tunes out with lastOffset divided by 1000 as text, then stops and closes the measurement;
     * with no progress since the start, lastOffset is 0.
     */
    public static void reportLiveVideoEndEvent(String title) {

        TMMobile.tmLiveStreamTuneOut(title, Integer.toString(lastOffset / 1000));

        mediaMeasurement.stop(title, lastOffset / 1000);
        mediaMeasurement.close(title.toLowerCase(Locale.US));
    }

    /**
     * Fetches the shared measurement instance and sets milestone tracking at 25, 50 and 75 percent
     * with segmenting; on an exception it logs and returns false, leaving mediaMeasurement as it
     * was.
     */
    public static boolean configureAppMeasurement(Activity context) {
        try {
            mediaMeasurement = ADMS_MediaMeasurement.sharedInstance();
            mediaMeasurement.trackMilestones = "25,50,75";
            mediaMeasurement.segmentByMilestones = true;
            return true;
        } catch (Exception e) {
            DLog.e("Error configuring Omniture measurement", e);
            return false;
        }
    }
}
