/*
 * Configures the app process at startup and sends screen, article and video analytics to Symetia
 * (TMMobile), Adobe Media and Analytics, Firebase and Nielsen. onCreate runs in a fixed order: it
 * initializes the default and push Firebase apps and, optionally, the mode manager; it then calls
 * super.onCreate. After that it sets up the fragment factories, URL environments, URL resolvers,
 * ticketing config, analytics bus handlers, Nielsen and league logos. The bus handlers and the
 * trackEvent overrides share the application context and a per-process UUID, both set at the start
 * of onCreate. Every Firebase event they log starts from the bundle built by getDefaultFBBundle.
 * Activity resume and pause go to the tracking libraries through lifecycle callbacks this class
 * registers on itself, and onboarding state lives in one SharedPreferences flag.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Media;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nielsen.app.sdk.AppSdk;
import com.symetia.tm.android.TMMobile;
import com.symetia.tm.android.TMMobileSupportedApps;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoPauseEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoResumeEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.analytics.events.AnalyticsWebViewEvent;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventFixture;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventGameDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventPlayerDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventPlayerTab;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventTeamDetail;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventTeamPlayerTab;
import com.belravel.nba.mobile.audio.FightSongUrlResolver;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.AflBoxPlayersTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflInjuriesFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflMatchFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxTeamsFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.home.OnSplashGoneInterface;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;
import com.belravel.nba.mobile.resolvers.AflInjuriesResolver;
import com.belravel.nba.mobile.resolvers.AflMatchTeamsResolver;
import com.belravel.nba.mobile.resolvers.AflMediaItemActionResolver;
import com.belravel.nba.mobile.resolvers.AflPlayerResolver;
import com.belravel.nba.mobile.resolvers.AflTeamResolver;
import com.belravel.nba.mobile.resolvers.ExperienceResolver;
import com.belravel.nba.mobile.resolvers.FixtureResolver;
import com.belravel.nba.mobile.resolvers.LeadersResolver;
import com.belravel.nba.mobile.resolvers.NeilsenWebViewResolver;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.NielsenPOJO;
import com.belravel.nba.mobile.util.SdkBgFgDetectionUtility;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TaggedMediaListResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The class acts as its own ActivityLifecycleCallbacks, registered in onCreate, so every
 * activity's resume and pause pass through the two non-empty callbacks below.
 */
public class AflApplication extends NBAMobileApplication implements Application.ActivityLifecycleCallbacks, OnSplashGoneInterface
{
	/**
	 * Log tag constant; the log calls in this class use literal tags instead.
	 */
	public static final String TAG = "AflApplication";
	
	/**
	 * SharedPreferences file name used, unchanged, by both onboardingNeedsShown and
	 * onboardingShown; changing either constant makes an already-onboarded user see onboarding
	 * again.
	 */
	public static final String ONBOARDING_PREFS_FILE_NAME = "WAFL Obboarding pefs file name";
	/**
	 * Boolean key inside the onboarding preferences file; it is absent until onboardingShown
	 * writes true, and a missing key reads as false.
	 */
	public static final String ONBOARDING_SHOWN_VALUE = "wafle onbaording show to user";

	/**
	 * Static flag that defaults to false, so the ModeManager.init call in onCreate runs only if
	 * the flag is set to true before onCreate executes.
	 */
	public static boolean MODE_SWITCHER;

	/**
	 * Application context captured at the start of onCreate; every analytics handler and
	 * trackEvent pass it to getDefaultFBBundle, so it must be set before initThirdPartyAnalytics
	 * registers those handlers.
	 */
	private Context mContext;


	//-------------Nielsen Code starts--------------------

	public static AppSdk mAppSdk;
	/**
	 * Set to true only after AppSdk reports itself valid in nielsenInit; it stays false when the
	 * Nielsen app id resource is empty or the SDK is invalid.
	 */
	public static boolean nielsenInitiliazed;

	//-------------Firebase Code starts--------------------
	public static final String FIREBASE_APP_FOR_PUSH = "FIREBASEPUSH";

    /**
     * Named Firebase app for push, assigned once by initFirebaseAppForPush during onCreate and
     * exposed statically for other code to read.
     */
    public static FirebaseApp pushFirebaseApp;
	//-------------Firebase Code ends--------------------

	private FirebaseApp app;
	/**
	 * Firebase Analytics instance used by every bus handler and by trackEvent; it is assigned
	 * inside the try block in onCreate, before those handlers are registered.
	 */
	private FirebaseAnalytics fbAnalytics;

	/**
	 * Random UUID generated on each process start and sent as client_ga_id in every Firebase
	 * bundle, so it changes on every launch rather than being persisted.
	 */
	UUID uuid;

	/** Registers the integrations (ticketing, video, VR, Zalbetia) with the app's first screen. */
	@Override
	protected void onFirstActivity(Activity activity)
	{
		// A fresh IntegrationInitializer is created for the activity passed to onFirstActivity.
		new IntegrationInitializer().init(activity);
	}

	/**
	 * The steps before super.onCreate() run first, so the Firebase apps and the optional
	 * ModeManager exist by the time the inherited startup runs; everything after it relies on the
	 * inherited setup having finished.
	 */
	@Override
	public void onCreate()
	{
		// The UUID and the context must be set first, because getDefaultFBBundle reads both
		// whenever an analytics handler fires.
		uuid  = java.util.UUID.randomUUID();

		mContext = getApplicationContext();
		// Global display switches set at startup: home team drawn on the left here, and cards
		// media options turned off at the end of onCreate.
		Config.useHomeTeamOnLeft = true;
		YinzThirdPartyIntegrationManager.init();

		try
		{
			// Initializes the default Firebase app from resource strings; any exception here is
			// caught and logged, so startup continues even when Firebase setup fails.
			app = FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
					.setApplicationId(getString(R.string.google_app_id))
					.setApiKey(getString(R.string.google_api_key))
					.setGcmSenderId(getString(R.string.gcm_defaultSenderId))
					.setProjectId(getString(R.string.project_id))
					.setDatabaseUrl(getString(R.string.google_storage_bucket))
					.build());

			fbAnalytics = FirebaseAnalytics.getInstance(this);
			fbAnalytics.setAnalyticsCollectionEnabled(true);

			// Reads the current URL environment before onCreate adds the TEST and PROD
			// environments below; if getCurrentEnvironment returns null, the property is reported
			// as "PRODUCTION", otherwise as that environment's description.
			fbAnalytics.setUserProperty("app_environment", UrlSettingsManager.getInstance().getCurrentEnvironment(this) != null ? UrlSettingsManager.getInstance().getCurrentEnvironment(this).description : "PRODUCTION");

		}
		catch (Exception e)
		{
			DLog.e("Caught Firebase exception ",e);
		}


		ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-DeviceId","");

