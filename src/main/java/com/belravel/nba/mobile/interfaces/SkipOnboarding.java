package com.belravel.nba.mobile.interfaces;

/** Marks an onboarding host whose pages may be skipped. */
public interface SkipOnboarding {
}
