/*
 * Shows the injury list for both teams of one game in three side-by-side columns: player, injury
 * and return. newInstance stores the game id, and the constructor gives the base loader type code
 * 11. loadWithNode wraps a node of that type in AflInjuryData, and populate builds rows from it.
 * The first team fills the home frames and the second fills the away frames. For each player, one
 * text cell goes into each of the three column layouts at the same index, so the rows line up. The
 * name cell opens AflPlayerActivity. The populatedInjuries flag stops rows from being added twice
 * to the same view. Once rows are built, a parent implementing LoadingCompleteListener is told,
 * with TAG as the sender.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.injury.AflInjuryData;
import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class AflInjuriesFragment extends GameLoadingFragment<AflInjuryData> {

    /**
     * Sent to the parent in onLoadingComplete to identify which child finished.
     */
    public static final String TAG = "AflInjuriesFragment";

    /**
     * Type code handed to the base class and matched in loadWithNode and populate. Work for any
     * other type is skipped here.
     */
    public static final int TYPE = 11;
    /**
     * True once the current view's frames hold rows, which guards against appending the same
     * players again on later populate calls.
     */
    private boolean populatedInjuries;

    ImageView homeLogo;
    FontTextView homeName;
    LinearLayout homePlayerFrame, homeInjuryFrame, homeReturnFrame, awayPlayerFrame, awayInjuryFrame, awayReturnFrame;
    ImageView awayLogo;
    FontTextView awayName;

    public static Fragment newInstance(String gameId){
        Bundle bundle = new Bundle();
        // The id is stored with putSerializable but read back with getString under the same key,
        // which works because the value is a String.
        bundle.putSerializable("ARG_GAME_ID", gameId);

        Fragment fragment = new AflInjuriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public AflInjuriesFragment(){
        // Set in the constructor and reset in onDestroyView, so it resets for each new instance and
        // each recreated view.
        super(TYPE);
        populatedInjuries = false;
    }

    @Override
    protected int getLoadingPath(){
        return R.string.LOADING_PATH_INJURY;
    }

    @Override
    protected void loadWithNode(int type, Node n) {
        // A node of any other type is ignored and no data is set.
        if (type == TYPE)
            setData(new AflInjuryData(n, mGameId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.afl_injuries_fragment, container, false);

        this.bind(rootView);

        return rootView;
    }

    private void bind(final View rootView){
        homeLogo = (ImageView) rootView.findViewById(R.id.injuries_home_logo);
        homeName = (FontTextView) rootView.findViewById(R.id.injuries_home_name);
        homePlayerFrame = (LinearLayout) rootView.findViewById(R.id.injuries_home_player_frame);
        homeInjuryFrame = (LinearLayout) rootView.findViewById(R.id.injuries_home_injury_frame);
        homeReturnFrame = (LinearLayout) rootView.findViewById(R.id.injuries_home_return_frame);
        awayLogo = (ImageView) rootView.findViewById(R.id.injuries_away_logo);
        awayName = (FontTextView) rootView.findViewById(R.id.injuries_away_name);
        awayPlayerFrame = (LinearLayout) rootView.findViewById(R.id.injuries_away_player_frame);
        awayInjuryFrame = (LinearLayout) rootView.findViewById(R.id.injuries_away_injury_frame);
        awayReturnFrame = (LinearLayout) rootView.findViewById(R.id.injuries_away_return_frame);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The new view's frames start empty, so clearing the flag lets the next populate rebuild
        // the rows.
        populatedInjuries = false;
    }


    @Override
    protected void populate(int type){
        // The base populate always runs first. The work below runs only for TYPE, and only once
        // per view.
        super.populate(type);
        if(type == TYPE && !populatedInjuries){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Teams are positional: index 0 is treated as home and index 1 as away. With zero
            // teams both blocks are skipped, but the flag is still set and the parent is still
            // notified.
            if (getData().teams.size() > 0) {
                final AflInjuryData.Team ht = getData().teams.get(0);

                // Picasso loads the flag logo asynchronously into the ImageView, so the logo may
                // appear after the rows.
                Picasso.get().load( LogoFactory.logoUrl(ht.TriCode, LogoFactory.BackgroundType.FLAG)).into(homeLogo);
                homeName.setText(ht.FullName);
                homeName.setTextColor(LogoFactory.primaryColorIntForTriCode(ht.TriCode));

                // When hasData is false, the team header is shown but no rows are added.
                if(ht.hasData()) {
                    final ArrayList<View> homeNameViews = new ArrayList<>(ht.players.size());
                    final ArrayList<View> homeInjuryViews = new ArrayList<>(ht.players.size());
                    final ArrayList<View> homeReturnViews = new ArrayList<>(ht.players.size());

                    for (final AflInjuryData.Player np : ht.players) {

                        // Inflating with a null root drops the layout_ attributes of the cell
                        // layout's root, so each cell takes the default layout params of the frame
                        // it is added to.
                        FontTextView flatViewName = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);
                        FontTextView flatViewInjury = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);
                        FontTextView flatViewReturn = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);

                        flatViewName.setText(np.Name);
                        flatViewInjury.setText(np.Injury);
                        flatViewReturn.setText(np.Return);

                        // np is a fresh final variable on each iteration, so every listener opens
                        // its own player, passing np.Id under the extra key "player activity
                        // player id".
                        flatViewName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AflPlayerActivity.class);
                                intent.putExtra("player activity player id", np.Id);
                                startActivity(intent);
                            }
                        });

                        homeNameViews.add(flatViewName);
                        homeInjuryViews.add(flatViewInjury);
                        homeReturnViews.add(flatViewReturn);

                    }

                    // Each column receives its cells in player order, so row i in all three frames
                    // belongs to the same player.
                    for (int i = 0; i < homeNameViews.size(); i++) {
                        homePlayerFrame.addView(homeNameViews.get(i));
                        homeInjuryFrame.addView(homeInjuryViews.get(i));
                        homeReturnFrame.addView(homeReturnViews.get(i));
                    }
                }
            }

            // The away side is drawn only when there are at least two teams. Entries past index 1
            // are never shown.
            if(getData().teams.size() > 1) {
                final AflInjuryData.Team at = getData().teams.get(1);

                Picasso.get().load( LogoFactory.logoUrl(at.TriCode, LogoFactory.BackgroundType.FLAG)).into(awayLogo);
                awayName.setText(at.FullName);
                awayName.setTextColor(LogoFactory.primaryColorIntForTriCode(at.TriCode));

                if(at.hasData()) {
                    final ArrayList<View> awayNameViews = new ArrayList<>(at.players.size());
                    final ArrayList<View> awayInjuryViews = new ArrayList<>(at.players.size());
                    final ArrayList<View> awayReturnViews = new ArrayList<>(at.players.size());

                    for (final AflInjuryData.Player np : at.players) {

                        FontTextView flatViewName = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);
                        FontTextView flatViewInjury = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);
                        FontTextView flatViewReturn = (FontTextView) inflater.inflate(R.layout.injury_text_cell, null);

                        flatViewName.setText(np.Name);
                        flatViewInjury.setText(np.Injury);
                        flatViewReturn.setText(np.Return);

                        flatViewName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), AflPlayerActivity.class);
                                intent.putExtra("player activity player id", np.Id);
                                startActivity(intent);
                            }
                        });

                        awayNameViews.add(flatViewName);
                        awayInjuryViews.add(flatViewInjury);
                        awayReturnViews.add(flatViewReturn);

                    }

                    for (int i = 0; i < awayNameViews.size(); ++i) {
                        awayPlayerFrame.addView(awayNameViews.get(i));
                        awayInjuryFrame.addView(awayInjuryViews.get(i));
                        awayReturnFrame.addView(awayReturnViews.get(i));
                    }
                }
            }

            // The parent is told only after the first successful populate of each view. Later
            // populate calls skip this because of the flag.
            Fragment parentFragment = getParentFragment();
            // The parent is notified only when it implements LoadingCompleteListener.
            if (parentFragment != null && parentFragment instanceof LoadingCompleteListener) {
                ((LoadingCompleteListener) parentFragment).onLoadingComplete(TAG);
            }
            // The flag is set after the rows are built and the parent is notified, so later
            // populate calls for this view do nothing here.
            populatedInjuries = true;
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        // Fills mGameId lazily from the arguments when it is null or empty. If there are no
        // arguments either, the current value is returned unchanged.
        if(TextUtils.isEmpty(mGameId)) {
            Bundle args = getArguments();
            if(args != null) {
                mGameId = args.getString("ARG_GAME_ID");
            }
        }
        return mGameId;
    }

    @Override
    public String getAnalyticsMajorString() {
        return "INJ";
    }

}
