/*
 * Reuses the modern onboarding screen unchanged under its own activity class; only the intent that
 * opens it differs.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;

import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;

/**
 * The onboarding of apps whose Application provides the onboarding configuration: the same
 * page-by-page screen as {@link ModernOnboardingActivity}, over the pages of that configuration.
 */
public class OnboardingActivity extends ModernOnboardingActivity {

    /**
     * Targets this subclass rather than ModernOnboardingActivity, so the activity started is
     * OnboardingActivity itself.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }
}
