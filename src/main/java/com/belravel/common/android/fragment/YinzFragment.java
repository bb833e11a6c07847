/*
 * Lets any Fragment class supply the major and minor screen names that analytics reports, without
 * extending YinzSupportFragment.
 */
package com.belravel.common.android.fragment;

/** Analytics names of a fragment outside the YinzSupportFragment hierarchy (an interface, so any Fragment class can carry it). */
public interface YinzFragment {
    String getAnalyticsMajorString();

    String getAnalyticsMinorString();
}
