/*
 * Resolves a CARDS URL into an Intent for CardListActivity, or into a sign-in landing Intent when
 * featureID names an SSO feature the user is not authenticated for. The path parameter and the
 * parsed title and analytics resources become optional extras. addDefaultIntentExtras then runs on
 * whichever Intent was chosen. Inside ModernOnboardingActivity the same URL can instead yield a
 * CardListFragment.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.home.CardListActivity;
import com.belravel.nba.mobile.home.fragment.CardListFragment;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;

public class CardsListResolver extends AbstractYcUrlResolver {
    @Override
    public String[] getFeatures() {
        return new String[] {"CARDS"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);

        Intent intent;

        // Both flags stay false when featureID is absent or empty, so such URLs always go straight
        // to the card list.
        Boolean isSSOFeature = false;
        Boolean isUserAuthenticated = false;
        String featureId = url.getQueryParameter("featureID");
        if (!TextUtils.isEmpty(featureId)) {
            isSSOFeature = BelravelAccountManager.isSSOFeature(featureId);
            isUserAuthenticated = BelravelAccountManager.isFeatureAuthenticated(featureId);
        }

        // Example: a featureID for an SSO feature whose isFeatureAuthenticated is false leads to
        // initLandingPage, which receives the featureId and the original url.
        if(isSSOFeature && !isUserAuthenticated){
            if(Config.isAFLApp() && !BelravelAccountManager.isUserAuthenticated()){
                intent = BelravelAccountManager.initLandingPage(context, featureId, url, false);
            } else{
                intent = BelravelAccountManager.initLandingPage(context, featureId, url, false);
            }
        }  else{
            intent = new Intent(context, CardListActivity.class);

            String path = url.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                intent.putExtra(CardListActivity.LOADING_PATH, path);
            }
            // title, majorResource and minorResource are inherited fields read after parseYCUrl;
            // each extra is skipped when null or empty.
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(CardListActivity.ACTIVITY_TITLE, title);
            }
            if (!TextUtils.isEmpty(majorResource)) {
                intent.putExtra(CardListActivity.ANALYTICS_MAJOR, majorResource);
            }
            if (!TextUtils.isEmpty(minorResource)) {
                intent.putExtra(CardListActivity.ANALYTICS_MINOR, minorResource);
            }

        }
        // Applied to both the card list Intent and the landing Intent.
        addDefaultIntentExtras(intent, url);
        return intent;
    }

    @Override
    public Fragment resolveFragment(YCUrl url, Context context) {
        // Only the onboarding screen gets a fragment here; path is matched case-insensitively, the
        // analytics parameters are not, and any other context falls back to the superclass.
        if (context instanceof ModernOnboardingActivity) {
            return CardListFragment.newInstance(
                    url.getQueryParameterIgnoreCase("path"), url,
                    url.getQueryParameter("majorResource"), url.getQueryParameter("minorResource"));
        }
        return super.resolveFragment(url, context);
    }
}
