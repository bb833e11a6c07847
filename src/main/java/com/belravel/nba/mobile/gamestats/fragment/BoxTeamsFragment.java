/*
 * Shows the team lists for one game: players in named field positions for home and away,
 * interchange and emergency players, ins and outs, or a plain player list, and sends an analytics
 * event once the data is loaded and the page has been seen. Data arrives as a Node in
 * loadWithNode, is wrapped in a TeamListData and stored with setData. populate(TYPE) then fills or
 * hides each section according to that data's has* flags. The views are looked up once in bind
 * during onCreateView, so populating relies on the view already existing. The isLoaded and isSeen
 * flags are set on separate paths, and each path calls reportIfConditionsMet, so the event goes
 * out on whichever of the two completes second.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.recycler.BasicPlayerRecyclerViewAdapter;
import com.belravel.nba.mobile.gamestats.teams.TeamListData;
import com.belravel.nba.mobile.injury.AflInjuryActivity;
import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

/**
 * Loads and shows the team-list data for one game, passing TYPE to the loading base class so that
 * only loads of that type are handled here.
 */
public class BoxTeamsFragment extends GameLoadingFragment<TeamListData> {

    public static final String TAG = "BoxTeamsFragment";
    /**
     * Passed to the base constructor and matched in both loadWithNode and populate; a call with
     * any other type value is ignored by both.
     */
    public static final int    TYPE = 9;
    /**
     * Bundle key for the game state, written by newInstance and read in onCreate. The game id uses
     * the literal key "ARG_GAME_ID" instead, read back in getAnalyticsMinorString.
     */
    private static final String ARG_GAME_STATE = "arg game state";

    /**
     * Guards that keep ins/outs and interchange rows from being added twice. Rows are appended
     * with addView, so a second populate without these flags would duplicate every player row.
     */
    private boolean populatedInsOuts = false;
    private boolean populatedInterchanges = false;

    /**
     * The tap target for opening the injury screen; its click handler is wired at the end of bind.
     */
    View injuriesButton;

    /**
     * Containers that start empty in code; player rows are inflated and appended to them by
     * populateInsOutsSection and populateInterchanges.
     */
    ViewGroup insAwayFrame;
    ViewGroup insHomeFrame;
    ViewGroup outsAwayFrame;
    ViewGroup outsHomeFrame;
    ViewGroup homeInterchanges;
    ViewGroup awayInterchanges;
    ViewGroup awayEmergencies;
    ViewGroup homeEmergencies;

    /**
     * Whole sections that populate and populateInterchanges hide with View.GONE when their data is
     * absent or empty.
     */
    View emergenciesSectionView;
    View interchangesSectionView;
    View fieldSectionView;

    /**
     * Home field positions, grouped in rows of three. Each position has a clickable container View
     * plus number and name text. Only the last position in each home row has a logo ImageView,
     * which gets the home flag.
     */
    View homeBPL;
    FontTextView homeBPLNumber;
    FontTextView homeBPLName;
    View homeFB;
    FontTextView homeFBNumber;
    FontTextView homeFBName;
    View homeBPR;
    FontTextView homeBPRNumber;
    FontTextView homeBPRName;
    ImageView homeBPRLogo;

    View homeHBFL;
    FontTextView homeHBFLNumber;
    FontTextView homeHBFLName;
    View homeCHB;
    FontTextView homeCHBNumber;
    FontTextView homeCHBName;
    View homeHBFR;
    FontTextView homeHBFRNumber;
    FontTextView homeHBFRName;
    ImageView homeHBFRLogo;

    View homeWL;
    FontTextView homeWLNumber;
    FontTextView homeWLName;
    View homeC;
    FontTextView homeCNumber;
    FontTextView homeCName;
    View homeWR;
    FontTextView homeWRNumber;
    FontTextView homeWRName;
    ImageView homeWRLogo;

    View homeHFFL;
    FontTextView homeHFFLNumber;
    FontTextView homeHFFLName;
    View homeCHF;
    FontTextView homeCHFNumber;
    FontTextView homeCHFName;
    View homeHFFR;
    FontTextView homeHFFRNumber;
    FontTextView homeHFFRName;
    ImageView homeHFFRLogo;

    View homeFPL;
    FontTextView homeFPLNumber;
    FontTextView homeFPLName;
    View homeFF;
    FontTextView homeFFNumber;
    FontTextView homeFFName;
    View homeFPR;
    FontTextView homeFPRNumber;
    FontTextView homeFPRName;
    ImageView homeFPRLogo;

    View homeRK;
    FontTextView homeRKNumber;
    FontTextView homeRKName;
    View homeRR;
    FontTextView homeRRNumber;
    FontTextView homeRRName;
    View homeR;
    FontTextView homeRNumber;
    FontTextView homeRName;
    ImageView homeRLogo;

