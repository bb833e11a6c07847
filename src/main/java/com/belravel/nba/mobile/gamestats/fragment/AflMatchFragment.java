/*
 * Shows one match's summary screen. The base loading class delivers the parsed response for
 * request type TYPE; loadWithNode wraps it in BoxScoreData, and populate lays out the screen based
 * on box_state. Upcoming matches get a preview card and recent encounters; live or finished
 * matches get a score grid with per-period columns and a game-flow child fragment. The preview and
 * match paths store the team logo URLs in fields, which populateStats reads afterwards, so
 * populate must run the state switch before the stats. A separate watch/listen path fetches XML
 * off the main thread and builds a dialog whose radio buttons are tied to RadioService through the
 * radioUIListeners map.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.symetia.tm.android.TMMobile;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.EdgeGlowRadioButtonListener;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.ScoreGridButtonListener;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.boxscore.data.MediaButton;
import com.belravel.nba.mobile.gamestats.boxscore.data.RecentGame;
import com.belravel.nba.mobile.gamestats.views.AflScoreGrid;
import com.belravel.nba.mobile.gamestats.views.AflScorePreview;
import com.belravel.nba.mobile.home.data.WatchListenItem;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.Request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads BoxScoreData through the generic base class, and receives watch and listen clicks from the
 * score grid through ScoreGridButtonListener.
 */
public class AflMatchFragment extends GameLoadingFragment<BoxScoreData> implements ScoreGridButtonListener {
    public static final String TAG = "AflMatchFragment";

    /**
     * Passed to the base constructor as the request type, and matched in loadWithNode and
     * populate; any other request type is ignored by both switches.
     */
    private static final int TYPE = 2;

    /**
     * Caps the number of recent-encounter rows; the row that reaches this count also gets a
     * transparent logo/result background.
     */
    private static final int MAX_RECENT_ENCOUNTERS = 4;

    AflScoreGrid mScoreGrid;
    AflScorePreview mScoreGridPreview;
    ViewGroup mRecentEncountersFrame;
    View mRecentEncountersCard;
    FontTextView statsSectionTitle;
    View teamsFrame;
    FontTextView mHomeTeamName;
    FontTextView mAwayTeamName;
    ImageView mHomeTeamLogo;
    ImageView mAwayTeamLogo;
    ViewGroup mStatsContainer;
    View mTicketsFrame;
    FontTextView mTicketsButtonText;

    View playersButton;
    View playersFrame;
    View teamsButton;

    View statsFrameToHide;
    ViewGroup mRelatedMediaFrame;

    /**
     * Filled by populateMatch or populateMatchPreview and read later by populateStats, which loads
     * the same URLs into the season-average logos.
     */
    private String homeLogoUrl;
    private String awayLogoUrl;

    /**
     * Both flags must be true before analytics are sent, so whichever arrives second (visibility
     * or loaded data) triggers the report; after that, each populate or visible-hint call reports
     * again.
     */
    private boolean isSeen;
    private boolean isLoaded;
    /**
     * Holds the item behind the most recently clicked radio button, recovered from that button's
     * tag.
     */
    private WatchListenItem requestedListenItem;

