package com.belravel.common.android.onboarding.interfaces;

/** Tells the app whether onboarding pages are due to be shown to the user. */
public interface OnboardingConfig {

    /** True when at least one onboarding page has not been shown to this user yet. */
    boolean hasOnBoardingPagesToShow();
}
