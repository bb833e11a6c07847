/*
 * Shows one page of the leaders list. It loads LeagueStatsData for its own query-parameter/id pair
 * and team id. It then turns the players of the first stats section into LeaderPlayer rows that
 * share column labels, and shows them in a RecyclerView. createFragment stores the arguments in a
 * Bundle, and onCreate reads them back into fields before the loading observables use them. If the
 * host implements OnPlayerClickedInterface, it receives row taps on tablets.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LeadersFragment extends RxLoadingFragment<LeagueStatsData>
{

    LeagueStatsData data;
    public final static String ARG_QUERY_PARAMETER = "LeadersFragment Query Parameter";
    public final static String ARG_ID = "Leaders Fragment Query ID";
    private final static String ARG_TEAM_ID = "Leaders Fragment Team ID";
    /**
     * This is static, so all instances share it; each createFragment call and each onCreate
     * overwrites it, and getLoadingIdObservable returns the last value written.
     */
    private static String teamID = "";


    private String mQueryParameter;
    private String mQueryId;
    private RecyclerView mRecyclerView;
    private LeadersRecyclerViewAdapter adapter;
    private LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the interface, the callback stays null.
        if(context instanceof OnPlayerClickedInterface) {
            onPlayerClickedInterface = (OnPlayerClickedInterface) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        mQueryParameter = args.getString(ARG_QUERY_PARAMETER);
        mQueryId = args.getString(ARG_ID);
        // Keeps the current shared value when the argument is missing.
        teamID = args.getString(ARG_TEAM_ID, teamID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.leaders_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only tablets pass the callback; without it, the adapter opens the player pager activity
        // itself.
        if(Config.isTABLET) {
            adapter = new LeadersRecyclerViewAdapter(getContext(), onPlayerClickedInterface);
        }else {
            adapter = new LeadersRecyclerViewAdapter(getContext());
        }
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * The arguments go into a Bundle so they are still available when the fragment manager
     * recreates the fragment.
     */
    public static Fragment createFragment(String queryParameter, String id, String _teamId)
    {

        Bundle extras = new Bundle();
        extras.putString(ARG_QUERY_PARAMETER, queryParameter);
        extras.putString(ARG_ID, id);
        extras.putString(ARG_TEAM_ID, _teamId);

        LeadersFragment fragment = new LeadersFragment();
        teamID = _teamId;
        Log.d("abcde ", _teamId);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    protected void onDataAvailable(LeagueStatsData _data) {

        data = _data;
        String major = "";
        String minor = "";
        String description = "";
        // Needs a first section whose first row has at least two entries. Entry 0 gives the major
        // label and entry 1 the minor label, each with a trailing space (entries "A" and "B" give
        // "A " and "B "). The description is entry 1's trimmed pluralDesc, or "" when that is
        // blank.
        if (data.statsSections.size() > 0 && data.statsSections.get(0).size() > 0 && data.statsSections.get(0).get(0).size() > 1)
        {
            major += data.statsSections.get(0).get(0).get(0).value + " ";
            minor += data.statsSections.get(0).get(0).get(1).value + " ";
            description = data.statsSections.get(0).get(0).get(1).pluralDesc.trim().isEmpty() ? "" : data.statsSections.get(0).get(0).get(1).pluralDesc.trim();
        }


        // size() is only a capacity hint; the list is filled from the section's players, if any.
        ArrayList<LeaderPlayer> players = new ArrayList<>(data.statsSections.size() > 0 ? data.statsSections.get(0).size() : 0);
        // Only the first section is shown; with no sections the list stays empty.
        if (data.statsSections.size() > 0) {
            for (StatisticsPlayer _player : data.statsSections.get(0).players) {
                players.add(new LeaderPlayer(_player, major, minor, description));
            }
        }
        // Replaces the whole list and then redraws every row.
        adapter.setPlayersData(players);
        adapter.notifyDataSetChanged();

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
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Log.d("abcdef ", "abb "+teamID);
                return teamID;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Builds a single-entry map from the filter's query parameter to this page's item
                // id.
                HashMap<String, String> stringStringHashMap = new HashMap<>(1);

                stringStringHashMap.put(mQueryParameter, mQueryId);
                return stringStringHashMap;
            }
        });
    }

    public interface OnPlayerClickedInterface {
        public void onPlayerClicked(String playerId);
    }

}
