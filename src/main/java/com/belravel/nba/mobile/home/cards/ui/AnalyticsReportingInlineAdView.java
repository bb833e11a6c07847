/*
 * A LinearLayout that only adds three public analytics fields, left null until the code showing
 * the ad sets them.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of an inline ad row; carries the analytics names of the ad it shows: the page's major
 * name, the ad id as type minor and the row's position in the list.
 */
public class AnalyticsReportingInlineAdView extends LinearLayout {
    public String major;
    public String typeMinor;
    /**
     * Held as a String, so whoever sets it must convert the row index to text.
     */
    public String position;

    public AnalyticsReportingInlineAdView(Context context) {
        super(context);
    }

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
