/*
 * Runs the league-specific part of activity startup after the parent initializer has run. init
 * sets the app id, rebuilds a static list of two fallback modes, and switches on the bottom
 * navigation bar and the title bar logo. It also hooks the video launcher and two video resolvers
 * into shared state, then calls setUpVR and setupZalbetia with the activity's Application.
 * Everything it writes is static or global, so its effects outlast the activity passed in.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;

import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.media.AFLIntegrationInitializer;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.VelmenixVideoLauncher;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.GatedVelmenixResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.VelmenixVideoResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class IntegrationInitializer extends AFLIntegrationInitializer {
    public static ArrayList<Mode> backupModes;


    @Override
    public void init(Activity activity) {
        super.init(activity);

        // The app id is read from this build's string resources.
        BaseConfig.initAppId(activity.getResources().getString(R.string.app_id));

        // Each call replaces any earlier list, so repeated init does not duplicate entries.
        // Entries keep their add order: AFL_STK, then AFLW_STK.
        backupModes = new ArrayList<>();

        Mode myAFLModeSTK = new Mode(
                "AFL_STK", "AFL", "https://app-stk-afl.example/V1",
                "https://cards-stk-afl.example/V1", "https://ads-stk-afl.example/",
                "https://resources.example/afl/logos/afl_stk_dark.png", true, true);
        Mode myAFLWModeSTK = new Mode(
                "AFLW_STK", "AFLW", "https://app-stk-aflw.example/V1",
                "https://cards-stk-aflw.example/V1", "https://ads-stk-aflw.example/",  "https://resources.example/afl/logos/aflw_stk_dark.png", false, true);

        backupModes.add(myAFLModeSTK);
        backupModes.add(myAFLWModeSTK);

        ExpandableNavigationMenu.enableBottomNavBar = true;

        MediaActivity.velmenixLauncherInterface = new VelmenixVideoLauncher();

        // Both Velmenix resolvers are registered on the shared resolver each time init runs.
        YCUrlResolver.get().addFeatureResolver(new GatedVelmenixResolver());
        YCUrlResolver.get().addFeatureResolver(new VelmenixVideoResolver());

        Config.USE_TITLE_BAR_LOGO = true;

        Application application = activity.getApplication();

        setUpVR(application);
        setupZalbetia(application);
    }
}
