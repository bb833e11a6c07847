/*
 * Loads one player's data through the RxLoadingFragment base. The base is given the data class, a
 * loading-path string resource and the player id from the arguments, and it delivers the result to
 * onDataAvailable. On each result the fragment sends a tracking state, removes any existing child
 * fragments, and adds fresh card and stats fragments, plus a media fragment outside the AFLW app.
 * changePlayer swaps the id and calls loadData, and onResume repeats the tracking for the last
 * loaded player.
 */
package com.belravel.nba.mobile.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.symetia.tm.android.TMMobile;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class AflPlayerFragment extends RxLoadingFragment<PlayerData> {
    /**
     * Same key string as the activity's PLAYER_ID.
     */
    public static final String PLAYER_ID = "player activity player id";
    public static final String PLAYER_BIO = "player activity player bio";
    private static final String PLAYER_CARD_TAG = "player card fragment tag";
    private static final String PLAYER_STAT_TAG = "player stat fragment tag";
    private static final String PLAYER_MEDIA_TAG = "player media fragment tag";
    /**
     * Holds the last loaded card, so onResume can send tracking again.
     */
    private PlayerCard playerCard;
    private View rootView;


    public static Fragment newInstance(String playerId) {
        Bundle args = new Bundle();
        args.putSerializable(PLAYER_ID, playerId);

        AflPlayerFragment fragment = new AflPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void changePlayer(String playerId) {

        // Changes the argument bundle in place, so getLoadingIdObservable reads the new id. It
        // requires the arguments set by newInstance.
        getArguments().putSerializable(PLAYER_ID, playerId);
        loadData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.afl_player_fragment, container, false);
        return rootView;


    }


    @Override
    protected void onDataAvailable(PlayerData data) {
        playerCard = data.player_card;
        // With no card or no name, the method stops before tracking, and the children of the
        // previous player stay on screen.
        if (playerCard == null || TextUtils.isEmpty(playerCard.name)) {
            return;
        }

        TMMobile.tmTrackState("player:"+playerCard.name, null);

        // Tracking has already been sent at this point; fragment work is skipped when detached
        // from an activity.
        if (getActivity() == null) {
            return;
        }

        // Each old child is removed in its own transaction before the new set is added, so
        // switching players doesn't stack cards.
        List<Fragment> playerCardFragments = getChildFragmentManager().getFragments();

        if (playerCardFragments != null) {
            for (Fragment fragment : playerCardFragments) {
                if (fragment != null) {
                    getChildFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
        // Hides the placeholder shown before any player has loaded.
        rootView.findViewById(R.id.player_none_selected).setVisibility(View.GONE);
        // The AFLW build adds only the card and stats fragments; the other builds also add the
        // media list.
        if (Config.isAFLWApp()) {
            if (getChildFragmentManager() != null) {
                getChildFragmentManager().beginTransaction().
                        add(R.id.player_card_container, AflPlayerCardFragment.newInstance(data.player_card, data.playerCardStats), PLAYER_CARD_TAG).
                        add(R.id.player_games_container, AflPlayerStatsFragment.newInstance(data.recent_game_stats, data.stat_sections), PLAYER_STAT_TAG).commit();
            }
        } else {
            if (getChildFragmentManager() != null) {
                getChildFragmentManager().beginTransaction().
                        add(R.id.player_card_container, AflPlayerCardFragment.newInstance(data.player_card, data.playerCardStats), PLAYER_CARD_TAG).
                        add(R.id.player_media_container, AflPlayerMediaFragment.newInstance(data.mediaItems), PLAYER_MEDIA_TAG).
                        add(R.id.player_games_container, AflPlayerStatsFragment.newInstance(data.recent_game_stats, data.stat_sections), PLAYER_STAT_TAG).commit();
            }
        }
    }


    @Override
    protected Class<PlayerData> getClazz() {
        return PlayerData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers getString until subscription rather than resolving it when the
        // observable is built.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_PLAYER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The id is read at subscription time, so the id written by changePlayer is the
                // one loaded.
                return getArguments().getString(PLAYER_ID);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same guard as onDataAvailable, so a missing card or name sends nothing.
        if(playerCard!=null && !TextUtils.isEmpty(playerCard.name)) {
            TMMobile.tmTrackState("player:"+playerCard.name, null);

        }

    }
}
