/*
 * Sets the VR player's title, colors and disclaimer from app resources. It then registers that
 * player's URL resolver, built from the given analytics name, on the shared resolver.
 */
package com.belravel.nba.mobile.application;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.belravel.vrplayer.config.Config;

public class YinzVRInitializer {

    public static void initialize(String storymodeTitle, String analyticsName){

        Config.setActivityTitle(storymodeTitle);
        Config.setPrimaryColor(R.color.primary_text);
        Config.setSecondaryColor(R.color.secondary_text);
        Config.setDisclaimerString(R.string.cardboard_disclaimer);

        YCUrlResolver.get().addFeatureResolver(Config.getURLResolver(analyticsName));

    }

}
