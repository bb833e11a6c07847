/*
 * Sets up process-wide integration state for the AFL build. init registers four resolvers on the
 * shared YCUrlResolver singleton, stores a Brightcove launcher in MediaActivity's static field and
 * turns on the static bottom-nav flag. setUpVR and setupZalbetia are separate hooks that take the
 * Application, and init does not call them, so a caller must invoke each one itself.
 */
package com.belravel.nba.mobile.media;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.zalbetia.digital.mobilesdk.MDExternalError;
import com.zalbetia.digital.mobilesdk.MDResultCallback;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;
import com.belravel.nba.mobile.application.YinzVRInitializer;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.BrightcoveVideoLauncher;
import com.belravel.nba.mobileapp.R;
import com.belravel.vrplayer.config.Config;

/**
 * Wires the AFL build to Ticketmaster URL resolvers, the Brightcove player, the bottom navigation
 * bar, VR and Zalbetia.
 */
public class AFLIntegrationInitializer
{
    /**
     * Every change here goes to a singleton or a static field, so it lasts for the whole process
     * and applies to all later users of those objects, not just this instance.
     */
    public void init(Activity activity)
    {

        //Register Ticketmaster resolvers
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketMasterTicketsUrlResolver());
        // Each call goes through addOrOverrideFeatureResolver on the same shared resolver, so
        // registering several resolvers in a row adds them one by one to that single instance.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TMIgniteGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterPreRetailResolver());

        //AFL uses Brightcove
        MediaActivity.brightcoveLauncherInterface = new BrightcoveVideoLauncher();

        // This is a static flag, so every navigation menu that reads it after this point sees the
        // bottom bar enabled.
        ExpandableNavigationMenu.enableBottomNavBar = true;
    }

    protected void setUpVR(Application application)
    {
        Config.setActivityTitle("360\u00b0 Video (BETA)");
        // These calls pass resource ids, not resolved colour or string values.
        Config.setPrimaryColor(R.color.primary_text);
        Config.setSecondaryColor(R.color.secondary_text);
        Config.setDisclaimerString(R.string.cardboard_disclaimer);

        // The title is looked up from the application's resources, and "YINZ_VR" is passed as the
        // second argument.
        YinzVRInitializer.initialize(application.getResources().getString(R.string.cardboard_activity_title), "YINZ_VR");
    }

    protected void setupZalbetia(Application application)
    {
        Log.d("zalbetia", " setup");
        // The SDK token comes from string resources, and the outcome arrives later through the
        // callback rather than as a return value.
        ZalbetiaDigital.init(application, application.getResources().getString(R.string.zalbetia_v2_token), new MDResultCallback()
        {
            @Override
            public void onSuccess()
            {
                Log.d("Zalbetia", " Init success");
                // The environment parameter is set only after a successful init.
                ZalbetiaDigital.setCustomParameter("environment", "prod");
            }

            @Override
            public void onError(MDExternalError mdExternalError)
            {
                // A failed init is only logged, so the app keeps running without Zalbetia.
                Log.d("Zalbetia", " Init error " + mdExternalError);
            }
        });
    }
}
