/*
 * Loads a TeamList and shows it as a three-column grid of team logos, where each section header
 * fills a whole row. The base loading class gets the result type from getClazz and the path from
 * getLoadingPathObservable. onCreate binds the views first, and the loaded list then arrives in
 * onDataAvailable, which builds the adapter and hides the spinner. buildIntent opens the screen
 * with no extras.
 */
package com.belravel.nba.mobile.team.aflw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class SquadListActivity extends RxLoadingActivity<TeamList> {
    TextView favtext;
    private static final String TAG = SquadListActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private TeamList data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squad_list_activity);
        recyclerView = findViewById(R.id.recyclerview);
        favtext = findViewById(R.id.fav_text);
        favtext.setText(R.string.fav_text);
        // Only the AFLW configuration replaces the title; other builds keep whatever title the
        // activity already has.
        if (Config.isAFLWApp()){
            setTitle("TEAMS");
        }
    }

    @Override
    protected void onDataAvailable(TeamList data)
    {
        Log.v(TAG,"Data Loaded");

        // The field is assigned even when the result is null, so it always holds the latest
        // delivery.
        this.data = data;
        if (data != null)
        {
            setupRecyclerView(data);
        }
        // The spinner is hidden on both paths, so a null result still clears the loading state and
        // just leaves the grid empty.
        postHideSpinner();
    }
    private void setupRecyclerView(final TeamList data){
        // If the layout has no view with the recyclerview id, setup is skipped and nothing is
        // shown.
        if (recyclerView!=null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            final SquadListAdapter adapter = new SquadListAdapter(data,getApplicationContext());
            layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            // Team logos take one column each; headers span the full row
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup asks the adapter for the type at each position, so headers and
                    // teams line up as built. For a section with two teams, position 0 is the
                    // header and spans 3 columns, and positions 1 and 2 take one column each.
                    switch(adapter.getItemViewType(position)){
                        case SquadListAdapter.TYPE_ITEM:
                            return 1;
                        default:
                            return 3;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    protected Class<TeamList> getClazz() {
        return TeamList.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable puts off the string lookup until the observable is subscribed, and only
        // then does the resource get read.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_TEAM_LIST);
            }
        });
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_teams;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, SquadListActivity.class);
    }

}