		// The default Mode is built from resource strings but is only handed over when
		// MODE_SWITCHER is true; otherwise the object is discarded.
		Mode defaultMode = new Mode(getString(R.string.app_id), getString(R.string.app_name), getString(R.string.base_url), getString(R.string.cards_url), getString(R.string.ad_server_url), getString(R.string.defaultModeTitlebarLogoUrl), true, false);
		//ModeManager is only initialised when the mode switcher is enabled
		if(MODE_SWITCHER){
			ModeManager.init(getApplicationContext().getString(R.string.app_modes_url), getApplicationContext(), defaultMode);
		}

		// Sets the shared autoupdate period to 30 * 1000 = 30000 for every AutoupdateManager that
		// uses the default.
		AutoupdateManager.DEFAULT_PERIOD = 30 * 1000;

//-------------Firebase Code starts--------------------
		initFirebaseAppForPush(this);

		super.onCreate();

		// Registers this object for every activity's lifecycle events; only onActivityResumed and
		// onActivityPaused do any work.
		registerActivityLifecycleCallbacks(this);

		// Global pattern used when MediaItem formats its dates: day, abbreviated month, then
		// 12-hour time with an AM/PM marker.
		MediaItem.DATE_STRING_FORMAT = "d MMM, h:mm a";

		// Each setCreateFragmentBehavior call replaces the shared factory's creation logic with
		// the AFL fragment for that screen, so shared screens build these classes.
		OverviewFragmentFactory.setCreateFragmentBehavior( new OverviewFragmentFactory.CreateFragmentBehavior()
		{
			@Override
			public Fragment createFragment(String gameId, boolean isMatch)
			{
				// isMatch is not consulted; every overview fragment is an AflMatchFragment built
				// from the gameId alone.
				return AflMatchFragment.createFragment(gameId);
			}
		});

		BoxScoreFragmentFactory.setCreateFragmentBehavior(new BoxScoreFragmentFactory.CreateFragmentBehavior()
		{
			@Override
			public Fragment createFragment(String tag)
			{
				return AflBoxPlayersTabFragment.newInstance(tag);
			}
		});

		InjuriesFragmentFactory.setCreateFragmentBehavior(new InjuriesFragmentFactory.CreateFragmentBehavior()
		{
			@Override
			public Fragment createFragment(String teamId)
			{
				return AflInjuriesFragment.newInstance(teamId);
			}
		});

		// The box state from the shared screen is passed straight through to the teams fragment
		// along with the game id.
		TeamsFragmentFactory.setCreateFragmentBehavior(new TeamsFragmentFactory.CreateFragmentBehavior()
		{
			@Override
			public Fragment createFragment(String gameId, BoxScoreData.BoxState boxState)
			{
				return BoxTeamsFragment.newInstance(gameId, boxState);
			}
		});

		//URL Settings Test Environment Setup
		UrlSettingsManager urlSettingsManager = UrlSettingsManager.getInstance();
		// Both environments must be added before setCurrentEnvironment runs, because the manager
		// selects its current environment among those registered.
		Environment testenv = new Environment("TEST","Test",getString(R.string.test_base_url));
		Environment prodenv = new Environment("PROD","Production",getString(R.string.base_url));
		urlSettingsManager.addEnvironment(testenv);
		urlSettingsManager.addEnvironment(prodenv);
		urlSettingsManager.setCurrentEnvironment(this);

		// Feature resolvers are registered on the shared YCUrlResolver singleton; the
		// favourite-player, team, injuries and player resolvers and the media item action resolver
		// use the addOrOverride variants, and the rest use plain add.
		YCUrlResolver.get().addFeatureResolver(new FightSongUrlResolver());
		YCUrlResolver.get().addFeatureResolver(new LeadersResolver());
		YCUrlResolver.get().addFeatureResolver(new FixtureResolver());
		// AflFavoritePlayerResolver is an inner class, so each instance holds a reference to this
		// application object.
		YCUrlResolver.get().addOrOverrideFeatureResolver(new AflFavoritePlayerResolver());
		YCUrlResolver.get().addFeatureResolver(new AflMatchTeamsResolver());
		YCUrlResolver.get().addorOverrideActionResolver(new AflMediaItemActionResolver());
		YCUrlResolver.get().addOrOverrideFeatureResolver(new AflTeamResolver());
		YCUrlResolver.get().addOrOverrideFeatureResolver(new AflInjuriesResolver());
		YCUrlResolver.get().addOrOverrideFeatureResolver(new AflPlayerResolver());
		YCUrlResolver.get().addFeatureResolver(new ExperienceResolver());
		YCUrlResolver.get().addFeatureResolver(new NeilsenWebViewResolver());

		//Symetia Start


		TMConfigManager.init(getString(R.string.config_base_url), getString(R.string.TM_CONFIG),ContextCompat.getColor(this,R.color.team_primary),"");
		// Ignite is given a MutableContextWrapper around the application rather than the
		// application object itself.
		IgniteIntegration.initIgniteIntegration(new MutableContextWrapper(this));

