/*
 * A single factory method through which the application hands out its OnboardingConfig.
 */
package com.belravel.common.android.onboarding.interfaces;

/** Implemented by an Application that supplies its own onboarding configuration. */
public interface ProvideOnboardingConfig {

    OnboardingConfig provideInstance();
}