    /**
     * Looks up every view by id; onCreateView calls it right after inflating, before any listener
     * or populate code touches these fields. The tickets frame's click is routed to
     * onClickBuyTickets.
     */
    private void bind(View view) {
        mScoreGrid = (AflScoreGrid) view.findViewById(R.id.score_grid);
        mScoreGridPreview = (AflScorePreview) view.findViewById(R.id.score_grid_preview);
        mRecentEncountersFrame = (ViewGroup) view.findViewById(R.id.recent_encounters_frame);
        mRecentEncountersCard = view.findViewById(R.id.recent_encounters_card);
        statsSectionTitle = (FontTextView) view.findViewById(R.id.stats_frame_title);
        teamsFrame = view.findViewById(R.id.season_averages_card);
        mHomeTeamName = (FontTextView) view.findViewById(R.id.season_average_home_team);
        mAwayTeamName = (FontTextView) view.findViewById(R.id.season_average_away_team);
        mHomeTeamLogo = (ImageView) view.findViewById(R.id.season_average_home_logo);
        mAwayTeamLogo = (ImageView) view.findViewById(R.id.season_average_away_logo);
        mStatsContainer = (ViewGroup) view.findViewById(R.id.stats_graph_frame);
        mTicketsFrame = view.findViewById(R.id.buy_tickets_frame);
        mTicketsButtonText = (FontTextView) view.findViewById(R.id.buy_tickets_text);
        playersButton = view.findViewById(R.id.players_button);
        playersFrame = view.findViewById(R.id.players_frame);
        teamsButton = view.findViewById(R.id.teams_button);
        statsFrameToHide = view.findViewById(R.id.stats_frame_to_hide);
        mRelatedMediaFrame = (ViewGroup) view.findViewById(R.id.related_media_frame);
        ButterKnife2.OnClick(view, R.id.buy_tickets_frame, this::onClickBuyTickets);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    /**
     * The id is stored under "ARG_GAME_ID", the same key getAnalyticsMinorString reads back with
     * getString, which works because the stored value is a String.
     */
    public static Fragment createFragment(String gameId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("ARG_GAME_ID", gameId);

        AflMatchFragment fragment = new AflMatchFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    public AflMatchFragment() {
        super(TYPE);
    }

    @Override
    protected void loadWithNode(int requestType, Node node) {
        switch (requestType)
        {
            case TYPE:
                setData(new BoxScoreData(node));
                if(getData().disableAutoRefresh){
                    stopBackgroundRefresh();
                }

		break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // getData may still be null here if the load has not finished; reportIfConditionsMet
            // checks for null, and isLoaded stays false until populate runs.
            isSeen = true;
            reportIfConditionsMet(getData());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.afl_match_overview_fragment, container, false);
        bind(view);

        // The teams and players buttons act as a two-tab switch: each click selects one button,
        // deselects the other, and shows only the matching frame.
        teamsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamsButton.setSelected(true);
                playersButton.setSelected(false);

                teamsFrame.setVisibility(View.VISIBLE);
                playersFrame.setVisibility(View.GONE);
            }
        });

        playersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playersButton.setSelected(true);
                teamsButton.setSelected(false);

