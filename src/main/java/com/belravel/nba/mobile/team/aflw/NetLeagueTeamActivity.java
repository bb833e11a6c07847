/*
 * Shows one team's page: the team id and tricode come from the launching intent, and the tricode
 * drives the action bar colour and wordmark. The LoadingActivity cycle then fetches the team node:
 * getLoadingPath and getLoadingId name the request, loadWithNode parses it, loadRequired stops
 * reloading, and populate fills the header, info web view, standings and stat grid. At the end of
 * populate, a second background request fetches the team's cards and gives them to a recycler
 * adapter on the main thread. The star menu item toggles the favourite team, which is read back
 * from default shared preferences, and it may start a notification-settings update that shows a
 * spinner until a listener callback hides it.
 */
package com.belravel.nba.mobile.team.aflw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.fixture.FixturePagerActivity;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.statistics.team.StandingsStatsTable;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the registration listener so that updateTeamSetting can report back here, where the
 * settings callbacks hide the spinner shown during a favourite change.
 */
public class NetLeagueTeamActivity extends LoadingActivity implements BetterC2DMManager.RegistrationListener {

    /**
     * Key for the team id extra; buildIntent sets it together with the tricode key.
     */
    public static final String EXTRA_TEAM_ID = "net_league_team_id_extra";
    public static final String EXTRA_TEAM_TRICODE = "net_league_team_tri_code_extra";

    private String teamId;
    private String teamTriCode;
    /**
     * Stays null until loadWithNode runs; loadRequired and the favourite menu handler both depend
     * on that null check.
     */
    private NetLeagueTeamData teamData;
    /**
     * Cached result of comparing teamId with the stored favourite id; it is recomputed in onCreate
     * and after each toggle.
     */
    private boolean isFavorite;

    ImageView teamLogo;
    ImageView teamLogoAffiliate;
    TextView teamName;
    TextView teamNameAffiliate;
    TextView teamDivision;

    CardView mTeamInfoCardView;
    WebView mTeamInfoWebView;

    GridLayout mTeamStatsGridLayout;

    CardView mStandingsCard;
    ViewGroup teamStandings;
    CardsRecyclerViewAdapter adapter;
    /**
     * Replaced with a fresh array every time a card response arrives.
     */
    private Card[] cardData;
    RecyclerView eventRecyclerList;


    private StandingsStatsTable mStandingsStatsTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // teamId is set before super.onCreate, so it is already available to any base-class code
        // run there that calls getLoadingId or getAnalyticsMinorString.
        if(getIntent() != null && getIntent().hasExtra(EXTRA_TEAM_ID)) {
            teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        }

        super.onCreate(savedInstanceState);

        // getFavoriteTeam returns "-1" when nothing is stored, so an unset favourite or a null
        // teamId gives false.
        isFavorite = teamId != null && teamId.equals(getFavoriteTeam());

        setContentView(R.layout.activity_net_league_team);

        teamLogo = findViewById(R.id.team_logo);
        teamLogoAffiliate = findViewById(R.id.team_logo_affiliate);
        teamNameAffiliate = findViewById(R.id.team_name_affiliate);
        teamName = findViewById(R.id.team_name);
        teamDivision = findViewById(R.id.team_division);

        mTeamInfoCardView = findViewById(R.id.team_info_card);
        mTeamInfoWebView = findViewById(R.id.player_activity_bio_card_text);

        mTeamStatsGridLayout = findViewById(R.id.team_stats_grid_layout);

        mStandingsCard = findViewById(R.id.standings_card);
        teamStandings = findViewById(R.id.team_standings);

        eventRecyclerList = findViewById(R.id.team_card_recycler_view);
        // Only the layout manager is set here; the adapter is attached later in callCardsList's
        // onNext.
        eventRecyclerList.setLayoutManager(new LinearLayoutManager(this));

