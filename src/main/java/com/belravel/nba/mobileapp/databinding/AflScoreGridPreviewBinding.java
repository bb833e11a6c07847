/*
 * Binds the afl_score_grid_preview layout, a LinearLayout root. For each side it holds a logo,
 * team name, ladder position and a last-results container; it also holds date, time and venue text
 * views and a text view with id fontTextView2. Views are obtained by inflate followed by bind, or
 * by bind alone on an existing root. bind resolves twelve ids in order and either returns an
 * instance whose public fields are all non-null or throws a NullPointerException naming the first
 * missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflScoreGridPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView awayLadderPosition;

  /**
   * Only the container is bound; any views inside it are not fields here and must be found or
   * added by the caller.
   */
  @NonNull
  public final LinearLayout awayLastResults;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final FontTextView date;

  /**
   * Required like every other field: if the layout drops the fontTextView2 id, bind throws even
   * though no other field depends on it.
   */
  @NonNull
  public final FontTextView fontTextView2;

  @NonNull
  public final FontTextView homeLadderPosition;

  @NonNull
  public final LinearLayout homeLastResults;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final FontTextView teamNameAway;

  @NonNull
  public final FontTextView teamNameHome;

  @NonNull
  public final FontTextView time;

  @NonNull
  public final FontTextView venue;

  /**
   * Private; only bind calls it, after every lookup succeeded. The argument order must match
   * bind's call, and many neighbours share the FontTextView type, so a swap would still compile.
   */
  private AflScoreGridPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView awayLadderPosition, @NonNull LinearLayout awayLastResults,
      @NonNull ImageView awayLogo, @NonNull FontTextView date, @NonNull FontTextView fontTextView2,
      @NonNull FontTextView homeLadderPosition, @NonNull LinearLayout homeLastResults,
      @NonNull ImageView homeLogo, @NonNull FontTextView teamNameAway,
      @NonNull FontTextView teamNameHome, @NonNull FontTextView time, @NonNull FontTextView venue) {
    this.rootView = rootView;
    this.awayLadderPosition = awayLadderPosition;
    this.awayLastResults = awayLastResults;
    this.awayLogo = awayLogo;
    this.date = date;
    this.fontTextView2 = fontTextView2;
    this.homeLadderPosition = homeLadderPosition;
    this.homeLastResults = homeLastResults;
    this.homeLogo = homeLogo;
    this.teamNameAway = teamNameAway;
    this.teamNameHome = teamNameHome;
    this.time = time;
    this.venue = venue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflScoreGridPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflScoreGridPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attachment happens below, before bind,
    // so a failed bind leaves the root in parent. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.afl_score_grid_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflScoreGridPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in field order; if both away_ladder_position and venue are missing, only
      // away_ladder_position is reported.
      id = R.id.away_ladder_position;
      FontTextView awayLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (awayLadderPosition == null) {
        break missingId;
      }

      id = R.id.away_last_results;
      LinearLayout awayLastResults = ViewBindings.findChildViewById(rootView, id);
      if (awayLastResults == null) {
        break missingId;
      }

      id = R.id.away_logo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.date;
      FontTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fontTextView2;
      FontTextView fontTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView2 == null) {
        break missingId;
      }

      id = R.id.home_ladder_position;
      FontTextView homeLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (homeLadderPosition == null) {
        break missingId;
      }

      id = R.id.home_last_results;
      LinearLayout homeLastResults = ViewBindings.findChildViewById(rootView, id);
      if (homeLastResults == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      // The heading layout also uses the ids team_name_away and team_name_home. Each lookup is
      // limited to the root passed in, so the same id resolves to different views in the two
      // bindings.
      id = R.id.team_name_away;
      FontTextView teamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (teamNameAway == null) {
        break missingId;
      }

      id = R.id.team_name_home;
      FontTextView teamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (teamNameHome == null) {
        break missingId;
      }

      id = R.id.time;
      FontTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.venue;
      FontTextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all twelve
      // ids were found.
      return new AflScoreGridPreviewBinding((LinearLayout) rootView, awayLadderPosition,
          awayLastResults, awayLogo, date, fontTextView2, homeLadderPosition, homeLastResults,
          homeLogo, teamNameAway, teamNameHome, time, venue);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