                teamsFrame.setVisibility(View.GONE);
                playersFrame.setVisibility(View.VISIBLE);
            }
        });

        // The teams tab starts selected; the frames' starting visibility comes from the layout.
        teamsButton.setSelected(true);
        // Lets the score grid call watchLiveClicked and listenLiveClicked; onDestroyView removes
        // this reference again.
        mScoreGrid.setListener(this);
        return view;

    }


    /**
     * Reuses a child fragment already in the container (for example, after a refresh or
     * recreation) and otherwise creates one. The replace is committed either way, so calling this
     * on every populate never stacks duplicates. The players and game-flow helpers below follow
     * the same pattern.
     */
    private void addRelatedMediaFragment(){

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragmentToUse = fragmentManager.findFragmentById(R.id.related_media_frame);

        if(fragmentToUse == null){
            fragmentToUse = RelatedMediaFragment.createFragment(mGameId);
        }
        fragmentManager.beginTransaction().replace(R.id.related_media_frame, fragmentToUse).commit();
    }

    private void addPlayersFragment(){

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragmentToUse = fragmentManager.findFragmentById(R.id.players_frame);

        if(fragmentToUse == null){
            fragmentToUse = AflBoxPlayersTabFragment.newInstance(mGameId);
        }
        fragmentManager.beginTransaction().replace(R.id.players_frame, fragmentToUse).commit();
    }

    private void addGameFlowFragment(){

        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragmentToUse = fragmentManager.findFragmentById(R.id.game_flow_frame);

        if(fragmentToUse == null){
            fragmentToUse = AflGameFlowFragment.createFragment(mGameId);
        }
        fragmentManager.beginTransaction().replace(R.id.game_flow_frame, fragmentToUse).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the grid's reference to this fragment once its view is gone.
        mScoreGrid.setListener(null);
    }

    @Override
    protected void populate(int requestType) {
        super.populate(requestType);

        switch (requestType) {
            case TYPE: {
                BoxScoreData data = getData();

                if (data != null) {
                    isLoaded = true;
                }

                // On phones related media is always added; on tablets it is added only while the
                // match is CURRENT.
                if(!Config.isTABLET || data.box_state == BoxScoreData.BoxState.CURRENT){

                    addRelatedMediaFragment();
                }

                // PREVIEW fills the preview card and recent encounters. CURRENT and FINAL fill the
                // score grid and hide both preview views. Other states leave the layout as it was.
                switch (data.box_state) {
                    case PREVIEW: {
                        populateRecentEncounters();
                        populateMatchPreview();
                    }
                    break;
                    case CURRENT:
                    case FINAL: {
                        populateMatch();
                        mScoreGridPreview.setVisibility(View.GONE);
                        mRecentEncountersCard.setVisibility(View.GONE);
                    }
                    break;
                }

                // Called after isLoaded is set, so a fragment that is already visible reports as
                // soon as its data arrives.
                reportIfConditionsMet(data);

                // When the feed hides stats, the whole stats frame is hidden and neither the stats
                // graphs nor the players fragment are built.
                if(!data.hideStats) {
                    populateStats();
                    addPlayersFragment();
                } else {
                    statsFrameToHide.setVisibility(View.GONE);
                }

                if(!getData().hasTickets){
                    mTicketsFrame.setVisibility(View.GONE);
                } else {
                    mTicketsFrame.setVisibility(View.VISIBLE);

                    // An empty label keeps the button text from the layout.
                    if(!TextUtils.isEmpty(getData().ticketLabel)) {
                        mTicketsButtonText.setText(getData().ticketLabel);
                    }
                }

                // The parent is notified with the fixed tag "ScoreGridFragment" only if it
                // implements LoadingCompleteListener.
                Fragment fragment = getParentFragment();

                if (fragment != null && fragment instanceof LoadingCompleteListener) {
                    ((LoadingCompleteListener) fragment).onLoadingComplete("ScoreGridFragment");
                }
            }
            break;
        }
    }

    /**
     * Does nothing when ticketUrl is empty; otherwise the two-argument resolveUrl result is handed
     * to startActivity.
     */
    void onClickBuyTickets() {
        if (!TextUtils.isEmpty(getData().ticketUrl)) {
            startActivity(YCUrlResolver.get().resolveUrl(getData().ticketUrl, getContext()));
        }
    }

    /**
     * Fills the season-average header from the team data and the logo URLs stored by the preview
     * or match path, then rebuilds the stats graphs section by section.
     */
    private void populateStats() {

        mHomeTeamName.setText(getData().homeTeam.triCode);
        mAwayTeamName.setText(getData().awayTeam.triCode);

        mHomeTeamLogo.setContentDescription(getData().homeTeam.full_name);
        mAwayTeamLogo.setContentDescription(getData().awayTeam.full_name);

        Picasso.get().load(homeLogoUrl).into(mHomeTeamLogo);
        Picasso.get().load(awayLogoUrl).into(mAwayTeamLogo);

        // In the AFL app, the names and logos are still set but then hidden.
        if(Config.isAFLApp()) {
            mHomeTeamName.setVisibility(View.GONE);
            mAwayTeamName.setVisibility(View.GONE);

            mHomeTeamLogo.setVisibility(View.GONE);
            mAwayTeamLogo.setVisibility(View.GONE);
        }

        Context context = getContext();

        // Cleared first so that a refresh replaces the graphs instead of appending a second copy.
        mStatsContainer.removeAllViews();

        // Only the first section sets the title; later sections get a divider instead
        boolean noMoreHeaders = true;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Example: with three sections, the title shows the first heading, and a divider is
        // inflated before the second and third sections; their headings are never shown.
        for (BoxScoreStatList section : getData().statsSections)
        {

            if(!noMoreHeaders){
                inflater.inflate(R.layout.afl_score_grid_divider, mStatsContainer, true);

            }else{
                statsSectionTitle.setText(section.heading);
            }

            for (BoxScoreStat stat : section.stats)
            {

                // Each stat's type string chooses the graph builder; unknown types add nothing.
                switch (stat.type)
                {
                    case "VSCircle":
                        StatsGraphCreator.createPercent180Arc(mStatsContainer, stat, context);
                        break;
                    case "PercentCircle":
                        StatsGraphCreator.createPercentCircle(mStatsContainer, stat, context);
                        break;
                    case "Bar":
                        StatsGraphCreator.createBarStat(mStatsContainer, stat, context);
                        break;
                    case "StatHeader":

                        StatsGraphCreator.createStatHeader(mStatsContainer, stat, context);
                        break;
                    default:
                        break;
                }
            }

            noMoreHeaders = false;
        }
    }

    /**
     * Adds the game-flow fragment, then fills the score grid: names, super-goal flag, logos,
     * period columns, totals, result, status and media buttons.
     */
    private void populateMatch() {

        addGameFlowFragment();

        BoxScoreData data = getData();

        mScoreGrid.setTeamNames(data.homeTeam.triCode, data.awayTeam.triCode);
        mScoreGrid.setHasSuperGoals(data.boxData.hasSuperGoals);

        // Kept in a field as well as loaded here, because populateStats loads the same URL into
        // the season-average logo.
        homeLogoUrl = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if(!TextUtils.isEmpty(homeLogoUrl)) {
            ImageView logo = mScoreGrid.getHomeLogo();
            logo.setContentDescription(data.homeTeam.name);
            Picasso.get().load(homeLogoUrl).into(logo);
        }

        awayLogoUrl = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if(!TextUtils.isEmpty(awayLogoUrl)) {
            ImageView logo = mScoreGrid.getAwayLogo();
            logo.setContentDescription(data.awayTeam.name);
            Picasso.get().load(awayLogoUrl).into(logo);
        }

        // Cleared before periods are added so repeated populates don't accumulate columns.
        mScoreGrid.clearScores();

        // The calls run in this fixed order; addPeriod skips columns the data lacks, so a match
        // with no extra time adds only FT and Q1 to Q4.
        addPeriod(BoxScoreBoxPeriod.Column.FT);
        addPeriod(BoxScoreBoxPeriod.Column.Q1);
        addPeriod(BoxScoreBoxPeriod.Column.Q2);
        addPeriod(BoxScoreBoxPeriod.Column.Q3);
        addPeriod(BoxScoreBoxPeriod.Column.Q4);
        addPeriod(BoxScoreBoxPeriod.Column.ET1);
        addPeriod(BoxScoreBoxPeriod.Column.ET2);

        mScoreGrid.setAwayTotal(data.awayTeam.score, data.awayTeam.scoreDetail);
        mScoreGrid.setHomeTotal(data.homeTeam.score, data.homeTeam.scoreDetail);
        mScoreGrid.setGameResult(data.result);
        mScoreGrid.setGameStatus(data.box_state);

        mScoreGrid.setWatchLiveButton(data.watchButton);
        mScoreGrid.setListenLiveButton(data.listenButton);

        mScoreGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a period only when the box data has an entry for the column.
     */
    private void addPeriod(BoxScoreBoxPeriod.Column column) {
        if (getData().boxData.periods.containsKey(column)) {
            BoxScoreBoxPeriod period = getData().boxData.periods.get(column);
            mScoreGrid.addPeriod(period);
        }

    }

    /**
     * Fills the preview card with team names, logos, date, time, venue and ladder positions, then
     * each team's recent results as coloured entries.
     */
    private void populateMatchPreview() {

        BoxScoreData data = getData();

        mScoreGridPreview.setTeamNames(data.homeTeam.triCode, data.awayTeam.triCode);

        homeLogoUrl = LogoFactory.logoUrl(data.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if(!TextUtils.isEmpty(homeLogoUrl)) {
            ImageView logo = mScoreGridPreview.getHomeLogo();
            logo.setContentDescription(data.homeTeam.name);
            Picasso.get().load(homeLogoUrl).into(logo);
        }

        awayLogoUrl = LogoFactory.logoUrl(data.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
        if(!TextUtils.isEmpty(awayLogoUrl)) {
            ImageView logo = mScoreGridPreview.getAwayLogo();
            logo.setContentDescription(data.awayTeam.name);
            Picasso.get().load(awayLogoUrl).into(logo);
        }

        mScoreGridPreview.setDate(data.date_formatted_dow);
        mScoreGridPreview.setTime(data.time_formatted);
        mScoreGridPreview.setVenue(data.venue);
        mScoreGridPreview.setLadderPositions(data.homeTeam.ladderPosition, data.awayTeam.ladderPosition);

        mScoreGridPreview.setVisibility(View.VISIBLE);

        // Cleared first so a refresh replaces the result entries instead of appending to them.
        mScoreGridPreview.clearLastGameResults();

        for(String result : data.homeTeam.lastResults){
            mScoreGridPreview.addHomeGameResult(result, getColorForResult(result));
        }

        for(String result : data.awayTeam.lastResults){
            mScoreGridPreview.addAwayGameResult(result, getColorForResult(result));
        }
    }

    /**
     * "W" maps to the winning colour and "L" to the losing colour; "D" and any other string fall
     * through to the draw colour.
     */
    private int getColorForResult(String result){

        switch(result){
            case "W":
                return ContextCompat.getColor(getContext(), R.color.match_center_winning);
            case "L":
                return ContextCompat.getColor(getContext(), R.color.match_center_losing);
            case "D":
            default:
                return ContextCompat.getColor(getContext(), R.color.match_center_draw);
        }
    }

    /**
     * The card is shown only when there are recent games, and the frame is cleared and refilled
     * from the start of the list.
     */
    private void populateRecentEncounters() {

        if(getData().recentGames.isEmpty()){
            mRecentEncountersCard.setVisibility(View.GONE);
        } else {
            mRecentEncountersCard.setVisibility(View.VISIBLE);
        }

        mRecentEncountersFrame.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        int count = 0;
        for (RecentGame recentGame : getData().recentGames) {
            // count is incremented before the check, so with six games rows 1 to 4 are added and
            // the loop breaks when count reaches 5.
            count++;
            if(count > MAX_RECENT_ENCOUNTERS){
                break;
            }

            // Inflated without attaching so the row can be filled first; it is added to the frame
            // at the end of the iteration.
            View view = inflater.inflate(R.layout.afl_recent_encounter, mRecentEncountersFrame, false);

            FontTextView round = (FontTextView) view.findViewById(R.id.round);
            round.setText(recentGame.round);

            FontTextView venue = (FontTextView) view.findViewById(R.id.venue);
            venue.setText(recentGame.venue);

            FontTextView result = (FontTextView) view.findViewById(R.id.result);
            result.setText(recentGame.result);

            View titleBackground = view.findViewById(R.id.title_background);

            String colour = LogoFactory.primaryColorForTriCode(recentGame.winningTeam);
            // Color.parseColor needs a leading '#', so a value such as "1A2B3C" becomes "#1A2B3C";
            // it throws IllegalArgumentException for a string it cannot parse.
            colour = colour.startsWith("#") ? colour : "#" + colour;
            titleBackground.setBackgroundColor(Color.parseColor(colour));

            ImageView teamLogo = (ImageView) view.findViewById(R.id.logo);

            String teamLogoUrl = LogoFactory.logoUrl(recentGame.winningTeam, LogoFactory.BackgroundType.LIGHT);
            if(!TextUtils.isEmpty(teamLogoUrl)) {
                Picasso.get().load(teamLogoUrl).into(teamLogo);
            }

            // Only the row that reaches the cap gets a transparent logo/result background; with
            // fewer than four games, no row gets it.
            if(count == MAX_RECENT_ENCOUNTERS){
                View logoAndResult = view.findViewById(R.id.logo_result_frame);
                logoAndResult.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }

            mRecentEncountersFrame.addView(view);

        }
    }

    @Override
    public void watchLiveClicked(MediaButton button) {
        // Only links for which isYCLink is true are resolved. Unlike onClickBuyTickets, the
        // resolver's result is not passed to startActivity.
        if(button.ycUrl.isYCLink()){
            YCUrlResolver.get().resolveUrl(button.ycUrl, getContext());
        }
    }

    @Override
    public void listenLiveClicked(MediaButton button) {
        if(button.ycUrl.isYCLink()){
            YCUrlResolver.get().resolveUrl(button.ycUrl, getContext());
        }
    }

    /**
     * Builds the request URL from the base URL plus url and element with the default query
     * parameters, and runs the GET with the default headers on the cached client on the io
     * scheduler. On the main thread it turns each Item under Items into a WatchListenItem and
     * shows the popup.
     */
    private void setUpListenLive(final String url, final String element) {

        Observable<Node> watchListenPopupObservable = Observable.fromCallable(new Callable<Node>() {
            @Override
            public Node call() throws Exception {

                final String urlString = ConnectionFactory.addQueryParameters(Config.getBaseUrl() + url + element, ConnectionFactory.DEFAULT_PARAMETERS);

                Request.Builder requestBuilder = new Request.Builder()
                        .url(urlString)
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS));

                Request request = requestBuilder.get()
                        .build();

                DLog.v("checkRadio", "Requested Url : " + urlString);
                // The response body bytes are parsed into a Node inside the callable, so the
                // network and parsing work both stay off the main thread.
                return NodeFactory.nodeFromBytes(OkConnectionFactory.getCachedClient().newCall(request).execute().body().bytes());
            }

        });

        watchListenPopupObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Node>() {
                    @Override
                    public void call(Node node) {


                        ArrayList<WatchListenItem> watchListenItems = new ArrayList<>();
                        Node itemsNode = node.getChildWithName("Items");
                        List<Node> itemNodes = itemsNode.getChildrenWithName("Item");
                        for (Node itemNode : itemNodes) {
                            watchListenItems.add(new WatchListenItem(itemNode));
                        }

                        DLog.v("checkRadio", "Node : " + node.toNetworkString());
                        DLog.v("checkRadio", "Arraylist Size : " + watchListenItems.size());

                        DLog.v("checkRadio", "Arraylist Size : " + watchListenItems.size());
                        showWatchListenPopup(watchListenItems);
                    }
                });

    }

    /**
     * Returns without showing anything if the fragment is detached. Otherwise it builds one
     * vertical list from the items in order: text rows for HEADER and BODY, link buttons for
     * BUTTON, and glowing radio buttons for RADIO_BUTTON.
     */
    private void showWatchListenPopup(ArrayList<WatchListenItem> watchListenItems) {

        ContextThemeWrapper dialogContext = new ContextThemeWrapper(getContext(), R.style.DialogTheme);
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(dialogContext);

        if (getActivity() == null) {
            return;
        }

        View alertLayout = View.inflate(getActivity(), R.layout.watch_listen_dialog, null);
        LinearLayout buttonFrame = (LinearLayout) alertLayout.findViewById(R.id.button_frame);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // Cleared so that only the radio buttons of the dialog being built are tracked and
        // updated.
        radioUIListeners.clear();

        int count = 0;

        for (final WatchListenItem item : watchListenItems) {

            count++;
            final boolean isRadioButton = item.getYcUrl().getFirstPathSegment().equals("PLAY_RADIO");

            switch (item.getType()) {
                case HEADER:

                    FontTextView popupHeader = new FontTextView(getContext());
                    popupHeader.setTextSize(18.0f);
                    popupHeader.setTextColor(getResources().getColor(android.R.color.black));
                    popupHeader.setText(item.getText());
                    popupHeader.setLayoutParams(params);
                    popupHeader.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonFrame.addView(popupHeader);
                    
                    // Padding is set after addView; getDpFromPixels converts the dp value into
                    // pixels.
                    popupHeader.setPadding(0, 0, 0, getDpFromPixels(15));

                    break;

                case BODY:

                    FontTextView popupBody = new FontTextView(getContext());
                    popupBody.setTextColor(getResources().getColor(android.R.color.black));
                    popupBody.setText(item.getText());
                    popupBody.setLayoutParams(params);
                    popupBody.setPadding(0, getDpFromPixels(15), 0, 0);
                    popupBody.setGravity(Gravity.CENTER_HORIZONTAL);
                    buttonFrame.addView(popupBody);

                    break;

                case BUTTON:

                    View button = View.inflate(getActivity(), R.layout.watch_listen_dialog_button, null);
                    FontTextView buttonText = (FontTextView) button.findViewById(R.id.button_label);
                    buttonText.setText(item.getText());
                    button.setLayoutParams(params);
                    button.setPadding(0, 0, 0, getDpFromPixels(10));
                    // The tag holds the item so a click can recover it; radio buttons rely on the
                    // same tag in radioButtonClickListener.
                    button.setTag(item);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DLog.v("Watch", "Found watch url: " + item.getYcUrl());
                            YCUrlResolver.get().resolveUrl(item.getYcUrl(), getContext());
                        }
                    });

                    buttonFrame.addView(button);

                    break;

                case RADIO_BUTTON:

                    View radioButton = View.inflate(getActivity(), R.layout.watch_listen_dialog_radio_button, null);
                    FontTextView radioButtonText = (FontTextView) radioButton.findViewById(R.id.button_label);
                    radioButtonText.setText(item.getText());

                    // The stream address comes from the item link's "url" query parameter, and the
                    // item id identifies the stream.
                    String streamUrl = item.getYcUrl().getQueryParameter("url");

                    DLog.v("Radio", "Found Radio Button stream url in watch/listen data: " + streamUrl + " id: " + item.getId());

                    EdgeGlowRadioButtonListener radioUIListener = new EdgeGlowRadioButtonListener(getActivity(), radioButton,
                            (ImageView) radioButton.findViewById(R.id.radio_button_glow),
                            new Stream(streamUrl, item.getId()));

                    // Keyed by item id; a later radio item with the same id replaces the earlier
                    // listener, so only the later button is updated and animated.
                    radioUIListeners.put(item.getId(), radioUIListener);

                    radioButton.setTag(item);
                    radioButton.setOnClickListener(radioButtonClickListener);

                    buttonFrame.addView(radioButton);

                    break;
            }
        }

        DLog.v("Radio", "Loop Count: " + count);

        dialog_builder.setView(alertLayout);
        AlertDialog dialog = dialog_builder.create();
        dialog.show();
    }

    /**
     * Maps each radio item's id to the listener that drives its button's glow; filled by
     * showWatchListenPopup and read by the click listener and the update helpers.
     */
    private HashMap<String, RadioButtonListener> radioUIListeners = new HashMap<>();

    /**
     * Shared by every radio button. It toggles the clicked stream, refreshes all button states
     * against RadioService.streamId, and, when a stream id is set, makes the clicked button's
     * listener the only RadioService listener and starts its animation.
     */
    private View.OnClickListener radioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestedListenItem = (WatchListenItem) view.getTag();
            toggleRadio(requestedListenItem);
            DLog.v("Radio", "Current radio stream on click after intent: " + RadioService.streamId);
            updateRadioButtonStates();

            if (!"".equals(RadioService.streamId)) {
                EdgeGlowRadioButtonListener radioUIListener = (EdgeGlowRadioButtonListener) radioUIListeners.get(requestedListenItem.getId());
                RadioService.clearRadioListeners();
                RadioService.addRadioListener(radioUIListener);

                if (radioUIListener != null) {
                    radioUIListener.startRadioAnimation();
                }
            }
        }
    };

    /**
     * Passes the current stream id to every tracked listener so each button can show whether it is
     * the one playing. The cast holds because only EdgeGlowRadioButtonListener instances are put
     * into the map in this code.
     */
    private void updateRadioButtonStates() {
        DLog.v("Radio", "Calling update radio button states for listen dialog");
        int count = 0;
        for (Map.Entry<String, RadioButtonListener> entry : radioUIListeners.entrySet()) {
            count++;
            RadioButtonListener radioUIListener = entry.getValue();
            if (radioUIListener != null) {
                ((EdgeGlowRadioButtonListener) entry.getValue()).updateRadioButtonState(RadioService.streamId);
            }
        }
        DLog.v("Radio", "Updated [" + count + "] radio buttons");
    }

    /**
     * Replaces RadioService's listeners with every listener in radioUIListeners.
     */
    private void setRadioListeners(){
        RadioService.clearRadioListeners();
        for(RadioButtonListener listener: radioUIListeners.values()){
            RadioService.addRadioListener(listener);
        }
    }

    /**
     * Checked in order, so a stream already running with this id is resolved even if the item is
     * now marked unavailable. Unavailable items show their alert instead. A fenced item that is
     * out of market does nothing.
     */
    private void toggleRadio(final WatchListenItem item) {
        if (RadioService.RUNNING && item.getId().equals(RadioService.streamId)) {
            YCUrlResolver.get().resolveUrl(item.getYcUrl(), getContext(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        } else if (item.unavailable) {
            Popup.popup(getActivity(), item.unavailableAlertTitle, item.unavailableAlertMessage);
        } else if (item.inMarketForStream() || !item.isStreamFenced()) {
            YCUrlResolver.get().resolveUrl(item.getYcUrl(), getContext(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        }
    }

    /**
     * Treats the argument as dp and returns pixels; for example, 15 at a display density of 2.0
     * gives 30.
     */
    private int getDpFromPixels(int pixels) {
        Resources r = getResources();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, r.getDisplayMetrics());
    }


    @Override
    public boolean shouldAutoupdate()
    {
        // Before the first load, auto-updating stays on; after it, the feed's disableAutoRefresh
        // flag decides.
        if(getData() == null)
        {
            // If it's not yet loaded, we should autoupdate
            return true;
        }
        return !getData().disableAutoRefresh;
    }

    /**
     * Sends one tracked state per call according to box_state. Only FINAL adds parameters: a match
     * name built from both full names and the game id.
     */
    private void reportIfConditionsMet(BoxScoreData data) {
        if(isSeen && isLoaded && data != null) {
            switch (data.box_state) {
                case FINAL:
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Match Name", data.homeTeam.full_name + "vs." + data.awayTeam.full_name);
                    params.put("Match Details", data.gameId);
                    
                    TMMobile.tmTrackState("match centre:post match:summary", params);
                    break;
                case PREVIEW:
                    TMMobile.tmTrackState("match centre:pre match:summary", null);
                    break;
                case CURRENT:
                    TMMobile.tmTrackState("match centre:live match:summary", null);
                    break;
            }
        }
    }

    // analytics
    @Override
    public int getAnalyticsMajorResource() {
        return (R.string.analytics_res_major_gs_box);
    }

    @Override
    public String getAnalyticsMinorString() {
        // mGameId may still be empty when analytics ask for it, so it is filled from the fragment
        // arguments; without arguments the current value is returned unchanged.
        if(TextUtils.isEmpty(mGameId)) {
            Bundle arguments = getArguments();

            if(arguments != null) {
                mGameId = arguments.getString("ARG_GAME_ID");
            }
        }

        return mGameId;
    }

}
