/*
 * Binds a mixed list of schedule rows into RecyclerView cards: game rows, bye rows and inline ad
 * rows, each row reached through the Item interface. GameItem adapts a ScheduleGameStats and
 * AdItem adapts an AdsData.Ad. Config.isAFLApp or isAFLWApp selects between a fixture card layout
 * and a score card layout, and each layout has its own binding path. The constructor starts an Rx
 * subscription that fetches a game-id-to-sponsor map; the sponsors are matched to rows through the
 * id index that setGames builds, and removeSubscriptions stops that delivery. Ad rows show either
 * a Glide-loaded image with a click-through, or a Google Mobile Ads banner whose request carries
 * consent or CPT network extras.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresGame;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingImageView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The main thread binds rows from games, gameIdMap and idToSponsorMap, and the Rx computation
 * thread that delivers sponsors reads and writes the same fields.
 */
public class ScoresRecyclerViewAdapter extends RecyclerView.Adapter<ScoresRecyclerViewAdapter.ScoresRecyclerViewHolder> {
    /**
     * getItemViewType returns these values, or 0 when no games are set; onCreateViewHolder sends
     * any value other than TYPE_SCORES and TYPE_BYE, 0 included, to the inline ad layout.
     */
    private static final int TYPE_INLINE_ADS = 1;
    private static final int TYPE_SCORES = 2;
    private static final int TYPE_BYE = 3;
    private Context context;
    /**
     * May be null. addSponsorsToGames checks it before posting to the UI thread, and the card
     * click listeners start the game stats screen through it.
     */
    private Activity activity;
    /**
     * Passed to the sponsor observable and copied into the analytics fields of inline ad cards and
     * sponsor images.
     */
    private String resourceMajor;
    /**
     * appId and majorResMedia are read from string resources once in the constructor and are sent
     * with every inline ad click event.
     */
    private String appId;
    private String majorResMedia;

    /**
     * Rows in display order; a position in the RecyclerView is an index into this array. It stays
     * null until setGames, and getItemCount reports 0 until then.
     */
    private Item[] games;

    /**
     * Item id to array index, rebuilt by setGames. When ids repeat, for example the "" that every
     * AdItem returns, the later index overwrites the earlier one.
     */
    private HashMap<String, Integer> gameIdMap;

    /**
     * One network extras bundle shared by every ad row this adapter binds; it is emptied at the
     * start of each DoubleClick bind and then refilled.
     */
    private Bundle dcAdExtras = new Bundle();

    /**
     * Starts empty and is replaced as a whole, not merged, when the sponsor observable emits.
     */
    private Map<String, AdsData.GameSponsor> idToSponsorMap;
    /**
     * Handle for the sponsor fetch started in the constructor; removeSubscriptions releases it.
     */
    private Subscription subscription;

    /**
     * Null when the three-argument constructor is used; it is handed to
     * MediaActivity.playMediaItem when a watch button is tapped.
     */
    private String overrideLeague;

    /**
     * Which fields get filled depends on the view type and on the app config. Fields a layout does
     * not have stay null, so each bind path may only touch the set its layout filled in.
     */
    public static class ScoresRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View cardView;
        public FontTextView leftTeamName, rightTeamName, date, time, leftTeamScore, rightTeamScore, leftRecord,
        rightRecord, leftTV, weekName;
        public ImageView adImage, logoLeft, logoRight;
        public View   watchButton;
        public FontTextView watchButtonLabel;
        public ImageView watchButtonLogo;
        public View ticketsButton;
        public FontTextView ticketsButtonText;
        public ImageView ticketsButtonIcon;
        public AnalyticsReportingImageView sponsorImage;

        public View  byeView;
        public View nonByeView;
        public View roundDateBar;
        public View centerTwoLineView;
        public View completeIndicator;
        public FontTextView leftScore;
        public FontTextView rightScore;
        public FontTextView leftBehindsGoals;
        public FontTextView rightBehindsGoals;
        public FontTextView firstLine;
        public FontTextView secondLine;
        public FontTextView boldLine;
        public FontTextView roundTextView;
        public FontTextView dateTextView;
        public FontTextView leftLadder;
        public FontTextView rightLadder;
        public View leftScoreFrame;
        public View rightScoreFrame;

        public ImageView leftLogo;
        public ImageView rightLogo;

        /**
         * Both ad views are built in code, not found in the layout. adView carries a BANNER
         * request and gAdView a SMART_BANNER request with CPT extras; onBindViewHolder attaches
         * them to the card root.
         */
        private AdManagerAdView adView;
        private AdManagerAdView gAdView;

        private Bundle dcAdExtras = new Bundle();

