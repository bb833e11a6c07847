/*
 * Displays a media feed as filterable rows and opens the item a user taps. The feed URL is built
 * from intent extras and configuration, and the parsed data is split into one row list per filter
 * (all, audio, blogs, news, photos, video). The selected list is shown in either a staggered
 * RecyclerView or a ListView. Inline ads arrive on their own stream and are merged into the lists
 * once both ads and rows exist; readyForAds, populatedAds and inlineAds coordinate that. Endless
 * scrolling appends later pages to the same lists. Static helpers turn a MediaItem into a launch
 * Intent and record read items in SQLite on a background thread.
 */
package com.belravel.nba.mobile.media;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.analytics.AdobeAnalyticsUtil;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.audio.AudioActivity;
import com.belravel.nba.mobile.media.data.ButtonData;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobile.media.db.ViewedMediaDbHelper;
import com.belravel.nba.mobile.media.list.MediaListAdapter;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.media.news.NewsActivity;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nba.mobile.media.photos.RedesignPhotoThumbsActivity;
import com.belravel.nba.mobile.util.PaginationScrollListener;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GalleryResolver;
import com.belravel.nba.mobile.video.BrightcoveVideoLauncher;
import com.belravel.nba.mobile.video.ima.ImaVideoAutoPlayerActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobile.web.NBAVideoWebActivity;
import com.belravel.nba.mobile.web.RtmpWebActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MediaActivity extends LoadingActivity implements View.OnClickListener
{
	/**
	 * Static and shared by every instance; getIntentToPlayMediaItem asks it for the Intent of
	 * every Turner video, so replacing it changes Turner routing for the whole app.
	 */
	public static TurnerLauncherInterface turnerVideoLauncher = new DefaultTurnerLauncher();
	/**
	 * Filled lazily with a BrightcoveVideoLauncher the first time a Brightcove video is routed
	 * while it is null; after that the same launcher is reused for every Brightcove item.
	 */
	public static BrightcoveLauncherInterface brightcoveLauncherInterface = null;

	/**
	 * Read only when non-null; while null, Velmenix videos routed through getIntentToPlayMediaItem
	 * start nothing and yield a null Intent.
	 */
	public static VelmenixLauncherInterface velmenixLauncherInterface = null;

	public static int MAX_MEDIA_ITEM_COUNT = 30;
	public static boolean USE_WIDE_THUMBNAILS = false;
	public static boolean USE_TRUE_SIZE_IMAGE = false;

	/**
	 * Boolean extra; when true, populateTitlebar shows the media/live segmented control instead of
	 * a title, and both switches copy the flag into the replacement activity's intent.
	 */
	public static final String EXTRA_INCLUDE_LIVE = "Media Activity extra include live media seg button";
	/**
	 * Name of a string resource holding the feed path. When this extra is present, setup does not
	 * copy the plain path into config.path, so getLoadingUrl resolves the path from this resource
	 * name.
	 */
	public static final String EXTRA_MEDIA_PATH_RES_ID = "Media Activity extra path string res id";
	/**
	 * Query text appended verbatim after the path; whether it is null also decides whether
	 * getLoadingUrl inserts a '?' before paging parameters are added.
	 */
	public static final String EXTRA_PARAM_STRING = "Media Activity param string";
	public static final String EXTRA_SPONSOR_IMAGE_URL = "Media Activity extra sponsor image url";
	/**
	 * Must be the exact name of a MediaItem.Type constant, because setup passes it to valueOf,
	 * which throws IllegalArgumentException for any other text.
	 */
	public static final String EXTRA_MEDIA_TYPE = "Media Activity extra media type";
	public static final String EXTRA_IS_LIVE = "Media Activity extra is live";

	public static final String EXTRA_MEDIA_BLOGS = "Extra boolean Media blogs";

	/**
	 * Filter tabs of the screen; every constant except FANFEEDR gets its own row list in the rows
	 * map.
	 */
	public enum SelectedType {
		ALL, NEWS, PHOTOS,VIDEO, AUDIO, FANFEEDR, BLOGS;

		/**
		 * Maps the one-letter type codes of the feed's filter buttons. "A" and any unrecognised
		 * code both give AUDIO, so an unknown button becomes an audio tab; a null code throws
		 * NullPointerException, as any switch on a null String does.
		 */
		public static SelectedType fromString(String type) {
			switch (type) {
				case "B":
					return BLOGS;
				case "G":
					return PHOTOS;
				case "L":
					return ALL;
				case "N":
					return NEWS;
				case "V":
					return VIDEO;
				case "A":
				default:
					return AUDIO;
			}
		}
	};

	private MediaConfig config;
	private MediaData data;

	/**
	 * One row list per filter, seeded empty in populateViews and replaced or appended to by
	 * populateRowsWithData; the list for selectedType is what the adapters display.
	 */
	private Map<SelectedType, ArrayList<MediaRow>> rows;
	/**
	 * Set to ALL in onCreate and kept across reloads, so populate and the ad refresh re-show
	 * whichever tab the user last picked.
	 */
	private SelectedType selectedType;

	private LinearLayout listFilterButtonFrame;
	/**
	 * Filter button views in display order, each tagged with its SelectedType; onClick uses
	 * membership in this list to tell filter taps from titlebar taps.
	 */
	private ArrayList<View> listFilterButtons;

	private MediaRecyclerViewAdapter adapter;

	private RecyclerView recyclerView;
	private MediaListAdapter listAdapter;
	private ListView listView;

	/**
	 * Guards the per-tab analytics calls in selectType: set once a tab is reported and cleared
	 * only when a different tab is chosen.
	 */
	boolean isAnalyticsCalledOnce = false;

	private View buttonMedia;
	private View buttonLive;

	private ImageView sponsorLogo;

	/**
	 * Ads delivered before the rows were ready, kept so populate, populateRowsWithData and later
	 * pages can insert them.
	 */
	private AdsData.InlineAds inlineAds;
	/**
	 * True once the ads callback in onResume has inserted ads itself. populate and
	 * populateRowsWithData never set it, so each of their calls can insert again.
	 */
	private boolean populatedAds = false;
	/**
	 * Becomes true once row lists exist; until then, arriving ads are only stored in inlineAds.
	 */
	private boolean readyForAds = false;

	/**
	 * Analytics major resource for the screen; setup fills it only while it is empty, choosing the
	 * blogs or the general media resource string.
	 */
	private String analyticsMajorResource;

	/**
	 * Makes the first selectType call skip registerTabChange, so only later selections count as
	 * tab changes.
	 */
	boolean firstView = true;

	private Bitmap sponsor_logo_bmp;

	/**
	 * Static, so every NEWS item appended by populateRowsWithData stays across loads and across
	 * activity instances; getIntentToPlayMediaItem serialises the whole list when a native news
	 * item is opened.
	 */
	private static ArrayList<MediaItem> newsItems = new ArrayList<MediaItem>();

	public static boolean MP_VIDEO = false;

	/**
	 * Taken from EXTRA_MEDIA_BLOGS in setup; it picks the blogs analytics resource and the
	 * fallback "Blogs" title.
	 */
	private boolean standalone_blogs;
	public static boolean INCLUDE_FANFEEDR;

	/**
	 * config and the first page number are set before super.onCreate, so they are already in place
	 * whenever inherited code calls the overridden hooks such as getLoadingUrl or populateViews.
	 */
	public void onCreate(Bundle savedInstanceState) {
		config = setup();
		selectedType = SelectedType.ALL;
		currentRequestPage = 1;

		super.onCreate(savedInstanceState);
	}

	/**
	 * Both ad flags are reset on every resume, and a fresh ad request is made each time. The
	 * callback inserts the ads at once when rows already exist and none were placed yet; otherwise
	 * it stores them in inlineAds for populate or populateRowsWithData to insert.
	 */
	public void onResume() {
		super.onResume();
		populatedAds = false;
		readyForAds = false;
		subscriptions.add(AdService.getInlineAdsObservable(getAnalyticsMajorString(), getAnalyticsMinorString())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<AdsData.InlineAds>() {
					@Override
					public void call(AdsData.InlineAds ads) {
						DLog.v("In MediaActivity InlineAdsReceived");
						DLog.v("readyForAds = " + readyForAds);
						if (readyForAds && !populatedAds) {
							populateInlineAds(ads);
							populatedAds = true;
						} else {
							inlineAds = ads;
							populatedAds = false;
						}
					}
				}));
	}

	public  void onPause() {
		super.onPause();
	}

	/**
	 * Copies the launcher's extras into inherited fields (title, analytics resources, path, id,
	 * url), then builds a MediaConfig from them and from this class's own extras. Missing extras
	 * leave the inherited fields and config defaults untouched.
	 */
	private MediaConfig setup()
	{
		Intent intent = this.getIntent();

		if (intent.hasExtra("YinzMenuActivity title param"))
		{
			mTitle = intent.getStringExtra("YinzMenuActivity title param");
		}
		if (intent.hasExtra("YinzMenuActivity major res param"))
		{
			analyticsMajorRes =  intent.getStringExtra("YinzMenuActivity major res param");
		}
		if (intent.hasExtra("YinzMenuActivity minor res param"))
		{
			analyticsMinorRes =  intent.getStringExtra("YinzMenuActivity minor res param");
		}
		if (intent.hasExtra("YinzMenuActivity path param"))
		{
			path = intent.getStringExtra("YinzMenuActivity path param");
		}
		if (intent.hasExtra("YinzMenuActivity id param"))
		{
			id = intent.getStringExtra("YinzMenuActivity id param");
		}
		if (intent.hasExtra("YinzMenuActivity url param"))
		{
			url = intent.getStringExtra("YinzMenuActivity url param");
		}

		MediaConfig config = new MediaConfig();
		config.hasExtraUrl = (!TextUtils.isEmpty(url));
		// A path resource id takes precedence: config.path stays null in that case, and
		// getLoadingUrl then resolves the resource name instead.
		if (intent.hasExtra(EXTRA_MEDIA_PATH_RES_ID))
		{
			config.path_res_id = intent.getStringExtra(EXTRA_MEDIA_PATH_RES_ID);
		}
		else
		{
			DLog.v("config.path = " + path);
			config.path = path;
		}
		if (intent.hasExtra(EXTRA_PARAM_STRING))
		{
			config.param_string = intent.getStringExtra(EXTRA_PARAM_STRING);
		}
		if (intent.hasExtra(EXTRA_SPONSOR_IMAGE_URL))
		{
			config.sponsor_image_url = intent.getStringExtra(EXTRA_SPONSOR_IMAGE_URL);
		}

		config.title = mTitle;

		DLog.v("Media Type found: " + intent.getStringExtra(EXTRA_MEDIA_TYPE));
		// Logged before the presence check, so a missing extra logs "null".
		if (intent.hasExtra(EXTRA_MEDIA_TYPE))
		{
			config.type = MediaItem.Type.valueOf(intent.getStringExtra(EXTRA_MEDIA_TYPE));
		}
		if (intent.hasExtra(EXTRA_IS_LIVE))
		{
			config.is_live = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
		}

		// Always empty on the first call from onCreate, so the blogs extra is read and the major
		// resource is fixed for this instance.
		if (TextUtils.isEmpty(analyticsMajorResource))
		{
			standalone_blogs = getIntent().getBooleanExtra(EXTRA_MEDIA_BLOGS, false);

			analyticsMajorResource = getString(standalone_blogs ? R.string.analytics_res_major_media_blogs : R.string.analytics_res_major_media);
		}

		config.include_live_media = intent.getBooleanExtra(EXTRA_INCLUDE_LIVE, false);
		return config;
	}

	/**
	 * A non-empty feed_url is returned verbatim, without paging parameters or the base URL.
	 * Otherwise the path is, in order, config.path, the string resource named by path_res_id, or
	 * the default long media path, followed by param_string and, with endless scroll, the page
	 * fields.
	 */
	@Override
	protected String getLoadingUrl()
	{
		String full_url;
		if (config.feed_url != null && config.feed_url.length() > 0)
		{
			full_url =config.feed_url;
		}
		else
		{
			String url_path = getResources().getString(R.string.LOADING_PATH_MEDIA_LONG);
			if (config.path != null && !"".equals(config.path))
			{
				url_path = config.path;
			} else if (config.path_res_id != null && !"".equals(config.path_res_id))
			{
				url_path = getResources().getString(ResourceCache.retrieveStringResourceId(this, config.path_res_id));
			}

			// Only adds the separator when a param string exists; the later check covers the case
			// where paging parameters are the only query.
			if (!url_path.contains("?") && config.param_string != null)
			{
				url_path += "?";
			}

			String param_string = "";
			if(config.param_string != null)
			{
				param_string = config.param_string;
			}

			// Page numbers come from currentRequestPage, so loadMoreItems increments it before
			// loadNextPageOfItems calls this method. Example: path "/media", no param string, page
			// 2 gives "/media?&page=2&pageCount=50" after the base URL.
			if (getAppCustomizations().usesMediaEndlessScroll()) {
				DLog.v("MediaActivity", "endl3ss scroll enabled, requesting page: " + currentRequestPage);
				// Page limit support below
				param_string += "&page=" + currentRequestPage + "&pageCount=50";
			}

			// Needed when param_string was null but paging added text; without it the query would
			// be glued straight onto the path.
			if (!url_path.contains("?") && !TextUtils.isEmpty(param_string))
			{
				url_path += "?";
			}

			// Always construct the URL with the override league string
			full_url = Config.getBaseUrl(getOverrideLeagueString()) + url_path + param_string;
			DLog.v("Loading media url: " + full_url);

		}
		return full_url;
	}

	/**
	 * Replaces data wholesale with the parsed feed; populate and selectType both read this field,
	 * and selectType does nothing while it is null.
	 */
	@Override
	protected void loadWithNode(Node node)
	{
		data = new MediaData(node);
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		// With the live switch, the centre view replaces the title. The media half is selected for
		// ordinary feeds and the live half for live feeds, mirroring config.is_live.
		if (config.include_live_media)
		{
			View seg_ctrl = inflate.inflate(R.layout.media_activity_titlebar_segmented, null);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			titlebar.setCenterView(seg_ctrl);

			buttonMedia = seg_ctrl.findViewById(R.id.media_titlebar_seg_l);
			buttonMedia.setOnClickListener(this);
			buttonMedia.setSelected(!config.is_live);

			buttonLive = seg_ctrl.findViewById(R.id.media_titlebar_seg_r);
			buttonLive.setOnClickListener(this);
			buttonLive.setSelected(config.is_live);
		}
		else
		{
			// A title passed by the launcher is left as inherited code set it. config.title is a
			// copy of mTitle, so this fallback picks the blogs title for standalone blogs and the
			// generic media title otherwise.
			if (TextUtils.isEmpty(mTitle))
			{
				if (config.title.length() > 0)
				{
					setTitle(config.title);
				}
				else
				{
					setTitle(standalone_blogs ? getBlogsTitle(Config.APP_ID) : getResources().getString(R.string.MEDIA_SCREEN_TITLE));
				}
			}
		}
	}

	/**
	 * Inflates the layout, shows the sponsor logo when allowed, picks the list widget by app style
	 * and seeds empty row lists for the six filters.
	 */
	@Override
	protected void populateViews()
	{
		setContentView(R.layout.media_activity);

		sponsorLogo = (ImageView)this.findViewById(R.id.media_activity_sponsor_logo);
		sponsorLogo.setVisibility(View.GONE);
		// The logo shows only for a non-empty sponsor URL and, when the in-market rule is on, only
		// for an in-market user; with the rule off any non-empty URL qualifies.
		if (!config.sponsor_image_url.equals("") &&
				(!BaseConfig.IN_MARKET_SPONSOR
						|| (BaseConfig.IN_MARKET_SPONSOR && inMarket())))
		{
			sponsorLogo.setVisibility(View.VISIBLE);
			DLog.v("Sponsor image url = " + config.sponsor_image_url);
			// The bitmap field survives later populateViews calls, so the logo is fetched at most
			// once per instance unless the fetch is still pending.
			if (sponsor_logo_bmp == null)
			{
				if (ImageCache.containsImageForUrl(config.sponsor_image_url))
				{
					sponsor_logo_bmp = ImageCache.cachedImageForUrl(config.sponsor_image_url);
					sponsorLogo.setImageBitmap(sponsor_logo_bmp);
					sponsorLogo.setVisibility(View.VISIBLE);
				}
				else
				{
					// The fetch completes off the UI thread; the bitmap is kept in the field and
					// applied to the view through runOnUiThread.
					ImageCache.retreiveImage(mainHandler, config.sponsor_image_url, new ImageCache.ImageCacheListener()
					{
						public void onImageRetreived(String url, Bitmap bmp, Object state)
						{
							DLog.v("Retrieved sponsor logo");
							sponsor_logo_bmp = bmp;
							MediaActivity.this.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									sponsorLogo.setImageBitmap(sponsor_logo_bmp);
									sponsorLogo.setVisibility(View.VISIBLE);
								}
							});
						}
					}, null);
				}
			}
		}
		else
		{
			DLog.v("Sponsor image url is blank");
		}

        listFilterButtonFrame = findViewById(R.id.media_filter_button_frame);
		listFilterButtons = new ArrayList<>();
		recyclerView = findViewById(R.id.media_list);

		listView = findViewById(R.id.media_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Used only in list mode, where listAdapter exists. Video items get the VOD major
				// resource; other types pass null so the routing falls back to its own defaults.
				MediaRow mediaRow = listAdapter.itemAtIndex(position);
				playMediaItem(MediaActivity.this, mediaRow.item, getResourceId(mediaRow.item.type));
			}
		});

		// Cards-style apps use a staggered grid of the configured span count; other apps use the
		// ListView. Endless scroll is attached only in the grid branch, so list-mode apps never
		// page.
		if(Config.isCardsStyleApp()) {
			recyclerView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			int numColumns = getResources().getInteger(R.integer.home_screen_span_count);
			StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(numColumns,
					StaggeredGridLayoutManager.VERTICAL);
			adapter = new MediaRecyclerViewAdapter();
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);

			if (getAppCustomizations().usesMediaEndlessScroll()) {
				recyclerView.addOnScrollListener(new MediaPaginationScrollListener(layoutManager));
			}
		} else {
			recyclerView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			listAdapter = new MediaListAdapter(this, new ArrayList<MediaRow>());
			listView.setAdapter(listAdapter);

		}

		// Seeding every list keeps rows.get safe for the adapters and for populateInlineAds before
		// the first populate; FANFEEDR gets no list.
		rows = new HashMap<>();
		rows.put(SelectedType.ALL, new ArrayList<MediaRow>());
		rows.put(SelectedType.AUDIO, new ArrayList<MediaRow>());
		rows.put(SelectedType.BLOGS, new ArrayList<MediaRow>());
		rows.put(SelectedType.NEWS, new ArrayList<MediaRow>());
		rows.put(SelectedType.PHOTOS, new ArrayList<MediaRow>());
		rows.put(SelectedType.VIDEO, new ArrayList<MediaRow>());
	}

	/**
	 * Runs after each load. It builds fresh row lists from data, inserts stored ads if the rows
	 * were not yet given ads, then re-selects the current tab to refresh the adapter.
	 */
	@Override
	protected void populate()
	{
		// Tabs are built only once per view hierarchy; a reload keeps the existing buttons even if
		// the feed's button list has changed.
		if(listFilterButtonFrame.getChildCount() == 0)
			inflateTabs(data.buttons);

		DLog.v("Data buttons size = " + data.buttons.size());
		// With two or fewer buttons the filter bar and its spacer are hidden, so the screen shows
		// only the current list.
		if (data.buttons.size() <= 2)
		{
			findViewById(R.id.media_filter_bar_group).setVisibility(View.GONE);
			findViewById(R.id.media_spacer).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.media_filter_bar_group).setVisibility(View.VISIBLE);
			findViewById(R.id.media_spacer).setVisibility(View.VISIBLE);
		}

		ArrayList<MediaRow> all_rows = new ArrayList<>();
		ArrayList<MediaRow> audio_rows = new ArrayList<>();
		ArrayList<MediaRow> blog_rows = new ArrayList<>();
		ArrayList<MediaRow> news_rows = new ArrayList<>();
		ArrayList<MediaRow> photos_rows = new ArrayList<>();
		ArrayList<MediaRow> video_rows = new ArrayList<>();

		// The helper also stores these lists in rows and may insert ads, so the puts and ad check
		// below repeat that work on the same list objects.
		populateRowsWithData(all_rows, audio_rows, blog_rows, news_rows, photos_rows, video_rows, data);

		rows.put(SelectedType.ALL, all_rows);
		rows.put(SelectedType.AUDIO, audio_rows);
		rows.put(SelectedType.BLOGS, blog_rows);
		rows.put(SelectedType.NEWS, news_rows);
		rows.put(SelectedType.PHOTOS, photos_rows);
		rows.put(SelectedType.VIDEO, video_rows);
		readyForAds = true;
		if (!populatedAds && inlineAds != null)
		{
			populateInlineAds(inlineAds);
		}
		selectType(selectedType);
	}
	/**
	 * Adds rows for mediaData onto the given lists, so a first load passes empty lists and paging
	 * passes the existing ones. Each group adds one group row, then one row per item, routed by
	 * type. Empty lists get a NO_MEDIA placeholder, the lists are stored in rows, and stored ads
	 * are inserted when none were placed yet.
	 */
	protected void populateRowsWithData(ArrayList<MediaRow> all_rows, ArrayList<MediaRow> audio_rows,
											  ArrayList<MediaRow> blog_rows, ArrayList<MediaRow> news_rows,
										      ArrayList<MediaRow> photos_rows, ArrayList<MediaRow> video_rows, MediaData mediaData) {

        // Declared outside the group loop, so news items are chained across group boundaries; each
        // call starts a new chain, so separate pages are not linked.
        MediaItem prevItem = null;

		for (MediaGroup group : mediaData)
        {
            MediaRow row = new MediaRow(group);

            // The group row goes into ALL when the group has any kind of media, and into each type
            // list whose flag is set. The non-short-circuit OR gives the same result as || here.
            if (group.hasAudio|group.hasBlogs|group.hasNews|group.hasPhotos|group.hasVideo) all_rows.add(row);
            if (group.hasAudio) audio_rows.add(row);
            if (group.hasBlogs) blog_rows.add(row);
            if (group.hasNews) news_rows.add(row);
            if (group.hasPhotos) photos_rows.add(row);
            if (group.hasVideo) video_rows.add(row);
			int i = 0;
            for (MediaItem item : group)
            {
				// Skip this item if it is a turner video and we have chosen to hide them
				if(item.type == MediaItem.Type.VIDEO && item.video_type == MediaItem.VideoType.TURNER && getAppCustomizations().hideTurnerVideos())
					continue;

				// The minor resource is the item's position among non-skipped items of its group,
				// counted by i below; skipped Turner videos do not use up an index.
				item.setResourceMajor(getAnalyticsMajorString());
				item.setResourceMinor(Integer.toString(i));

				// An item's own thumbnail type wins; otherwise the feed-level flag applies. Feed
				// flags come from this.data, not mediaData, so later pages use the first load's
				// settings.
				row = new MediaRow(item,
                        item.thumbnailType != null ? item.thumbnailType == MediaItem.ThumbnailType.LARGE : this.data.hasLargeImages,
                        this.data.topCropImages);
                i++; // Index of the item within its group, used as the analytics minor resource

                all_rows.add(row);

                switch (item.type)
                {
                    case AUDIO:
                        audio_rows.add(row); break;
                    case BLOG:
                        blog_rows.add(row);	break;
                    case NEWS:
                    	// Fill in previous and next news item link
                    	if(prevItem != null)
                    	{
                    		prevItem.prevItem = item;
						}
						// Example: news A then news B. A is recorded first with nextItem null;
						// when B arrives, A.prevItem becomes B and B.nextItem becomes A.
						item.nextItem = prevItem;
                        news_rows.add(row);
                        // Appends to the static list on every load, so repeated loads add the same
                        // items again.
                        newsItems.add(item);
						prevItem = item;
						break;
                    case PHOTOS:
                        photos_rows.add(row);
                        break;
                    case VIDEO:
                        video_rows.add(row);
                        break;
                    // The mask tested is that of the MULTIPLE constant itself, so every MULTIPLE
                    // item lands in the same set of lists, whichever bits that constant carries.
                    case MULTIPLE:
                        if ((item.type.getBitmask() & MediaItem.Type.AUDIO.getBitmask()) != 0) audio_rows.add(row);
                        if ((item.type.getBitmask() & MediaItem.Type.BLOG.getBitmask()) != 0) blog_rows.add(row);
                        if ((item.type.getBitmask() & MediaItem.Type.NEWS.getBitmask()) != 0) news_rows.add(row);
                        if ((item.type.getBitmask() & MediaItem.Type.PHOTOS.getBitmask()) != 0) photos_rows.add(row);
                        if ((item.type.getBitmask() & MediaItem.Type.VIDEO.getBitmask()) != 0) video_rows.add(row);
                        break;
                    default:
                        break;
                }
            }
        }

        // Placeholders keep every tab non-empty. When paging passes existing lists they already
        // have rows, so nothing is added then.
        if (all_rows.isEmpty()) all_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
        if (audio_rows.isEmpty()) audio_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
        if (blog_rows.isEmpty()) blog_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
		if (news_rows.isEmpty()) news_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
		if (photos_rows.isEmpty()) photos_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));
		if (video_rows.isEmpty()) video_rows.add(new MediaRow(MediaRow.Type.NO_MEDIA));

		// Store the lists so callers that passed fresh lists (populate) and those that passed the
		// current ones (paging) both leave rows pointing at the updated data.
		rows.put(SelectedType.ALL, all_rows);
		rows.put(SelectedType.AUDIO, audio_rows);
		rows.put(SelectedType.BLOGS, blog_rows);
		rows.put(SelectedType.NEWS, news_rows);
		rows.put(SelectedType.PHOTOS, photos_rows);
		rows.put(SelectedType.VIDEO, video_rows);
		readyForAds = true;
		if (!populatedAds && inlineAds != null)
		{
			populateInlineAds(inlineAds);
		}
	}
	/**
	 * Paging strips every ad before re-inserting, so positions are recomputed over the longer
	 * lists.
	 */
	protected void removeInlineAdsFromRows() {
		// Removes any inline ads currently in the rows structure so new ads can be inserted
		for (ArrayList<MediaRow> row : rows.values()) {
			// Walking backwards keeps the indices of rows not yet visited unchanged as ads are
			// removed.
			for (int i = row.size() - 1; i >= 0; i--) {
				if (row.get(i).type == MediaRow.Type.INLINE_AD) {
					row.remove(i);
				}
			}
		}
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}
	/* Header Buttons */
	private void inflateTabs(ButtonData buttons)
	{
		// Clearing both the list and the frame keeps them in step, since onClick and
		// setButtonSelection rely on the list matching the shown views.
		listFilterButtons.clear();
		listFilterButtonFrame.removeAllViews();

		int i = 0;
		while (i < buttons.size())
		{
			SelectedType type = SelectedType.fromString(buttons.get(i).type);

			View v = inflate.inflate(R.layout.media_filter_button, null);

			// Zero width with weight 1 makes the buttons share the frame width equally.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			v.setLayoutParams(mParams);
			// The tag is the only link between a button and its filter; onClick and
			// setButtonSelection both read it.
			v.setTag(type);

			ImageView icon = v.findViewById(R.id.home_filter_button_icon);
			TextView textView = v.findViewById(R.id.home_filter_button_text);
			// AFL apps show a text label and hide the icon; other apps show the icon and hide the
			// label.
			if(!Config.isAFLApp()) {
				textView.setVisibility(View.GONE);
				icon.setImageResource(getFilterIcon(type));
			} else {
				icon.setVisibility(View.GONE);
				textView.setText(getFilterIconText(type));
			}

			v.setOnClickListener(this);
			v.setContentDescription(getFilterIconDescription(type));

			listFilterButtonFrame.addView(v);

			listFilterButtons.add(v);

			i++;

		}
	}

	@Override
	public void onClick(View v)
	{
		// Header Buttons
		if (listFilterButtons.contains(v))
		{
			// Filter taps only switch lists in place; no reload happens.
			selectType((SelectedType) v.getTag());
		}
		else if (v.equals(buttonLive))
		{
			// Selected type = live. Select the live button. Unselect all others.
			buttonLive.setSelected(true);
			buttonMedia.setSelected(false);

			// Switching to live replaces this activity with a new instance on the live path;
			// tapping the already active half only updates selection states.
			if (!config.is_live)
			{
				Intent intent = new Intent(this, MediaActivity.class);
				intent.putExtra("YinzMenuActivity path param", getResources().getString(R.string.LOADING_PATH_MEDIA_LIVE));
				intent.putExtra(EXTRA_IS_LIVE, true);
				intent.putExtra(EXTRA_INCLUDE_LIVE, config.include_live_media);
				NavigationManager.replaceTopActivity(this, intent);
			}
		}
		else if (v.equals(buttonMedia))
		{
			buttonMedia.setSelected(true);
			buttonLive.setSelected(false);
			// The replacement gets no path extra, unlike the live branch, and keeps the live
			// switch via the include-live flag.
			if (config.is_live)
			{
				Intent intent = new Intent(this, MediaActivity.class);
				intent.putExtra(EXTRA_IS_LIVE, false);
				intent.putExtra(EXTRA_INCLUDE_LIVE, config.include_live_media);
				NavigationManager.replaceTopActivity(this, intent);
			}
		}
		else if (v.equals(refreshButton))
		{
		}

		// Runs for every tap, including filter and switch taps, so inherited handling such as the
		// refresh button still happens.
		super.onClick(v);
	}

	/**
	 * Records the tab, reports analytics on the first selection of a tab, counts tab changes after
	 * the first call, updates button states and swaps the adapter's rows.
	 */
	private void selectType(SelectedType type)
	{
		// Before the first load, taps on filters are ignored, and the tab they would pick is not
		// remembered.
		if (data == null) return;

		if (selectedType != null)
		{
			if(selectedType != type) isAnalyticsCalledOnce = false;
		}
		selectedType = type;

		// Only ALL, NEWS and VIDEO send events; each builds a static metadata object and passes it
		// to the application's SDK only when that SDK reports itself initialised. A JSONException
		// leaves the object null.
		if (analyticsInterface != null && !isAnalyticsCalledOnce) {
			isAnalyticsCalledOnce = true;
			JSONObject jsonObject = null;
			switch (type) {
				case ALL:
					analyticsInterface.trackEvent("news:all");

					try {
						jsonObject = new JSONObject()
								.put("type", "static")
								.put("assetid", "news:all")
								.put("section", getString(R.string.app_name) + " - App")
								.put("segA", getString(R.string.app_name) + "- Android");
						Log.d("abcdefg", "news-all");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (AflApplication.nielsenInitiliazed) AflApplication.mAppSdk.loadMetadata(jsonObject);
					break;
				case NEWS:
					analyticsInterface.trackEvent("news:news");

					try {
						jsonObject = new JSONObject()
								.put("type", "static")
								.put("assetid", "news:news")
								.put("section", getString(R.string.app_name) + " - App")
								.put("segA", getString(R.string.app_name) + "- Android");
						Log.d("abcdefg", "news-news");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (AflApplication.nielsenInitiliazed) AflApplication.mAppSdk.loadMetadata(jsonObject);
					break;
				case VIDEO:
					analyticsInterface.trackEvent("news:video");

					try {
						jsonObject = new JSONObject()
								.put("type", "static")
								.put("assetid", "news:video")
								.put("section", getString(R.string.app_name) + " - App")
								.put("segA", getString(R.string.app_name) + "- Android");
						Log.d("abcdefg", "news-video");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (AflApplication.nielsenInitiliazed) AflApplication.mAppSdk.loadMetadata(jsonObject);
					break;
			}
		}
		selectedType = type;
		// The ad refresh in populateInlineAds re-selects the current tab, which also reaches
		// registerTabChange once firstView is cleared.
		if (firstView)
		{
			firstView = false;
		}
		else
		{
			registerTabChange(type.name());
		}
		// Selection is decided only by each button's tag matching selectedType.
		setButtonSelection(INCLUDE_FANFEEDR);
		updateRowsForSelection();
	}

	/**
	 * Precondition: populateViews has run, so the adapter for the current style exists and rows
	 * holds a list for selectedType.
	 */
	protected void updateRowsForSelection(){
        ArrayList<MediaRow> list = rows.get(selectedType);
		if(Config.isCardsStyleApp()) {
			// The grid adapter receives an array copy, so later list changes need another call
			// here to show up.
			adapter.setItems(list.toArray(new MediaRow[list.size()]));
			adapter.notifyDataSetChanged();
		} else {
			// The list adapter gets the live list; invalidateViews forces visible rows to rebind
			// after in-place changes.
			listAdapter.setItems(list);
			listAdapter.notifyDataSetChanged();
			listView.invalidateViews();
		}
	}

	private void setButtonSelection(boolean wantFanfeedr)
	{
		for (View b : listFilterButtons)
		{
			boolean selected = selectedType == b.getTag();

			b.setSelected(selected);
		}
	}

	/**
	 * AFL apps get their own video, news and all icons; blogs, audio and photos share one icon
	 * set. Types without a case, such as FANFEEDR, get the articles icon.
	 */
	private int getFilterIcon(SelectedType type)
	{
		switch (type)
		{
			case VIDEO:
				return (!Config.isAFLApp())?R.drawable.icon_video:R.drawable.media_icon_video;
			case NEWS:
				return (!Config.isAFLApp())?R.drawable.icon_news:R.drawable.media_icon_articles;
			case ALL:
				return (!Config.isAFLApp())?R.drawable.icon_all:R.drawable.media_icon_all;
			case BLOGS:
				return R.drawable.icon_blogs;
			case AUDIO:
				return R.drawable.icon_audio;
			case PHOTOS:
				return R.drawable.icon_photo;
		}
		// if none of the above, then default to articles icon
		return R.drawable.media_icon_articles;
	}

	/**
	 * Labels for AFL apps, where buttons show text instead of icons; uncovered types read as news.
	 */
	private String getFilterIconText(SelectedType type)
	{
		switch (type)
		{
			case VIDEO:
				return getString(R.string.video);
			case NEWS:
				return getString(R.string.news);
			case ALL:
				return getString(R.string.all);
			case BLOGS:
				return getString(R.string.blog);
			case AUDIO:
				return getString(R.string.audio);
			case PHOTOS:
				return getString(R.string.photos);
		}
		// if none of the above, then default to news icon
		return getString(R.string.news);
	}

	/**
	 * Fixed English accessibility descriptions set on each filter button.
	 */
	private String getFilterIconDescription(SelectedType type)
	{
		switch (type)
		{
			case VIDEO:
				return "Video";
			case NEWS:
				return "News";
			case ALL:
				return "All Items";
			case BLOGS:
				return "Blogs";
			case AUDIO:
				return "Audio";
			case PHOTOS:
				return "Photo gallery";
		}
		// if none of the above, then default to News
		return "News";
	}

	/**
	 * True for the standard and large variants of news, audio, video and photo rows; every other
	 * row type gives false.
	 */
	private boolean isMedia(MediaRow.Type type)
	{
		switch (type)
		{
			case NEWS:
			case NEWS_LG:
			case AUDIO:
			case AUDIO_LG:
			case VIDEO:
			case VIDEO_LG:
			case PHOTOS:
			case PHOTOS_LG:
				return true;
		}

		return false;
	}

	/**
	 * True only for INLINE_AD rows.
	 */
	private boolean isInlineAd(MediaRow.Type type)
	{
		switch (type)
		{
			case INLINE_AD:
				return true;
		}

		return false;
	}

	/**
	 * Only the VZW carrier gets a resource message, chosen between two strings by a second carrier
	 * check. Every other carrier gets a generic message naming the full name of
	 * Config.EXCLUSIVE_CARRIER plus a support contact.
	 */
	public static String getCarrierMessage(final Context context)
	{

		switch (CarrierData.getCarrier())
		{
			case VZW:
				return (CarrierData.getCarrier() == CarrierData.WirelessCarrier.U || CarrierData.getCarrier() == CarrierData.WirelessCarrier.ATT)?context.getResources().getString(R.string.VZW_EXCLUSIVE_ANOTHER_CARRIER):context.getResources().getString(R.string.VZW_EXCLUSIVE_UNDETECTED_CARRIER);
		}

		return "The content you have selected is only available for " + CarrierData.WirelessCarrier.fullCarrierName(Config.EXCLUSIVE_CARRIER) + " customers.  " +
				"If you have received this message in error please email support@mediaapp.example with your phone model.";
	}

	/**
	 * Marks this entry as having been read by the user
	 *
	 * @param item - MediaItem corresponding to this item
	 * @param context -Context, used for getting dB instance
	 */
	public static void markItemAsRead(final MediaItem item, Context context)
	{
		// Skip if there is no ID available to read
		String id = null;
		// The item id wins; the group id is the fallback, and with neither, nothing is recorded.
		if(TextUtils.isEmpty(item.id))
		{
			if(!TextUtils.isEmpty(item.groupId))
				id = item.groupId;
		}
		else
		{
			id = item.id;
		}

		// The database write runs on its own thread so the caller is not blocked.
		if(id != null)
		{	new MarkItemAsReadThread(context, id).start(); }
	}

	/**
	 * Same as the four-argument form with no override league.
	 */
	public static void playMediaItem(Context context, MediaItem item, String feedAnalyticsMajor)
	{
		playMediaItem(context, item, feedAnalyticsMajor, null);
	}

	/**
	 * Outside AFL apps, an exclusive item for a signed-out user opens the account landing page.
	 * The method then returns, so the item's own intent is not started.
	 * Items not gated this way are marked read, except for the AHL_LV app.
	 */
	public static void playMediaItem(Context context, MediaItem item, String feedAnalyticsMajor, String overrideLeague)
	{
		// The sign-in gate and read marking apply only outside AFL apps; AFL items always go on to
		// the routing below.
		if(!Config.isAFLApp())
		{

			if(item.exclusive && !BelravelAccountManager.isUserAuthenticated())
			{
				Intent intent = BelravelAccountManager.initLandingPage(context,"",null, false);
				context.startActivity(intent);
				return;
			}
			else
			{
				// Mark item as read
				String id = null;
				if (!Config.isAFLApp() && !Config.APP_ID.equalsIgnoreCase("AHL_LV"))
				{
					// Skip if there is no ID available to read
					if (TextUtils.isEmpty(item.id))
					{
						if (!TextUtils.isEmpty(item.groupId))
						{
							id = item.groupId;
						}
					}
					else
					{
						id = item.id;
					}
				}

				if(id != null)
				{    new MarkItemAsReadThread(context, id).start();}
			}
		}

		if (!Config.isAFLApp())
		{
			// Outside AFL apps, Velmenix videos return before any intent is built, so the Velmenix
			// launcher below runs only for AFL apps.
			if (item.type == MediaItem.Type.VIDEO && item.video_type == MediaItem.VideoType.VELMENIX)
			{
				// Outside AFL, Velmenix videos are not launched from here
				return;
			}
		}
			Intent intent = getIntentToPlayMediaItem(context, item, feedAnalyticsMajor);
			if(intent != null)
			{
				// The league override is added only when given, after the Intent is built.
				if (overrideLeague != null)
				{
					intent.putExtra("YinzMenuActiivty override league param", overrideLeague);
				}
				context.startActivity(intent);
			}

	}

	/**
	 * Builds the intent for an item without starting it. Returns null when the item type has no
	 * route, when a native video has an empty URL (a toast is shown instead), or when a launcher
	 * starts the video itself (Velmenix, Brightcove).
	 */
	public static Intent getIntentToPlayMediaItem(final Context context, MediaItem item, String feedAnalyticsMajor)
	{

			// Stays null for any type not routed below and for launcher-driven videos; every route
			// that builds an Intent also gets the analytics id added at the end.
			Intent intent = null;
			switch (item.type)
			{
				case AUDIO:
					// Each type checks the WEBSITE subtype first, which opens the item's URL in a
					// web activity with a fixed analytics major resource.
					if (item.subtype == MediaItem.Subtype.WEBSITE)
					{
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("YinzMenuActivity title param", item.title);
						intent.putExtra("YinzMenuActivity url param", item.url);
						intent.putExtra("YinzMenuActivity major res param", "WEB_POD");
						intent.putExtra("YinzMenuActivity minor res param", item.id);
					}
					else if(Config.USE_HERO_PLAYER)
					{
						// The hero player also plays audio items; an empty feed major falls back
						// to the audio analytics resource.
						intent = new Intent(context,ImaVideoAutoPlayerActivity.class);
						String feedAnalyticsMajorAudio = TextUtils.isEmpty(feedAnalyticsMajor)? context.getResources().getString(R.string.analytics_res_major_audio) : feedAnalyticsMajor;
						intent.putExtra("Video player activity extra media item", item);
						intent.putExtra("Video player activity extra analytics major res", feedAnalyticsMajorAudio);
						intent.putExtra("Video player activity extra analytics minor res", item.id);

					}
					else
					{
						intent = new Intent(context, AudioActivity.class);
						intent.putExtra("Audio activity extra item", new SerializableMediaItem(item));
						intent.putExtra("Audio activity extra social share data", item.social);
					}
					break;
				case BLOG:
					if (item.subtype == MediaItem.Subtype.WEBSITE)
					{
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("YinzMenuActivity title param", item.title);
						intent.putExtra("YinzMenuActivity url param", item.url);
						intent.putExtra("YinzMenuActivity major res param", "WEB_BLOG");
						intent.putExtra("YinzMenuActivity minor res param", item.id);
					}
					else if (item.subtype == MediaItem.Subtype.YCURL)
					{
						// YCURL items are resolved to an Intent without launching, so the caller
						// decides when to start it.
						YCUrl url = new YCUrl(item.url);
						intent = YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					else
					{
						intent = new Intent(context, NewsActivity.class);
						intent.putExtra("YinzMenuActivity id param", item.id);
					}
					break;
				case NEWS:
					if (item.subtype == MediaItem.Subtype.WEBSITE)
					{
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("YinzMenuActivity title param", item.title);
						intent.putExtra("YinzMenuActivity url param", item.url);
						intent.putExtra("YinzMenuActivity major res param", context.getResources().getString(R.string.analytics_res_major_web_news));
						intent.putExtra("YinzMenuActivity minor res param", item.id);
					}
					else if (item.subtype == MediaItem.Subtype.YCURL)
					{
						YCUrl url = new YCUrl(item.url);
						intent = YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					else
					{
						intent = new Intent(context, NewsActivity.class);
						intent.putExtra("YinzMenuActivity id param", item.id);

						FileOutputStream fos = null;
						try {
							// Writes the whole static news list to a private file, overwriting any
							// earlier copy. I/O errors are only logged; the Intent is still
							// returned.
							fos = new FileOutputStream(new File(new ContextWrapper(context).getFilesDir(), "list_of_mediaitems"));
							ObjectOutputStream oos = new ObjectOutputStream(fos);
							oos.writeObject(newsItems);
							oos.close();
						} catch (EOFException exc) {
							exc.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}


						// Only AFL apps also pass the tapped item itself in the Intent.
						if (Config.isAFLApp()) {
							intent.putExtra("news activity extra media item", item);
						}
					}


					break;
				case PHOTOS:
					if (item.subtype == MediaItem.Subtype.WEBSITE)
					{
						intent = new Intent(context, WebActivity.class);
						intent.putExtra("YinzMenuActivity title param", item.title);
						intent.putExtra("YinzMenuActivity url param", item.url);
						intent.putExtra("YinzMenuActivity major res param", "WEB_GALLERY");
						intent.putExtra("YinzMenuActivity minor res param", item.id);
					}
					else if (item.subtype == MediaItem.Subtype.YCURL)
					{
						YCUrl url = new YCUrl(item.url);
						intent = YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					else if(Config.isAFLApp()) {
						intent = new Intent(context, RedesignPhotoThumbsActivity.class);
						intent.putExtra("Photo thumbs activity extra gallery type", PhotoThumbsActivity.GalleryType.MEDIA.toString());
						intent.putExtra("YinzMenuActivity id param", item.id);
						intent.putExtra("Photo thumbs activity extra date", item.date);
						intent.putExtra("YinzMenuActivity title param", item.title);
					}
					else
					{
						// Outside AFL apps, native galleries are turned into a gallery URL and
						// resolved like any other app URL, without launching.
						String url = GalleryResolver.buildURLFromMediaItem(item);


						intent = YCUrlResolver.get().intentForUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);

					}
					break;
				case VIDEO:
					// An empty major resource falls back to the VOD analytics resource for every
					// video route below.
					String newFeedAnalyticsMajor = (TextUtils.isEmpty(feedAnalyticsMajor))?context.getResources().getString(R.string.analytics_res_major_video_vod):feedAnalyticsMajor;
					if (item.subtype == MediaItem.Subtype.WEBSITE)
					{
						intent = new Intent(context, NBAVideoWebActivity.class);
						intent.putExtra("YinzMenuActivity title param", item.title);
						intent.putExtra("YinzMenuActivity url param", item.url);
						intent.putExtra("YinzMenuActivity major res param", newFeedAnalyticsMajor);
						intent.putExtra("YinzMenuActivity minor res param", item.id);
					}
					else if (item.subtype == MediaItem.Subtype.YCURL)
					{
						YCUrl url = new YCUrl(item.url);
						intent = YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
					}
					else if (item.video_type == MediaItem.VideoType.NATIVE || item.video_type == MediaItem.VideoType.DEFAULT)
					{
						// RTMP streams are checked before the empty-URL case and go to a dedicated
						// web activity with the live-play analytics resource.
						if (item.url.startsWith("rtmp://"))
						{
							intent = new Intent(context, RtmpWebActivity.class);
							intent.putExtra("Web activity extra url", item.url);
							intent.putExtra("Web activity extra analytics major res", context.getResources().getString(R.string.analytics_res_major_video_live_play));
							intent.putExtra("Web activity extra analytics minor res", item.id);
						}
						else if(TextUtils.isEmpty(item.url))
						{
							// An empty URL shows a toast and leaves the Intent null, so nothing
							// starts.
							Toast.makeText(context, "Please check back again later!", Toast.LENGTH_LONG).show();
						}
						else if(Config.USE_HERO_PLAYER)
						{
							intent = new Intent(context,ImaVideoAutoPlayerActivity.class);
							intent.putExtra("Video player activity extra media item", item);
							intent.putExtra("Video player activity extra analytics major res", newFeedAnalyticsMajor);
							intent.putExtra("Video player activity extra analytics minor res", item.id);
						}
						else
						{
							intent = new Intent(context, ImaVideoPlayerActivity.class);
							intent.putExtra("Video player activity extra media item", item);
							intent.putExtra("YinzMenuActivity major res param", newFeedAnalyticsMajor);
							intent.putExtra("YinzMenuActivity minor res param", item.id);
						}
					}
					else if (item.video_type == MediaItem.VideoType.YOUTUBE)
					{
						try
						{
							// Builds a view Intent for the app URI scheme from the video id.
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + item.video_id + "?fs=1&autoplay=1"));
						}
						catch (ActivityNotFoundException e)
						{
							String url = "https://www.youtube.com/v/" + item.video_id + "?modestbranding=1&autoplay=1&rel=0&iv_load_policy=3&version=3&fmt=34";
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						}
					}
					else if (item.video_type == MediaItem.VideoType.TURNER)
					{
						// The Turner launcher returns the Intent rather than starting it, unlike
						// the Velmenix and Brightcove launchers below.
						intent = turnerVideoLauncher.launchVideo(context, item, newFeedAnalyticsMajor,false);
					}
					else if (item.video_type == MediaItem.VideoType.VELMENIX)
					{
						// Velmenix and Brightcove launchers start playback themselves, so these
						// branches return no Intent.
						if (velmenixLauncherInterface != null) {
							velmenixLauncherInterface.launchVideo(context, item, newFeedAnalyticsMajor);
						}
					}
					else if (item.video_type == MediaItem.VideoType.BRIGHTCOVE)
					{
						if (brightcoveLauncherInterface == null)
						{
							brightcoveLauncherInterface = new BrightcoveVideoLauncher();
						}
						if (brightcoveLauncherInterface != null)
						{
							brightcoveLauncherInterface.launchVideo(context, item, newFeedAnalyticsMajor);
						}
					}
					else if (item.video_type == MediaItem.VideoType.FACEBOOK)
					{
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
					}

					break;
				case MULTIPLE:
					YCUrl ycUrl = new YCUrl(item.url);
					intent = YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.DO_NOT_LAUNCH);
					break;
			}
		if(intent != null) {
			intent.putExtra(AdobeAnalyticsUtil.EXTRA_ANALYTICS_ID, item.adobeAnalyticsId);
		}

		return intent;
	}

	/**
	 * Only videos get a feed major resource here; other types get null and fall back to defaults
	 * in the routing.
	 */
	private String getResourceId(MediaItem.Type type){
		switch (type){
			case VIDEO:
				return getResources().getString(R.string.analytics_res_major_video_vod);
		}
		return null;
	}


	/**
	 * Launch settings built by setup and read by the loading, title and view methods.
	 */
	public static class MediaConfig implements Serializable
	{
		private static final long serialVersionUID = 6383449112573248851L;
		public String path;
		public String path_res_id;
		public String param_string;
		public MediaItem.Type type;
		public boolean include_live_media;
		public boolean hide_videos;
		public String feed_url;
		public boolean is_live;
		public boolean hasExtraUrl;
		/**
		 * Defaults to empty so the equals check in populateViews works when no sponsor extra was
		 * given.
		 */
		public String sponsor_image_url = "";
		public String title = "";
	}

	@Override
	public String getAnalyticsMajorString()
	{
		return analyticsMajorResource;
	}

	/**
	 * Mutates the lists in rows in place, then posts the map and a tab refresh to the UI thread.
	 * For each list, change points are starting_index plus every later row index i that is neither
	 * a header nor a placeholder and has (i + starting_index) divisible by frequency. Both
	 * frequency and the ads array length are used as divisors, so they must be non-zero.
	 */
	private void populateInlineAds(AdsData.InlineAds ads)
	{
		final Map<SelectedType, ArrayList<MediaRow>> tempRows = new HashMap<>();
		// Insert the ads into the rows in the correct position
		for (Map.Entry<SelectedType, ArrayList<MediaRow>> entry : rows.entrySet())
		{
			ArrayList<MediaRow> newRows = entry.getValue();
			List<Integer> changePoints = new LinkedList<Integer>();

			// Example: starting_index 2, frequency 4, ten plain rows gives change points 2 and 6,
			// since only i = 6 satisfies (6 + 2) % 4 == 0 among 3 to 9.
			changePoints.add(ads.starting_index);
			for (int i = ads.starting_index + 1; i < newRows.size(); i++)
			{
				MediaRow item = newRows.get(i);
				// Don't insert headers or ads inline
				if (item.type != MediaRow.Type.HEADER && item.type != MediaRow.Type.NO_MEDIA && ((i + ads.starting_index) % ads.frequency) == 0)
				{
					MediaRow row = item;
					// Rows are distinct objects within one list, so indexOf finds row i itself.
					int index = newRows.indexOf(row);
					changePoints.add(index);
				}
			}
			int adIndex = 0;
			for (Integer changeIndex : changePoints)
			{
				// Each ad goes right after its change-point row, and adIndex shifts positions by
				// the ads already inserted. In the example, the ads land at 3 and 8, after
				// original rows 2 and 6. A one-row placeholder list gets none, since the first
				// position is past its end.
				changeIndex += adIndex + 1;
				if (changeIndex >= newRows.size())
					break;
				MediaRow tryToInsert = newRows.get(changeIndex);

				int i=0;
				// Headers are skipped so an ad sits after a header rather than before it, stopping
				// at the end of the list.
				while (tryToInsert.type == MediaRow.Type.HEADER)
				{
					if ((changeIndex + i + 1) >= newRows.size())
						break;
					tryToInsert = newRows.get(changeIndex + i + 1);
					i++;
				}
				changeIndex += i;
				// No ad is added where one already sits, which keeps repeated calls from stacking
				// ads at the same position. adIndex still advances, so ads cycle through the array
				// in order.
				if (tryToInsert.type != MediaRow.Type.INLINE_AD)
				{
					newRows.add(changeIndex, new MediaRow(ads.ads[adIndex % ads.ads.length]));
				}

				adIndex++;
			}

			tempRows.put(entry.getKey(), newRows);

		}

		// The swap and tab refresh run on the UI thread so the adapter changes happen on the
		// thread that draws the list.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				rows = tempRows;
				selectType(selectedType);
			}
		});
	}

	/**
	 * Marks paging busy, fetches the page numbered by currentRequestPage on an I/O thread, then
	 * appends it on the main thread. A non-empty page is merged into the current lists and ads are
	 * re-placed over them; an empty page marks the end of the feed.
	 */
	protected void loadNextPageOfItems() {
		paginationLoading = true;
		Observable
				.fromCallable(new Callable<MediaData>() {
					@Override
					public MediaData call() throws Exception {
						DLog.v("MediaActivity", "requesting page: " + currentRequestPage +
								" of media items");
						// Reuses getLoadingUrl, so the page number and feed path match the first
						// load, plus the default query parameters.
						String url = ConnectionFactory.addQueryParameters(getLoadingUrl(),
								ConnectionFactory.DEFAULT_PARAMETERS);
						DLog.v("MediaActivity", "loading url: " + url);
						Request.Builder rBuilder = new Request.Builder()
								.url(url)
								.headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS));
						Request request = rBuilder.build();
						Response response = OkConnectionFactory.getCachedClient()
								.newCall(request).execute();
						// The whole body is parsed into a node tree; any network or parse
						// exception lands in onError.
						Node node = NodeFactory.nodeFromBytes(response.body().bytes());
						return new MediaData(node);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MediaData>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						DLog.v("MediaActivity", "failed to load page: " + currentRequestPage);
						// Undoing the increment lets the next scroll retry the same page.
						currentRequestPage -= 1;
						paginationLoading = false;
					}

					@Override
					public void onNext(MediaData mediaData) {
						DLog.v("MediaActivity", "jjhdebug Got page: " + currentRequestPage +
								" of media items");
						// The current lists are passed in, so new rows are appended after the
						// existing ones rather than replacing them.
						if (mediaData.size() > 0) {
							populateRowsWithData(rows.get(SelectedType.ALL), rows.get(SelectedType.AUDIO),
									rows.get(SelectedType.BLOGS), rows.get(SelectedType.NEWS),
									rows.get(SelectedType.PHOTOS), rows.get(SelectedType.VIDEO),
									mediaData);
							// Ads are removed and re-inserted so their spacing follows the longer
							// lists.
							removeInlineAdsFromRows();
							if (inlineAds != null) {
								populateInlineAds(inlineAds);
							}
							updateRowsForSelection();
						} else {
							DLog.v("MedaiActivity", "jjhdebug  pages loaded");
							// Once set, isLastPage reports true and the scroll listener stops
							// asking for pages.
							lastPageLoaded = true;
						}
						paginationLoading = false;
					}
				});
	}

	@Override
	public Object getAnalyticsExtraDataObject() {
		return getAnalyticsMajorString();
	}


	/**
	 * The app id is not read; the title is always "Blogs".
	 */
	private String getBlogsTitle(String appId)
    {

        return "Blogs";


    }

	/**
	 * onCreate sets the page to 1, and within this class a failed page only undoes its own
	 * increment, so this stays false.
	 */
	@Override
	protected boolean shouldRefreshOnResume() {
		return currentRequestPage == 0;
	}

	/**
	 * Inserts a single read record for a media id on its own thread, opening and closing the
	 * database inside run.
	 */
	static class MarkItemAsReadThread extends Thread
	{
		String id;
		Context context;

		MarkItemAsReadThread(Context ctx, String id)
		{
			this.id = id;
			context = ctx;
		}

		@Override
		public void run()
		{
			// A null context ends the thread without touching the database.
			if (context == null) return;
			ViewedMediaDbHelper mediaHelper = new ViewedMediaDbHelper(context);
			SQLiteDatabase db = mediaHelper.getWritableDatabase();

			// The existence check keeps at most one record per id from this path; the record
			// stores the id and a read flag of 1.
			if (!dbContainsId(db, id))
			{
				ContentValues cv = new ContentValues();
				cv.put("mediaid", id);
				cv.put("isread", 1);

				db.insert("entry", null, cv);
			}
			db.close();
		}

		/**
		 * True when at least one row matches; the id is bound as a parameter, and the cursor is
		 * closed on both paths.
		 */
		boolean dbContainsId(SQLiteDatabase db, String id)
		{
			String query = "Select * from entry where mediaid = ?";
			Cursor c = db.rawQuery(query, new String[] { id });

			if (c.getCount() <= 0)
			{
				c.close();
				return false;
			}
			c.close();
			return true;
		}
	}

	/**
	 * Ties grid scrolling to paging: it requests the next page and reports loading and end-of-feed
	 * from this activity's paging fields.
	 */
	class MediaPaginationScrollListener extends PaginationScrollListener {

		public MediaPaginationScrollListener(RecyclerView.LayoutManager layoutManager) {
			super(layoutManager);
		}

		@Override
		protected void loadMoreItems() {

			DLog.v("MediaActivity", "jjhdebug loadMoreItemsCalled");
			// The page is incremented before the load so getLoadingUrl requests the new page;
			// onError reverts it.
			currentRequestPage += 1;
			loadNextPageOfItems();
		}

		@Override
		public boolean isLastPage() {
			DLog.v("MediaActivity", "jjhdebug scroll listener isLastPage called " +
					"returning " + lastPageLoaded);
			return lastPageLoaded;
		}

		@Override
		public boolean isLoading() {
			DLog.v("MediaActivity", "jjhdebug scroll listener isLoading called " +
					"returning " + paginationLoading);
			return paginationLoading;
		}
	}

	//endless scroll fields
	protected int currentRequestPage;
	/**
	 * Set only when a page returns no items; nothing in this class resets it.
	 */
	protected boolean lastPageLoaded = false;
	/**
	 * True from the start of a page request until its result or error is handled, so the listener
	 * does not start overlapping loads.
	 */
	protected boolean paginationLoading = false;
	int lastCount, lastFirst;
	private int lastMin, lastMax;
}
