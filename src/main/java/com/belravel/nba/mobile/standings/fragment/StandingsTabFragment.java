/*
 * Shows the tables of one standings category as a vertical scrolling list built in code.
 * newInstance stores the category name and the whole StandingsData in the fragment arguments, and
 * onCreate reads them back. onCreateView then picks the matching list through tablesOf and draws
 * each non-empty table as an optional bold heading followed by a StandingsStatsTable. The category
 * name also serves as the analytics minor string.
 */
package com.belravel.nba.mobile.standings.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One standings tab: every table of one category (divisions, competitions, conferences, playoffs
 * or leagues) of a {@link StandingsData}, each under its heading.
 */
public class StandingsTabFragment extends YinzSupportFragment {

    public enum Type {
        DIVISION,
        COMPETITIONS,
        CONFERENCE,
        PLAYOFFS,
        LEAGUE
    }

    private static final String ARG_TYPE = "Standings tab fragment type";
    private static final String ARG_DATA = "Standings tab fragment data";

    private Type type;
    private StandingsData data;

    /**
     * Arguments carry the data because the framework restores them when it recreates the fragment.
     */
    public static StandingsTabFragment newInstance(Type type, StandingsData data) {
        StandingsTabFragment fragment = new StandingsTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read lazily from the arguments and cached. A missing type argument gives LEAGUE, and a name
     * that is not a Type constant makes valueOf throw; the result is null only when there are no
     * arguments.
     */
    public Type getType() {
        if (type == null && getArguments() != null) {
            type = Type.valueOf(getArguments().getString(ARG_TYPE, Type.LEAGUE.name()));
        }
        return type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getType();
        if (getArguments() != null) {
            data = (StandingsData) getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout tables = new LinearLayout(getContext());
        tables.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(tables, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 8 dp converted to pixels, used as the heading padding on all four sides.
        int padding = UiUtils.pixelsFromDips(8, getContext());
        for (League league : tablesOf(getType())) {
            // A table without a header row has size 0 and is skipped here, which also keeps
            // league.get(0) below from failing.
            if (league.isEmpty()) {
                continue;
            }
            // A table without a heading is drawn with no title line above it.
            if (league.heading != null && !league.heading.isEmpty()) {
                TextView heading = new TextView(getContext());
                heading.setText(league.heading);
                heading.setTypeface(null, Typeface.BOLD);
                heading.setTextColor(ContextCompat.getColor(getContext(), R.color.cards_primary_text_color));
                heading.setPadding(padding, padding, padding, padding);
                tables.addView(heading);
            }
            LinearLayout table = new LinearLayout(getContext());
            table.setOrientation(LinearLayout.VERTICAL);
            tables.addView(table);
            // Pairs the header row with the teams in ladder order; each table's container is added
            // to the list first and then filled.
            new StandingsStatsTable(getContext(), table).populateData(league.get(0), league.teams);
        }
        return scrollView;
    }

    private List<League> tablesOf(Type type) {
        // Before data is read, or without a type, an empty list comes back and onCreateView shows
        // an empty scroll view.
        if (data == null || type == null) {
            return new ArrayList<>();
        }
        switch (type) {
            case DIVISION:
                return data.divisions;
            case COMPETITIONS:
                return data.competitions;
            case CONFERENCE:
                return data.conferences;
            case PLAYOFFS:
                return data.playoffs;
            case LEAGUE:
            default:
                return data.leagues;
        }
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_standings;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The category name, e.g. "PLAYOFFS", or "" without a type.
        return getType() == null ? "" : getType().name();
    }
}