        /**
         * The lookups match the layouts that onCreateViewHolder inflates for the same view type
         * and config.
         */
        public ScoresRecyclerViewHolder(View v, int viewType) {
            super(v);
            cardView = v;
            // Inline ad holders get fresh ad views here, so each holder owns its pair for as long
            // as it is recycled.
            if (viewType == TYPE_INLINE_ADS) {
                if (adView == null) {
                    adView = new AdManagerAdView(cardView.getContext());
                }
                if (gAdView == null) {
                    gAdView = new AdManagerAdView(cardView.getContext());
                }

                adImage = (ImageView) v.findViewById(R.id.ad_image);
            } else {
                // This test comes before the TYPE_BYE check, because in these configs bye rows
                // also inflate card_view_fixture and need byeView and nonByeView looked up for the
                // bye toggle.
                if (Config.isAFLApp() || Config.isAFLWApp()) {

                    byeView = itemView.findViewById(R.id.fixture_bye);
                    nonByeView = itemView.findViewById(R.id.fixture_non_bye_frame);
                    roundDateBar = itemView.findViewById(R.id.fixture_round_date_bar);
                    centerTwoLineView = itemView.findViewById(R.id.fixture_center_two_line_frame);
                    completeIndicator = itemView.findViewById(R.id.fixture_complete_indicator);

                    ticketsButton = itemView.findViewById(R.id.fixture_tickets_button);

                    leftScore = (FontTextView) itemView.findViewById(R.id.fixture_left_score_total);
                    rightScore = (FontTextView) itemView.findViewById(R.id.fixture_right_score_total);
                    leftBehindsGoals = (FontTextView) itemView.findViewById(R.id.fixture_left_score_goals_behinds);
                    rightBehindsGoals = (FontTextView) itemView.findViewById(R.id.fixture_right_score_goals_behinds);
                    firstLine = (FontTextView) itemView.findViewById(R.id.fixture_center_line_1);
                    secondLine = (FontTextView) itemView.findViewById(R.id.fixture_center_line_2);
                    boldLine = (FontTextView) itemView.findViewById(R.id.fixture_bold_center_text);
                    roundTextView = (FontTextView) itemView.findViewById(R.id.fixture_round);
                    dateTextView = (FontTextView) itemView.findViewById(R.id.fixture_date);
                    leftLadder = (FontTextView) itemView.findViewById(R.id.fixture_left_ladder_position);
                    rightLadder = (FontTextView) itemView.findViewById(R.id.fixture_right_ladder_position);
                    leftScoreFrame = itemView.findViewById(R.id.fixture_left_score_frame);
                    rightScoreFrame = itemView.findViewById(R.id.fixture_right_score_frame);

                    leftLogo = (ImageView) itemView.findViewById(R.id.fixture_left_logo);
                    rightLogo = (ImageView) itemView.findViewById(R.id.fixture_right_logo);

                } else if (viewType == TYPE_BYE) {
                    // bye cards use an empty layout with no views to bind
                } else {
                    // Score card layout used for non-bye game rows outside the fixture configs.
                    leftTeamName = (FontTextView)v.findViewById(R.id.schedule_item_left_team);
                    rightTeamName = (FontTextView)v.findViewById(R.id.schedule_item_right_team);
                    date = (FontTextView)v.findViewById(R.id.schedule_item_left_time);
                    time = (FontTextView)v.findViewById(R.id.schedule_item_right_time);
                    leftTeamScore = (FontTextView)v.findViewById(R.id.schedule_item_left_team_score);
                    rightTeamScore = (FontTextView)v.findViewById(R.id.schedule_item_right_team_score);
                    leftRecord = (FontTextView)v.findViewById(R.id.schedule_item_left_team_record);
                    rightRecord = (FontTextView)v.findViewById(R.id.schedule_item_right_team_record);
                    leftTV = (FontTextView) v.findViewById(R.id.schedule_item_left_tv);
                    logoLeft = (ImageView) v.findViewById(R.id.schedule_item_logo_left);
                    logoRight = (ImageView) v.findViewById(R.id.schedule_item_logo_right);

                    watchButton = v.findViewById(R.id.watch_button);
                    watchButtonLabel = (FontTextView)v.findViewById(R.id.watch_button_label);
                    watchButtonLogo = (ImageView) v.findViewById(R.id.watch_button_logo);
                    ticketsButton = v.findViewById(R.id.tickets_button);
                    ticketsButtonText = (FontTextView) v.findViewById(R.id.tickets_button_text);
                    ticketsButtonIcon = (ImageView)v.findViewById(R.id.button_item_box_icon);
                    sponsorImage = (AnalyticsReportingImageView) v.findViewById(R.id.schedule_item_sponsor_image);
                }
            }
        }
    }

    /**
     * Same as the four-argument constructor with no league override.
     */
    public ScoresRecyclerViewAdapter(Context context, Activity activity, String resourceMajor) {
        this(context, activity, resourceMajor, null);
    }

    /**
     * Reads the analytics strings and starts the sponsor fetch at once, so a sponsor map may
     * arrive before or after setGames. Both orders are handled: here through gameIdMap, and at
     * bind time through the lookup of idToSponsorMap.
     */
    public ScoresRecyclerViewAdapter(Context context, Activity activity, String resourceMajor,
                                     String overrideLeague) {
        this.context = context;
        this.activity = activity;
        this.resourceMajor = resourceMajor;
        this.appId = context.getResources().getString(R.string.app_id);
        this.majorResMedia = this.context.getResources().getString(R.string.analytics_res_major_media);
        this.gameIdMap = new HashMap<>();
        this.idToSponsorMap = new HashMap<>();
        // The fetch runs on the io scheduler and its result is delivered on the computation
        // scheduler, so the callback runs off the main thread.
        this.subscription = AdService.getGameSponsorMapObservable(resourceMajor, "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Action1<Map<String, AdsData.GameSponsor>>() {
                    @Override
                    public void call(final Map<String, AdsData.GameSponsor> idToSponsorMap) {
                        // Stores the map before matching it, so rows bound later can still find
                        // their sponsor through idToSponsorMap.
                        ScoresRecyclerViewAdapter.this.idToSponsorMap = idToSponsorMap;
                        ScoresRecyclerViewAdapter.this.addSponsorsToGames();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the map stays empty and no row gets a sponsor; the failure is
                        // only logged.
                        DLog.v("ADS", "Game sponsor map error: " + throwable);
                    }
                });

        this.overrideLeague = overrideLeague;
    }

    /**
     * For each sponsored id that has a row, stores the sponsor on that Item and asks for that row
     * to be rebound. Example: map {"g7": s} with gameIdMap {"g7": 3} calls games[3].setSponsor(s)
     * and then notifyItemChanged(3). Ids with no row are skipped, and before setGames the index is
     * empty, so nothing matches.
     */
    private void addSponsorsToGames() {
        for (String gameId : this.idToSponsorMap.keySet()) {
            if (this.gameIdMap.containsKey(gameId)) {
                final Integer position = this.gameIdMap.get(gameId);
                (this.games[position]).setSponsor(this.idToSponsorMap.get(gameId));

                // This runs on the computation thread, and RecyclerView change notifications
                // belong on the main thread, so the call is posted there. When no activity was
                // given, the sponsor is stored but the row is not refreshed until it is bound
                // again.
                if (this.activity != null) {
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScoresRecyclerViewAdapter.this.notifyItemChanged(position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces the array and rebuilds the id index; games must not be null because its length is
     * read. No notify call is made here, so the RecyclerView shows the new rows only after the
     * caller notifies it. Sponsors that arrived earlier are applied lazily when each row is bound.
     */
    public void setGames(Item[] games) {
        this.games = games;
        this.gameIdMap.clear();
        // update the map of gameId to position in array
        for (int i = 0; i < this.games.length; i++) {
            this.gameIdMap.put(this.games[i].getId(), i);
        }

    }

    /**
     * Stops sponsor delivery so the callback no longer writes to this adapter; a second call does
     * nothing because of the isUnsubscribed check.
     */
    public void removeSubscriptions() {
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Layout by type: TYPE_SCORES inflates card_view_fixture in the fixture configs and
     * card_view_score otherwise; TYPE_BYE inflates card_view_fixture or empty_layout; every other
     * value inflates media_inline_ad.
     */
    @Override
    public ScoresRecyclerViewAdapter.ScoresRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View viewHolder;
        if (viewType == TYPE_SCORES) {
            if (Config.isAFLApp() || Config.isAFLWApp()) {
                viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_fixture, viewGroup, false);
            } else {
                viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_score, viewGroup, false);
            }
        } else if (viewType == TYPE_BYE) {
            if (Config.isAFLApp() || Config.isAFLWApp()) {
                viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_fixture, viewGroup, false);
            } else {
                viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_layout, viewGroup, false);
            }
        } else {
            viewHolder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_inline_ad, viewGroup, false);
        }

        return new ScoresRecyclerViewHolder(viewHolder, viewType);
    }

    /**
     * Empties the shared extras bundle, so keys put in for an earlier DoubleClick row are not sent
     * with the next request.
     */
    public void clearDoubleClickAdExtras() {
        if (dcAdExtras != null) {
            dcAdExtras.clear();
        }
    }


    /**
     * Three paths: inline ad rows (an image, or a Google ad request), fixture cards in the fixture
     * configs, and score cards otherwise. Holders are recycled, so every path resets visibility,
     * text and listeners that an earlier row may have changed.
     */
    @Override
    public void onBindViewHolder(final ScoresRecyclerViewHolder viewHolder, int i) {

        if (this.games == null) {
            return;
        }

        // The item and the position are captured as finals for the click listeners built below;
        // each listener acts on the row that was bound last.
        final Item item = this.games[i];
        final int position = i;
        // An ad with a non-empty image URL is shown as a plain image with a click-through;
        // otherwise a Google ad view is set up.
        if (item.isInlineAd()) {
            if (!item.getAdImageUrl().isEmpty()) {
                // Hiding both ad views lets a recycled holder that last showed a served ad switch
                // over to the image.
                Glide.with(this.context).load(item.getAdImageUrl()).into(viewHolder.adImage);
                viewHolder.adImage.setVisibility(View.VISIBLE);
                viewHolder.adView.setVisibility(View.GONE);
                viewHolder.gAdView.setVisibility(View.GONE);
                // Fills the reporting fields of the card root when it is an
                // AnalyticsReportingInlineAdView; for example, position 4 is stored as "4".
                if (viewHolder.cardView instanceof AnalyticsReportingInlineAdView) {
                    ((AnalyticsReportingInlineAdView) viewHolder.cardView).major = resourceMajor;
                    ((AnalyticsReportingInlineAdView) viewHolder.cardView).typeMinor = item.getAdId();
                    ((AnalyticsReportingInlineAdView) viewHolder.cardView).position = String.valueOf(position);
                }
                // A tap records an inline click event. A non-empty URL starting with "http", which
                // also covers "https", opens WebActivity with the URL, the title, major "AD_WEB"
                // and the ad id as minor. Any other URL is turned into an intent by YCUrlResolver
                // without launching it, and a null intent means nothing is started.
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsManager.registerInlineClickEvent(majorResMedia, null, item.getAdId(), appId);
                        if (!TextUtils.isEmpty(item.getAdUrl())) {
                            Intent i = null;
                            if (item.getAdUrl().startsWith("http")) {
                                i = new Intent(context, WebActivity.class);
                                i.putExtra("YinzMenuActivity url param", item.getAdUrl());
                                i.putExtra("YinzMenuActivity title param", item.getAdTitle());
                                i.putExtra("YinzMenuActivity major res param", "AD_WEB");
                                i.putExtra("YinzMenuActivity minor res param", item.getAdId());
                            } else {
                                i = YCUrlResolver.get().intentForUrl(item.getAdUrl(), context, URLResolver.LaunchType.DO_NOT_LAUNCH);
                            }

                            if (i != null) {
                                context.startActivity(i);
                            }
                        }
                    }
                });
            } else {
                // Inline ad rows are cast to AdItem, the Item type whose isInlineAd returns true,
                // to reach the DoubleClick id, which is not part of Item.
                AdItem adItem = ((AdItem) item);
                String adId = adItem.getDoubleClickId();
                // With a DoubleClick id, the ad is requested here; with none, the branch further
                // down shows or hides a bare banner.
                if (adId != null) {
                    clearDoubleClickAdExtras();
                    adId = ((AdItem) item).getDoubleClickId();
                    viewHolder.adImage.setVisibility(View.GONE);
                    viewHolder.adView.setVisibility(View.VISIBLE);
                    // The library lets an ad view take its ad unit id only once, so size and unit
                    // id are set only while unset, and a holder keeps the unit id of the first ad
                    // it was bound to.
                    if(viewHolder.adView.getAdSize() == null){
                        viewHolder.adView.setAdSize(AdSize.BANNER);
                    }
                    if (viewHolder.adView.getAdUnitId() == null) {
                        viewHolder.adView.setAdUnitId(adId);
                    }

                    // The same params are used for whichever ad view is attached below.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    // An ad view can have only one parent. If a recycled holder's views were
                    // attached before, they are detached here so addView further down does not
                    // throw. Only the ad views are detached; other children of that parent stay.
                    if (viewHolder.adView.getParent() != null) {
                        ((ViewGroup) viewHolder.adView.getParent()).removeView(viewHolder.adView);
                    }
                    if (viewHolder.gAdView.getParent() != null) {
                        ((ViewGroup) viewHolder.gAdView.getParent()).removeView(viewHolder.gAdView);
                    }
                    // MobileAds.setRequestConfiguration is process-wide, so this test device list
                    // applies to every later ad request in the app, not only this row's.
                    List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB");
                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder()
                                    .setTestDeviceIds(testDeviceIds)
                                    .build();
                    MobileAds.setRequestConfiguration(configuration);

                    // Plain request used for adView when no CPT extras are present.
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    // Pixel width divided by the density factor, used only in the log line below;
                    // a width of 1080 and a factor of 3 give 360.0.
                    float displayWidth = (BaseConfig.DISPLAY_WIDTH / BaseConfig.DISPLAY_DENSITY_FACTOR);
                    // An empty id skips the request, and neither ad view is attached to the card.
                    if(adId != null && adId.length() > 0){
                        DLog.v("ADS", "Requesting DC ad size: " +
                                displayWidth + " x 50" +
                                "Device width: " + BaseConfig.DISPLAY_WIDTH + " density: " + BaseConfig.DISPLAY_DENSITY_FACTOR +
                                " dpi: " + BaseConfig.DISPLAY_DPI);
                        // gAdView takes SMART_BANNER once, for the same set-once reason as its
                        // unit id.
                        if (viewHolder.gAdView.getAdSizes() == null) {
                            viewHolder.gAdView.setAdSizes(AdSize.SMART_BANNER);
                        }
                        if(viewHolder.gAdView.getAdUnitId() == null){
                            viewHolder.gAdView.setAdUnitId(adId);
                        }
                        viewHolder.gAdView.setPadding(0, 0, 0, 0);
                        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                        // When the testing flag is on, this replaces the configuration set above,
                        // because the last call to setRequestConfiguration wins.
                        if (YinzMenuActivity.GOOGLE_ADS_TESTING) {
                            List<String> dfpTestDeviceIds = Arrays.asList("F028F70547265C9506B96508832FE1EF");
                            RequestConfiguration dfpConfiguration = new RequestConfiguration.Builder()
                                    .setTestDeviceIds(dfpTestDeviceIds).build();
                            MobileAds.setRequestConfiguration(dfpConfiguration);
                        }
                        // The request is built once the extras below are filled in and attached.
                        viewHolder.gAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if(viewHolder.gAdView != null) {
                                    DLog.v("ADS", "onAdLoaded:  gAdView size: " +
                                            viewHolder.gAdView.getWidth() + " " + viewHolder.gAdView.getHeight());
                                }
                            }

                            public void onAdFailedToLoad(int errorCode) {
                                DLog.v("ADS", "Ad error: " + errorCode);
                            }
                        });

                        // Recreates the bundle if it is missing, so the key checks below always
                        // have a bundle to read.
                        if(dcAdExtras == null){
                            dcAdExtras = new Bundle();
                        }
                        // An existing non-empty keyword gets a trailing comma, so "a,b" becomes
                        // "a,b,"; an empty keyword is put back unchanged.
                        if(dcAdExtras.containsKey("Keyword")) {
                            String keyExtra = dcAdExtras.getString("Keyword");
                            if (keyExtra.length() > 0) {
                                keyExtra += ",";
                            }
                            dcAdExtras.putString("Keyword", keyExtra);
                        }
                        // Defaults position to "1" unless a value is already present.
                        if(!dcAdExtras.containsKey("position")) {
                            dcAdExtras.putString("position", "1");
                        }
                        // gAdView is used when CPT extras exist. Their values are copied as
                        // strings into the shared bundle, overwriting keys of the same name, and
                        // the bundle is attached as AdMob network extras before the view is shown,
                        // added to the card and loaded. Any exception on the way is logged, and
                        // this row gets no load call from that point.
                        Bundle cptExtras = GoogleCPTManager.getCPTExtras();
                        if (cptExtras != null && !cptExtras.isEmpty()) {
                            try {
                                for (String key : cptExtras.keySet()) {
                                    dcAdExtras.putString(key, cptExtras.getString(key));
                                }
                                builder.addNetworkExtrasBundle(AdMobAdapter.class, dcAdExtras);
                                viewHolder.gAdView.setVisibility(View.VISIBLE);
                                ((LinearLayout) viewHolder.cardView).addView(viewHolder.gAdView, lp);
                                viewHolder.gAdView.loadAd(builder.build());
                            } catch (Exception e) {
                                DLog.v("ADS", "Error adding cptExtras.  Extras: " + cptExtras);
                            }
                        } else {
                            // Without CPT extras, the plain adView is attached and loaded with the
                            // AdRequest built above. gAdView was detached earlier, so it does not
                            // show.
                            LinearLayout fl = (LinearLayout) viewHolder.cardView;
                            fl.addView(viewHolder.adView, lp);
                            viewHolder.adView.loadAd(adRequest);
                        }
                    }


                } else {
                    // No DoubleClick id: the image and gAdView are hidden, and adView is prepared
                    // with an AdManager request carrying a consent extra.
                    viewHolder.adImage.setVisibility(View.GONE);
                    viewHolder.gAdView.setVisibility(View.GONE);
                    viewHolder.adView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
                    if (viewHolder.adView.getAdSize() == null) {
                        viewHolder.adView.setAdSize(AdSize.BANNER);
                    }
                    if (item instanceof AdItem) {
                        if (viewHolder.adView.getAdUnitId() == null) {
                            viewHolder.adView.setAdUnitId(((AdItem) item).getDoubleClickId());
                        }
                    }

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout fl = (LinearLayout) viewHolder.cardView;
                    // Removing the view first lets a recycled holder add the same view again
                    // without the single-parent error.
                    fl.removeView(viewHolder.adView);
                    fl.addView(viewHolder.adView, lp);
                    Bundle extras = new Bundle();
                    // "npa" set to "1" asks AdMob for non-personalized ads; it is "0" when the
                    // consent manager reports consent and "1" otherwise.
                    extras.putString("npa", YCConsentManager.getInstance(context).getAdMobConsentStatus() ? "0": "1");
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    // With no unit id (this ad has no doubleclick id to give) there is no ad to
                    // request, so the empty ad view is hidden instead of loaded.
                    if (viewHolder.adView.getAdUnitId() != null) {
                        viewHolder.adView.loadAd(adRequestBuilder.build());
                    } else {
                        viewHolder.adView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Fixture card path. Bye rows and game rows share one layout, so a bye only swaps
            // which of the two frames is visible.
            if (Config.isAFLApp() || Config.isAFLWApp()) {
                if (item.isBye()) {
                    viewHolder.byeView.setVisibility(View.VISIBLE);
                    viewHolder.nonByeView.setVisibility(View.GONE);
                } else {
                    viewHolder.byeView.setVisibility(View.GONE);
                    viewHolder.nonByeView.setVisibility(View.VISIBLE);

                    // Round and date colours are reset to black on every bind because the holder
                    // may have been used for another row.
                    viewHolder.roundTextView.setTextColor(this.context.getResources().getColor(R.color.black));
                    viewHolder.dateTextView.setTextColor(this.context.getResources().getColor(R.color.black));
                    // left team (team1), right team (team2)
                    Picasso.get().load(LogoFactory.logoUrl(item.getHomeTricode(), LogoFactory.BackgroundType.LIGHT)).into(viewHolder.leftLogo);
                    // The accessibility text depends on state. Final: "A vs B <resultFull> A";
                    // current: the game state is added before the result; otherwise "A vs B " with
                    // a trailing space.
                    if (item.isGameFinal()) {
                        viewHolder.leftLogo.setContentDescription(item.getHomeTeamName() + " vs " +
                                item.getAwayTeamName() + " " + item.getResultFull() + " " + item.getHomeTeamName());
                    } else if (item.isCurrentGame()) {
                        viewHolder.leftLogo.setContentDescription(item.getHomeTeamName() + " vs " +
                                item.getAwayTeamName() + " " + item.getGameState() + " " + item.getResultFull() + " " + item.getHomeTeamName());
                    } else {
                        viewHolder.leftLogo.setContentDescription(item.getHomeTeamName() + " vs " +
                                item.getAwayTeamName() + " ");
                    }
                    Picasso.get().load(LogoFactory.logoUrl(item.getAwayTricode(), LogoFactory.BackgroundType.LIGHT)).into(viewHolder.rightLogo);
                    // Upcoming games (neither final nor current) hide the score frames and show
                    // ladder positions. GameItem returns its own team's ladder as the home value,
                    // so the sides swap by ishomeGame: for an away game the left side (the
                    // opponent, the home team) shows opponentLadderPosition and the right side
                    // shows the team's ladder.
                    if (!item.isGameFinal() && !item.isCurrentGame()) {
                        viewHolder.leftScoreFrame.setVisibility(View.GONE);
                        viewHolder.rightScoreFrame.setVisibility(View.GONE);
                        // left is home, right is away
                        if (item.ishomeGame()) {
                            viewHolder.leftLadder.setText(item.getHomeLadderPosition());
                            viewHolder.rightLadder.setText(item.getAwayLadderPosition());
                        } else {
                            viewHolder.leftLadder.setText(item.getAwayLadderPosition());
                            viewHolder.rightLadder.setText(item.getHomeLadderPosition());
                        }
                        viewHolder.leftLadder.setVisibility(View.VISIBLE);
                        viewHolder.rightLadder.setVisibility(View.VISIBLE);
                        // Make Bold text gone
                        viewHolder.boldLine.setVisibility(View.GONE);
                        // Tickets are offered for upcoming games only; a tap resolves the tickets
                        // URL through YCUrlResolver with the adapter's context.
                        if (item.hasTicketsLink()) {
                            viewHolder.ticketsButton.setVisibility(View.VISIBLE);
                            viewHolder.ticketsButton.setContentDescription(item.getTicketsLabel());
                            viewHolder.ticketsButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YCUrlResolver.get().resolveUrl(item.getTicketsUrl(), context);
                                }
                            });
                        } else {
                            viewHolder.ticketsButton.setVisibility(View.GONE);
                        }
                    } else {
                        // in game and final game putting up scores
                        viewHolder.leftScore.setText(item.getHomeScore());
                        viewHolder.rightScore.setText(item.getAwayScore());
                        viewHolder.rightScore.setContentDescription(item.getAwayTeamName() + " " + item.getAwayScore());
                        viewHolder.leftBehindsGoals.setText(item.getHomeScoreDetail());
                        viewHolder.leftBehindsGoals.setContentDescription(item.getHomeScoreDetailFull());
                        viewHolder.rightBehindsGoals.setText(item.getAwayScoreDetail());
                        viewHolder.rightBehindsGoals.setContentDescription(item.getAwayScoreDetailFull());
                        viewHolder.boldLine.setText(item.getResult());
                        viewHolder.boldLine.setVisibility(View.VISIBLE);
                        viewHolder.leftLadder.setVisibility(View.GONE);
                        viewHolder.rightLadder.setVisibility(View.GONE);
                        viewHolder.leftScoreFrame.setVisibility(View.VISIBLE);
                        viewHolder.rightScoreFrame.setVisibility(View.VISIBLE);
                        // no tickets for finals and current games
                        viewHolder.ticketsButton.setVisibility(View.GONE);
                    }
                    // Final games swap the two centre lines for the complete indicator and clear
                    // the first line's text and background, so a recycled holder shows no old
                    // state.
                    if (item.isGameFinal()) {
                        // final game putting up complete indicator
                        viewHolder.centerTwoLineView.setVisibility(View.GONE);
                        viewHolder.completeIndicator.setVisibility(View.VISIBLE);
                        viewHolder.completeIndicator.setContentDescription(null);
                        // clear first and second line
                        viewHolder.firstLine.setText("");
                        viewHolder.firstLine.setBackground(null);
                        viewHolder.secondLine.setText("");
                    } else {
                        viewHolder.completeIndicator.setVisibility(View.GONE);
                        // First line by state. TBA: the TBA text, bold, with no background or
                        // padding. Current: the game state with 15px padding. Otherwise: the time
                        // plus " MY TIME" at the fixture_text size, so "7:40PM" becomes "7:40PM MY
                        // TIME".
                        if (item.isTBA()) {
                            viewHolder.firstLine.setText(item.getTBAText());
                            viewHolder.firstLine.setTypeface(null, Typeface.BOLD);
                            viewHolder.firstLine.setTextColor(Color.BLACK);
                            viewHolder.firstLine.setBackground(null);
                            viewHolder.firstLine.setPadding(0, 0, 0, 0);
                        } else if (item.isCurrentGame()) {
                            viewHolder.firstLine.setText(item.getGameState());
                            viewHolder.firstLine.setTypeface(null, Typeface.NORMAL);
                            viewHolder.firstLine.setTextColor(Color.BLACK);
                            viewHolder.firstLine.setPadding(15, 15, 15, 15);
                        } else {
                            viewHolder.firstLine.setText(item.getGameTime() + " MY TIME");
                            viewHolder.firstLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.fixture_text));
                            viewHolder.firstLine.setTypeface(null, Typeface.NORMAL);
                            viewHolder.firstLine.setTextColor(Color.BLACK);
                            viewHolder.firstLine.setPadding(15, 15, 15, 15);
                        }
                        viewHolder.secondLine.setText(item.getVenue());
                        // Non-current rows read out the state and "at <venue>"; current rows get a
                        // single space, which gives the two lines a non-empty but silent
                        // description.
                        if (!item.isCurrentGame()) {
                            viewHolder.firstLine.setContentDescription(item.getGameState());
                            viewHolder.secondLine.setContentDescription("at " + item.getVenue());
                        } else {
                            viewHolder.firstLine.setContentDescription(" ");
                            viewHolder.secondLine.setContentDescription(" ");
                        }
                        viewHolder.centerTwoLineView.setVisibility(View.VISIBLE);
                        if (games[position].isCurrentGame()) {
                            viewHolder.roundTextView.setTextColor(this.context.getResources().getColor(R.color.black));
                            viewHolder.dateTextView.setTextColor(this.context.getResources().getColor(R.color.black));
                        }
                    }
                }
                // Runs for bye and non-bye rows alike; games[position] is the same Item as item.
                // The date is hidden for TBA games, and the round text gets a trailing space.
                viewHolder.roundTextView.setText(games[position].getRoundText() + " ");
                if (games[position].isTBA()) {
                    viewHolder.dateTextView.setVisibility(View.GONE);
                } else {
                    viewHolder.dateTextView.setVisibility(View.VISIBLE);
                    viewHolder.dateTextView.setText(games[position].getGameDate());
                }

                // Opens the game stats screen for this id on its first tab (selected type 0). Byes
                // and rows with the match centre disabled get a null listener, so a recycled card
                // loses the previous row's click.
                if (!item.matchCenterDisabled() && !item.isBye()) {
                    viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Log.d("SCORES_CLICK", "onClick: " + item.getId());
                            Intent scoresIntent = new Intent(activity, GameStatsTabActivity.class);
                            scoresIntent.putExtra("YinzMenuActivity id param", item.getId());
                            scoresIntent.putExtra("Game stats tab activity extra selected type", 0);
                            activity.startActivity(scoresIntent);
                        }
                    });
                } else {
                    viewHolder.cardView.setOnClickListener(null);
                }

            } else {

                // Outside the fixture configs, bye rows use the empty layout whose view fields are
                // null, so the card is hidden and binding stops here.
                if (item.isBye()) {
                    viewHolder.cardView.setVisibility(View.GONE);
                    return;
                }

                // Restores visibility, and hides the sponsor image until a sponsor image actually
                // loads.
                viewHolder.cardView.setVisibility(View.VISIBLE);
                viewHolder.sponsorImage.setVisibility(View.GONE);
                // Picks up a sponsor that arrived before setGames and so was never matched by
                // addSponsorsToGames.
                if (item.getSponsor() == null && this.idToSponsorMap.containsKey(item.getId())) {
                    item.setSponsor(this.idToSponsorMap.get(item.getId()));
                }

                // The sponsor image reports analytics with the resource major and the sponsor id;
                // it becomes visible only on a successful Picasso load and stays hidden on error.
                if (item.getSponsor() != null) {
                    viewHolder.sponsorImage.isGameSponsorImage = true;
                    viewHolder.sponsorImage.major = this.resourceMajor;
                    viewHolder.sponsorImage.typeMinor = item.getSponsor().id;

                    Picasso.get().load(item.getSponsor().image_url).into(viewHolder.sponsorImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.sponsorImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }

                // This layout puts the away team on the left and the home team on the right, the
                // reverse of the fixture card.
                viewHolder.leftTeamName.setText(item.getAwayTeamName());
                viewHolder.rightTeamName.setText(item.getHomeTeamName());

                viewHolder.date.setText(item.getGameDate());

                // Scheduled games show the time, the TV info and both records; every other state
                // shows the scores and the game state in the time slot.
                if(item.isGamePreview()){
                    viewHolder.time.setText(item.getGameTime());
                    // Non-empty TV info is shown. Without it, phones hide the view and tablets
                    // show it with a single space.
                    if(!TextUtils.isEmpty(item.getTVInfo())){
                        viewHolder.leftTV.setText(item.getTVInfo());
                        viewHolder.leftTV.setVisibility(View.VISIBLE);
                    }
                    else if(!Config.isTABLET){
                        viewHolder.leftTV.setVisibility(View.GONE);
                    }else{
                        viewHolder.leftTV.setVisibility(View.VISIBLE);
                        viewHolder.leftTV.setText(" ");
                    }

                    viewHolder.leftRecord.setText(item.getAwayTeamRecord());
                    viewHolder.rightRecord.setText(item.getHomeTeamRecord());

                    viewHolder.leftRecord.setVisibility(View.VISIBLE);
                    viewHolder.rightRecord.setVisibility(View.VISIBLE);
                    viewHolder.leftTeamScore.setVisibility(View.GONE);
                    viewHolder.rightTeamScore.setVisibility(View.GONE);
                }
                else{

                    viewHolder.leftTeamScore.setText(item.getAwayScore());
                    viewHolder.rightTeamScore.setText(item.getHomeScore());

                    viewHolder.leftTeamScore.setVisibility(View.VISIBLE);
                    viewHolder.rightTeamScore.setVisibility(View.VISIBLE);
                    viewHolder.leftRecord.setVisibility(View.GONE);
                    viewHolder.rightRecord.setVisibility(View.GONE);

                    // After a game has started, phones hide the TV view and tablets blank its text
                    // without changing its visibility.
                    if(!Config.isTABLET){
                        viewHolder.leftTV.setVisibility(View.GONE);
                    }else{
                        viewHolder.leftTV.setText(" ");
                    }

                    String stateString = item.getGameState();
                    viewHolder.time.setText(stateString);
                }

				viewHolder.date.setVisibility(View.VISIBLE);
                // Each logo is loaded only when LogoFactory returns a non-empty URL for the
                // tricode.
                String logoAwayUrl = LogoFactory.logoUrl(item.getAwayTricode(), LogoFactory.BackgroundType.LIGHT);
                if (!TextUtils.isEmpty(logoAwayUrl)) {
                    Picasso.get().load(logoAwayUrl).into(viewHolder.logoLeft);
                }
                String logoHomeUrl = LogoFactory.logoUrl(item.getHomeTricode(), LogoFactory.BackgroundType.LIGHT);
                if (!TextUtils.isEmpty(logoHomeUrl)) {
                    Picasso.get().load(logoHomeUrl).into(viewHolder.logoRight);
                }

                // Shows the tickets label and resolves the tickets URL in the button's own context
                // when tapped.
                if (item.hasTicketsLink()) {
                    viewHolder.ticketsButton.setVisibility(View.VISIBLE);
                    viewHolder.ticketsButtonText.setText(item.getTicketsLabel());
                    viewHolder.ticketsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
						/* open URLResolver */
                            if (v.getContext() != null) {
                                // resolveUrl launches the screen itself (and returns null when none).
                                YCUrlResolver.get().resolveUrl(item.getTicketsUrl(), v.getContext());
                            }
                        }
                    });
                } else {
                    viewHolder.ticketsButton.setVisibility(View.GONE);
                }
                // A watch button appears when the row has media. Its tap reads the button's tag at
                // click time and plays the first item of gameMedia for a ScoresGame tag, or of
                // mediaList for a ScheduleGameStats tag, the object a GameItem returns.
                if(item.getMediaItems() != null && !item.getMediaItems().isEmpty()){
                    viewHolder.watchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (v.getTag() instanceof ScoresGame) {
                                ScoresGame sg = (ScoresGame) v.getTag();
                                if (sg.gameMedia != null && !sg.gameMedia.isEmpty()) {
                                    MediaItem mi = sg.gameMedia.get(0);
                                    MediaActivity.playMediaItem(context, mi, context.getResources().getString(R.string.analytics_res_major_video_vod), overrideLeague);
                                }
                            } else if (v.getTag() instanceof ScheduleGameStats) {
                                ScheduleGameStats sg = (ScheduleGameStats) v.getTag();
                                if (sg.mediaList != null && !sg.mediaList.isEmpty()) {
                                    MediaItem mi = sg.mediaList.get(0);
                                    MediaActivity.playMediaItem(context, mi, context.getResources().getString(R.string.analytics_res_major_video_vod), overrideLeague);
                                }
                            }
                        }
                    });
                    // The tag is reset on every bind, so a recycled button plays the media of the
                    // row it currently shows.
                    viewHolder.watchButton.setTag(item.getObject());
                    viewHolder.watchButton.setVisibility(View.VISIBLE);
                    MediaItem mainItem = item.getMediaItems().get(0);
                    viewHolder.watchButtonLabel.setText(mainItem.title);
                    // Only the RGB bits are compared, so a white label of any alpha is recoloured
                    // to team_primary: 0xFFFFFFFF & 0x00FFFFFF equals 0x00FFFFFF and is replaced,
                    // while 0xFF000000 gives 0 and is kept.
                    if((viewHolder.watchButtonLabel.getCurrentTextColor() & 0x00FFFFFF) == 0x00FFFFFF){
                        viewHolder.watchButtonLabel.setTextColor(ContextCompat.getColor(context, R.color.team_primary));
                    }
                    // The logo comes from the media item's full image URL when one is set.
                    // Otherwise the YOUTUBE and FACEBOOK types look up a drawable by name, where
                    // an id above 0 means it was found, and the FACEBOOK type also sets a fixed
                    // hex label colour. Any other type hides the logo.
                    if(!TextUtils.isEmpty(mainItem.fullImageUrl)){
                        Picasso.get().load(mainItem.fullImageUrl).into(viewHolder.watchButtonLogo);
                    }
                    else{
                        if(mainItem.video_type == MediaItem.VideoType.YOUTUBE){
                            int socialResId = ResourceCache.retrieveDrawableResourceId(context, "youtube");
                            if(socialResId > 0) {
                                viewHolder.watchButtonLogo.setImageDrawable(ContextCompat.getDrawable(context, socialResId));
                                viewHolder.watchButtonLogo.setVisibility(View.VISIBLE);
                            }
                            else{
                                viewHolder.watchButtonLogo.setVisibility(View.GONE);
                            }
                        }
                        else if(mainItem.video_type == MediaItem.VideoType.FACEBOOK){
                            int socialResId = ResourceCache.retrieveDrawableResourceId(context, "facebook_live");
                            viewHolder.watchButtonLabel.setTextColor(Color.parseColor("#3b5998"));
                            if(socialResId > 0) {
                                viewHolder.watchButtonLogo.setImageDrawable(ContextCompat.getDrawable(context, socialResId));
                                viewHolder.watchButtonLogo.setVisibility(View.VISIBLE);
                            }
                            else{
                                viewHolder.watchButtonLogo.setVisibility(View.GONE);
                            }
                        }
                        else{
                            viewHolder.watchButtonLogo.setVisibility(View.GONE);
                        }
                    }
                }
                else{
                    viewHolder.watchButton.setVisibility(View.GONE);
                }

                // Same click rule as the fixture path: the game stats screen opens on its first
                // tab unless the row is a bye or has the match centre disabled.
                if (!item.matchCenterDisabled() && !item.isBye()) {
                    viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent scoresIntent = new Intent(activity, GameStatsTabActivity.class);
                            scoresIntent.putExtra("YinzMenuActivity id param", item.getId());
                            scoresIntent.putExtra("Game stats tab activity extra selected type", 0);
                            activity.startActivity(scoresIntent);
                        }
                    });
                } else {
                    viewHolder.cardView.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setGames has been called.
        if (games!=null) return games.length;
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are checked before byes. An AdItem's isBye returns false, so the order only
        // matters for other Item types.
        if (this.games != null) {
            if (this.games[position].isInlineAd()) {
                return TYPE_INLINE_ADS;
            } else if (this.games[position].isBye()) {
                return TYPE_BYE;
            } else {
                return TYPE_SCORES;
            }
        }

        return 0;
    }

    /**
     * A common view of one list row. Fixture binding, score card binding and ad binding each read
     * a different subset, and the getters that do not apply to a row type return "" or null.
     */
    public interface Item {
        boolean isInlineAd();

        boolean isCurrentGame();

        boolean isGamePreview();

        boolean isGameFinal();

        String getId();

        String getAdId();

        String getAdImageUrl();

        String getAdUrl();

        String getAdTitle();

        String getAwayTeamName();

        String getAwayTeamRecord();

        String getAwayTricode();

        String getHomeTricode();

        ArrayList<MediaItem> getMediaItems();

        String getHomeTeamName();

        String getGameDate();

        String getGameState();

        String getGameTime();

        String getHomeTeamRecord();

        String getHomeLadderPosition();

        String getAwayLadderPosition();

        String getAwayScore();

        String getHomeScore();

        String getHomeScoreDetail();

        String getAwayScoreDetail();

        String getHomeScoreDetailFull();

        String getAwayScoreDetailFull();

        String getResult();

        String getResultFull();

        String getVenue();

        String getVenueCity();

        boolean isTBA();

        String getTBAText();

        String getRoundText();

        boolean ishomeGame();

        boolean isBye();

        boolean hasButtons();

        String getButtonIcon();

        String getButtonUrl();

        String getButtonLabel();

        boolean hasTicketsLink();

        String getTicketsLabel();

        String getTicketsUrl();

        String getTVInfo();

        Object getObject();

        boolean matchCenterDisabled();

        AdsData.GameSponsor getSponsor();

        void setSponsor(AdsData.GameSponsor sponsor);
    }

    /**
     * Adapts a ScheduleGameStats, in which team is the club's own side and the opponent fields
     * hold the other side. The home and away getters choose by the home flag: with home false,
     * team.triCode "AAA" and opponentTriCode "BBB", getHomeTricode returns "BBB" and
     * getAwayTricode returns "AAA".
     */
    public static class GameItem implements Item {
        private ScheduleGameStats game;
        /**
         * Kept on the wrapper, not on the game; it is set by addSponsorsToGames or at bind time
         * from idToSponsorMap.
         */
        private AdsData.GameSponsor sponsor;

        public GameItem(ScheduleGameStats game) {
            this.game = game;
        }

        @Override
        public Object getObject() {
            return this.game;
        }

        @Override
        public boolean isInlineAd() {
            return false;
        }

        @Override
        public String getId() {
            return this.game.id;
        }

        @Override
        public boolean hasTicketsLink() {
            return this.game.has_tickets_link;
        }

        @Override
        public boolean hasButtons() {
            return this.game.itemButton != null;
        }

        @Override
        public String getTicketsLabel() {
            return this.game.tickets_label;
        }

        @Override
        public String getTicketsUrl() {
            return this.game.tickets_url;
        }

        @Override
        public String getAdId() {
            // Not implemented for game items
            return null;
        }

        /**
         * Returns the first button's image URL, or "" for an empty list; the list itself must be
         * non-null, which hasButtons reports.
         */
        @Override
        public String getButtonIcon(){ // Gets the first button in the list (if any) and its image URL
            if(!this.game.itemButton.isEmpty()){
                return this.game.itemButton.get(0).ImageURL;

            }
            else
                return "";
        }

        /**
         * The first button's ycUrl converted with toStringUrl, or "" when there are no buttons.
         */
        @Override
        public String getButtonUrl(){ // Gets the first button in the list (if any)
            if(!this.game.itemButton.isEmpty()){
                return this.game.itemButton.get(0).ycUrl.toStringUrl();

            }
            else
                return "";

        }

        @Override
        public String getButtonLabel(){ // Gets the first button in the list (if any)
            if(!this.game.itemButton.isEmpty()){
                return this.game.itemButton.get(0).title;

            }
            else
                return "";

        }

        @Override
        public ArrayList<MediaItem> getMediaItems() {
            return game.mediaList;
        }

        @Override
        public String getHomeTricode(){
            return this.game.home ? this.game.team.triCode : this.game.opponentTriCode;
        }

        @Override
        public String getAwayTricode(){
            // When the game is not at home and team is null this returns "" instead of reading
            // team.
            return this.game.home ? this.game.opponentTriCode : game.team!= null ? this.game.team.triCode : "";
        }

        @Override
        public String getAdImageUrl() {
            // Not implemented for game items
            return null;
        }

        @Override
        public String getAdUrl() {
            // Not implemented for game items
            return null;
        }

        @Override
        public String getAdTitle() {
            // Not implemented for game items
            return null;
        }

        @Override
        public String getHomeScore() {
            return this.game.homeScore;
        }

        @Override
        public String getAwayScore() {
            return this.game.awayScore;
        }

        @Override
        public String getHomeScoreDetail() {
            return this.game.homeScoreDetail;
        }

        @Override
        public String getAwayScoreDetail() {
            return this.game.awayScoreDetail;
        }

        @Override
        public String getHomeScoreDetailFull() {
            return this.game.homeScoreDetailFull;
        }

        @Override
        public String getAwayScoreDetailFull() {
            return this.game.awayScoreDetailFull;
        }

        @Override
        public boolean isCurrentGame() {
            // The row's state comes from game.type: CURRENT, SCHEDULED (reported as a preview),
            // FINAL and BYE, checked each by one getter.
            return this.game.type == ScheduleGameStats.Type.CURRENT;
        }

        @Override
        public boolean isGamePreview() {
            return this.game.type == ScheduleGameStats.Type.SCHEDULED;
        }

        @Override
        public boolean isGameFinal() {
            return this.game.type == ScheduleGameStats.Type.FINAL;
        }

        @Override
        public String getGameState() {
            return this.game.gameStateString;
        }

        @Override
        public String getHomeTeamName() {
            return this.game.home ? game.team.fullName : this.game.opponentFull;
        }

        @Override
        public String getAwayTeamName() {
            // When the game is not at home and team is null this returns "".
            return this.game.home ? this.game.opponentFull : game.team != null ? game.team.fullName : "";
        }

        @Override
        public String getGameTime() {
            return this.game.time_formatted;
        }

        @Override
        public String getGameDate() {
            return this.game.date_formatted;
        }

        @Override
        public boolean isTBA() {
            return this.game.isTBA;
        }

        @Override
        public String getTBAText() {
            return this.game.tBAText;
        }

        @Override
        public String getRoundText() {
            return this.game.round;
        }

        @Override
        public String getHomeLadderPosition() {
            // Returns the club's own ladder regardless of the home flag; onBindViewHolder swaps
            // the sides itself using ishomeGame.
            return this.game.team.ladder;
        }

        @Override
        public String getAwayLadderPosition() {
            return this.game.opponentLadderPosition;
        }

        @Override
        public String getResult() {
            return this.game.result;
        }

        @Override
        public String getResultFull() {
            return this.game.resultFull;
        }

        @Override
        public String getVenue() {
            return this.game.venue;
        }

        @Override
        public String getVenueCity() {
            return this.game.venueCity;
        }

        @Override
        public boolean ishomeGame() {
            return this.game.home;
        }

        @Override
        public boolean isBye() {
            return this.game.type == ScheduleGameStats.Type.BYE;
        }

        @Override
        public String getHomeTeamRecord() {
            // Records follow the same home-flag choice as names and tricodes: the club's record
            // goes to whichever side it plays on.
            return this.game.home ? game.team.record : this.game.opponentRecord;
        }

        @Override
        public String getAwayTeamRecord() {
            return this.game.home ? this.game.opponentRecord : game.team.record;
        }

        @Override
        public String getTVInfo(){
            return this.game.tv;
        }

        @Override
        public void setSponsor(AdsData.GameSponsor sponsor) {
            this.sponsor = sponsor;
        }

        @Override
        public AdsData.GameSponsor getSponsor() {
            return this.sponsor;
        }

        @Override
        public boolean matchCenterDisabled() {
            return this.game.matchCenterDisabled;
        }
    }

    /**
     * Adapts an AdsData.Ad. isInlineAd is true, so rows of this type go to the ad binding path,
     * and the game getters return fixed empty values.
     */
    public static class AdItem implements Item {
        private AdsData.Ad ad;


        public AdItem(AdsData.Ad ad) {
            this.ad = ad;
        }

        @Override
        public boolean isInlineAd() {
            return true;
        }

        @Override
        public boolean isCurrentGame() {
            return false;
        }

        @Override
        public boolean isGamePreview() {
            return false;
        }

        @Override
        public boolean isGameFinal() {
            return false;
        }

        @Override
        public String getAdImageUrl() {
            return this.ad.image_url;
        }

        @Override
        public String getAdUrl() {
            return this.ad.clickthrough_url;
        }

        @Override
        public String getAdTitle() {
            return this.ad.title;
        }

        @Override
        public String getAdId() {
            return this.ad.id;
        }

        /**
         * Not part of Item; onBindViewHolder casts to AdItem to read it, and a null value selects
         * the bare-banner branch.
         */
        public String getDoubleClickId() {
            return this.ad.doubleclick_id;
        }

        @Override
        public String getId() {
            // Every ad row reports "" as its id, so ad rows share one key in gameIdMap.
            return "";
        }

        @Override
        public String getAwayTeamName() {
            return "";
        }

        @Override
        public String getHomeTeamName() {
            return "";
        }

        @Override
        public String getGameDate() {
            return "";
        }

        @Override
        public String getGameState() {
            return "";
        }

        @Override
        public String getGameTime() {
            return "";
        }

        @Override
        public String getHomeTeamRecord() {
            return "";
        }

        @Override
        public String getAwayScore() {
            return "";
        }

        @Override
        public String getHomeScore() {
            return "";
        }

        @Override
        public String getHomeTricode() {
            return "";
        }

        @Override
        public ArrayList<MediaItem> getMediaItems() {
            // Null rather than an empty list; the score card binding checks for null before
            // reading media.
            return null;
        }

        @Override
        public boolean isTBA() {
            return false;
        }

        @Override
        public boolean ishomeGame() {
            return false;
        }

        @Override
        public boolean isBye() {
            return false;
        }

        @Override
        public boolean hasButtons(){
            return false;
        }

        @Override
        public String getAwayTricode(){
            return "";
        }

        @Override
        public String getButtonIcon() {
            return "";
        }

        @Override
        public String getButtonLabel() {
            return "";
        }

        @Override
        public String getButtonUrl() {
            return "";
        }

        @Override
        public String getTicketsLabel() {
            return "";
        }

        @Override
        public String getTicketsUrl() {
            return "";
        }

        @Override
        public String getAwayLadderPosition() {
            // The getters that return null, such as this one, are read only by the fixture
            // binding, which ad rows never reach.
            return null;
        }

        @Override
        public String getAwayScoreDetail() {
            return null;
        }

        @Override
        public String getAwayScoreDetailFull() {
            return null;
        }

        @Override
        public String getAwayTeamRecord() {
            return "";
        }

        @Override
        public String getHomeLadderPosition() {
            return null;
        }

        @Override
        public String getHomeScoreDetail() {
            return null;
        }

        @Override
        public String getHomeScoreDetailFull() {
            return null;
        }

        @Override
        public String getResult() {
            return null;
        }

        @Override
        public String getResultFull() {
            return null;
        }

        @Override
        public String getRoundText() {
            return null;
        }

        @Override
        public String getTBAText() {
            return null;
        }

        @Override
        public String getVenue() {
            return null;
        }

        @Override
        public String getVenueCity() {
            return null;
        }

        @Override
        public boolean hasTicketsLink() {
            return false;
        }


        @Override
        public String getTVInfo() {
            return "";
        }

        @Override
        public Object getObject(){
            // Hands back the wrapped ad, as GameItem hands back its game.
            return this.ad;
        }

        @Override
        public boolean matchCenterDisabled() {
            return false;
        }

        @Override
        public AdsData.GameSponsor getSponsor() {
            return null;
        }

        /**
         * Ignores the sponsor, so addSponsorsToGames can call setSponsor on whatever row an id
         * maps to.
         */
        @Override
        public void setSponsor(AdsData.GameSponsor sponsor) {

        }
    }
}
