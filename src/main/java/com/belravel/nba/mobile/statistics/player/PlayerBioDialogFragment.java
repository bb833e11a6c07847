/*
 * Shows a biography string in a dialog: newInstance stores the text in the fragment's arguments,
 * and onCreateView reads it back and builds a padded, scrolling text view in code, with no layout
 * file.
 */
package com.belravel.nba.mobile.statistics.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobileapp.R;

/**
 * Dialog with a player's full biography as scrolling text (the "view more" of a player card).
 */
public class PlayerBioDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreateView; both must use the same one.
     */
    private static final String ARG_BIO = "Player bio dialog fragment bio";

    /**
     * The text travels in the arguments rather than a field, so it survives the system recreating
     * the fragment.
     */
    public static PlayerBioDialogFragment newInstance(String bio) {
        PlayerBioDialogFragment fragment = new PlayerBioDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BIO, bio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, or no stored bio, the dialog shows empty text instead of failing.
        String bio = getArguments() == null ? "" : getArguments().getString(ARG_BIO, "");
        ScrollView scrollView = new ScrollView(getContext());
        TextView text = new TextView(getContext());
        int padding = UiUtils.pixelsFromDips(16, getContext());
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.cards_primary_text_color));
        text.setText(bio);
        scrollView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // A ScrollView holds one direct child, so the text view is that child and a long bio
        // scrolls.
        scrollView.addView(text);
        return scrollView;
    }
}
