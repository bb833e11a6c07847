/*
 * Hosts the Presence SDK's login and ticket screens inside a menu activity and relays the SDK's
 * login and logout results to the rest of the app as RxBus events. onCreate reads intent extras
 * and the static YCTMPresenceLoginAPIInitializer parameters, then configurePresence registers this
 * activity as config listener and calls setConfig. When configuration succeeds,
 * onPresenceSdkConfigSuccessful starts the SDK in the fragment container, registers this activity
 * as the login listener and registers the analytics receiver. Login callbacks store per-backend
 * tokens that postLoginEvent turns into SSO events, and logout callbacks post logout events and
 * reconfigure once no session remains. The activity also acts as a MenuHost by forwarding menu
 * providers to a MenuHostHelper.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.MenuHost;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.PresenceInternalLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.belravel.common.android.bus.events.TMSSOLoginEvent;
import com.belravel.common.android.bus.events.TMSSOLogoutEvent;
import com.belravel.common.android.bus.events.TicketMasterLogInEvent;
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.analytics.TMPresenceAnalyticsBroadcastReceiver;

public class TicketMasterPresLauncherActivity extends YinzMenuActivity implements
        PresenceSdkConfigListener,
        PresenceInternalLoginListener,
        MenuHost
{
    private static final String TAG = TicketMasterPresLauncherActivity.class.getSimpleName();
    /**
     * Matched against params.loginButton in configurePresence; any other non-empty value falls
     * back to the forgot-password option.
     */
    private final static String CREATE_ACCOUNT = "createAccount";
    private final static String FORGOT_PASSWORD = "forgotPassword";
    /**
     * Intent extra keys read in onCreate; each value is only read when its key is present, so the
     * field defaults below stay otherwise.
     */
    public static final String BRANDINGCOLOR = "TM PRESENCE BRANDING COLOR";
    public static final String EXTRA_FEATURE_URL = "TM PRESENCE Feature url";
    public static final String LOGIN_EXISTING_USER = "TM SSO for existing users";
    public static final String TM_SSO_PREFERENCES_FILE_NAME = "TM SSO pref file name";
    public static final String TM_MEMBER_EMAIL = "TM SSO member email";
    public static final String TM_MEMBER_ID = "TM SSO member id";
    public static final String TM_MEMBER_FNAME = "TM SSO member first name";
    public static final String TM_MEMBER_LNAME= "TM SSO member last name";
    public static final String EXTRA_TM_SSO_EMBEDDED_MODE = "TM SSO feature embedded";
    public static final String PREFERENCE_TOKEN = "TM SSO arctics token";
    /**
     * -1 means no branding colour was supplied, and configurePresence skips setBrandingColors in
     * that case, so a supplied value of -1 is treated the same as none.
     */
    private int branding_color = -1;
    private ImageView signOut;
    /**
     * Copied from the initializer's params in onCreate; both stay false when no initializer
     * instance exists, which turns off the SSO relay entirely.
     */
    private boolean showTicketsScreen = false;
    private boolean logIntoSSO = false;
    /**
     * Latest token per backend: onLoginSuccessful fills them on new logins and configurePresence
     * reads them from TokenManager for an existing session; postLoginEvent reads both.
     */
    private String archticsToken;
    private String hostToken;
    private SharedPreferences pref;
    private SharedPreferences.Editor edit;
    /**
     * Only forwarded inside each TMSSOLoginEvent.
     */
    private boolean isEmbeddedMode = false;
    /**
     * Second gate for postLoginEvent, alongside logIntoSSO; when false no SSO login event is
     * posted and the activity is never finished by a login.
     */
    private boolean loginExistingUser = false;

    /**
     * Both created in onCreate, registered together in configureAnalyticsReceiver after
     * configuration succeeds, and unregistered in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager = null;
    private TMPresenceAnalyticsBroadcastReceiver localBroadcastReceiver = null;
    private YCUrl ycUrl;
    private UserInfoManager.MemberInfo memberInfo;
    // Menu items of the SDK's screens (the events list's logout)
    private final MenuHostHelper menuHostHelper = new MenuHostHelper(this::invalidateOptionsMenu);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, because signOut is used by the click
        // listener, configurePresence and the login callbacks.
        setContentView(com.dranotix.pres.sdk.v1.R.layout.activity_ticketmaster_launcher);
        signOut = findViewById(com.dranotix.pres.sdk.v1.R.id.signOutButtonPresence);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastReceiver = new TMPresenceAnalyticsBroadcastReceiver();

        if (getIntent().hasExtra(LOGIN_EXISTING_USER)) {
            loginExistingUser = getIntent().getBooleanExtra(LOGIN_EXISTING_USER, false);
            DLog.v(TAG, "Login existing user : " + loginExistingUser);
        }

        if (getIntent().hasExtra(BRANDINGCOLOR)) {
            branding_color = getIntent().getIntExtra(BRANDINGCOLOR, -1);
            DLog.v(TAG, "Found Branding Color C : " + branding_color);
        }

        if (getIntent().hasExtra(EXTRA_FEATURE_URL)) {
            // The cast accepts a null extra, leaving ycUrl null; it is then passed unchanged into
            // every TMSSOLoginEvent.
            ycUrl = (YCUrl) getIntent().getSerializableExtra(EXTRA_FEATURE_URL);
            if(ycUrl != null) {
                DLog.v(TAG, "Found feature ycurl : " + ycUrl.toStringUrl());
            }
        }

        if (getIntent().hasExtra(EXTRA_TM_SSO_EMBEDDED_MODE)) {
            isEmbeddedMode = getIntent().getBooleanExtra(EXTRA_TM_SSO_EMBEDDED_MODE, false);
        }

        Log.d(TAG, "Is logged in? "+ PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // The initializer's instance is static and cleared in onDestroy, so a second launch after
        // destruction finds it null unless it was set again, and configurePresence then returns
        // without configuring.
        if(YCTMPresenceLoginAPIInitializer.instance != null) {
            showTicketsScreen = YCTMPresenceLoginAPIInitializer.instance.params.showTicketsScreen();
            logIntoSSO = YCTMPresenceLoginAPIInitializer.instance.params.logIntoSSO();
        }
        Log.d(TAG, "Show tickets screen: "+showTicketsScreen+" SHould log into our SSO: "+logIntoSSO);

        // The preferences file is private to the app.
        pref = getSharedPreferences(TM_SSO_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        edit = pref.edit();

        // Sign-out only acts when a session exists; the button is hidden at once, and the SDK's
        // logout result arrives later through onLogoutSuccessful or onLogoutAllSuccessful.
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn()) {
                    signOut.setVisibility(View.GONE);
                    PresenceSDK.getPresenceSDK(getApplicationContext()).logOut();
                }
            }
        });

        // Runs last so the flags, colour and signOut view read above are already set when it uses
        // them.
        configurePresence();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "On destroy ");

        // Removes every login listener, not just this one, and clears the shared initializer so
        // its parameters do not outlive this screen.
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();
        YCTMPresenceLoginAPIInitializer.instance = null;
        super.onDestroy();

        DLog.v(TAG, "Destroyed Analytics receiver");
        // Both references are set in onCreate, so the guard only matters if creation did not
        // finish.
        if ((localBroadcastReceiver != null) && (localBroadcastManager != null)) {
            localBroadcastManager.unregisterReceiver(localBroadcastReceiver);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLoginWindowDidDisplay(TMLoginApi.BackendName backendName) { }

    /**
     * The view change is posted to the UI thread because this callback is not guaranteed to run on
     * it.
     */
    @Override
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String s) {
        Log.d(TAG, "Inside onLoginSuccessful");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signOut.setVisibility(View.VISIBLE);
            }
        });

        // Tokens are only kept when SSO relay is on; any backend other than ARCHTICS is stored as
        // the host token.
        if(logIntoSSO) {
            DLog.v(TAG, "new logins");

            if ((backendName == TMLoginApi.BackendName.ARCHTICS)) {
                archticsToken = s;
            }
            else {
                hostToken = s;
            }

            // Each call re-checks both stored tokens, so an Archtics token stored by an earlier
            // login is posted again when a later host login arrives.
            postLoginEvent();
        }
    }

    /**
     * Archtics wins: its token is posted with the last argument false; the host token is posted
     * with true only when no Archtics token exists and the tickets screen is off. For example,
     * with both flags true, showTicketsScreen false, no Archtics token and host token "abc", it
     * posts the host event and then finishes; with showTicketsScreen true it posts only an
     * Archtics token and stays open.
     */
    private void postLoginEvent(){
        if(logIntoSSO && loginExistingUser) {
            DLog.v(TAG, "login user into SSO");
            if(!TextUtils.isEmpty(archticsToken)) {
                RxBus.getInstance().post(new TMSSOLoginEvent(archticsToken, ycUrl, isEmbeddedMode, false));
            }
            else if(!showTicketsScreen){
                if(!TextUtils.isEmpty(hostToken)) {
                    RxBus.getInstance().post(new TMSSOLoginEvent(hostToken, ycUrl, isEmbeddedMode, true));
                }
            }

            // Finishing does not depend on whether an event was posted: with the tickets screen
            // off, the activity closes even when both tokens are empty.
            if(!showTicketsScreen) {
                finish();
            }
        }
    }

    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String s) {
        Log.d(TAG, "Inside onLoginFailed");
    }

    @Override
    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "Inside onLoginCancelled");
    }

    @Override
    public void onLoginMethodUsed(TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod) {
        Log.d(TAG, "Inside onLoginMethodUsed");
    }

    @Override
    public void onLoginForgotPasswordClicked(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "Inside onLoginForgotPasswordClicked");
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) { }

    @Override
    public void onCacheCleared() {
        Log.d(TAG, "Inside onCacheCleared");
    }

    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
        Log.d(TAG, "Inside onMemberUpdated");

        // Empty strings are the defaults when the SDK gives no member info, and -1 stands in for a
        // missing backend, so the event is always posted, whatever logIntoSSO says.
        String memberId = "";
        String firstName = "";
        String memberEmail = "";

        if (memberInfo != null) {
            memberId = memberInfo.getMemberId();
            firstName = memberInfo.getFirstName();
            memberEmail = memberInfo.getEmail();
        }
        int ordinalBackendName = -1;
        if (backendName != null) {
            ordinalBackendName = backendName.ordinal();
        }
        RxBus.getInstance().post(new TicketMasterLogInEvent(ordinalBackendName, memberId, firstName, memberEmail));
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.d(TAG, "Inside onLogoutAllSuccessful");
        Log.d(TAG, "User is logged in: "+ PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // The view update is posted to the UI thread like the one in onLoginSuccessful; the logout
        // event below is posted whatever the SSO flags are.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signOut.setVisibility(View.GONE);
            }
        });

        RxBus.getInstance().post(new TicketMasterLogOutEvent());
    }

    @Override
    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "Inside onLogoutSuccessful");
        // Only the Archtics logout ends the app's SSO session, and only when SSO relay is on.
        if(logIntoSSO) {
            if ((backendName == TMLoginApi.BackendName.ARCHTICS)) {
                RxBus.getInstance().post(new TMSSOLogoutEvent());
            }
        }
        Log.d(TAG, "User is logged in: "+ PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // Once no session remains, configurePresence registers the config listener again and calls
        // setConfig, so onPresenceSdkConfigSuccessful starts the SDK once more.
        if(!PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn()){
            configurePresence();
        }
    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String s) {
        Log.d(TAG, "Inside onLogoutFailed");
    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String s) { }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        Log.d(TAG, "Inside onPresenceSdkConfigSuccessful");
        // Unregistering here stops the repeated setConfig calls from logout from delivering this
        // callback to a listener registered earlier.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        // Clearing all login listeners before start and registering this one afterwards leaves
        // exactly this activity as the login listener after each restart.
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();

        //start presence with the fragment container id
        PresenceSDK.getPresenceSDK(getApplicationContext()).start(
                this,
                com.dranotix.pres.sdk.v1.R.id.ticketmaster_fragment_container,
                this);
        TmxLoginNotifier.getInstance().registerLoginListener(this);

        configureAnalyticsReceiver();
    }

    @Override
    public void onPresenceSdkConfigFailed(String s) {
        Log.d(TAG, "Inside onPresenceSdkConfigFailed");
        // The SDK is not started and nothing retries here; a later logout is the only path in this
        // class that calls configurePresence again.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
    }

    @Override
    public void onLoginAllCompleted() {
        Log.d(TAG, "Inside onLoginAllCompleted");
    }

    private void configureAnalyticsReceiver() {
        DLog.v(TAG, "Configure Analytics receiver");

        // Screen and ticket-action broadcasts sent by the SDK through the local broadcast manager,
        // which the analytics receiver handles.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED");
        intentFilter.addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE");

        if ((localBroadcastReceiver != null) && (localBroadcastManager != null)) {
            DLog.v(TAG, "Register Analytics receiver");
            localBroadcastManager.registerReceiver(localBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shown if the base class wants a menu or any provider added items, so the SDK screens'
        // items appear even when the base class adds none.
        boolean shown = super.onCreateOptionsMenu(menu);
        menuHostHelper.onCreateMenu(menu, getMenuInflater());
        return shown || menu.size() > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Providers get the item first; the base class handles it only when no provider consumed
        // it.
        return menuHostHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The MenuHost methods delegate to the helper; the owner-taking variants tie the provider to
     * that lifecycle, and the state variant shows it only while the owner is at least in that
     * state.
     */
    @Override
    public void addMenuProvider(MenuProvider provider) {
        menuHostHelper.addMenuProvider(provider);
    }

    @Override
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        menuHostHelper.addMenuProvider(provider, owner);
    }

    @Override
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state) {
        menuHostHelper.addMenuProvider(provider, owner, state);
    }

    @Override
    public void removeMenuProvider(MenuProvider provider) {
        menuHostHelper.removeMenuProvider(provider);
    }

    /**
     * Rebuilding the options menu runs onCreateOptionsMenu again, which asks every provider for
     * its items.
     */
    @Override
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "TM_PRESENCE";
    }

    @Override
    public String getAnalyticsMinorString() {
        // Falls back to an empty string when no initializer exists or the team name is empty.
        if (YCTMPresenceLoginAPIInitializer.instance != null) {
            String teamName = YCTMPresenceLoginAPIInitializer.instance.params.teamName;
            if (!TextUtils.isEmpty(teamName)) {
                return teamName;
            }
        }
        return "";
    }

    /**
     * Configuration is split in two steps: this method registers the listener, sets account
     * options, branding and the sign-out button, and calls setConfig; the SDK is only started
     * later in onPresenceSdkConfigSuccessful.
     */
    private void configurePresence() {
        Log.d(TAG, "HostKey is: "+(YCTMPresenceLoginAPIInitializer.instance != null
                ? YCTMPresenceLoginAPIInitializer.instance.params.getHostKey() : null));

        // Nothing to configure without a host key
        if(YCTMPresenceLoginAPIInitializer.instance == null || TextUtils.isEmpty(YCTMPresenceLoginAPIInitializer.instance.params.getHostKey())) {
            // Returning here leaves no config listener registered, so the SDK is never started and
            // the sign-out button keeps its layout visibility.
            return;
        }

        //start Presence SDK by:
        //1. configuring
        PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);

        // Sets the text to be displayed in the the account management (Manage Account, Create Account) page.
        if( YCTMPresenceLoginAPIInitializer.instance != null
            && !TextUtils.isEmpty(YCTMPresenceLoginAPIInitializer.instance.params.loginButton)) {
            String buttonName = YCTMPresenceLoginAPIInitializer.instance.params.loginButton;
            // An empty or missing loginButton takes the else branch below and gets the same
            // forgot-password option as an unknown value.
            switch (buttonName) {
                case CREATE_ACCOUNT:
                    //Account options is set to "Create account" button
                    PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.CREATE_ACCOUNT);
                    break;
                case FORGOT_PASSWORD:
                    //Account options is set to "Forgot Password" link
                    PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
                    break;
                default:
                    //Account options is set to "Forgot Password" link
                    PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
                    break;
            }
        }
        else{
            //Account options is set to "Forgot Password" link
            PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
        }

        if(branding_color != -1){
            // One colour is used for all three branding slots the SDK accepts.
            PresenceSDK.getPresenceSDK(getApplicationContext()).setBrandingColors(branding_color, branding_color, branding_color);
        }

        // An existing SDK session arrives without any onLoginSuccessful call, so its tokens are
        // read from TokenManager to give the app's SSO the same login.
        if(PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn()) {
            signOut.setVisibility(View.VISIBLE);

            //Important to log into our SSO if required and this is not new logins
            // but user is already logged into TM presence
            if(logIntoSSO && loginExistingUser){
                DLog.v(TAG, "link existing logins to our SSO");
                archticsToken = TokenManager.getInstance(getApplicationContext()).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                hostToken = TokenManager.getInstance(getApplicationContext()).getAccessToken(TMLoginApi.BackendName.HOST);
                // postLoginEvent may call finish(), which only schedules closing, so setConfig
                // below still runs in that case.
                postLoginEvent();
            }
        }
        else{
            // Hidden until onLoginSuccessful shows it.
            signOut.setVisibility(View.GONE);
        }

        //2. calling setConfig
        PresenceSDK.getPresenceSDK(getApplicationContext()).setConfig(
                YCTMPresenceLoginAPIInitializer.instance.params.getHostKey(),          //REQUIRED: The hostKey provided for your app
                YCTMPresenceLoginAPIInitializer.instance.params.getTeamName(),           //REQUIRED: The canonical name of the event organiser (e.g. nfl, nba, venuename)
                YCTMPresenceLoginAPIInitializer.instance.params.shouldUseNewAccountManager()         //Whether the new account manager is used
        );

        // NOTE: PresenceSdkConfigListener.onPresenceSdkConfigSuccessful() is called when setConfig() is successful.
    }
}
