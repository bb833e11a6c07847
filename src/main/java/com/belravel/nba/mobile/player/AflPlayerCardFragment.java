/*
 * Renders a player card from a PlayerCard and a list of PlayerCardStat groups: profile fields
 * through data binding, a photo, a bio button, one percent arc and up to three bar rows.
 * newInstance packs both objects into the arguments, and onCreate unpacks them. onCreateView
 * builds the views only while mContext is set, between onAttach and onDetach. Stat items choose
 * the graphs: a PercentCircle item fills the arc, and a Bar item hands its whole group to
 * drawPlayerBarGraphs.
 */
package com.belravel.nba.mobile.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobile.statistics.player.data.PlayerCardStat;
import com.belravel.nba.mobile.statistics.player.data.PlayerCardStatItem;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflPlayerCardBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AflPlayerCardFragment extends Fragment{

    private static final String ARG1 = "player card fragment one";
    private static final String ARG2 = "player card fragment two";

    AflPlayerCardBinding mBinding;

    private PlayerCard playerCard;
    private ArrayList<PlayerCardStat> stats;

    /**
     * Set only when the host context implements View.OnClickListener. It is never called here; it
     * only decides whether the bio button gets its click handler.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Non-null from onAttach until onDetach. It is used for resources, dip conversion and the
     * attach check in onCreateView.
     */
    private Context mContext;

    public static AflPlayerCardFragment newInstance(PlayerCard playerCard, ArrayList<PlayerCardStat> stats) {
        AflPlayerCardFragment fragment = new AflPlayerCardFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG1, playerCard);
        args.putSerializable(ARG2, stats);

        fragment.setArguments(args);
        return fragment;
    }

    public AflPlayerCardFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof View.OnClickListener)
            mOnClickListener = (View.OnClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerCard = (PlayerCard) getArguments().getSerializable(ARG1);
        stats = (ArrayList<PlayerCardStat>)getArguments().getSerializable(ARG2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When detached, no view is created.
        if (mContext == null)
            return null;

        mBinding = DataBindingUtil.inflate(inflater, R.layout.afl_player_card, container, false);

        // Weight and draft rows are hidden in the AFLW app build or when the current mode is named
        // AFLW in any case. Because the null check comes first, a null mode leaves them visible
        // even in the AFLW build.
        if((ModeManager.getCurrentMode() != null) && (Config.isAFLWApp() || ModeManager.getCurrentMode().getName().equalsIgnoreCase("AFLW")))
        {
            mBinding.weight.setVisibility(View.GONE);
            mBinding.draft.setVisibility(View.GONE);
            mBinding.draftValue.setVisibility(View.GONE);
            mBinding.weightValue.setVisibility(View.GONE);

        }


        if (playerCard != null) {

            mBinding.setPlayer(playerCard);

            // The photo loads only for a non-empty URL; otherwise the layout's own image stays.
            if (!TextUtils.isEmpty(playerCard.image_url))
                Picasso.get().load(playerCard.image_url).into(mBinding.playerCardImage);

            // The arc stroke is 8 dp in pixels. The filled part uses the team colour and the rest
            // a light grey.
            mBinding.playerCardStatArc.setStrokeWidth(UiUtils.pixelsFromDips(8, mContext));
            mBinding.playerCardStatArc.setFullColor(ContextCompat.getColor(mContext, R.color.team_primary));
            mBinding.playerCardStatArc.setEmptyColor(Color.rgb(0xd4,0xd4,0xd4));

            // With no bio HTML the button is hidden, so the dialog can't be opened empty.
            if(TextUtils.isEmpty(playerCard.htmlBio))
            {
                mBinding.playerCardBioButton.setVisibility(View.GONE);

            }

            if (mOnClickListener != null) {
                mBinding.playerCardBioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AflPlayerBioFragment dialog = AflPlayerBioFragment.newInstance(playerCard);
                        // AflPlayerBioFragment is a platform DialogFragment, so it is shown on the
                        // activity's framework fragment manager, not the support one.
                        dialog.show(getActivity().getFragmentManager(), "BIO_FRAGMENT");
                    }
                });
                mBinding.playerCardBioButton.setTag(AflPlayerFragment.PLAYER_BIO);
            }

            // All graph views start hidden, and the loop below shows only those for which a
            // matching item exists.
            mBinding.playerCardBarStatOne.setVisibility(View.GONE);
            mBinding.playerCardBarStatTwo.setVisibility(View.GONE);
            mBinding.playerCardBarStatThree.setVisibility(View.GONE);
            mBinding.playerCardStatArc.setVisibility(View.GONE);
            mBinding.playerCardStatOneArcLabel.setVisibility(View.GONE);
            mBinding.playerCardStatArcTitle.setVisibility(View.GONE);

            // Expects stats to be non-null; each group's items are scanned in order.
            for (PlayerCardStat stat : stats)
            {
                for (PlayerCardStatItem s : stat.items) {

                    if(s.graphType != null)
                    {

                        // Each PercentCircle item overwrites the arc, so the last one met wins.
                        // The arc shows statValueNum divided by statMaxNum.
                        if (s.graphType.equals("PercentCircle")) {
                            mBinding.playerCardStatArc.setVisibility(View.VISIBLE);
                            mBinding.playerCardStatOneArcLabel.setVisibility(View.VISIBLE);
                            mBinding.playerCardStatArcTitle.setVisibility(View.VISIBLE);
                            mBinding.playerCardStatArc.setPercentage(s.statValueNum / s.statMaxNum );
                            mBinding.playerCardStatOneArcLabel.setText(s.stat);
                            mBinding.playerCardStatArcTitle.setText(stat.title);
                        }

                        // A Bar item draws bars for its whole group, and break ends the scan of
                        // that group so it is drawn once. A later group with a Bar item redraws
                        // the same three rows.
                        if (s.graphType.equals("Bar"))
                        {
                            drawPlayerBarGraphs(stat);
                            break;
                        }

                    }
                }
            }
        }

        return mBinding.getRoot();

    }


    /**
     * Fills up to three bar rows from a group's first three items. Each bar's length is its value
     * divided by the largest of those values, so the longest bar is full; rows beyond the item
     * count are hidden.
     */
    private void drawPlayerBarGraphs(PlayerCardStat stat) {


        mBinding.playerCardStatBarTitle.setText(stat.title);
        // bars are scaled against the largest of the (at most three) shown values
        List<PlayerCardStatItem> barGraphStats = stat.items.size() > 3 ? stat.items.subList(0,3) : stat.items;
        // The group holds at least the Bar item that led to this call, so the list passed to
        // Collections.max is never empty.
        PlayerCardStatItem longestBar = Collections.max(barGraphStats, new Comparator<PlayerCardStatItem>() {
            @Override
            public int compare(PlayerCardStatItem o, PlayerCardStatItem t1) {
                // Compares with explicit branches, not by subtraction. When values tie, max
                // returns one of them, which gives the same ratio.
                if (o.statValueNum == t1.statValueNum)
                    return 0;

                if (o.statValueNum > t1.statValueNum)
                    return 1;

                return -1;
            }
        });


        if (stat.items.size() > 0) {
            mBinding.playerCardBarStatOne.setVisibility(View.VISIBLE);
            mBinding.playerCardBarStatOne.setBar(stat.items.get(0).statValueNum / longestBar.statValueNum, stat.items.get(0).stat);
            mBinding.playerCardBarStatOne.setTitle(stat.items.get(0).title);
        }else {
            mBinding.playerCardBarStatOne.setVisibility(View.GONE);
        }

        if (stat.items.size() > 1) {
            mBinding.playerCardBarStatTwo.setVisibility(View.VISIBLE);
            mBinding.playerCardBarStatTwo.setBar(stat.items.get(1).statValueNum / longestBar.statValueNum, stat.items.get(1).stat);
            mBinding.playerCardBarStatTwo.setTitle(stat.items.get(1).title);
        } else {
            mBinding.playerCardBarStatTwo.setVisibility(View.GONE);
        }

        if (stat.items.size() > 2) {
            mBinding.playerCardBarStatThree.setVisibility(View.VISIBLE);
            mBinding.playerCardBarStatThree.setBar(stat.items.get(2).statValueNum / longestBar.statValueNum, stat.items.get(2).stat);
            mBinding.playerCardBarStatThree.setTitle(stat.items.get(2).title);
        } else {
            mBinding.playerCardBarStatThree.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both references ends the attached state, so onCreateView returns no view until
        // the next onAttach.
        mContext = null;
        mOnClickListener = null;
    }



}
