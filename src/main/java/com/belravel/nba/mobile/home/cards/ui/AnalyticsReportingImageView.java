/*
 * An image view that only adds three public analytics fields; nothing in it reads or checks them,
 * so the code showing the image must fill them.
 */
package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (a game sponsor's logo) that carries the analytics names of what it shows: the page's
 * major name and the sponsor id as type minor.
 */
public class AnalyticsReportingImageView extends AppCompatImageView {
    /**
     * Whether the image is a game sponsor's; false until set.
     */
    public boolean isGameSponsorImage;
    public String major;
    public String typeMinor;

    public AnalyticsReportingImageView(Context context) {
        super(context);
    }

    public AnalyticsReportingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalyticsReportingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