        // Without a tricode extra the action bar keeps its default look, because this is the only
        // place it is styled.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TEAM_TRICODE)) {
            teamTriCode = getIntent().getStringExtra(EXTRA_TEAM_TRICODE);
            setActionBarColorLogo(
                    LogoFactory.primaryColorForTriCode(teamTriCode),
                    LogoFactory.logoUrl(teamTriCode, LogoFactory.BackgroundType.WORDMARK));
        }

        ButterKnife2.OnClick(this, R.id.button_team_activity_roster, this::rosterClick);
        ButterKnife2.OnClick(this, R.id.button_team_activity_schedule, this::scheduleClick);
    }

    private MenuItem teamsButton;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Setting the favourite relies on teamData, so it is ignored until loading has finished.
        if (item.getItemId() == R.id.action_favorite && (isFavorite || teamData != null)) {
            // Not yet the favourite, so mark this team. The three pair keys match the
            // shared-preference keys, and getFavoriteTeam reads the id key back.
            if (!isFavorite) {

                //Post to Rxbus.
                final Pair[] pairs = new Pair[3];
                pairs[0] = new Pair("Home activity shared prefs favorite team id", teamData.id);
                pairs[1] = new Pair("Home activity shared prefs favorite team tricode", teamData.tricode);
                pairs[2] = new Pair("Home activity shared prefs favorite team name", teamData.name);


                RxBus.getInstance().post(pairs);

                TeamFavoriteSingleton.INSTANCE.setFavorite(this, teamData.tricode, teamData.name, teamData.id);

                NotificationTags standardTags = BetterC2DMManager.getTeamTagData(teamData.tricode);
                // Every tag is enabled locally, but only the first tag's id is sent to
                // updateTeamSetting, so getTeamTagData is expected to return at least one tag.
                for (NotificationTag tag : standardTags) {
                    tag.enabled = true;
                }

                // The spinner is shown only when a settings update is actually sent, and
                // onSettingsUpdateSuccess or onSettingsUpdateError hides it.
                if (BetterC2DMManager.isRegistered()) {
                    BetterC2DMManager.updateTeamSetting(teamData.tricode, teamId, standardTags.get(0).tag_id, true, this);
                    postShowSpinner();
                }
            } else {
                TeamFavoriteSingleton.INSTANCE.removeFavorite(this);
                RxBus.getInstance().post("remove favorite team");
            }

            // The flag is re-read from preferences instead of being flipped, so the star shows
            // what was actually stored.
            isFavorite = teamId != null && teamId.equals(getFavoriteTeam());

            if(teamsButton != null) {
                // In the AFLW app the teams button is always hidden; otherwise it is visible only
                // while this team is the favourite.
                teamsButton.setVisible(Config.isAFLWApp() ? false : isFavorite);
            }
            item.setIcon(isFavorite ? R.drawable.icon_star_full : R.drawable.icon_star_empty);
            YinzMenuActivity.tintMenuIcon(this,item);
        }

        // This is a separate check rather than an else branch, and every item still falls through
        // to super.
        if(item.getItemId() == R.id.action_teams){
            startActivity( SquadListActivity.buildIntent(this));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated only when its items are not already present, and teamsButton is
        // refreshed to the current item each time.
        if (menu.findItem(R.id.action_favorite) == null)
            getMenuInflater().inflate(R.menu.favorite_activity, menu);
        // The item is looked up after any inflation, and teamsButton is refreshed each time so
        // that onOptionsItemSelected can change its visibility.
        MenuItem item = menu.findItem(R.id.action_favorite);
        teamsButton = menu.findItem(R.id.action_teams);
        if (item != null) {
            // Only the full icon is set here; a non-favourite keeps whatever icon the item already
            // has.
            if (isFavorite) {
                item.setIcon(R.drawable.icon_star_full);

            }

            // teamsButton is used whenever the favourite item exists, which relies on both items
            // coming from the same menu resource.
            teamsButton.setVisible(Config.isAFLWApp() ? false : isFavorite);
            YinzMenuActivity.tintMenuIcon(this,item);

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_TEAM_STATS;
    }

    @Override
    protected String getLoadingId() {
        // The team id is the loading id, so the stats request is made per team.
        return teamId;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Once teamData is assigned, loadRequired returns false, so later populate passes reuse
        // this parsed data.
        teamData = new NetLeagueTeamData(node);
    }

    @Override
    protected boolean loadRequired() {
        return teamData == null;
    }

    /**
     * Runs after loading, so teamData is non-null throughout this method.
     */
    @Override
    protected void populate() {
        super.populateViews();

        // The LIGHT logo variant is fitted to the view; the action bar uses the WORDMARK variant
        // instead.
        final String logoUrl = LogoFactory.logoUrl(teamData.tricode, LogoFactory.BackgroundType.LIGHT);
        if(!TextUtils.isEmpty(logoUrl)) {
            Picasso.get()
                    .load(logoUrl)
                    .fit()
                    .into(teamLogo);
        }

        if(!TextUtils.isEmpty(teamData.affiliateLogoUrl)) {
            Picasso.get()
                    .load(teamData.affiliateLogoUrl)
                    .into(teamLogoAffiliate);
        }

        teamNameAffiliate.setText(teamData.affiliateName);
        teamName.setText(teamData.team.fullName);
        teamDivision.setText(teamData.division.heading);

        // The info HTML goes into the web view; when it is empty, the whole info card is hidden.
        if(!TextUtils.isEmpty(teamData.teamInfo)) {
            if (null != mTeamInfoWebView)
                mTeamInfoWebView.loadData(teamData.teamInfo, "text/html", "UTF-8");
        }
        else {
            mTeamInfoCardView.setVisibility(View.GONE);
        }

        mStandingsStatsTable = new StandingsStatsTable(this, teamStandings);
        // The standings card is shown only when the division has entries, and the table is built
        // from the first entry and the division's team list.
        if(teamData.division!=null && teamData.division.size()>0) {
            mStandingsCard.setVisibility(View.VISIBLE);
            mStandingsStatsTable.populateData(teamData.division.get(0),
                    teamData.division.teams);
        }

        populateTeamStats();

        // The adapter must exist before callCardsList, because its onNext callback calls setCards
        // on it.
        adapter = new CardsRecyclerViewAdapter(this, this, getAnalyticsMajorString());
        callCardsList();

    }

    /**
     * Returns the stored favourite team id, or "-1" when the key is absent.
     */
    public String getFavoriteTeam() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        if (settings.contains("Home activity shared prefs favorite team id"))
            return settings.getString("Home activity shared prefs favorite team id", "-1");
        else return "-1";
    }

    /**
     * Colours the action bar from a hex string and shows a logo image as its centred custom view
     * instead of the title.
     */
    public void setActionBarColorLogo(String actionBarColor, String url) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                int colorInt;
                // Colours are accepted with or without a leading '#': "FF0000" becomes "#FF0000",
                // while "#FF0000" is parsed as it is.
                if (actionBarColor.contains("#") && actionBarColor.toCharArray()[0] == '#') {
                    colorInt = Color.parseColor(actionBarColor);
                } else {
                    colorInt = Color.parseColor("#" + actionBarColor);
                }
                Drawable colorDrawable = new ColorDrawable(colorInt);
                actionBar.setBackgroundDrawable(colorDrawable);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ImageView logoView = new ImageView(this);
            logoView.setPadding(0, 10, 0, 10);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            Toolbar.LayoutParams layoutParamsLogo = new Toolbar.LayoutParams(Gravity.CENTER);
            actionBar.setCustomView(logoView, layoutParamsLogo);

            logoView.setLayoutParams(layoutParams);
            // Picasso loads the logo into the custom view asynchronously after the view is
            // attached.
            Picasso.get().load(url).into(logoView);
        }
    }

    /**
     * Builds the intent that opens this screen, carrying the team id and tricode extras.
     */
    public static Intent buildIntent(Context context, String teamId, String tricode){
        Intent intent = new Intent(context, NetLeagueTeamActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.putExtra(EXTRA_TEAM_TRICODE, tricode);
        return intent;
    }

    /**
     * Lays out the stats as a grid with one row per Section node and as many columns as the first
     * section has Stat children. Every other section is expected to have at least that many Stat
     * children. For example, 3 sections of 4 stats give 12 cells, and when i reaches 4, col wraps
     * to 0 and row becomes 1. No sections give 0 cells, and nothing is added.
     */
    private void populateTeamStats() {
        final int nbRows = teamData.statSections.size();
        final int nbCols = teamData.statSections.size() > 0?
                teamData.statSections.get(0).countChildrenWithName("Stat")
                : 0;

        int row = 0;
        int col = 0;
        int itemsCount = nbRows * nbCols;
        mTeamStatsGridLayout.setRowCount(nbRows);
        mTeamStatsGridLayout.setColumnCount(nbCols);
        for (int i = 0; i < itemsCount; i++) {
            // Wraps to the next row once a row's columns are filled, so cells are visited in
            // row-major order.
            if(col == nbCols) {
                row++;
                col = 0;
            }

            View item = getLayoutInflater().inflate(R.layout.item_net_league_team_stat,mTeamStatsGridLayout, false);
            TextView teamStatValue = item.findViewById(R.id.team_stat_value);
            TextView teamStatShortName = item.findViewById(R.id.team_stat_short_name);

            teamStatValue.setText(
                    teamData.statSections
                    .get(row)
                    .getChildrenWithName("Stat")
                    .get(col)
                    .getAttributeWithName("Value"));

            teamStatShortName.setText(
                    teamData.statSections
                    .get(row)
                    .getChildrenWithName("Stat")
                    .get(col)
                    .getAttributeWithName("ShortName"));

            // An UNDEFINED start lets GridLayout place each view in the next free cell, matching
            // the loop's order, and weight 1 shares the space equally.
            GridLayout.Spec rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            GridLayout.Spec colSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
            params.setGravity(Gravity.CENTER);
            mTeamStatsGridLayout.addView(item, params);

            col++;

        }
    }

    /**
     * Sorts the recent media in place, shows at most the first 6 items, and puts the "most recent"
     * label on the first one only.
     */
    private void populateMediaItems() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.player_activity_media_items_mobile);
        Collections.sort(teamData.mediaItems);

        ArrayList<MediaItem> mediaItems;
        // Larger lists are cut to a copy of their first 6 items, and smaller lists are used as
        // they are.
        if (teamData.mediaItems.size() > 6) {
            mediaItems = new ArrayList(teamData.mediaItems.subList(0, 6));
        } else {
            mediaItems = teamData.mediaItems;
        }

        boolean first = true;
        // Existing children are cleared first, so repeated calls do not stack items.
        parent.removeAllViews();
        for (final MediaItem item : mediaItems) {
            View itemLayout = getLayoutInflater().inflate(R.layout.tablet_player_activity_mobile_media_item, parent, false);

            View label = itemLayout.findViewById(R.id.card_most_recent_label);
            label.setVisibility(first ? View.VISIBLE : View.GONE);
            first = false;

            TextView card_title = (TextView) itemLayout.findViewById(R.id.media_card_title);
            if (card_title != null)
                card_title.setText(item.title);

            TextView card_date = (TextView) itemLayout.findViewById(R.id.media_card_date);
            if (card_date != null)
                card_date.setText(item.date_string);

            ImageView card_image = (ImageView) itemLayout.findViewById(R.id.media_card_image);
            if (card_image != null && !TextUtils.isEmpty(item.featureImageUrl)) {
                Picasso.get().load(item.featureImageUrl).into(card_image);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video items are played with the "VOD" tag; every other type is passed null.
                    MediaActivity.playMediaItem(NetLeagueTeamActivity.this, item, (item.type == MediaItem.Type.VIDEO) ? "VOD" : null );
                }
            });

            parent.addView(itemLayout);
        }

        parent.setVisibility(View.VISIBLE);
    }

    void rosterClick() {
        Intent intent  = new Intent(this, LeadersActivity.class);
        Log.d("abcdd ", teamId);
        // This key has the same string value as NetLeagueTeamSchedule.EXTRA_TEAM_ID.
        intent.putExtra("extra_team_id", teamId);
        startActivity(intent);
    }

    void scheduleClick() {
        Intent intent;
        // The AFLW app opens the fixture pager, while other builds open NetLeagueTeamSchedule;
        // both receive the team id under the same key.
        if (Config.isAFLWApp()) {
            intent = new Intent(this, FixturePagerActivity.class);
            Log.d("abcd tam id", teamId);
            intent.putExtra(NetLeagueTeamSchedule.EXTRA_TEAM_ID, teamId);

        }else {
             intent  = new Intent(this, NetLeagueTeamSchedule.class);
            intent.putExtra(NetLeagueTeamSchedule.EXTRA_TEAM_ID, teamId);
        }

        startActivity(intent);
    }

    /**
     * Opens the team's tickets URL in WebActivity, which needs teamData to be loaded already.
     */
    void ticketClick() {
        Intent intent  = new Intent(this, WebActivity.class);
        intent.putExtra("YinzMenuActivity url param", teamData.ticketsUrl);
        startActivity(intent);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_team;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The analytics minor string is the team id, paired with the team major resource.
        return teamId;
    }

    @Override
    protected boolean usesSimpleAnalytics() {
        return true;
    }

    @Override
    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode c2DMCode) {
    }

    @Override
    public void onRegistrationError(BetterC2DMManager.C2DMCode c2DMCode) {
    }

    /**
     * Settings updates hide the spinner on success and on error alike, so it never stays visible
     * after the request ends.
     */
    @Override
    public void onSettingsUpdateSuccess() {
        postHideSpinner();
    }

    @Override
    public void onSettingsUpdateError() {
        postHideSpinner();
    }

    /**
     * Fetches the team's card list, for example from the cards server URL followed by "/CARD/12"
     * for team "12". The outer callable only emits the URL. The inner one runs a blocking OkHttp
     * GET with the default query parameters on the io scheduler and parses the body bytes into a
     * Node. Results arrive on the main thread.
     */
    public void callCardsList() {


        final String  url = UrlSettingsManager.getInstance().serverUrl(this, getString(R.string.cards_url)) + "/CARD/" + teamId;
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, Observable<Node>>() {
                    @Override
                    public Observable<Node> call(String urlValue) {


                        return Observable.fromCallable(new Callable<Node>() {
                            @Override
                            public Node call() throws Exception {
                                final Request.Builder reqBuilder = new okhttp3.Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS)).get();

                                return NodeFactory.nodeFromBytes(OkConnectionFactory.getCachedClient().
                                        newCall(reqBuilder.build()).execute().body().bytes());
                            }
                        });

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are only logged, so the card list stays empty.
                        Log.e("TEAM_PAGE", "Error getting event list", e);
                    }

                    @Override
                    public void onNext(Node node) {
                        DLog.v("HOMECARDS", "in onDataAvailable");

                        LinkedList<Card> tempCardList = new LinkedList<Card>();
                        ArrayList<Object> events = null;
                        Node cardsNode = node.getChildWithName("Cards");
                        // Cards keep their server order, and any card flagged hideCard is left out
                        // of the displayed list.
                        for (Node cardNode : cardsNode.getChildrenWithName("Card")) {
                            Card card = new Card(cardNode);

                            if (card.isEvent) {
                                if (events == null) {
                                    events = new ArrayList<Object>();
                                }

                                events.add(card.event);
                            }

                            if (!card.hideCard) {
                                tempCardList.add(card);
                            }
                        }

                        cardData = tempCardList.toArray(new Card[tempCardList.size()]);
                        DLog.v("HOMECARDS", "cardData.length = " + cardData.length);

                        // The cards are set before the adapter is attached, so the first layout
                        // already has data.
                        adapter.setCards(cardData);
                        eventRecyclerList.setAdapter(adapter);


                    }
                });
    }
}
