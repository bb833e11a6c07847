/*
 * Gathers the views of the match overview screen under a ScrollView root: ticket and stats
 * sections, buttons, content frames, score grid views and two nested card layouts. inflate builds
 * the layout and hands it to bind. bind looks up thirteen children by id in a fixed order and
 * stops at the first one that is missing, throwing with that id's name. The two cards are wrapped
 * by calling their own bind, so a missing view inside a card fails there. Only when every lookup
 * succeeds is the binding built.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.views.AflScoreGrid;
import com.belravel.nba.mobile.gamestats.views.AflScorePreview;
import com.belravel.nba.mobileapp.R;

public final class AflMatchOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buyTicketsFrame;

  @NonNull
  public final FontTextView buyTicketsText;

  @NonNull
  public final FrameLayout gameFlowFrame;

  @NonNull
  public final FontTextView playersButton;

  @NonNull
  public final FrameLayout playersFrame;

  /**
   * A nested binding created from the found card view; its own views are reached through it.
   */
  @NonNull
  public final AflRecentEncountersBinding recentEncountersCard;

  @NonNull
  public final FrameLayout relatedMediaFrame;

  @NonNull
  public final AflScoreGrid scoreGrid;

  @NonNull
  public final AflScorePreview scoreGridPreview;

  /**
   * Also a nested binding, built the same way as recentEncountersCard.
   */
  @NonNull
  public final AflSeasonAveragesBinding seasonAveragesCard;

  @NonNull
  public final FontTextView statsFrameTitle;

  @NonNull
  public final LinearLayout statsFrameToHide;

  @NonNull
  public final FontTextView teamsButton;

  private AflMatchOverviewFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buyTicketsFrame, @NonNull FontTextView buyTicketsText,
      @NonNull FrameLayout gameFlowFrame, @NonNull FontTextView playersButton,
      @NonNull FrameLayout playersFrame, @NonNull AflRecentEncountersBinding recentEncountersCard,
      @NonNull FrameLayout relatedMediaFrame, @NonNull AflScoreGrid scoreGrid,
      @NonNull AflScorePreview scoreGridPreview, @NonNull AflSeasonAveragesBinding seasonAveragesCard,
      @NonNull FontTextView statsFrameTitle, @NonNull LinearLayout statsFrameToHide,
      @NonNull FontTextView teamsButton) {
    this.rootView = rootView;
    this.buyTicketsFrame = buyTicketsFrame;
    this.buyTicketsText = buyTicketsText;
    this.gameFlowFrame = gameFlowFrame;
    this.playersButton = playersButton;
    this.playersFrame = playersFrame;
    this.recentEncountersCard = recentEncountersCard;
    this.relatedMediaFrame = relatedMediaFrame;
    this.scoreGrid = scoreGrid;
    this.scoreGridPreview = scoreGridPreview;
    this.seasonAveragesCard = seasonAveragesCard;
    this.statsFrameTitle = statsFrameTitle;
    this.statsFrameToHide = statsFrameToHide;
    this.teamsButton = teamsButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AflMatchOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflMatchOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when asked; attachToParent with a null parent
    // would throw in addView.
    View root = inflater.inflate(R.layout.afl_match_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflMatchOverviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id set to the id being looked for. The order of the
    // checks decides which missing view is named when several are absent.
    missingId: {
      id = R.id.buy_tickets_frame;
      LinearLayout buyTicketsFrame = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsFrame == null) {
        break missingId;
      }

      id = R.id.buy_tickets_text;
      FontTextView buyTicketsText = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsText == null) {
        break missingId;
      }

      id = R.id.game_flow_frame;
      FrameLayout gameFlowFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowFrame == null) {
        break missingId;
      }

      id = R.id.players_button;
      FontTextView playersButton = ViewBindings.findChildViewById(rootView, id);
      if (playersButton == null) {
        break missingId;
      }

      id = R.id.players_frame;
      FrameLayout playersFrame = ViewBindings.findChildViewById(rootView, id);
      if (playersFrame == null) {
        break missingId;
      }

      id = R.id.recent_encounters_card;
      View recentEncountersCard = ViewBindings.findChildViewById(rootView, id);
      if (recentEncountersCard == null) {
        break missingId;
      }
      // Can throw for a missing view inside the card, even though the card view itself was found.
      AflRecentEncountersBinding binding_recentEncountersCard = AflRecentEncountersBinding.bind(recentEncountersCard);

      id = R.id.related_media_frame;
      FrameLayout relatedMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (relatedMediaFrame == null) {
        break missingId;
      }

      id = R.id.score_grid;
      AflScoreGrid scoreGrid = ViewBindings.findChildViewById(rootView, id);
      if (scoreGrid == null) {
        break missingId;
      }

      id = R.id.score_grid_preview;
      AflScorePreview scoreGridPreview = ViewBindings.findChildViewById(rootView, id);
      if (scoreGridPreview == null) {
        break missingId;
      }

      id = R.id.season_averages_card;
      View seasonAveragesCard = ViewBindings.findChildViewById(rootView, id);
      if (seasonAveragesCard == null) {
        break missingId;
      }
      // Like the other card, this nested bind validates its own children and may throw before the
      // remaining lookups run.
      AflSeasonAveragesBinding binding_seasonAveragesCard = AflSeasonAveragesBinding.bind(seasonAveragesCard);

      id = R.id.stats_frame_title;
      FontTextView statsFrameTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsFrameTitle == null) {
        break missingId;
      }

      id = R.id.stats_frame_to_hide;
      LinearLayout statsFrameToHide = ViewBindings.findChildViewById(rootView, id);
      if (statsFrameToHide == null) {
        break missingId;
      }

      id = R.id.teams_button;
      FontTextView teamsButton = ViewBindings.findChildViewById(rootView, id);
      if (teamsButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast to ScrollView without a
      // check.
      return new AflMatchOverviewFragmentBinding((ScrollView) rootView, buyTicketsFrame,
          buyTicketsText, gameFlowFrame, playersButton, playersFrame, binding_recentEncountersCard,
          relatedMediaFrame, scoreGrid, scoreGridPreview, binding_seasonAveragesCard, statsFrameTitle,
          statsFrameToHide, teamsButton);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
