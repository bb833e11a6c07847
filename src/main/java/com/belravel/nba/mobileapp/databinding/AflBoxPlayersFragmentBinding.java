/*
 * Binds the afl_box_players_fragment layout, whose root is a ScrollView, to seven required
 * children. Three are FontTextViews named for all, home and away, three are LinearLayout stat
 * frames, and one is a FontTextView for the no-stats case. inflate builds the tree, and bind
 * resolves the seven IDs in order, throwing a NullPointerException that names the first one it
 * cannot find. The binding only holds references; which frame is filled or shown is decided by
 * whatever code holds it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflBoxPlayersFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * allButton, awayButton and homeButton are FontTextViews rather than Button subclasses, so any
     * click handling on them goes through plain View listeners.
     */
    @NonNull
    public final FontTextView allButton;

    @NonNull
    public final FontTextView awayButton;

    @NonNull
    public final LinearLayout awayStatsFrame;

    @NonNull
    public final FontTextView boxPlayersNoStats;

    @NonNull
    public final LinearLayout combinedStatsFrame;

    @NonNull
    public final FontTextView homeButton;

    @NonNull
    public final LinearLayout homeStatsFrame;

    /**
     * Private, so instances come only from bind, which passes a non-null value for each child.
     */
    private AflBoxPlayersFragmentBinding(@NonNull ScrollView rootView,
            @NonNull FontTextView allButton, @NonNull FontTextView awayButton,
            @NonNull LinearLayout awayStatsFrame, @NonNull FontTextView boxPlayersNoStats,
            @NonNull LinearLayout combinedStatsFrame, @NonNull FontTextView homeButton,
            @NonNull LinearLayout homeStatsFrame) {
        this.rootView = rootView;
        this.allButton = allButton;
        this.awayButton = awayButton;
        this.awayStatsFrame = awayStatsFrame;
        this.boxPlayersNoStats = boxPlayersNoStats;
        this.combinedStatsFrame = combinedStatsFrame;
        this.homeButton = homeButton;
        this.homeStatsFrame = homeStatsFrame;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AflBoxPlayersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AflBoxPlayersFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent afterwards when requested, so bind
        // always gets the ScrollView root. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.afl_box_players_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AflBoxPlayersFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its ID in id before trying it, and a null result breaks to the error
        // path. For example, if home_button is absent, the five lookups before it succeed and id
        // becomes R.id.home_button. The break skips the constructor, the message names
        // home_button, and home_stats_frame is never checked.
        missingId: {
            id = R.id.all_button;
            FontTextView allButton = ViewBindings.findChildViewById(rootView, id);
            if (allButton == null) {
                break missingId;
            }

            id = R.id.away_button;
            FontTextView awayButton = ViewBindings.findChildViewById(rootView, id);
            if (awayButton == null) {
                break missingId;
            }

            id = R.id.away_stats_frame;
            LinearLayout awayStatsFrame = ViewBindings.findChildViewById(rootView, id);
            if (awayStatsFrame == null) {
                break missingId;
            }

            id = R.id.box_players_no_stats;
            FontTextView boxPlayersNoStats = ViewBindings.findChildViewById(rootView, id);
            if (boxPlayersNoStats == null) {
                break missingId;
            }

            id = R.id.combined_stats_frame;
            LinearLayout combinedStatsFrame = ViewBindings.findChildViewById(rootView, id);
            if (combinedStatsFrame == null) {
                break missingId;
            }

            id = R.id.home_button;
            FontTextView homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.home_stats_frame;
            LinearLayout homeStatsFrame = ViewBindings.findChildViewById(rootView, id);
            if (homeStatsFrame == null) {
                break missingId;
            }

            // The root must be a ScrollView; any other root type throws ClassCastException here.
            return new AflBoxPlayersFragmentBinding((ScrollView) rootView, allButton, awayButton,
                    awayStatsFrame, boxPlayersNoStats, combinedStatsFrame, homeButton,
                    homeStatsFrame);
        }
        // getResourceName turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
