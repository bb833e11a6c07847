/*
 * Shows a schedule as a grid of game rows built from the loaded feed. loadWithNode parses the node
 * into ScheduleData. populate then flattens every section's games into one array of items for
 * ScoresRecyclerViewAdapter. populate reads the data field, so it needs a node to have been loaded
 * first. On a team's schedule each game is relabelled with the client team. The first populate
 * scrolls to the feed's default game, and onDestroy releases the adapter's subscriptions.
 */
package com.belravel.nba.mobile.gamestats.schedule;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.GameSection;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.home.recycler.ScoresRecyclerViewAdapter;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * A schedule screen: the games of {@link R.string#LOADING_PATH_SCHEDULE} + {@link #getLoadingId()}
 * (the whole league by default; subclasses add "/" + a team id) as a grid of game rows, opened at
 * the feed's default game. A row opens the match centre, its tickets button the ticket link.
 */
public class GamestatsScheduleActivity extends LoadingActivity {
    private RecyclerView recyclerView;
    private ScoresRecyclerViewAdapter adapter;
    private ScheduleData data;
    /**
     * Becomes true after the first scroll, so later populate calls leave the list where the user
     * left it.
     */
    private boolean scrolledToDefaultGame;

    @Override
    protected void populateViews() {
        super.populateViews();
        setContentView(R.layout.recyclerview_fragment);
        setTitle(getString(R.string.schedule_title));
        recyclerView = findViewById(R.id.leaders_recycler_view);
        // Uses one column fewer than the home screen. A span resource of 3 gives 2 columns, and a
        // resource of 1 gives max(1, 0) = 1 column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                Math.max(1, getResources().getInteger(R.integer.home_screen_span_count) - 1)));
        adapter = new ScoresRecyclerViewAdapter(this, this, getString(R.string.analytics_res_major_scores));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SCHEDULE;
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new ScheduleData(node);
    }

    @Override
    protected void populate() {
        ArrayList<ScoresRecyclerViewAdapter.Item> items = new ArrayList<>();
        int defaultPosition = 0;
        // Sections are flattened in feed order into a single list with no section rows, so an
        // item's index in items is its adapter position.
        for (GameSection section : data) {
            for (ScheduleGameStats game : section) {
                // On a team's schedule, rows show that team as the game's own side.
                if (!TextUtils.isEmpty(data.client.triCode)) {
                    game.team.triCode = data.client.triCode;
                    game.team.name = data.client.name;
                    game.team.fullName = data.client.fullName;
                    game.team.record = data.client.record;
                    game.team.ladder = data.client.ladder;
                }
                // Records the position the row is about to take. If no id matches, defaultPosition
                // stays 0 and the list opens at its top.
                if (game.id.equals(data.defaultGameId)) {
                    defaultPosition = items.size();
                }
                items.add(new ScoresRecyclerViewAdapter.GameItem(game));
            }
        }
        adapter.setGames(items.toArray(new ScoresRecyclerViewAdapter.Item[0]));
        adapter.notifyDataSetChanged();
        // Only the first populate scrolls. With defaultGameId "g5" as the fifth game, the list
        // opens at position 4.
        if (!scrolledToDefaultGame) {
            recyclerView.scrollToPosition(defaultPosition);
            scrolledToDefaultGame = true;
        }
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_scores;
    }

    @Override
    protected void onDestroy() {
        // adapter is still null if populateViews never ran, so the null check keeps onDestroy from
        // failing in that case.
        if (adapter != null) {
            adapter.removeSubscriptions();
        }
        super.onDestroy();
    }
}
