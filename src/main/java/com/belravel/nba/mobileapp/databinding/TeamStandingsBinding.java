/*
 * Inflates or wraps R.layout.team_standings and keeps its root as a LinearLayout. Both inflate
 * overloads inflate without attaching, add the view to the parent by hand when asked, and pass it
 * to bind, which does the cast. The one-argument inflate passes a null parent and false.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Binds R.layout.team_standings (the team page's standings table, drawn into its root) and
 * exposes only its LinearLayout root. No child views are bound.
 */
public final class TeamStandingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private TeamStandingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamStandingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamStandingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root rather than the parent,
        // which bind needs for its cast; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.team_standings, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamStandingsBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop null at run time. This check names the parameter
        // instead of letting a null root reach the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new TeamStandingsBinding((LinearLayout) rootView);
    }
}
