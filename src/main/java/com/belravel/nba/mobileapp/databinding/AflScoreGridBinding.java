/*
 * Holds typed references to the views of the afl_score_grid layout, a LinearLayout root. Home and
 * away sides each have a score, detail text, icon, border and info container; there is also a game
 * result label, a score table, and a media bar with a divider and listen-live and watch-live
 * buttons and their texts. Callers reach it through inflate, which creates the tree and delegates
 * to bind, or through bind on a root they already have. bind checks eighteen child ids in a fixed
 * order and builds the object only when all are present, so every public field is non-null once
 * the object exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflScoreGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared only as View, so the lookup accepts a view of any class and callers get just the base
   * View API.
   */
  @NonNull
  public final View awayBorder;

  @NonNull
  public final LinearLayout awayTeamInfo;

  @NonNull
  public final FontTextView gameResultLabel;

  @NonNull
  public final View homeBorder;

  @NonNull
  public final LinearLayout homeTeamInfo;

  /**
   * A FrameLayout rather than a text view; its label is the separate listenLiveButtonText field,
   * so text changes go there, not to this frame.
   */
  @NonNull
  public final FrameLayout listenLiveButton;

  @NonNull
  public final FontTextView listenLiveButtonText;

  @NonNull
  public final LinearLayout mediaButtonBar;

  /**
   * Plain View like the two borders; bind only checks that the id exists, not what kind of view it
   * is.
   */
  @NonNull
  public final View mediaButtonBarDivider;

  @NonNull
  public final LinearLayout scoreGridTable;

  @NonNull
  public final FontTextView teamAwayDetail;

  @NonNull
  public final FontTextView teamAwayScore;

  @NonNull
  public final FontTextView teamHomeDetail;

  @NonNull
  public final FontTextView teamHomeScore;

  @NonNull
  public final ImageView teamIconAway;

  @NonNull
  public final ImageView teamIconHome;

  /**
   * Same split as the listen-live button: the frame and its text are separate fields and must both
   * exist in the layout.
   */
  @NonNull
  public final FrameLayout watchLiveButton;

  @NonNull
  public final FontTextView watchLiveButtonText;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match bind's call; several neighbours share a type, such as
   * teamAwayDetail and teamAwayScore, so a swapped argument would still compile.
   */
  private AflScoreGridBinding(@NonNull LinearLayout rootView, @NonNull View awayBorder,
      @NonNull LinearLayout awayTeamInfo, @NonNull FontTextView gameResultLabel,
      @NonNull View homeBorder, @NonNull LinearLayout homeTeamInfo,
      @NonNull FrameLayout listenLiveButton, @NonNull FontTextView listenLiveButtonText,
      @NonNull LinearLayout mediaButtonBar, @NonNull View mediaButtonBarDivider,
      @NonNull LinearLayout scoreGridTable, @NonNull FontTextView teamAwayDetail,
      @NonNull FontTextView teamAwayScore, @NonNull FontTextView teamHomeDetail,
      @NonNull FontTextView teamHomeScore, @NonNull ImageView teamIconAway,
      @NonNull ImageView teamIconHome, @NonNull FrameLayout watchLiveButton,
      @NonNull FontTextView watchLiveButtonText) {
    this.rootView = rootView;
    this.awayBorder = awayBorder;
    this.awayTeamInfo = awayTeamInfo;
    this.gameResultLabel = gameResultLabel;
    this.homeBorder = homeBorder;
    this.homeTeamInfo = homeTeamInfo;
    this.listenLiveButton = listenLiveButton;
    this.listenLiveButtonText = listenLiveButtonText;
    this.mediaButtonBar = mediaButtonBar;
    this.mediaButtonBarDivider = mediaButtonBarDivider;
    this.scoreGridTable = scoreGridTable;
    this.teamAwayDetail = teamAwayDetail;
    this.teamAwayScore = teamAwayScore;
    this.teamHomeDetail = teamHomeDetail;
    this.teamHomeScore = teamHomeScore;
    this.teamIconAway = teamIconAway;
    this.teamIconHome = teamIconHome;
    this.watchLiveButton = watchLiveButton;
    this.watchLiveButtonText = watchLiveButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflScoreGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflScoreGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is done by the branch below before bind
    // runs, so a failing bind leaves the root already added to parent. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.afl_score_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflScoreGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id stops the search, so later missing
      // views go unreported until this one is present.
      id = R.id.away_border;
      View awayBorder = ViewBindings.findChildViewById(rootView, id);
      if (awayBorder == null) {
        break missingId;
      }

      id = R.id.away_team_info;
      LinearLayout awayTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamInfo == null) {
        break missingId;
      }

      id = R.id.game_result_label;
      FontTextView gameResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameResultLabel == null) {
        break missingId;
      }

      id = R.id.home_border;
      View homeBorder = ViewBindings.findChildViewById(rootView, id);
      if (homeBorder == null) {
        break missingId;
      }

      id = R.id.home_team_info;
      LinearLayout homeTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamInfo == null) {
        break missingId;
      }

      id = R.id.listen_live_button;
      FrameLayout listenLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveButton == null) {
        break missingId;
      }

      id = R.id.listen_live_button_text;
      FontTextView listenLiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveButtonText == null) {
        break missingId;
      }

      id = R.id.media_button_bar;
      LinearLayout mediaButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonBar == null) {
        break missingId;
      }

      id = R.id.media_button_bar_divider;
      View mediaButtonBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonBarDivider == null) {
        break missingId;
      }

      id = R.id.score_grid_table;
      LinearLayout scoreGridTable = ViewBindings.findChildViewById(rootView, id);
      if (scoreGridTable == null) {
        break missingId;
      }

      id = R.id.team_away_detail;
      FontTextView teamAwayDetail = ViewBindings.findChildViewById(rootView, id);
      if (teamAwayDetail == null) {
        break missingId;
      }

      id = R.id.team_away_score;
      FontTextView teamAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (teamAwayScore == null) {
        break missingId;
      }

      id = R.id.team_home_detail;
      FontTextView teamHomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeDetail == null) {
        break missingId;
      }

      id = R.id.team_home_score;
      FontTextView teamHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (teamHomeScore == null) {
        break missingId;
      }

      id = R.id.team_icon_away;
      ImageView teamIconAway = ViewBindings.findChildViewById(rootView, id);
      if (teamIconAway == null) {
        break missingId;
      }

      id = R.id.team_icon_home;
      ImageView teamIconHome = ViewBindings.findChildViewById(rootView, id);
      if (teamIconHome == null) {
        break missingId;
      }

      id = R.id.watch_live_button;
      FrameLayout watchLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveButton == null) {
        break missingId;
      }

      id = R.id.watch_live_button_text;
      FontTextView watchLiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveButtonText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups passed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AflScoreGridBinding((LinearLayout) rootView, awayBorder, awayTeamInfo,
          gameResultLabel, homeBorder, homeTeamInfo, listenLiveButton, listenLiveButtonText,
          mediaButtonBar, mediaButtonBarDivider, scoreGridTable, teamAwayDetail, teamAwayScore,
          teamHomeDetail, teamHomeScore, teamIconAway, teamIconHome, watchLiveButton,
          watchLiveButtonText);
    }
    // id still holds the failing lookup's value; for example, R.id.team_home_score if only that
    // view is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
