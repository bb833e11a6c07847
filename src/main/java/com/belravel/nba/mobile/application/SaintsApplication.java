/*
 * Application subclass that fixes this build's league endpoints and onboarding flow before handing
 * off to the parent startup. onCreate maps four mode keys to base URLs, turns off the mode
 * switcher and pushes the URLs and app id into Config. It then calls super.onCreate, and only
 * after that creates the onboarding manager. Onboarding is skipped for signed-in users with no
 * first name; otherwise the manager decides.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class SaintsApplication extends AflApplication implements ProvideOnboardingConfig {


    @Override
    public void onCreate() {


        HashMap<String, String> leagueAppURLs = new HashMap<>();


        String asStk = "AFL_STK";
        String aflwStk = "AFLW_STK";
        String afls = "AFL";
        String aflw = "AFLW";

        // The keys share URLs in pairs: both AFL keys use the base_url resource, and both AFLW
        // keys use the same fixed address.
        leagueAppURLs.put(asStk,getString(R.string.base_url));
        leagueAppURLs.put(aflwStk,"https://app-stk-aflw.example/V1");
        leagueAppURLs.put(afls, getString(R.string.base_url));
        leagueAppURLs.put(aflw, "https://app-stk-aflw.example/V1");

        MODE_SWITCHER = false;


        /**   Initializing which server to pull apis from based on the app resources.  */
        Resources resources = getApplicationContext().getResources();
        // This runs before super.onCreate, so Config already holds these URLs and the switcher
        // flag when the parent startup runs.
        Config.initUrlsAndId(resources.getString(R.string.app_id), resources.getString(R.string.cards_url), resources.getString(R.string.base_url), MODE_SWITCHER);
        Config.initLeagueUrlMap(leagueAppURLs);

        super.onCreate();

       ModernOnboardingManager.init(SaintsApplication.this, getString(R.string.config_base_url));
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(this);
    }

    @Override
    public boolean onboardingNeedsShown() {

        // The first name is trimmed, so a name made only of spaces counts as empty and onboarding
        // is skipped.
        if(BelravelAccountManager.isUserAuthenticated() && TextUtils.isEmpty(BelravelAccountManager.getUserFirstName().trim())) {
            /**
             * Authenticated user without a first name: skip onboarding
             */
            return false;
        }

        // This call and the cast in provideInstance assume the manager was created in onCreate.
        return ModernOnboardingManager.getInstance().getValue().hasOnBoardingPagesToShow();
    }

    @Override
    public OnboardingConfig provideInstance() {
        return (OnboardingConfig) ModernOnboardingManager.getInstance().getValue();
    }

}
