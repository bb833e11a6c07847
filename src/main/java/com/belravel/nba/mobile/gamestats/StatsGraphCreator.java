/*
 * Static builders that each turn one BoxScoreStat into a view for a stats section. Each one
 * inflates a layout or creates a custom view, fills it with the stat's name and home/away texts,
 * colours it from the match-centre colour resources, adds it to the given container and returns
 * it. Because every builder calls addView itself, the order of a section is simply the order of
 * the calls. The graph builders also derive proportions from the stat's numeric values, while the
 * text builders only copy strings.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.views.DoubleBarStatView;
import com.belravel.nba.mobile.gamestats.views.DualPercentArcView;
import com.belravel.nba.mobileapp.R;

/**
 * Builds the views of a stats section, one per {@link BoxScoreStat}, and adds them to the
 * container in call order: half-circle comparisons ("VSCircle"), twin percentage arcs
 * ("PercentCircle"), animated twin bars ("Bar"), column headings ("StatHeader"), text headings
 * ("TextHeader"), plain home/stat/away text rows ("Text") and section headings. Home is always on
 * the left in the home team colour, away on the right.
 */
public final class StatsGraphCreator {
    /**
     * Length of the bar growth animation, shared by the first-visibility listener and the
     * post-layout check so both paths animate alike.
     */
    private static final int BAR_ANIMATION_MS = 800;

    private StatsGraphCreator() {
    }

    /**
     * The colours are resolved against the given context on every call rather than cached.
     */
    private static int homeColor(Context context) {
        return ContextCompat.getColor(context, R.color.match_center_home_stat);
    }

    private static int awayColor(Context context) {
        return ContextCompat.getColor(context, R.color.match_center_away_stat);
    }

    private static int emptyColor(Context context) {
        return ContextCompat.getColor(context, R.color.match_center_stat_empty);
    }

    /** Half circle split between the two teams in proportion to their values. */
    public static View createPercent180Arc(ViewGroup container, BoxScoreStat stat, Context context) {
        // Inflated with attachToRoot false so the container supplies layout params without
        // attaching; the explicit addView below does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.vs_circle_view, container, false);
        ((TextView) view.findViewById(R.id.vs_circle_left_value)).setText(stat.home);
        ((TextView) view.findViewById(R.id.vs_circle_right_value)).setText(stat.away);
        ((TextView) view.findViewById(R.id.vs_circle_stat_label)).setText(stat.name);
        Percent180ArcView arc = view.findViewById(R.id.dual_percent_left_arc_view);
        arc.setStrokeWidth(UiUtils.pixelsFromDips(10, context));
        arc.setFullColor(homeColor(context));
        arc.setEmptyColor(awayColor(context));
        float home = stat.getHomeNumber();
        float away = stat.getAwayNumber();
        // Home's share of the total: home 30 and away 10 give 0.75 of the arc in the home colour,
        // with the rest in the away colour; when both are 0 the split falls back to 0.5 instead of
        // dividing by zero.
        arc.setPercentage(home + away > 0 ? home / (home + away) : 0.5f);
        container.addView(view);
        return view;
    }

    /** Two percentage arcs; the values are percentages (0..100), or shares of max when it is set. */
    public static View createPercentCircle(ViewGroup container, BoxScoreStat stat, Context context) {
        DualPercentArcView view = new DualPercentArcView(context);
        view.setTitle(stat.name);
        view.setInCircleLabels(stat.home, stat.away);
        view.setLeftDescription(stat.homeDescription);
        view.setRightDescription(stat.awayDescription);
        view.setColors(homeColor(context), awayColor(context), emptyColor(context), emptyColor(context));
        // With max set, values are scaled to percent of it, so home 12 with max 20 gives 60; with
        // max at 0 or less the raw numbers are passed straight through as percentages, so the feed
        // must already send 0..100.
        if (stat.max > 0) {
            view.setPercentages(stat.getHomeNumber() * 100f / stat.max, stat.getAwayNumber() * 100f / stat.max);
        } else {
            view.setPercentages(stat.getHomeNumber(), stat.getAwayNumber());
        }
        container.addView(view);
        return view;
    }

    /** Two bars that grow to each team's share once the view is on screen. */
    public static View createBarStat(ViewGroup container, BoxScoreStat stat, Context context) {
        final DoubleBarStatView view = new DoubleBarStatView(context);
        view.setTitle(stat.name);
        view.setLeftValue(stat.home);
        view.setRightValue(stat.away);
        view.setLeftPercent(stat.getHomeFraction());
        view.setRightPercent(stat.getAwayFraction());
        view.setLeftBarColor(homeColor(context));
        view.setRightBarColor(awayColor(context));
        // The listener keeps its own flag, so scrolling the bar off and back on screen animates it
        // only the first time.
        view.setVisibilityListener(new DoubleBarStatView.VisibilityListener() {
            private boolean animated;

            @Override
            public void onVisibilityChanged(DoubleBarStatView v, boolean visible) {
                if (visible && !animated) {
                    animated = true;
                    v.runCoolAnimation(BAR_ANIMATION_MS, new DecelerateInterpolator());
                }
            }
        });
        container.addView(view);
        // Bars already on screen get no scroll event: grow them once the first layout is done.
        view.post(() -> {
            if (!view.isSeen() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                view.runCoolAnimation(BAR_ANIMATION_MS, new DecelerateInterpolator());
            }
        });
        return view;
    }

    /** Column headings: home name, the stat's name, away name. */
    public static View createStatHeader(ViewGroup container, BoxScoreStat stat, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.stat_header, container, false);
        setText(view, R.id.stat_header_home, stat.home);
        setText(view, R.id.stat_header_name, stat.name);
        setText(view, R.id.stat_header_away, stat.away);
        container.addView(view);
        return view;
    }

    /** A heading line of text (the stat's name). */
    public static View createTextHeader(ViewGroup container, BoxScoreStat stat, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.stat_text_header, container, false);
        // Falls back to the home text when the stat has no name, so the heading may arrive in
        // either field.
        setText(view, R.id.stat_text_header_text, TextUtils.isEmpty(stat.name) ? stat.home : stat.name);
        container.addView(view);
        return view;
    }

    /** A row of text: home value, the stat's name, away value. */
    public static View createText(ViewGroup container, BoxScoreStat stat, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.stat_text, container, false);
        setText(view, R.id.stat_text_home, stat.home);
        setText(view, R.id.stat_text_name, stat.name);
        setText(view, R.id.stat_text_away, stat.away);
        container.addView(view);
        return view;
    }

    /** The heading of a stats section. */
    public static View createSectionHeader(ViewGroup container, String heading, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.stats_graph_section_header, container, false);
        setText(view, R.id.heading, heading);
        container.addView(view);
        return view;
    }

    /**
     * Looks the id up inside the row and skips it when the layout has no such view, so a layout
     * may omit a field without a crash.
     */
    private static void setText(View row, int id, String text) {
        TextView view = row.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }
}
