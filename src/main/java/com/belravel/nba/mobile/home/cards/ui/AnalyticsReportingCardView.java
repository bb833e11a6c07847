/*
 * A CardView that owns one RedesignAnalyticsReporter for its whole life; holders reach it through
 * getRedesignAnalyticsReporter to set the card's type minor.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** CardView at the root of home feed cards; carries the card's analytics values in its reporter. */
public class AnalyticsReportingCardView extends CardView {
    /**
     * Never replaced, so when a RecyclerView reuses the view the previous card's values stay until
     * a holder sets new ones.
     */
    private final RedesignAnalyticsReporter redesignAnalyticsReporter = new RedesignAnalyticsReporter();

    public AnalyticsReportingCardView(Context context) {
        super(context);
    }

    public AnalyticsReportingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedesignAnalyticsReporter getRedesignAnalyticsReporter() {
        return redesignAnalyticsReporter;
    }
}