		// Registers the analytics bus handlers; it runs after fbAnalytics and mContext are set,
		// since every handler uses both.
		initThirdPartyAnalytics();
		NBAHomeFragment.flipFeatureImages = true;


		// Symetia End
		if((getString(R.string.nielsen_app_id))!=null && !TextUtils.isEmpty(getString(R.string.nielsen_app_id)))
		{
			nielsenInit();
		}

		// multiLeagueInit runs before the two addLeague calls; AFL and AFLW use different team
		// configs but share the same logo directory and file prefix.
		LogoFactory.multiLeagueInit();
		LogoFactory.addLeague("AFL", getString(R.string.league_teams_config_name), getString(R.string.league_logo_directory), getString(R.string.league_logo_file_prefix));
		LogoFactory.addLeague("AFLW", getString(R.string.league_teams_config_name_aflw), getString(R.string.league_logo_directory), getString(R.string.league_logo_file_prefix));

		Config.USE_CARDS_MEDIA_OPTIONS = false;

	}

	//-------------Nielsen Code starts--------------------
	private void nielsenInit() {
		// Starts background and foreground detection for the Nielsen SDK before the SDK object
		// itself is created.
		new SdkBgFgDetectionUtility(this).handleSdkLifecycleEvents();
		NielsenPOJO cridentials = new NielsenPOJO();

		JSONObject appInfo = null;

		try
		{
			// App info for the SDK holds four keys: the app id and name from resources, a fixed
			// appversion "1.0" and sfcode "dcr".
			appInfo = new JSONObject().put("appid", getString(R.string.nielsen_app_id)).put("appversion", "1.0").put("appname", getString(R.string.app_name)).put("sfcode", "dcr");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// mAppSdk is assigned whether or not the SDK turns out valid; only nielsenInitiliazed
		// tells callers that it is usable.
		mAppSdk = new AppSdk(getApplicationContext(), appInfo, cridentials);

		if (!mAppSdk.isValid()) {
			Log.e("nielsen", "Failed in creating the App SDK framework");
		} else {

			Log.d("nielsenabcd"," App sdk initialised");
			nielsenInitiliazed= true;
		}
	}
	//-------------Nielsen Code Ends--------------------


	protected TMMobileSupportedApps getTMMobileApp()
	{
		return null;
	}

	/**
	 * Initializes Symetia tracking for the current app id and registers the Firebase handlers on the analytics bus.
	 */
	@SuppressWarnings("deprecation")
	protected void initThirdPartyAnalytics()
	{


		//Symetia
		final String VERSION_NUMBER = "6.3.1";
		// Maps the app_id resource to a Symetia app constant; for example "AFL_SYD" selects
		// TM_AFL_CLUB_SYDNEY_SWANS, and an id with no case leaves app null.
		TMMobileSupportedApps app = null;

		switch (getString(R.string.app_id))
		{
			case "AFL_CARL":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_CARLTON_BLUES;
				break;
			}
			case "AFL_ADEL":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_ADELAIDE_CROWS;
				break;
			}
			case "AFL_COLL":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_COLLINGWOOD_MAGPIES;
				break;
			}
			case "AFL_ESS":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_ESSENDON_BOMBERS;
				break;
			}
			case "AFL_FRE":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_FREMANTLE;
				break;
			}
			case "AFL_GCFC":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_GOLD_COAST;
				break;
			}
			case "AFL_GWS":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_GWS;
				break;
			}
			case "AFL_GEEL":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_GEELONG_CATS;
				break;
			}
			case "AFL_HAW":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_HAWTHORN_HAWKS;
				break;
			}
			case "AFL_MELB":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_MELBOURNE_DEMONS;
				break;
			}
			case "AFL_NMFC":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_KANGAROOS;
				break;
			}
			case "AFL_PORT":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_PORT_ADELAIDE;
				break;
			}
			case "AFL_RICH":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_RICHMOND_TIGERS;
				break;
			}
			case "AFL_STK":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_STKILDA_SAINTS;
				break;
			}
			case "AFL_SYD":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_SYDNEY_SWANS;
				break;
			}
			case "AFL_WCE":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_WEST_COAST_EAGLES;
				break;
			}
			case "AFL_WB":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_WESTERN_BULLDOGS;
				break;
			}
			case "AFL_BL":
			{
				app = TMMobileSupportedApps.TM_AFL_CLUB_BRISBANE_LIONS;
				break;
			}
			case "AFLW_LEAGUE":
			{
				app = TMMobileSupportedApps.TM_AFLW;
				break;
			}
		}

		// Symetia is configured only when the app id matched a case; the bus handlers below are
		// registered either way, so Firebase reporting still works for an unmatched id.
		if (app != null)
		TMMobile.tmInitConfig(getApplicationContext(), app, VERSION_NUMBER, true, false);

		
		// All handlers subscribe to the same named bus, so any code posting these event classes to
		// "ANALYTICS_BUS" reaches them.
		RxBus analyticsRxBus = RxBus.getNamedInstance("ANALYTICS_BUS");

		analyticsRxBus.register(AnalyticsPageViewStartEvent.class, new Action1<AnalyticsPageViewStartEvent>() {
			@Override
			public void call(AnalyticsPageViewStartEvent pageViewEvent) {

				String pageId = pageViewEvent.major;

				// Eleven page ids, compared without regard to case, are skipped entirely here; any
				// other id goes to Symetia in lower case and to Firebase as typed. For example,
				// "Ladder" is tracked as "ladder" and reported with screen_name "Ladder".
				if (!pageId.equalsIgnoreCase("HOME") && !pageId.equalsIgnoreCase("GT_CONTAINER") && !pageId.equalsIgnoreCase("GT_BOX") && !pageId.equalsIgnoreCase("GAME_MEDIA") && !pageId.equalsIgnoreCase("INJ") && !pageId.equalsIgnoreCase("VOD") && !pageId.equalsIgnoreCase("TEAM_LIST") && !pageId.equalsIgnoreCase("TEAM_CARDS") && !pageId.equalsIgnoreCase("MEDIA") && !pageId.equalsIgnoreCase("NEWS") && !pageId.equalsIgnoreCase("TEAM_LEADERS"))
				{
					DLog.v("Omniture", "page view start" + pageId, AnalyticsManager.LOGGING);

					TMMobile.tmTrackState(pageId.toLowerCase(), null);

					Bundle params = getDefaultFBBundle(mContext);
					params.putString("screen_name", pageId);
					fbAnalytics.logEvent("screen_view", params);
					Log.d("firebase", "pgview reported to firebase: "+pageId);

				}
			}
		});

		// Web view screens are reported to Firebase only, with the event's name as screen_name.
		analyticsRxBus.register(AnalyticsWebViewEvent.class, new Action1<AnalyticsWebViewEvent>() {
			@Override
			public void call(AnalyticsWebViewEvent analyticsWebViewEvent) {
				Log.d("firebase", "AnalyticsWebViewEvent" );
				Bundle params = getDefaultFBBundle(mContext);
				params.putString("screen_name",analyticsWebViewEvent.name);
				fbAnalytics.logEvent("screen_view",params);
			}
		});

		// The three payloads are checked in order (data, then item, then videoItem) and only the
		// first non-null one is reported; if all three are null, nothing is logged.
		analyticsRxBus.register(AnalyticsEventArticleViewed.class, new Action1<AnalyticsEventArticleViewed>() {
			@Override
			public void call(AnalyticsEventArticleViewed articleViewed) {
				Log.d("abcd", "AnalyticsEventArticleViewed");

				Bundle params = getDefaultFBBundle(mContext);
				params.putString("content_type", "article");

				if (articleViewed.data != null)
				{
					// Metadata keys are copied after content_type, so a metadata key named
					// content_type replaces the value set above.
					for (String key : articleViewed.data.googleAnalyticsMetaData.keySet())
					{
						params.putString(key, articleViewed.data.googleAnalyticsMetaData.get(key));
					}

					fbAnalytics.logEvent("screen_view", params);
				}
				else if (articleViewed.item != null)
				{

					// These article_* values overwrite the "N/A" defaults that getDefaultFBBundle
					// put under the same keys.
					params.putString("article_title", articleViewed.item.title);
					params.putString("article_id", articleViewed.item.getId());
					params.putString("article_published_timestamp",articleViewed.item.date_formatted+" "+ articleViewed.item.time_formatted);
					params.putString("article_name", articleViewed.item.author);
					params.putString("content_type", "article");

					Log.d("firebase articleview", articleViewed.item.title);
					// Metadata is copied last, so a metadata key matching a fixed key such as
					// article_title takes precedence.
					for (String key : articleViewed.item.googleAnalyticsMetaData.keySet())
					{
						params.putString(key, articleViewed.item.googleAnalyticsMetaData.get(key));
					}

					fbAnalytics.logEvent("screen_view", params);
				}
				else if(articleViewed.videoItem != null) {
					Log.d("abcd", " indie articleViewed.videoTitle"+articleViewed.videoItem.title);
					// A video item is reported under "/videos/" plus its title; for example, the
					// title "Highlights" gives screen_name "/videos/Highlights".
					params.putString("screen_name", "/videos/"+articleViewed.videoItem.title);
					params.putString("media_asset_id", articleViewed.videoItem.id);
					params.putString("media_asset_title", articleViewed.videoItem.title);
					params.putString("media_date", articleViewed.videoItem.date_formatted);
					params.putString("media_asset_duration", String.valueOf(articleViewed.videoDuration));
					// The ad status is "Pre Roll" whenever the item carries any ad tag URL, and
					// "No Ad" only when that field is null.
					params.putString("media_ad_status", articleViewed.videoItem.ad_tag_url!=null ? "Pre Roll":"No Ad");

					for (String key : articleViewed.videoItem.googleAnalyticsMetaData.keySet())
					{
						params.putString(key, articleViewed.videoItem.googleAnalyticsMetaData.get(key));
					}

					fbAnalytics.logEvent("screen_view", params);

				}
			}
		});

		analyticsRxBus.register(AnalyticsEventPlayerTab.class, new Action1<AnalyticsEventPlayerTab>() {
			@Override
			public void call(AnalyticsEventPlayerTab playerTab) {
				Log.d("firebase playertab", playerTab.leaderTabText);

				Bundle params = getDefaultFBBundle(mContext);
				// The tab label becomes both the path and the category; for example, "Goals" gives
				// screen_name "/players/Goals" and category "Goals".
				params.putString("screen_name", ("/players/"+ playerTab.leaderTabText));
				params.putString("category", playerTab.leaderTabText);
				fbAnalytics.logEvent("screen_view",params);
			}
		});

		analyticsRxBus.register(AnalyticsEventPlayerDetail.class, new Action1<AnalyticsEventPlayerDetail>() {
			@Override
			public void call(AnalyticsEventPlayerDetail playerDetail) {
				Log.d("firebase playerdetail",playerDetail.data.player_card.name);

				Bundle params = getDefaultFBBundle(mContext);
				// The screen name is built from the player card name, with the player's id sent as
				// player_champion_id.
				params.putString("screen_name","/players/profile/"+ playerDetail.data.player_card.name);
				params.putString("content_type", "player");
				params.putString("player_champion_id",playerDetail.data.id);
				params.putString("player_name",playerDetail.data.player_card.name);
				params.putString("image_path",playerDetail.data.player_card.image_url);

				fbAnalytics.logEvent("screen_view",params);

			}
		});

		analyticsRxBus.register(AnalyticsEventFixture.class, new Action1<AnalyticsEventFixture>() {
			@Override
			public void call(AnalyticsEventFixture eventFixture) {
				Log.d("firebase fixture",eventFixture.fixtureHeading);

				Bundle params = getDefaultFBBundle(mContext);
				params.putString("screen_name","/matches/"+eventFixture.fixtureHeading);
				fbAnalytics.logEvent("screen_view",params);

			}
		});

		analyticsRxBus.register(AnalyticsEventGameDetail.class, new Action1<AnalyticsEventGameDetail>() {
			@Override
			public void call(AnalyticsEventGameDetail gameDetail) {
				Log.d("firebase gamedetail","/match/"+ gameDetail.tabHeading+"/"+gameDetail.data.homeTeam+" vs "+gameDetail.data.awayTeam);

				Bundle params = getDefaultFBBundle(mContext);
				// The screen name joins the tab heading with both teams' full names; for example,
				// tab "Stats" with teams A and B gives "/match/Stats/A vs B". match_status is the
				// box state's enum constant name.
				params.putString("screen_name","/match/"+ gameDetail.tabHeading+"/"+gameDetail.data.homeTeam.full_name+" vs "+gameDetail.data.awayTeam.full_name);
				params.putString("content_type", "match centre");
				params.putString("match_champion_id",gameDetail.data.gameId);
				params.putString("match_home_team",gameDetail.data.homeTeam.full_name);
				params.putString("match_away_team",gameDetail.data.awayTeam.full_name);
				params.putString("match_name",gameDetail.data.homeTeam.full_name+" vs "+gameDetail.data.awayTeam.full_name);
				params.putString("match_status",gameDetail.data.box_state.name());
				params.putString("match_date",gameDetail.data.date_formatted_aus);
				params.putString("match_time",gameDetail.data.time_formatted);
				params.putString("venue",gameDetail.data.venue);

				fbAnalytics.logEvent("screen_view",params);

			}
		});

		analyticsRxBus.register(AnalyticsEventTeamDetail.class, new Action1<AnalyticsEventTeamDetail>() {
			@Override
			public void call(AnalyticsEventTeamDetail teamDetail) {
				Log.d("firebase teamdetail","/teams/"+ teamDetail.teamName);

				Bundle params = getDefaultFBBundle(mContext);
				// Team name is sent twice: inside the path and as team_name.
				params.putString("screen_name","/teams/"+ teamDetail.teamName);
				params.putString("content_type", "team");
				params.putString("team_name",teamDetail.teamName);
				fbAnalytics.logEvent("screen_view",params);
			}
		});

		analyticsRxBus.register(AnalyticsEventTeamPlayerTab.class, new Action1<AnalyticsEventTeamPlayerTab>() {
			@Override
			public void call(AnalyticsEventTeamPlayerTab teamPlayerTab) {
				Log.d("firebase teamplayertab","/teams/"+ teamPlayerTab.teamName+"/"+ teamPlayerTab.leaderTabText);

				Bundle params = getDefaultFBBundle(mContext);
				// For example, team "X" and tab "Goals" give screen_name "/teams/X/players/Goals".
				params.putString("screen_name", ("/teams/"+ teamPlayerTab.teamName +"/players/"+ teamPlayerTab.leaderTabText));
				params.putString("content_type", "team");

				fbAnalytics.logEvent("screen_view",params);

			}
		});


		analyticsRxBus.register(AnalyticsVideoProgressPercentEvent.class,new Action1<AnalyticsVideoProgressPercentEvent>() {
			@Override
			public void call(AnalyticsVideoProgressPercentEvent analyticsVideoProgressPercentEvent)
			{
				Log.d("abcdef","AnalyticsVideoProgressPercentEvent " +analyticsVideoProgressPercentEvent.percent);

				Bundle params = getDefaultFBBundle(mContext);
				params.putString("content_type", "video");

				// The params bundle and metadata copy are built for every percent, but only 25, 50
				// and 75 trigger a Firebase event; any other value, such as 100, logs nothing.
				for (String key : analyticsVideoProgressPercentEvent.mediaItem.googleAnalyticsMetaData.keySet())
				{
					params.putString(key, analyticsVideoProgressPercentEvent.mediaItem.googleAnalyticsMetaData.get(key));
				}

				if(analyticsVideoProgressPercentEvent.percent == 75){
					fbAnalytics.logEvent("media_threequarters", params);
				}else if(analyticsVideoProgressPercentEvent.percent == 50){
					fbAnalytics.logEvent("media_half", params);
				}else if(analyticsVideoProgressPercentEvent.percent == 25){
					fbAnalytics.logEvent("media_quarter", params);
				}
			}
		});


		analyticsRxBus.register(AnalyticsVideoStartedEvent.class,new Action1<AnalyticsVideoStartedEvent>() {
			@Override
			public void call(AnalyticsVideoStartedEvent analyticsVideoStartedEvent)
			{
				Bundle params = getDefaultFBBundle(mContext);
				Log.d("firebase ","AnalyticsVideoStartedEvent "+analyticsVideoStartedEvent.title);

				// Live streams and on-demand videos go to different Firebase events with different
				// name keys; only the on-demand branch copies the video's metadata.
				if(analyticsVideoStartedEvent.isLive){
					params.putString("content_type", "livestream");
					params.putString("livestream_name", analyticsVideoStartedEvent.title);
					fbAnalytics.logEvent("livestream_started",params);
				}else{
					params.putString("content_type", "video");
					params.putString("video_name", analyticsVideoStartedEvent.title);
					if(analyticsVideoStartedEvent.video.googleAnalyticsMetaData.size()!=0){
						for(String key : analyticsVideoStartedEvent.video.googleAnalyticsMetaData.keySet())
						{
							params.putString(key,analyticsVideoStartedEvent.video.googleAnalyticsMetaData.get(key));
						}
					}
					fbAnalytics.logEvent("media_started", params);
				}

			}
		});

		analyticsRxBus.register(AnalyticsVideoProgressEvent.class,new Action1<AnalyticsVideoProgressEvent>() {
			@Override
			public void call(AnalyticsVideoProgressEvent analyticsVideoProgressEvent)
			{
				Bundle params = getDefaultFBBundle(mContext);

				params.putString("content_type", "livestream");
				// For progress events, the event's id is sent as the livestream name.
				params.putString("livestream_name", analyticsVideoProgressEvent.id);

				params.putString("livestream_position", "60");

				fbAnalytics.logEvent("livestream_progress",params);
			}
		});


		analyticsRxBus.register(AnalyticsVideoCompletedEvent.class, new Action1<AnalyticsVideoCompletedEvent>() {
			@Override
			public void call(AnalyticsVideoCompletedEvent analyticsVideoCompletedEvent) {
				Log.d("firebase","AnalyticsVideoCompletedEvent");
				Bundle params = getDefaultFBBundle(mContext);

				// Mirrors the started handler: live streams use livestream keys and no metadata,
				// and on-demand videos copy the media item's metadata before logging
				// media_finished.
				if(analyticsVideoCompletedEvent.isLive){

					params.putString("content_type", "livestream");
					params.putString("livestream_name", analyticsVideoCompletedEvent.videoName);
					fbAnalytics.logEvent("liverstream_end",params);
				}else{
					params.putString("content_type", "video");
					params.putString("video_name", analyticsVideoCompletedEvent.videoName);

					if(analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.size()!=0){
						for(String key : analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.keySet())
						{
							params.putString(key,analyticsVideoCompletedEvent.mediaItem.googleAnalyticsMetaData.get(key));
						}
					}
					fbAnalytics.logEvent("media_finished", params);
				}
			}
		});

		analyticsRxBus.register(AnalyticsVideoPauseEvent.class, new Action1<AnalyticsVideoPauseEvent>() {
			@Override
			public void call(AnalyticsVideoPauseEvent analyticsVideoPauseEvent) {
				Bundle params = getDefaultFBBundle(mContext);

				// Pause, resume and exit report only the defaults plus the media item's metadata;
				// none of them sets content_type.
				if(analyticsVideoPauseEvent.mediaItem.googleAnalyticsMetaData.size()!=0){
					for(String key : analyticsVideoPauseEvent.mediaItem.googleAnalyticsMetaData.keySet())
					{
						params.putString(key,analyticsVideoPauseEvent.mediaItem.googleAnalyticsMetaData.get(key));
					}
				}
				fbAnalytics.logEvent("media_paused",params);
			}
		});

		analyticsRxBus.register(AnalyticsVideoResumeEvent.class, new Action1<AnalyticsVideoResumeEvent>() {
			@Override
			public void call(AnalyticsVideoResumeEvent analyticsVideoresumeEvent) {
				Log.d("firebase","AnalyticsVideoresumeEvent");
				Bundle params = getDefaultFBBundle(mContext);

				for(String key : analyticsVideoresumeEvent.mediaItem.googleAnalyticsMetaData.keySet())
				{
					params.putString(key,analyticsVideoresumeEvent.mediaItem.googleAnalyticsMetaData.get(key));
				}
				fbAnalytics.logEvent("media_resumed",params);
			}
		});

		analyticsRxBus.register(AnalyticsVideoExitedEvent.class, new Action1<AnalyticsVideoExitedEvent>() {
			@Override
			public void call(AnalyticsVideoExitedEvent analyticsVideoExitedEvent) {
				Log.d("firebase","AnalyticsVideoExitedEvent");
				Bundle params = getDefaultFBBundle(mContext);

				for(String key : analyticsVideoExitedEvent.mediaItem.googleAnalyticsMetaData.keySet())
				{
					params.putString(key,analyticsVideoExitedEvent.mediaItem.googleAnalyticsMetaData.get(key));
				}
				fbAnalytics.logEvent("media_end",params);
			}
		});

	}

	/**
	 * Builds the intent for AflOnboardingActivity using the context the caller passes in.
	 */
	@Override
	public Intent getOnboardingIntent(Context applicationContext)
	{
		return new Intent(applicationContext, AflOnboardingActivity.class);
	}

	@Override
	public boolean onboardingNeedsShown()
	{
		// Reads the same preferences file and key that onboardingShown writes; on first run the
		// key is missing, so this returns true.
		SharedPreferences sharedPreferences = getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE);
		boolean onboardingComplete = sharedPreferences.getBoolean(ONBOARDING_SHOWN_VALUE, false);
		return !onboardingComplete;
	}

	public void onboardingShown()
	{
		SharedPreferences sharedPreferences = getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// commit() writes synchronously, so a following onboardingNeedsShown call in the same
		// process already returns false.
		sharedPreferences.edit().putBoolean(ONBOARDING_SHOWN_VALUE, true).commit();
	}

	/**
	 * Lifecycle callback to initialize Symetia Lifecycle handler
	 *
	 * @param activity
	 * 		Currently active activity object.
	 */
	@Override
	public void onActivityResumed(Activity activity)
	{
		// Symetia lifecycle collection resumes on each activity resume, and Adobe collection
		// pauses on each pause. The two calls pair up across activity switches.
		TMMobile.tmCollectLifecycleData(activity);
	}

	/**
	 * Lifecycle callback to pause Adobe lifecycle data collection.
	 *
	 * @param activity
	 * 		Currently active activity object.
	 */
	@Override
	public void onActivityPaused(Activity activity)
	{
		// Adobe's Config is referenced by its full name because the app's own util Config class is
		// imported under the short name.
		com.adobe.mobile.Config.pauseCollectingLifecycleData();
	}

	/**
	 * The remaining lifecycle callbacks have empty bodies; the ActivityLifecycleCallbacks
	 * interface requires them.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{

	}

	@Override
	public void onActivityStarted(Activity activity)
	{

	}

	@Override
	public void onActivityStopped(Activity activity)
	{

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{

	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{

	}

	/**
	 * Opts this app into endless scrolling for media lists.
	 */
	@Override
	public boolean usesMediaEndlessScroll()
	{
		return true;
	}

	/**
	 * Callback invoked after splash screen is thrown away.
	 *
	 * @param startingActivity
	 * 		Activity that triggered the splash screen launch event.
	 * @param requestCode
	 * 		Request code corresponding to action that caused splash screen launch event.
	 */
	@Override
	public void onSplashGone(Activity startingActivity, int requestCode)
	{

	}

	/**
	 * Sets up the Google CPT manager as the ad extras provider before loading the config.
	 */
	@Override
	public void loadConfig()
	{
		// GoogleCPTManager is initialized and installed as the menu's ad extras provider before
		// super.loadConfig(), so both are in place during config loading.
		GoogleCPTManager.init(this);
		YinzMenuActivity.adExtrasInterface = new GoogleCPTManager();
		super.loadConfig();
	}

	/**
	 * Method to report screen tracking to Symetia and Firebase analytics.
	 * Action names pass to this function needs to be of the format
	 * SCREEN_MAJOR:SCREEN_MINOR
	 *
	 * @param actionName
	 * 		Name of the action that happened (in the above format).
	 */
	@Override
	public void trackEvent(String actionName)
	{
		// A null actionName would throw here, before any tracking happens.
		Log.d("omniture event", ""+actionName.toLowerCase());
		// The Firebase bundle is built for every action, even for cases that report only to
		// Symetia or not at all.
		Bundle params = getDefaultFBBundle(mContext);
		// The action is lowercased before matching, so every case label is written in lowercase.
		switch (actionName.toLowerCase())
		{

			// Some actions go to Firebase only (push_settings, waflssolandingactivity, stand),
			// many to Symetia only, and some to both; sso_landing reports nothing.
			case "push_settings":
				params.putString("screen_name","/settings/push_settings");
				params.putString("content_type", "settings");
				fbAnalytics.logEvent("screen_view",params);
				break;
			case "home:w story":
				TMMobile.tmTrackState("home:w story", null);
				params.putString("screen_name", "/home/w story");
				fbAnalytics.logEvent("screen_view", params);
				break;

			case "home:genw":
				TMMobile.tmTrackState("home:genw", null);
				params.putString("screen_name","/home/genw");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "waflssolandingactivity":
				params.putString("screen_name","/settings/Login_landing");
				params.putString("content_type", "login");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "match centre:live match:team:field":

				TMMobile.tmTrackState("match centre:live match:team:field", null);
				break;

			case "match centre:live match:team:list":
				TMMobile.tmTrackState("match centre:live match:team:list", null);
				break;

			case "teams":
				TMMobile.tmTrackState("teams", null);
				params.putString("content_type","team");
				params.putString("screen_name", "teams");
				fbAnalytics.logEvent("screen_view",params);
				break;
			case "home:featured":
				TMMobile.tmTrackState("home:featured", null);
				params.putString("screen_name","/home/featured");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "menu":
				TMMobile.tmTrackState("menu", null);
				break;

			case "more":
				Log.d("abcd"," more");
				params.putString("screen_name","/more_menu");
				fbAnalytics.logEvent("screen_view",params);
				TMMobile.tmTrackState("more", null);
				break;

			// Several Symetia state names differ from the action; for example, sched_cal is
			// tracked as "team calendar:home" and standings as "ladder:home".
			case "sched_cal":
				TMMobile.tmTrackState("team calendar:home", null);
				break;

			case "news:news":
				TMMobile.tmTrackState("news:news", null);
				params.putString("screen_name","/news/articles");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "standings":
				TMMobile.tmTrackState("ladder:home", null);
				break;

			case "stand":
				params.putString("screen_name","/ladder");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "match centre:live match:commentary":
				TMMobile.tmTrackState("match centre:live match:commentary", null);
				break;

			case "news:video":
				TMMobile.tmTrackState("news:video", null);
				params.putString("screen_name", "/news/videos");
				fbAnalytics.logEvent("screen_view", params);
				break;

			case "match centre:live match:news":
				TMMobile.tmTrackState("match centre:live match:news", null);
				break;

			case "scores:home":
				TMMobile.tmTrackState("fixture & results:home", null);
				break;

			case "settings":
				TMMobile.tmTrackState("settings", null);
				params.putString("content_type","settings");
				params.putString("screen_name", "/settings");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "match centre:post match:team:list":
				TMMobile.tmTrackState("match centre:post match:team:list", null);
				break;

			case "match centre:post match:team:field":
				TMMobile.tmTrackState("match centre:post match:team:field", null);
				break;

			case "match centre:pre match:team:field":
				TMMobile.tmTrackState("match centre:pre match:team:field", null);
				break;

			case "news:home":
				TMMobile.tmTrackState("news:home", null);
				break;

			case "home:latest":
				TMMobile.tmTrackState("home:latest", null);
				params.putString("screen_name","/home/latest");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "social:home":
				TMMobile.tmTrackState("social:home", null);
				break;

			case "intro screen update":
				TMMobile.tmTrackState("intro screen update", null);
				break;

			case "match centre:pre match:news":
				TMMobile.tmTrackState("match centre:pre match:news", null);
				break;

			case "featured:home":
				TMMobile.tmTrackState("featured:home", null);
				break;

			case "match centre:pre match:team:list":
				TMMobile.tmTrackState("match centre:pre match:team:list", null);
				break;

			case "sso_landing":
				break;

			case "news:all":
				TMMobile.tmTrackState("news:all", null);
				params.putString("screen_name","/news/all");
				fbAnalytics.logEvent("screen_view",params);
				break;

			case "player:list":
				TMMobile.tmTrackState("player:list", null);
				break;

			case "fight_song":
				TMMobile.tmTrackState("Club Song", null);
				break;

			case "match centre:post match:news":
				TMMobile.tmTrackState("match centre:post match:news", null);
				break;

			case "match centre:post match:commentary":
				TMMobile.tmTrackState("match centre:post match:commentary", null);
				break;

			// Any unmatched action is only logged, and no analytics call is made.
			default:
				Log.d("firebase", actionName+" not reported via trackevent");
				break;
		}
	}

	/**
	 * Method to call Symetia VOD tracking Static method.
	 *
	 * @param videoID
	 * 		Video ID to identify the Video.
	 * @param streamLength
	 * 		Length of the video to track/report.
	 * @param contentName
	 * 		Content Name of the Video to track/report.
	 * @param playerName
	 * 		player Name of the video to track.
	 */
	@Override
	public void startTrackingMediaItem(String videoID, double streamLength, String contentName, String playerName)
	{
		// The Symetia tracker builds the media settings, and Adobe Media opens the session. Later
		// trackMediaEvent calls must use the same videoID as the media name.
		Media.open(TMMobile.tmConfigureVODTracking(videoID, streamLength, contentName, playerName), null);
	}

	/**
	 * Method to report a media player action to Adobe Media tracking.
	 *
	 * @param actionCommand
	 * 		Action passed.
	 * @param mediaId
	 * 		Media ID to identify the Video.
	 * @param videoPosition
	 * 		position of the video to track/report.
	 */
	@Override
	public void trackMediaEvent(String actionCommand, String mediaId, double videoPosition)
	{
		// Matching is case-sensitive; any command other than PLAY, STOP or CLOSE is ignored, and a
		// null command throws.
		switch (actionCommand)
		{
			case "PLAY":
			{
				Media.play(mediaId, videoPosition);
				break;
			}
			case "STOP":
			{
				Media.stop(mediaId, videoPosition);
				break;
			}
			case "CLOSE":
			{
				// closing completes the media, stops it and then closes the session
				Media.complete(mediaId, videoPosition);
				Media.stop(mediaId, videoPosition);
				Media.close(mediaId);
				break;
			}
		}
	}

	/**
	 * Method to send event data along with the collected tracking parameters to the Symetia Analytics library.
	 *
	 * @param eventName
	 * 		Name of the event.
	 * @param extras
	 * 		list of Event Tracking parameters.
	 * 		-- every even position is the Data Key.
	 * 		-- every odd position is the Data Value.
	 */
	@Override
	public void trackEventWithExtras(String eventName, ArrayList<String> extras)
	{
		// The "menu" event is dropped before any extras are read.
		if("menu".equals(eventName)) return;

		HashMap<String,String> trackExtras = new HashMap<String, String>();
		// Pairs are read two at a time; for example, ["a","1","b","2","c"] gives {a=1, b=2}, and
		// the unpaired "c" is ignored. A repeated key keeps its last value, an empty list gives an
		// empty map, and the list itself must not be null.
		for(int i = 0; i< extras.size()-1; i+=2)
		{
			trackExtras.put(extras.get(i),extras.get(i+1));
		}
		TMMobile.tmTrackState(eventName,trackExtras);
	}

	/**
	 * Method to Set Location for the currently used Analytics Library.
	 *
	 * @param location
	 * 		User location.
	 */
	@Override
	public void setLocation(Location location)
	{
		// Location goes only to Adobe Analytics, with no extra context data.
		Analytics.trackLocation(location, null);
	}

	/**
	 * Every Firebase event starts from this bundle, and callers overwrite defaults by putting the
	 * same keys; any key left untouched is sent as "N/A".
	 */
	public Bundle getDefaultFBBundle(Context context) {
		Bundle bundle = new Bundle();

		bundle.putString("platform_type","app");
		bundle.putString("app_name", context.getString(R.string.app_name));
		// site_section is read from YinzMenuActivity's static field each time a bundle is built,
		// so it reflects the value at the moment of the event.
		bundle.putString("site_section", YinzMenuActivity.SITE_SECTION);
		bundle.putString("client_ga_id", uuid.toString());

		bundle.putString("user_id", "N/A");
		// The timestamp is whole seconds; for example, 12345678 ms becomes "12345".
		bundle.putString("time_stamp", String.valueOf(System.currentTimeMillis()/1000));

		//VideoAnalytics
		bundle.putString("media_id", "N/A");
		bundle.putString("media_title", "N/A");
		bundle.putString("media_delivery","N/A");
		bundle.putString("media_published_timestamp", "N/A");
		bundle.putString("media_duration", "N/A");
		bundle.putString("media_program_collection", "N/A");
		bundle.putString("media_program_type","N/A");

		//ArticleAnalytics
		bundle.putString("article_title","N/A");
		bundle.putString("article_id","N/A");
		bundle.putString("article_published_timestamp","N/A");
		bundle.putString("article_name","N/A");

		return bundle;
	}

	/**
	 * Reuses TaggedMediaListResolver's behaviour under the FAV_PLAYER feature key; onCreate
	 * registers it through addOrOverrideFeatureResolver.
	 */
	class AflFavoritePlayerResolver extends TaggedMediaListResolver
	{
		@Override
		public String[] getFeatures()
		{
			return new String[]
					{ "FAV_PLAYER" };
		}
	}

//-------------Firebase Code starts--------------------

	private static void initFirebaseAppForPush(Context appContext)
	{
		// Firebase rejects initializing a second app with the same name, so this must run only
		// once per process; onCreate is its only caller here.
		FirebaseApp.initializeApp(appContext, new FirebaseOptions.Builder()
				.setApplicationId(appContext.getResources().getString(R.string.yc_google_app_id))
				.setApiKey(appContext.getResources().getString(R.string.yc_google_api_key))
				.setDatabaseUrl(appContext.getResources().getString(R.string.yc_firebase_database_url))
				.setProjectId(appContext.getResources().getString(R.string.yc_firebase_project_id))
				.build(), FIREBASE_APP_FOR_PUSH );

		// The named app is looked up right after creation so pushFirebaseApp holds the instance
		// registered under FIREBASE_APP_FOR_PUSH.
		pushFirebaseApp= FirebaseApp.getInstance(FIREBASE_APP_FOR_PUSH);

		Log.d("abcd"," firebase initialized");
	}

}
