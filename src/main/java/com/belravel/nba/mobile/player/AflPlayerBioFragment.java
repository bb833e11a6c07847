/*
 * Shows a player's HTML biography in a dialog. newInstance stores the PlayerCard in the argument
 * bundle and onCreate reads it back. onCreateView then binds the card to the layout and loads its
 * bio markup into a WebView, resolved against the card's base URL.
 */
package com.belravel.nba.mobile.player;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflPlayerBioBinding;

public class AflPlayerBioFragment extends DialogFragment {

    private static final String ARG1 = "bio fragment one";

    private PlayerCard playerCard;
    private AflPlayerBioBinding mBinding;


    /**
     * The card travels as a Serializable argument, so PlayerCard must be serializable and the
     * dialog can be rebuilt from its arguments.
     */
    public static AflPlayerBioFragment newInstance(PlayerCard playerCard) {
        AflPlayerBioFragment fragment = new AflPlayerBioFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG1, playerCard);

        fragment.setArguments(args);
        return fragment;
    }

    public AflPlayerBioFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance. With no arguments, getArguments() is null
        // and this line throws.
        playerCard = (PlayerCard) getArguments().getSerializable(ARG1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.afl_player_bio, container, false);
        mBinding.setPlayer(playerCard);
        mBinding.playerBioTextHtml.getSettings().setJavaScriptEnabled(true);
        mBinding.playerBioTextHtml.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        mBinding.playerBioTextHtml.setWebViewClient(new WebViewClient());
        String baseUrl = playerCard.htmlBaseUrl;
        String htmlBio = playerCard.htmlBio;
        // Relative links and resources in the bio resolve against htmlBaseUrl. The null history
        // URL means no history entry is recorded.
        mBinding.playerBioTextHtml.loadDataWithBaseURL(baseUrl, htmlBio,
                "text/html", "utf-8", null);


        return mBinding.getRoot();

    }
}