    /**
     * Away field positions, mirroring the home layout, except that the logo ImageView sits on the
     * first position of each away row rather than the last.
     */
    View awayBPL;
    FontTextView awayBPLNumber;
    FontTextView awayBPLName;
    ImageView awayBPLLogo;
    View awayFB;
    FontTextView awayFBNumber;
    FontTextView awayFBName;
    View awayBPR;
    FontTextView awayBPRNumber;
    FontTextView awayBPRName;

    View awayHBFL;
    FontTextView awayHBFLNumber;
    FontTextView awayHBFLName;
    ImageView awayHBFLLogo;
    View awayCHB;
    FontTextView awayCHBNumber;
    FontTextView awayCHBName;
    View awayHBFR;
    FontTextView awayHBFRNumber;
    FontTextView awayHBFRName;

    View awayWL;
    FontTextView awayWLNumber;
    FontTextView awayWLName;
    ImageView awayWLLogo;
    View awayC;
    FontTextView awayCNumber;
    FontTextView awayCName;
    View awayWR;
    FontTextView awayWRNumber;
    FontTextView awayWRName;

    View awayHFFL;
    FontTextView awayHFFLNumber;
    FontTextView awayHFFLName;
    ImageView awayHFFLLogo;
    View awayCHF;
    FontTextView awayCHFNumber;
    FontTextView awayCHFName;
    View awayHFFR;
    FontTextView awayHFFRNumber;
    FontTextView awayHFFRName;

    View awayFPL;
    FontTextView awayFPLNumber;
    FontTextView awayFPLName;
    ImageView awayFPLLogo;
    View awayFF;
    FontTextView awayFFNumber;
    FontTextView awayFFName;
    View awayFPR;
    FontTextView awayFPRNumber;
    FontTextView awayFPRName;

    View awayRK;
    FontTextView awayRKNumber;
    FontTextView awayRKName;
    ImageView awayRKLogo;
    View awayRR;
    FontTextView awayRRNumber;
    FontTextView awayRRName;
    View awayR;
    FontTextView awayRNumber;
    FontTextView awayRName;

    /**
     * Views of the ins/outs section: team flags and coloured team names at the top, then separate
     * "ins" and "outs" frames, each holding one home and one away container.
     */
    View insOutsSection;
    View insFrame;
    View outsFrame;
    ImageView insOutsHomeLogo;
    ImageView insOutsAwayLogo;
    FontTextView insOutsHomeName;
    FontTextView insOutsAwayName;
    ImageView homeInterchangesFlag;
    ImageView awayInterchangesFlag;
    ImageView homeEmergenciesFlag;
    ImageView awayEmergenciesFlag;

    /**
     * Used only when the data has a basic player list in place of field positions; basicListFrame
     * is hidden otherwise.
     */
    RecyclerView basicPlayerListRecyclerView;
    View basicListFrame;

    /**
     * Set once the fragment becomes visible to the user. It is never reset to false, so a later
     * load can still report.
     */
    private boolean isSeen;
    /**
     * Set once loadWithNode has stored non-null data. reportIfConditionsMet needs both this and
     * isSeen.
     */
    private boolean isLoaded;
    /**
     * Game state taken from the arguments. It selects which analytics event is sent, and when
     * null, reporting is skipped entirely.
     */
    private BoxScoreData.BoxState state;
    /**
     * Held from onAttach and cleared in onDetach, so reporting is skipped while the fragment is
     * detached.
     */
    private Context mContext;

