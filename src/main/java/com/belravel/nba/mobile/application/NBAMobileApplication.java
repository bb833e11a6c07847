/*
 * Application class that sets up process-wide state at startup and answers per-league feature
 * questions from Config flags. onCreate wires, in order, consent updates, the WebView data
 * directory, ads, Firebase collection, the shared URL resolver and geofencing. The resolver is
 * initialized with the home and box score activity classes before the vertical video resolver is
 * added to it. Consent changes arrive on the RxBus and are routed to updateThirdPartyAnalytics.
 * Subclasses can add startup work through unitTestGatedInit.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import rx.functions.Action1;

import verticalVideo.VerticalVideoActivity_Impl;
import verticalVideo.VerticalVideoActivity_Impl_nfl;
import verticalVideo.VerticalVideoResolver;

import yinzLiveActivities.LiveActivitiesHelper_impl;

public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface {

	private static final String TAG = "NBAMobileApplication";
	/**
	 * This is replaced with an empty map on every onCreate, so it only holds entries for the
	 * current process.
	 */
	public static HashMap<String,String> inlineVideosViewed;

    static {
		/**   Initializing the static config.  */
		Config.loadStaticConfig();
		DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
	}
    
	@Override
	public void onCreate() {
		Locale locale = new Locale("en");

		Configuration config = new Configuration();

		config.setLocale(locale);

		// This runs before super.onCreate, so the third-party integration manager is set up ahead
		// of the base application's own startup.
		YinzThirdPartyIntegrationManager.init();

		super.onCreate();


		inlineVideosViewed = new HashMap<>();

		// Each consent change posted on the RxBus re-applies the Firebase Analytics flag through
		// updateThirdPartyAnalytics, using the context carried by the update.
		RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
			@Override
			public void call(YCConsentUpdate update) {
				NBAMobileApplication.this.updateThirdPartyAnalytics(update.context);
			}
		});

		YinzActivity.STATUS_BAR_COLOR = ContextCompat.getColor(this, R.color.team_primary);

		// On Android P and later, processes may not share one WebView data directory. Any process
		// whose name differs from the package name gets its own suffix, and the main process keeps
		// the default directory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName();
			String packageName = getPackageName();

			if (!Objects.equals(packageName, processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}


		MobileAds.initialize(this);

		// Any exception from Firebase setup is logged and swallowed, so the resolver, geofence and
		// helper setup below still run.
		try {
		    FirebaseApp.initializeApp(this);

			// Crashlytics collection is on only when the league check passes and analytics consent
			// is granted. For example, a WNBA build without consent gets it disabled.
			if (shouldEnableCrashlyitcs() && YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus()) {
				Log.d(TAG, "onCreate() called crashlytics logging enabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
			} else {
				Log.d(TAG, "onCreate() called crashlytics logging disabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
			}

			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus());
        } catch (Exception e){
		    DLog.v("Caught Firebase exception " + e);
        }

		// The shared resolver is initialized with the launcher and box score activities first. The
		// vertical video resolver below is added to that same instance.
		YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());
		urlResolver = YCUrlResolver.get();

		// NFL builds route vertical video to the NFL-specific activity, and every other league
		// uses the default one.
		if(Config.isNFLApp()) {
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl_nfl.class));
		} else {
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl.class));
		}

		// Under Robolectric the subclass hook is skipped, so test runs avoid whatever setup
		// subclasses place there.
		if(!isUnitTesting()) {
			unitTestGatedInit();
		}

		GeofenceManager.init(this, true);

		helper = new LiveActivitiesHelper_impl(this);
	}

	protected boolean shouldEnableCrashlyitcs() {
		return Config.isNBAApp()||Config.isNBADLeagueApp()||Config.isWNBAApp();
	}

	@Override
	public void loadConfig() {
		DLog.v("Calling laodConfig()in NBAApplication");
		Config.loadStaticConfig();
		Config.loadContextConfig(this);
	}


	/**
	 * Whether the app is running under Robolectric unit tests.
	 */
	public boolean isUnitTesting() {
        // Robolectric reports its build fingerprint as the literal "robolectric", which real
        // devices do not.
        return "robolectric".equals(Build.FINGERPRINT);
    }

	private LiveActivitiesHelper_impl helper;


	/**
	 * On devices this returns the activity declared as the package launcher. Under tests, or when
	 * the launch intent, its component or the class can't be resolved, it falls back to
	 * NBAHomeActivity for card-style apps and HomeActivity otherwise.
	 */
	protected Class getHomeActivityClass() {
		if(isUnitTesting()){
			return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
		}else {
			Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());

			try {
				return Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				Log.d("HomeClass", "getHomeActivityClass: Not found  ClassCastException");
				return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
			} catch (NullPointerException npe) {
				Log.d("HomeClass", "getHomeActivityClass: Not found NPE");
				return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
			} catch (Exception e) {
				Log.e("HomeClass", "getHomeActivityClass: Not found OTHER EXCEPTION", e);
				return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
			}
		}
	}

	protected Class getBoxScoreActivityClass(){
		if (Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp()) {
			return GameStatsTabActivity.class;
		}else{
			//default to the old box score screen
			return BoxScoreActivity.class;
		}
	}

	/**
	 *
	 * On the Calendar screen there are some leagues that use the "Schedule Download" functionality (adding games to your personal calendar) idea, and others that don't.
	 * For example, the NBAD league does NOT include this functionality, but the NBA mode DOES.
	 */
	@Override
	public boolean includeScheduleDownloadOnCalendarActivity() {
		// For example, an NBA build returns true, while D-League, WNBA and NBL builds return
		// false.
		return !(Config.isNBADLeagueApp() || Config.isWNBAApp() || Config.isNBLApp());
	}

	/**
	 * On the Schedule screen there are some leagues that use the "Schedule Download" functionality (adding games to your personal calendar) idea, and others that don't.
	 * For example, the WNBA league does NOT include this functionality, but the NBA mode DOES.
	 */
	@Override
	public boolean includeScheduelDownloadOnScheduleActivity() { return !(Config.isWNBAApp()||Config.isNCAAApp());}

	/**
	 * Some League's player stats pages use the new layout with no data in tabs
	 */
	@Override
	public boolean noTabsOnPlayerStatsPage() { return Config.isNHLApp()||Config.isAHLApp();}

	/**
	 * Standings screens use a divider except on NFL and WNBA apps.
	 */
	@Override
	public boolean useStandingsDivider(){ return !(Config.isNFLApp()||Config.isWNBAApp());}
    
	@Override
	public void overrideTextColor(FontTextView v) {
	}


	@Override
	public void setLocation(Location loc) {
	}
	
	/**
	 * These media and event tracking callbacks have empty bodies, so calls through
	 * ThirdPartyAnalyticsInterface do nothing here unless a subclass overrides them.
	 */
	@Override
	public void startTrackingMediaItem(String mediaId, double size,	String title, String metadata) {
		
	}

	@Override
	public void trackMediaEvent(String mediaId, String event, double percent) {
		
	}

	
	@Override
	public void trackEvent(String event) {
		
	}

	@Override
	public void trackEventWithExtras(String event, ArrayList<String> extras) {
		
	}
	
	@Override
    public boolean showAllGamesInHomeFragment() {
		return false;
	}
	
	@Override
	public boolean hideTurnerVideos(){
		return false;
	}
	
	@Override
    public boolean hideHeadlineArea(int position) {
		// Only the first position has its headline area hidden; every other position shows it.
		return position == 0;
	}

	@Override
	public String getSSOPasswordNextButtonText() {
		return "NEXT";
	}

	@Override
	public Intent getOnboardingIntent(Context context) {
		return OnboardingActivity.createIntent(context);
	}

	@Override
	public boolean onboardingNeedsShown() {
		// This is true only when this instance also implements ProvideOnboardingConfig and its
		// config has pages to show. The instanceof check runs first, so the cast cannot fail.
		return this instanceof ProvideOnboardingConfig && ((ProvideOnboardingConfig)this).provideInstance().hasOnBoardingPagesToShow();
	}

	/**
	 * This empty hook is called from onCreate on real devices only. Subclasses override it for
	 * setup that must not run under Robolectric.
	 */
	protected void unitTestGatedInit(){

	}

	/**
	 * Re-applies the Firebase Analytics collection flag from the current consent. Exceptions are
	 * logged here instead of propagating into the RxBus callback.
	 */
	public void updateThirdPartyAnalytics(Context context) {

		try {
			FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(context).getFirebaseAnalyticsConsentStatus());
		} catch (Exception e) {
			DLog.v("Caught Firebase exception " + e);
		}
	}
}
