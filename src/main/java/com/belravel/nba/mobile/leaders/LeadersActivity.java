/*
 * Shows league leader lists as swipeable tabs, with one page for each item of the first filter in
 * the loaded LeagueStatsData. The loading base class fetches that data from the leaders loading
 * path, using the intent's team id as the loading id and the current selections as extra
 * parameters. onDataAvailable then builds the pager adapter and wires the sliding tabs. It also
 * reports page metadata for the first page and again on every page change, and moves to the
 * preselected item. On tablets a side frame holds a player fragment, and onPlayerClicked updates
 * that fragment instead of opening a new screen.
 */
package com.belravel.nba.mobile.leaders;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.symetia.tm.android.TMMobile;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.player.AflPlayerFragment;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LeadersActivity extends RxLoadingActivity<LeagueStatsData> implements LeadersFragment.OnPlayerClickedInterface {

    public final static String EXTRA_TEAM_ID = "extra_team_id";
    /**
     * Becomes the empty string rather than null when the extra is absent, so every page fragment
     * gets a non-null team id.
     */
    public String teamId = "";

    ViewPager mViewPager;
    LeadersFragmentPagerAdapter adapter;
    LeagueStatsData data;
    View playerFrame;
    SlidingTabLayout tabLayout;

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // Applies the same null-to-empty rule as onCreate; the result is the id the base class
        // loads against.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if( getIntent().getStringExtra(EXTRA_TEAM_ID) == null){
                    return "";
                }else{
                    return getIntent().getStringExtra(EXTRA_TEAM_ID);
                }
            }
        });
    }

    @Override
    public void onPlayerClicked(String playerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AflPlayerFragment playerFragment = (AflPlayerFragment) fragmentManager.findFragmentById(R.id.leaders_player_frame);

        if(playerFragment != null) {
            playerFragment.changePlayer(playerId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaders_activity);

        if( getIntent().getStringExtra(EXTRA_TEAM_ID) == null){
            teamId = "";
        }else{
            teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        }
    }

    @Override
    public void onResume(){

        super.onResume();
        TMMobile.tmTrackState("player:list", null);

    }

    @Override
    protected void onDataAvailable(LeagueStatsData _data) {
        // This must be stored before the adapter is created, because the adapter and
        // getAdditionalParametersMapObservable both read the data field.
        this.data = _data;
        this.setTitle(data.title);
        // Assumes data.filters has at least one entry, since the adapter reads filters.get(0) for
        // the page count, the titles and the pages.
        adapter = new LeadersFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // The custom tab layout is set before setViewPager so that the tabs are built with it.
        tabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        tabLayout.setViewPager(mViewPager);

        JSONObject obj = null;
        try {
            obj = new JSONObject().put("type", "static").put("assetid", "Players-"+data.filters.get(0).currentSelectionId).put("section", getString(R.string.app_name)+" - App").put("segA",   getString(R.string.app_name)+"- Android");
            Log.d("nielsenabcd", "Players-"+data.filters.get(0).currentSelectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AflApplication.mAppSdk.loadMetadata(obj);

        // Each newly selected page sends metadata built from that tab item's name, while the first
        // report uses currentSelectionId.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject().put("type", "static").put("assetid", "Players-"+data.filters.get(0).filterItems.get(i).name).put("section", getString(R.string.app_name)+" - App").put("segA", getString(R.string.app_name)+"- Android");
                    Log.d("nielsenabcd","Players-"+ data.filters.get(0).filterItems.get(i).name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AflApplication.mAppSdk.loadMetadata(obj);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Gives the pager index of the preselected item in the first filter, or -1 when there are
        // no filters.
        int initialSelection = data != null && data.filters != null && data.filters.size() > 0 ?
                data.filters.get(0).positionOfItem(data.filters.get(0).currentSelectionId) : -1;


        // Only positive values move the pager, because it already starts on page 0 and -1 means
        // there are no filters.
        if(initialSelection > 0) {
            mViewPager.setCurrentItem(initialSelection);
        }

        // set up player frame for tablet
        if(Config.isTABLET) {
            // Starts the tablet side frame with an empty player id until a row is tapped.
            setUpPlayerFrame("");
        }

        postHideSpinner();
    }


    /**
     * Reuses a fragment already in the frame (for example after recreation) and creates one only
     * when none exists; either way it is placed with replace and committed.
     */
    private void setUpPlayerFrame(String playerId) {
        playerFrame = findViewById(R.id.leaders_player_frame);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment playerFragment = fragmentManager.findFragmentById(R.id.leaders_player_frame);

        if(playerFragment == null) {
            playerFragment = AflPlayerFragment.newInstance(playerId);
        }

        fragmentManager
                .beginTransaction()
                .replace(R.id.leaders_player_frame, playerFragment)
                .commit();
    }


    @Override
    protected Class<LeagueStatsData> getClazz() {
        return LeagueStatsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_LEAGUE_LEADERS);
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Before the first load, data is null and no extra parameters are sent; later
                // loads send the current filter selections.
                if(data!= null){
                    return data.getSelections();
                }else{
                    return new HashMap<>();
                }
            }
        });
    }

    /**
     * Reads the outer data field, so it is only created once data has arrived.
     */
    public class LeadersFragmentPagerAdapter extends FragmentStatePagerAdapter {



        public LeadersFragmentPagerAdapter( FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            FilterData.FilterItem item = data.filters.get(0).filterItems.get(position);
            return LeadersFragment.createFragment(data.filters.get(0).queryParam, item.id, teamId);
        }

        @Override
        public int getCount() {
            return data.filters.get(0).filterItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Sets the tab's content description to fullName as a side effect, while the shorter
            // name is returned as the visible title.
            tabLayout.setContentDescription(position, data.filters.get(0).filterItems.get(position).fullName);
            return data.filters.get(0).filterItems.get(position).name;
        }

    }

    @Override
    public boolean getLockToPortrait() {
        // Phones stay in portrait and tablets may rotate.
        return !Config.isTABLET;
    }

    @Override
    public String getAnalyticsMajorString() {
        return "TEAM";
    }
}