    /**
     * Passes TYPE up so the base class tags this fragment's loads with it.
     */
    public BoxTeamsFragment() {
        super(TYPE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for reportIfConditionsMet, which needs the application context to reach the
        // analytics interface.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it makes reportIfConditionsMet a no-op after detach, instead of holding on to
        // the old context.
        mContext = null;
    }

    /**
     * Preferred way to build the fragment. onCreate reads the game state from these arguments, and
     * getAnalyticsMinorString can fill the game id from them.
     */
    public static Fragment newInstance(String gameId, BoxScoreData.BoxState state) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_GAME_ID", gameId);
        args.putSerializable(ARG_GAME_STATE, state);
        Fragment fragment = new BoxTeamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingPath() {
        // Tells the base class which string resource gives this fragment's loading path.
        return R.string.LOADING_PATH_GAMESTATS_TEAMS;
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        // Only a load tagged with TYPE is parsed; other types fall through without touching the
        // data or the flags.
        switch (type) {
            case TYPE:
                // Builds the team-list model from the received node, then hands it to the base
                // class through setData.
                TeamListData  teamListData = new TeamListData(node);
                setData(teamListData);

                // Reads the data back through getData, and only marks the fragment loaded when
                // that gives a non-null value. It then tries to report, in case the page was
                // already seen.
                if (getData() != null) {
                    isLoaded = true;
                    reportIfConditionsMet();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on arguments having been set, as newInstance does. If the state key is missing,
        // state stays null and analytics reporting never fires.
        state = (BoxScoreData.BoxState)getArguments().getSerializable(ARG_GAME_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment machinery attaches the returned
        // view to the container.
        View view = inflater.inflate(R.layout.afl_box_teams_fragment, container, false);

        // Binding happens before the view is returned, so every field used by populate is assigned
        // by the time data is shown.
        bind(view);

        return view;
    }

    private void bind(View view) {
        // Looks up every view by id from the inflated layout, and casts each lookup to the type
        // the field needs. populatePosition skips any position whose number or name view came back
        // null.
        fieldSectionView = view.findViewById(R.id.teams_fragment_field_section);

        homeBPL = view.findViewById(R.id.BPL_home);
        homeBPLNumber = (FontTextView) view.findViewById(R.id.BPL_home_number);
        homeBPLName = (FontTextView) view.findViewById(R.id.BPL_home_name);
        homeFB = view.findViewById(R.id.FB_home);
        homeFBNumber = (FontTextView) view.findViewById(R.id.FB_home_number);
        homeFBName = (FontTextView) view.findViewById(R.id.FB_home_name);
        homeBPR = view.findViewById(R.id.BPR_home);
        homeBPRNumber = (FontTextView) view.findViewById(R.id.BPR_home_number);
        homeBPRName = (FontTextView) view.findViewById(R.id.BPR_home_name);
        homeBPRLogo = (ImageView) view.findViewById(R.id.BPR_home_logo);

        homeHBFL = view.findViewById(R.id.HBFL_home);
        homeHBFLNumber = (FontTextView) view.findViewById(R.id.HBFL_home_number);
        homeHBFLName = (FontTextView) view.findViewById(R.id.HBFL_home_name);
        homeCHB = view.findViewById(R.id.CHB_home);
        homeCHBNumber = (FontTextView) view.findViewById(R.id.CHB_home_number);
        homeCHBName = (FontTextView) view.findViewById(R.id.CHB_home_name);
        homeHBFR = view.findViewById(R.id.HBFR_home);
        homeHBFRNumber = (FontTextView) view.findViewById(R.id.HBFR_home_number);
        homeHBFRName = (FontTextView) view.findViewById(R.id.HBFR_home_name);
        homeHBFRLogo = (ImageView) view.findViewById(R.id.HBFR_home_logo);

        homeWL = view.findViewById(R.id.WL_home);
        homeWLNumber = (FontTextView) view.findViewById(R.id.WL_home_number);
        homeWLName = (FontTextView) view.findViewById(R.id.WL_home_name);
        homeC = view.findViewById(R.id.C_home);
        homeCNumber = (FontTextView) view.findViewById(R.id.C_home_number);
        homeCName = (FontTextView) view.findViewById(R.id.C_home_name);
        homeWR = view.findViewById(R.id.WR_home);
        homeWRNumber = (FontTextView) view.findViewById(R.id.WR_home_number);
        homeWRName = (FontTextView) view.findViewById(R.id.WR_home_name);
        homeWRLogo = (ImageView) view.findViewById(R.id.WR_home_logo);

        homeHFFL = view.findViewById(R.id.HFFL_home);
        homeHFFLNumber = (FontTextView) view.findViewById(R.id.HFFL_home_number);
        homeHFFLName = (FontTextView) view.findViewById(R.id.HFFL_home_name);
        homeCHF = view.findViewById(R.id.CHF_home);
        homeCHFNumber = (FontTextView) view.findViewById(R.id.CHF_home_number);
        homeCHFName = (FontTextView) view.findViewById(R.id.CHF_home_name);
        homeHFFR = view.findViewById(R.id.HFFR_home);
        homeHFFRNumber = (FontTextView) view.findViewById(R.id.HFFR_home_number);
        homeHFFRName = (FontTextView) view.findViewById(R.id.HFFR_home_name);
        homeHFFRLogo = (ImageView) view.findViewById(R.id.HFFR_home_logo);

        homeFPL = view.findViewById(R.id.FPL_home);
        homeFPLNumber = (FontTextView) view.findViewById(R.id.FPL_home_number);
        homeFPLName = (FontTextView) view.findViewById(R.id.FPL_home_name);
        homeFF = view.findViewById(R.id.FF_home);
        homeFFNumber = (FontTextView) view.findViewById(R.id.FF_home_number);
        homeFFName = (FontTextView) view.findViewById(R.id.FF_home_name);
        homeFPR = view.findViewById(R.id.FPR_home);
        homeFPRNumber = (FontTextView) view.findViewById(R.id.FPR_home_number);
        homeFPRName = (FontTextView) view.findViewById(R.id.FPR_home_name);
        homeFPRLogo = (ImageView) view.findViewById(R.id.FPR_home_logo);

        homeRK = view.findViewById(R.id.RK_home);
        homeRKNumber = (FontTextView) view.findViewById(R.id.RK_home_number);
        homeRKName = (FontTextView) view.findViewById(R.id.RK_home_name);
        homeRR = view.findViewById(R.id.RR_home);
        homeRRNumber = (FontTextView) view.findViewById(R.id.RR_home_number);
        homeRRName = (FontTextView) view.findViewById(R.id.RR_home_name);
        homeR = view.findViewById(R.id.R_home);
        homeRNumber = (FontTextView) view.findViewById(R.id.R_home_number);
        homeRName = (FontTextView) view.findViewById(R.id.R_home_name);
        homeRLogo = (ImageView) view.findViewById(R.id.R_home_logo);

        awayBPL = view.findViewById(R.id.BPL_away);
        awayBPLNumber = (FontTextView) view.findViewById(R.id.BPL_away_number);
        awayBPLName = (FontTextView) view.findViewById(R.id.BPL_away_name);
        awayBPLLogo = (ImageView) view.findViewById(R.id.BPL_away_logo);
        awayFB = view.findViewById(R.id.FB_away);
        awayFBNumber = (FontTextView) view.findViewById(R.id.FB_away_number);
        awayFBName = (FontTextView) view.findViewById(R.id.FB_away_name);
        awayBPR = view.findViewById(R.id.BPR_away);
        awayBPRNumber = (FontTextView) view.findViewById(R.id.BPR_away_number);
        awayBPRName = (FontTextView) view.findViewById(R.id.BPR_away_name);

        awayHBFL = view.findViewById(R.id.HBFL_away);
        awayHBFLNumber = (FontTextView) view.findViewById(R.id.HBFL_away_number);
        awayHBFLName = (FontTextView) view.findViewById(R.id.HBFL_away_name);
        awayHBFLLogo = (ImageView) view.findViewById(R.id.HBFL_away_logo);
        awayCHB = view.findViewById(R.id.CHB_away);
        awayCHBNumber = (FontTextView) view.findViewById(R.id.CHB_away_number);
        awayCHBName = (FontTextView) view.findViewById(R.id.CHB_away_name);
        awayHBFR = view.findViewById(R.id.HBFR_away);
        awayHBFRNumber = (FontTextView) view.findViewById(R.id.HBFR_away_number);
        awayHBFRName = (FontTextView) view.findViewById(R.id.HBFR_away_name);

        awayWL = view.findViewById(R.id.WL_away);
        awayWLNumber = (FontTextView) view.findViewById(R.id.WL_away_number);
        awayWLName = (FontTextView) view.findViewById(R.id.WL_away_name);
        awayWLLogo = (ImageView) view.findViewById(R.id.WL_away_logo);
        awayC = view.findViewById(R.id.C_away);
        awayCNumber = (FontTextView) view.findViewById(R.id.C_away_number);
        awayCName = (FontTextView) view.findViewById(R.id.C_away_name);
        awayWR = view.findViewById(R.id.WR_away);
        awayWRNumber = (FontTextView) view.findViewById(R.id.WR_away_number);
        awayWRName = (FontTextView) view.findViewById(R.id.WR_away_name);

        awayHFFL = view.findViewById(R.id.HFFL_away);
        awayHFFLNumber = (FontTextView) view.findViewById(R.id.HFFL_away_number);
        awayHFFLName = (FontTextView) view.findViewById(R.id.HFFL_away_name);
        awayHFFLLogo = (ImageView) view.findViewById(R.id.HFFL_away_logo);
        awayCHF = view.findViewById(R.id.CHF_away);
        awayCHFNumber = (FontTextView) view.findViewById(R.id.CHF_away_number);
        awayCHFName = (FontTextView) view.findViewById(R.id.CHF_away_name);
        awayHFFR = view.findViewById(R.id.HFFR_away);
        awayHFFRNumber = (FontTextView) view.findViewById(R.id.HFFR_away_number);
        awayHFFRName = (FontTextView) view.findViewById(R.id.HFFR_away_name);

        awayFPL = view.findViewById(R.id.FPL_away);
        awayFPLNumber = (FontTextView) view.findViewById(R.id.FPL_away_number);
        awayFPLName = (FontTextView) view.findViewById(R.id.FPL_away_name);
        awayFPLLogo = (ImageView) view.findViewById(R.id.FPL_away_logo);
        awayFF = view.findViewById(R.id.FF_away);
        awayFFNumber = (FontTextView) view.findViewById(R.id.FF_away_number);
        awayFFName = (FontTextView) view.findViewById(R.id.FF_away_name);
        awayFPR = view.findViewById(R.id.FPR_away);
        awayFPRNumber = (FontTextView) view.findViewById(R.id.FPR_away_number);
        awayFPRName = (FontTextView) view.findViewById(R.id.FPR_away_name);

        awayRK = view.findViewById(R.id.RK_away);
        awayRKNumber = (FontTextView) view.findViewById(R.id.RK_away_number);
        awayRKName = (FontTextView) view.findViewById(R.id.RK_away_name);
        awayRKLogo = (ImageView) view.findViewById(R.id.RK_away_logo);
        awayRR = view.findViewById(R.id.RR_away);
        awayRRNumber = (FontTextView) view.findViewById(R.id.RR_away_number);
        awayRRName = (FontTextView) view.findViewById(R.id.RR_away_name);
        awayR = view.findViewById(R.id.R_away);
        awayRNumber = (FontTextView) view.findViewById(R.id.R_away_number);
        awayRName = (FontTextView) view.findViewById(R.id.R_away_name);


        // Ins/outs views; populateInsOutsSection fills them or populate hides insOutsSection.
        insOutsSection = view.findViewById(R.id.teams_fragment_ins_outs_section);

        insOutsHomeLogo = (ImageView)view.findViewById(R.id.ins_outs_home_logo);
        insOutsAwayLogo = (ImageView)view.findViewById(R.id.ins_outs_away_logo);
        insOutsHomeName = (FontTextView)view.findViewById(R.id.ins_outs_home_name);
        insOutsAwayName = (FontTextView)view.findViewById(R.id.ins_outs_away_name);
        insHomeFrame = (ViewGroup)view.findViewById(R.id.ins_home_frame);
        insAwayFrame = (ViewGroup)view.findViewById(R.id.ins_away_frame);
        outsHomeFrame = (ViewGroup)view.findViewById(R.id.outs_home_frame);
        outsAwayFrame = (ViewGroup)view.findViewById(R.id.outs_away_frame);
        insFrame = view.findViewById(R.id.ins_frame);
        outsFrame = view.findViewById(R.id.outs_frame);

        injuriesButton = view.findViewById(R.id.injuries_button);

        // Interchange and emergency containers, with their team flags.
        awayInterchanges = (ViewGroup)view.findViewById(R.id.away_interchanges);
        homeInterchanges = (ViewGroup)view.findViewById(R.id.home_interchanges);

        homeInterchangesFlag = (ImageView)view.findViewById(R.id.home_interchanges_flag);
        awayInterchangesFlag = (ImageView)view.findViewById(R.id.away_interchanges_flag);


        interchangesSectionView = view.findViewById(R.id.teams_fragment_interchanges_section);

        awayEmergencies = (ViewGroup) view.findViewById(R.id.away_emergencies);
        homeEmergencies = (ViewGroup) view.findViewById(R.id.home_emergencies);
        homeEmergenciesFlag = (ImageView) view.findViewById(R.id.home_emergencies_flag);
        awayEmergenciesFlag = (ImageView) view.findViewById(R.id.away_emergencies_flag);
        emergenciesSectionView = view.findViewById(R.id.emergencies);

        // The recycler view for the basic player list, and the frame that is hidden when the data
        // has no basic list.
        basicPlayerListRecyclerView = (RecyclerView) view.findViewById(R.id.basic_player_list_recyclerview);
        basicListFrame = view.findViewById(R.id.basic_list_frame);


        // Wires the injuries button to onInjuriesClicked through the helper, passing a method
        // reference.
        ButterKnife2.OnClick(view, R.id.injuries_button, this::onInjuriesClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void populate(int type) {
        // Calls the base populate first, then fills this fragment's sections for a TYPE populate.
        super.populate(type);

        switch (type) {
            case TYPE:
                // populate the sections here when they have valid data
                if (getData().hasInsOuts) {
                    populateInsOutsSection();
                } else {
                    insOutsSection.setVisibility(View.GONE);
                }

                // The field section and the basic list are checked on their own, so data with both
                // flags shows both, and the analytics event then reports the field.
                if (getData().hasFieldData) {
                    populateFieldSection();
                } else {
                    fieldSectionView.setVisibility(View.GONE);
                }
                if (getData().hasInterchanges) {
                    populateInterchanges();
                } else {
                    interchangesSectionView.setVisibility(View.GONE);
                }
                if (getData().hasBasicPlayerList) {
                    populateBasicPlayerList();
                } else {
                    basicListFrame.setVisibility(View.GONE);
                }
                break;
            // Returns early for other types, so the parent fragment is only notified after a TYPE
            // populate.
            default:
                return;
        }

        // After we have populated notify the parent fragment
        Fragment parent = getParentFragment();
        // Lets a parent fragment that implements LoadingCompleteListener know that this child has
        // finished populating. The instanceof test alone would also rule out null.
        if (parent != null && parent instanceof LoadingCompleteListener) {
            ((LoadingCompleteListener) parent).onLoadingComplete("ScoreGridFragment");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a true hint matters here. Becoming visible sets isSeen and tries to report, in case
        // the data is already loaded.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isSeen = true;
            reportIfConditionsMet();
        }
    }

    /**
     * Sets a fresh layout manager and a new adapter on each call, replacing any previous adapter
     * rather than updating it.
     */
    private void populateBasicPlayerList() {
        basicPlayerListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BasicPlayerRecyclerViewAdapter adapter = new BasicPlayerRecyclerViewAdapter();
        adapter.setData(getData().basicPlayerList);
        basicPlayerListRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs at most once after rows have been added. If both interchange lists are empty, it hides
     * the section and returns before setting the flag, so a later populate checks again.
     */
    private void populateInterchanges() {
        if (populatedInterchanges)
            return;

        TeamListData.TeamListSection interchangesData = getData().InterchangeSection;

        // Emergencies are only handled further down this method. When both interchange lists are
        // empty, the emergency views are left exactly as the layout has them.
        if (interchangesData.Home.isEmpty() && interchangesData.Away.isEmpty()) {
            interchangesSectionView.setVisibility(View.GONE);
            return;
        }
        // Picasso loads the team flags asynchronously into the section headers, from URLs that
        // LogoFactory builds out of each team's tri-code.
        Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory
                .BackgroundType.FLAG)).into(homeInterchangesFlag);
        Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory
                .BackgroundType.FLAG)).into(awayInterchangesFlag);

        // Home and away lists use separate row layouts and each team's own text colour, through
        // the two helper methods below.
        for (TeamListData.Player player : interchangesData.Home) {
            homeInterchanges.addView(getHomeInterchangePlayerView(player, homeInterchanges));
        }
        for (TeamListData.Player player : interchangesData.Away) {
            awayInterchanges.addView(getAwayInterchangePlayerView(player, awayInterchanges));
        }

        TeamListData.TeamListSection emergenciesData = getData().EmergencySection;

        // Marked as populated before the emergency lists are handled, since the interchange rows
        // are already in place at this point.
        populatedInterchanges = true;
        // The emergency section is hidden only when both of its lists are empty. Otherwise it gets
        // flags and rows in the same way as the interchanges.
        if (emergenciesData.Home.isEmpty() && emergenciesData.Away.isEmpty()) {
            emergenciesSectionView.setVisibility(View.GONE);
        } else {
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory
                    .BackgroundType.FLAG)).into(homeEmergenciesFlag);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory
                    .BackgroundType.FLAG)).into(awayEmergenciesFlag);

            for (TeamListData.Player player : emergenciesData.Home) {
                homeEmergencies.addView(getHomeInterchangePlayerView(player, homeEmergencies));
            }
            for (TeamListData.Player player : emergenciesData.Away) {
                awayEmergencies.addView(getAwayInterchangePlayerView(player, awayEmergencies));
            }
        }
    }

    /**
     * Builds one home interchange or emergency row without attaching it; the caller adds it to
     * parent. The text is the player's number, a space and the name, so number 12 gives "12 "
     * followed by the name. It is coloured with the home team's primary colour.
     */
    private View getHomeInterchangePlayerView(TeamListData.Player player, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, which avoids adding it twice when the caller calls addView.
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.interchanges_home_player, parent, false);
        ((FontTextView) v.findViewById(R.id.player_text)).setText(player.getNumber() + " " + player.getName());
        ((FontTextView)v.findViewById(R.id.player_text)).setTextColor(LogoFactory.primaryColorIntForTriCode(getData().HomeTeam.getTriCode()));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the player screen. The id is cast to CharSequence, which
                // selects the CharSequence overload of putExtra for the extra key.
                Intent playerIntent = new Intent(getContext(), AflPlayerActivity.class);
                playerIntent.putExtra("player activity player id", (CharSequence) player.getId());
                startActivity(playerIntent);
            }
        });
        return v;
    }

    /**
     * Away counterpart of getHomeInterchangePlayerView. It uses the away row layout and the away
     * team's primary colour, with the same text format and click behaviour.
     */
    private View getAwayInterchangePlayerView(TeamListData.Player player, ViewGroup parent) {
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.interchanges_away_player, parent, false);
        ((FontTextView) v.findViewById(R.id.player_text)).setText(player.getNumber() + " " + player.getName());
        ((FontTextView)v.findViewById(R.id.player_text)).setTextColor(LogoFactory.primaryColorIntForTriCode(getData().AwayTeam.getTriCode()));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playerIntent = new Intent(getContext(), AflPlayerActivity.class);
                playerIntent.putExtra("player activity player id", (CharSequence) player.getId());
                startActivity(playerIntent);
            }
        });
        return v;
    }

    private void populateInsOutsSection() {
        // Returns at once after a successful run, so the rows appended below are never added
        // twice.
        if (populatedInsOuts)
            return;

        TeamListData.InsOuts insData = getData().InsSection;
        TeamListData.InsOuts outsData = getData().OutsSection;

        // The header of flags and coloured full team names is filled in whether or not either
        // player list is empty.
        Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory
                .BackgroundType.FLAG)).into(insOutsHomeLogo);
        insOutsHomeName.setText(getData().HomeTeam.getFullName());
        insOutsAwayName.setText(getData().AwayTeam.getFullName());
        insOutsHomeName.setTextColor(LogoFactory.primaryColorIntForTriCode(getData().HomeTeam.getTriCode()));
        insOutsAwayName.setTextColor(LogoFactory.primaryColorIntForTriCode(getData().AwayTeam.getTriCode()));
        Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory
                .BackgroundType.FLAG)).into(insOutsAwayLogo);

        // A frame is hidden when its InsOuts reports isEmpty. Otherwise home and away players are
        // appended to their own containers, and either side may add no rows.
        if (insData.isEmpty()) {
            insFrame.setVisibility(View.GONE);
        } else {
            for (TeamListData.Player player : insData.Home) {
                addViewForPlayer(player, insHomeFrame);
            }
            for (TeamListData.Player player : insData.Away) {
                addViewForPlayer(player, insAwayFrame);
            }
        }
        if (outsData.isEmpty()) {
            outsFrame.setVisibility(View.GONE);
        } else {
            for (TeamListData.Player player : outsData.Home) {
                addViewForPlayer(player, outsHomeFrame);
            }
            for (TeamListData.Player player : outsData.Away) {
                addViewForPlayer(player, outsAwayFrame);
            }
        }
        // Set only after both lists are processed, so any later populate returns at the top.
        populatedInsOuts = true;
    }

    /**
     * Opens the injury screen for this game, passing the game id held in mGameId under the
     * "Injuries Game ID" extra.
     */
    void onInjuriesClicked() {
        Intent injuriesIntent = new Intent(getContext(), AflInjuryActivity.class);
        injuriesIntent.putExtra("Injuries Game ID", mGameId);
        getContext().startActivity(injuriesIntent);
    }

    /**
     * Unlike the interchange helpers, this one attaches the row to parent itself. The row shows
     * only the name, shows its "new" badge only when isNew is true, and opens the player screen
     * when tapped.
     */
    private void addViewForPlayer(TeamListData.Player player, ViewGroup parent) {
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.ins_outs_player_view, parent, false);
        ((FontTextView)v.findViewById(R.id.ins_outs_player_name)).setText(player.getName());
        v.findViewById(R.id.ins_outs_new_badge).setVisibility(player.isNew() ? View.VISIBLE : View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playerIntent = new Intent(getContext(), AflPlayerActivity.class);
                playerIntent.putExtra("player activity player id", (CharSequence) player.getId());
                startActivity(playerIntent);
            }
        });
        parent.addView(v);
    }

    /**
     * Fills each side only when its position map is non-null. The team's field colour is worked
     * out once per side, and each row of three positions is followed by one flag load into that
     * row's logo view.
     */
    private void populateFieldSection() {
        // Set home logo images + colors
        HashMap<String, TeamListData.Player> homeMap = getData().FieldSection.HomeMap;
        if (homeMap != null) {
            // A single colour per side is used for every number and name on that side.
            int homeColor = LogoFactory.boxFieldColorIntForTriCode(getData().HomeTeam.getTriCode());
            populatePosition(homeBPL, homeBPLNumber, homeBPLName, homeColor, "BPL", homeMap);
            populatePosition(homeFB, homeFBNumber, homeFBName, homeColor, "FB", homeMap);
            populatePosition(homeBPR, homeBPRNumber, homeBPRName, homeColor, "BPR", homeMap);
            // Home rows put their flag on the last position's logo, matching the fields bound for
            // the home side.
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeBPRLogo);

            populatePosition(homeHBFL, homeHBFLNumber, homeHBFLName, homeColor, "HBFL", homeMap);
            populatePosition(homeCHB, homeCHBNumber, homeCHBName, homeColor, "CHB", homeMap);
            populatePosition(homeHBFR, homeHBFRNumber, homeHBFRName, homeColor, "HBFR", homeMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeHBFRLogo);

            populatePosition(homeWL, homeWLNumber, homeWLName, homeColor, "WL", homeMap);
            populatePosition(homeC, homeCNumber, homeCName, homeColor, "C", homeMap);
            populatePosition(homeWR, homeWRNumber, homeWRName, homeColor, "WR", homeMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeWRLogo);

            populatePosition(homeHFFL, homeHFFLNumber, homeHFFLName, homeColor, "HFFL", homeMap);
            populatePosition(homeCHF, homeCHFNumber, homeCHFName, homeColor, "CHF", homeMap);
            populatePosition(homeHFFR, homeHFFRNumber, homeHFFRName, homeColor, "HFFR", homeMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeHFFRLogo);

            populatePosition(homeFPL, homeFPLNumber, homeFPLName, homeColor, "FPL", homeMap);
            populatePosition(homeFF, homeFFNumber, homeFFName, homeColor, "FF", homeMap);
            populatePosition(homeFPR, homeFPRNumber, homeFPRName, homeColor, "FPR", homeMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeFPRLogo);

            populatePosition(homeRK, homeRKNumber, homeRKName, homeColor, "RK", homeMap);
            populatePosition(homeRR, homeRRNumber, homeRRName, homeColor, "RR", homeMap);
            populatePosition(homeR, homeRNumber, homeRName, homeColor, "R", homeMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().HomeTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(homeRLogo);

        }

        HashMap<String, TeamListData.Player> awayMap = getData().FieldSection.AwayMap;
        if (awayMap != null) {
            int awayColor = LogoFactory.boxFieldColorIntForTriCode(getData().AwayTeam.getTriCode());
            populatePosition(awayBPL, awayBPLNumber, awayBPLName, awayColor, "BPL", awayMap);
            populatePosition(awayFB, awayFBNumber, awayFBName, awayColor, "FB", awayMap);
            populatePosition(awayBPR, awayBPRNumber, awayBPRName, awayColor, "BPR", awayMap);
            // Away rows put their flag on the first position's logo, since only BPL, HBFL, WL,
            // HFFL, FPL and RK have away logo views.
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayBPLLogo);

            populatePosition(awayHBFL, awayHBFLNumber, awayHBFLName, awayColor, "HBFL", awayMap);
            populatePosition(awayCHB, awayCHBNumber, awayCHBName, awayColor, "CHB", awayMap);
            populatePosition(awayHBFR, awayHBFRNumber, awayHBFRName, awayColor, "HBFR", awayMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayHBFLLogo);

            populatePosition(awayWL, awayWLNumber, awayWLName, awayColor, "WL", awayMap);
            populatePosition(awayC, awayCNumber, awayCName, awayColor, "C", awayMap);
            populatePosition(awayWR, awayWRNumber, awayWRName, awayColor, "WR", awayMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayWLLogo);

            populatePosition(awayHFFL, awayHFFLNumber, awayHFFLName, awayColor, "HFFL", awayMap);
            populatePosition(awayCHF, awayCHFNumber, awayCHFName, awayColor, "CHF", awayMap);
            populatePosition(awayHFFR, awayHFFRNumber, awayHFFRName, awayColor, "HFFR", awayMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayHFFLLogo);

            populatePosition(awayFPL, awayFPLNumber, awayFPLName, awayColor, "FPL", awayMap);
            populatePosition(awayFF, awayFFNumber, awayFFName, awayColor, "FF", awayMap);
            populatePosition(awayFPR, awayFPRNumber, awayFPRName, awayColor, "FPR", awayMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayFPLLogo);

            populatePosition(awayRK, awayRKNumber, awayRKName, awayColor, "RK", awayMap);
            populatePosition(awayRR, awayRRNumber, awayRRName, awayColor, "RR", awayMap);
            populatePosition(awayR, awayRNumber, awayRName, awayColor, "R", awayMap);
            Picasso.get().load(LogoFactory.logoUrl(getData().AwayTeam.getTriCode(), LogoFactory.BackgroundType.FLAG)).into(awayRKLogo);
        }
    }

    /**
     * Looks up one position by its key. If the key is absent, or if the number or name view is
     * null, nothing changes: the views keep their layout text and the square gets no click
     * listener. For example, "CHB" present in homeMap sets that player's number and name in the
     * side colour, and makes the square open the player screen.
     */
    private void populatePosition(View square, FontTextView number, FontTextView name, int color, String key, HashMap<String, TeamListData.Player> map) {
        if (map.containsKey(key) && name != null && number != null) {
            TeamListData.Player player = map.get(key);
            // Both texts take the same colour, so a position reads as belonging to its team.
            number.setText(player.getNumber());
            name.setText(player.getName());
            number.setTextColor(color);
            name.setTextColor(color);
            square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent playerIntent = new Intent(getContext(), AflPlayerActivity.class);
                    playerIntent.putExtra("player activity player id", (CharSequence) player.getId());
                    startActivity(playerIntent);
                }
            });
        }
    }

    /**
     * Sends one analytics event when the page has been seen, the data is loaded, the state is
     * known, a context is attached and the application implements ThirdPartyAnalyticsInterface. It
     * is called from both loadWithNode and setUserVisibleHint, so it can send again if either of
     * those runs again once both flags hold.
     */
    private void reportIfConditionsMet() {
        if (isSeen && isLoaded && state != null && mContext != null && mContext.getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
            // Field data takes priority: a list event is sent only when there is no field data.
            // For example, state FINAL with field data sends "match centre:post match:team:field".
            if (getData().hasFieldData) {
                switch (state) {
                    case PREVIEW:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:pre match:team:field");
                        break;
                    case CURRENT:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:live match:team:field");
                        break;
                    case FINAL:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:post match:team:field");
                        break;
                    // Any other state sends no event.
                    default:
                        break;
                }
            } else if (getData().hasBasicPlayerList) {
                // With only a basic list, the same state mapping is used with a "list" suffix, for
                // example CURRENT gives "match centre:live match:team:list". When neither flag is
                // set, nothing is sent.
                switch (state) {
                    case PREVIEW:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:pre match:team:list");
                        break;
                    case CURRENT:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:live match:team:list");
                        break;
                    case FINAL:
                        ((ThirdPartyAnalyticsInterface) mContext.getApplicationContext()).trackEvent("match centre:post match:team:list");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        // Fills mGameId from the "ARG_GAME_ID" argument only when it is null or empty. This writes
        // to the same field onInjuriesClicked reads, and a missing argument leaves it empty.
        if (TextUtils.isEmpty(mGameId)) {
            Bundle args = this.getArguments();
            if (args != null)
                mGameId = args.getString("ARG_GAME_ID");
        }
        return mGameId;
    }

    @Override
    public String getAnalyticsMajorString() {
        // Fixed major key identifying this page in analytics.
        return "GT_TEAMS";
    }

}
