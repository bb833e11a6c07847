package com.belravel.nba.mobile.analytics;

/** Shared names for passing Adobe analytics data between screens. */
public class AdobeAnalyticsUtil {

    /** Intent extra carrying the Adobe analytics id of the media item a screen shows. */
    public static final String EXTRA_ANALYTICS_ID = "adobe analytics extra analytics id";
}
