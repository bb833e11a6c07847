/*
 * Reads the game id and the requested tab kind before super.onCreate. populateViews builds the tab
 * list and the pager at once, without waiting for the box score. The FragmentPagerAdapter asks
 * createFragment for pages lazily, so the teams page gets whatever box state has loaded by the
 * time that page is first made. Each tab selection, and the starting tab, is reported through
 * registerTabChange with the tab's title. onLoadingComplete only hides the spinner.
 */
package com.belravel.nba.mobile.gamestats;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.LoadingCompleteListener;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The match centre of one game: a tab strip over the overview, player box score, team lists and
 * injuries of the game, each made by the factory the app set (a tab whose factory has no
 * behaviour is left out). The game id comes in the "YinzMenuActivity id param" extra and the tab
 * to open in "Game stats tab activity extra selected type" (9 team lists, 11 injuries, 3 box
 * score, anything else the overview). The tabs show at once; the screen also loads the game's box
 * score once, for its title ("HOME v AWAY") and for the game state that team-lists tabs made
 * after it has loaded report with (pages are made when they are first near the one shown).
 */
public class GameStatsTabActivity extends LoadingActivity implements LoadingCompleteListener {
    /**
     * Uses the same key as EventDetailActivity.EXTRA_ID.
     */
    public static final String EXTRA_GAME_ID = "YinzMenuActivity id param";
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";

    /**
     * These values are only keys; the order of the pages comes from buildTabs, not from these
     * numbers.
     */
    public static final int SELECTED_TYPE_OVERVIEW = 0;
    public static final int SELECTED_TYPE_BOX_SCORE = 3;
    public static final int SELECTED_TYPE_TEAMS = 9;
    public static final int SELECTED_TYPE_INJURIES = 11;

    private String gameId;
    private int selectedType;
    /**
     * Null until loadWithNode runs; populate reads it, and so does createFragment for the teams
     * page.
     */
    private BoxScoreData boxScoreData;

    private ViewPager pager;
    private SlidingTabLayout tabs;
    /**
     * The adapter reads this list by position, so it must not change without the adapter being
     * notified.
     */
    private final List<Tab> tabList = new ArrayList<>();

    /** A page of the match centre: which kind it is and its title. */
    private static final class Tab {
        final int type;
        final String title;

        Tab(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        if (gameId == null) {
            // A missing id becomes an empty string, so getLoadingId and the fragment factories
            // never receive null.
            gameId = "";
        }
        // A value with no matching tab ends up on the first page through positionOf.
        selectedType = getIntent().getIntExtra(EXTRA_SELECTED_TYPE, SELECTED_TYPE_OVERVIEW);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.game_stats_tab_activity);
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.sliding_tabs);
        // Tabs are built here, before the box score has loaded, so the pages show at once.
        buildTabs();
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected String getLoadingId() {
        return gameId;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Replaces any earlier data; pages already made keep the state they were given.
        boxScoreData = new BoxScoreData(node);
    }

    @Override
    protected boolean loadRequired() {
        // The screen asks for a load only until one box score has been parsed.
        return boxScoreData == null;
    }

    @Override
    protected void populate() {
        // The title needs a home tricode: home "ABC" and away "XYZ" give "ABC v XYZ", an empty
        // away gives "ABC", and an empty home leaves the title unchanged.
        if (boxScoreData != null && !TextUtils.isEmpty(boxScoreData.homeTeam.triCode)) {
            mTitle = boxScoreData.homeTeam.triCode
                    + (TextUtils.isEmpty(boxScoreData.awayTeam.triCode) ? "" : " v " + boxScoreData.awayTeam.triCode);
        }
    }

    private void buildTabs() {
        // Cleared so that a repeated populateViews does not duplicate the tabs.
        tabList.clear();
        // The page order is fixed (overview, box score, teams, injuries), and each page appears
        // only when its factory has a behaviour.
        if (OverviewFragmentFactory.hasCreateFragmentBehavior()) {
            tabList.add(new Tab(SELECTED_TYPE_OVERVIEW, getString(R.string.game_stats_tab_overview)));
        }
        if (BoxScoreFragmentFactory.hasCreateFragmentBehavior()) {
            tabList.add(new Tab(SELECTED_TYPE_BOX_SCORE, getString(R.string.game_stats_tab_box_score)));
        }
        if (TeamsFragmentFactory.hasCreateFragmentBehavior()) {
            tabList.add(new Tab(SELECTED_TYPE_TEAMS, getString(R.string.game_stats_tab_teams)));
        }
        if (InjuriesFragmentFactory.hasCreateFragmentBehavior()) {
            tabList.add(new Tab(SELECTED_TYPE_INJURIES, getString(R.string.game_stats_tab_injuries)));
        }

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = createFragment(tabList.get(position).type);
                // A plain Fragment is returned when the factory gives null, because getItem is
                // declared @NonNull.
                return fragment != null ? fragment : new Fragment();
            }

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position).title;
            }
        });
        // Set without animation; with tabs overview, box score and teams, a request for teams
        // gives position 2, and without the overview factory the positions shift down by one.
        pager.setCurrentItem(positionOf(selectedType), false);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports each page the user moves to, by its title.
                registerTabChange(tabList.get(position).title);
            }
        });
        // The starting page is reported here because it was selected before the page listener
        // existed.
        if (!tabList.isEmpty()) {
            registerTabChange(tabList.get(pager.getCurrentItem()).title);
        }
    }

    /** The page of the asked-for kind; the first page when the app has no such tab. */
    private int positionOf(int type) {
        // Linear search: the first tab of the type wins, and no match gives 0, even when the list
        // is empty.
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).type == type) {
                return i;
            }
        }
        return 0;
    }

    private Fragment createFragment(int type) {
        // Read when the page is made, so a teams page made before the box score has loaded gets a
        // null state.
        BoxScoreData.BoxState state = boxScoreData == null ? null : boxScoreData.box_state;
        switch (type) {
            case SELECTED_TYPE_BOX_SCORE:
                return BoxScoreFragmentFactory.createFragment(gameId);
            case SELECTED_TYPE_TEAMS:
                return TeamsFragmentFactory.createFragment(gameId, state);
            case SELECTED_TYPE_INJURIES:
                return InjuriesFragmentFactory.createFragment(gameId);
            default:
                // Any type not listed above, overview included, gets the overview page.
                return OverviewFragmentFactory.createFragment(gameId, true);
        }
    }

    /** The game id this match centre shows. */
    public String getGameId() {
        return gameId;
    }

    @Override
    public void onLoadingComplete(String tag) {
        // Every completion hides the spinner, whatever its tag.
        hideSpinner();
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_box;
    }

    @Override
    public String getAnalyticsMajorString() {
        return "GT";
    }
}
