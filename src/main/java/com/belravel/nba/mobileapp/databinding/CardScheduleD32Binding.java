/*
 * Wraps one inflated card_schedule_d32 view tree and exposes each of its named child views as a
 * typed, non-null field. Both inflate methods inflate the layout and pass the card root to bind.
 * bind finds each required child by id in a fixed order and throws on the first absent one.
 * cardScheduleNewCardview is not searched for: it is the root itself, so it always refers to the
 * same object as getRoot().
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Built only through bind, because the constructor is private; once construction completes, every
 * field is non-null, cardScheduleNewCardview included.
 */
public final class CardScheduleD32Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  /**
   * The same instance as rootView and getRoot(), so changes made through any of these references
   * affect the one card view.
   */
  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  @NonNull
  public final TextView d32CompetitionInfo;

  @NonNull
  public final TextView d32GameInfoDate;

  @NonNull
  public final TextView d32GameInfoLive;

  @NonNull
  public final TextView d32GameInfoText;

  @NonNull
  public final TextView d32GameState;

  @NonNull
  public final ImageView d32LeagueIcon;

  @NonNull
  public final TextView d32PostGameInfo;

  @NonNull
  public final LinearLayout d32ScoreContainer;

  /**
   * divider1 and divider2 are typed as plain View, so any view class fits there, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView scheduleItemLogoLeft;

  @NonNull
  public final ImageView scheduleItemLogoRight;

  @NonNull
  public final TextView scoreDividerText;

  @NonNull
  public final LinearLayout teamLeft;

  @NonNull
  public final TextView teamNameLeft;

  @NonNull
  public final TextView teamNameRight;

  @NonNull
  public final LinearLayout teamRight;

  @NonNull
  public final TextView teamScoreLeft;

  @NonNull
  public final TextView teamScoreRight;

  /**
   * Stores the references as given; bind passes the same object for rootView and
   * cardScheduleNewCardview.
   */
  private CardScheduleD32Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview,
      @NonNull TextView d32CompetitionInfo, @NonNull TextView d32GameInfoDate,
      @NonNull TextView d32GameInfoLive, @NonNull TextView d32GameInfoText,
      @NonNull TextView d32GameState, @NonNull ImageView d32LeagueIcon,
      @NonNull TextView d32PostGameInfo, @NonNull LinearLayout d32ScoreContainer,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView scheduleItemLogoLeft,
      @NonNull ImageView scheduleItemLogoRight, @NonNull TextView scoreDividerText,
      @NonNull LinearLayout teamLeft, @NonNull TextView teamNameLeft,
      @NonNull TextView teamNameRight, @NonNull LinearLayout teamRight,
      @NonNull TextView teamScoreLeft, @NonNull TextView teamScoreRight) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
    this.d32CompetitionInfo = d32CompetitionInfo;
    this.d32GameInfoDate = d32GameInfoDate;
    this.d32GameInfoLive = d32GameInfoLive;
    this.d32GameInfoText = d32GameInfoText;
    this.d32GameState = d32GameState;
    this.d32LeagueIcon = d32LeagueIcon;
    this.d32PostGameInfo = d32PostGameInfo;
    this.d32ScoreContainer = d32ScoreContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.scheduleItemLogoLeft = scheduleItemLogoLeft;
    this.scheduleItemLogoRight = scheduleItemLogoRight;
    this.scoreDividerText = scoreDividerText;
    this.teamLeft = teamLeft;
    this.teamNameLeft = teamNameLeft;
    this.teamNameRight = teamNameRight;
    this.teamRight = teamRight;
    this.teamScoreLeft = teamScoreLeft;
    this.teamScoreRight = teamScoreRight;
  }

  /**
   * Returns the root card view, which a caller must add to its own hierarchy when inflate was
   * called with attachToParent false.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root's layout_ attributes from the XML are not applied as
   * layout params until the caller adds the root to a container.
   */
  @NonNull
  public static CardScheduleD32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so inflate returns the card root, not parent, which bind needs;
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.card_schedule_d32, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree whose root is an AnalyticsReportingCardView; any other root type fails with
   * ClassCastException at the cast after the second lookup, not at the end.
   */
  @NonNull
  public static CardScheduleD32Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out with id naming the missing view; the block can only be left by
    // such a break or by the return at its end.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      // Taken from rootView by a cast because it is the root, not one of its children. This step
      // sets no id, so it is never reported as missing, and a wrong root type surfaces here only
      // after the two container lookups have passed.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.d32_competition_info;
      TextView d32CompetitionInfo = ViewBindings.findChildViewById(rootView, id);
      if (d32CompetitionInfo == null) {
        break missingId;
      }

      id = R.id.d32_game_info_date;
      TextView d32GameInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (d32GameInfoDate == null) {
        break missingId;
      }

      id = R.id.d32_game_info_live;
      TextView d32GameInfoLive = ViewBindings.findChildViewById(rootView, id);
      if (d32GameInfoLive == null) {
        break missingId;
      }

      id = R.id.d32_game_info_text;
      TextView d32GameInfoText = ViewBindings.findChildViewById(rootView, id);
      if (d32GameInfoText == null) {
        break missingId;
      }

      id = R.id.d32_game_state;
      TextView d32GameState = ViewBindings.findChildViewById(rootView, id);
      if (d32GameState == null) {
        break missingId;
      }

      id = R.id.d32_league_icon;
      ImageView d32LeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (d32LeagueIcon == null) {
        break missingId;
      }

      id = R.id.d32_post_game_info;
      TextView d32PostGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (d32PostGameInfo == null) {
        break missingId;
      }

      id = R.id.d32_score_container;
      LinearLayout d32ScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (d32ScoreContainer == null) {
        break missingId;
      }

      // Looked up as plain View, so no cast can fail here; only a missing view stops the bind.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_left;
      ImageView scheduleItemLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoLeft == null) {
        break missingId;
      }

      id = R.id.schedule_item_logo_right;
      ImageView scheduleItemLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemLogoRight == null) {
        break missingId;
      }

      id = R.id.score_divider_text;
      TextView scoreDividerText = ViewBindings.findChildViewById(rootView, id);
      if (scoreDividerText == null) {
        break missingId;
      }

      id = R.id.team_left;
      LinearLayout teamLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamLeft == null) {
        break missingId;
      }

      id = R.id.team_name_left;
      TextView teamNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLeft == null) {
        break missingId;
      }

      id = R.id.team_name_right;
      TextView teamNameRight = ViewBindings.findChildViewById(rootView, id);
      if (teamNameRight == null) {
        break missingId;
      }

      id = R.id.team_right;
      LinearLayout teamRight = ViewBindings.findChildViewById(rootView, id);
      if (teamRight == null) {
        break missingId;
      }

      id = R.id.team_score_left;
      TextView teamScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamScoreLeft == null) {
        break missingId;
      }

      id = R.id.team_score_right;
      TextView teamScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (teamScoreRight == null) {
        break missingId;
      }

      // Both rootView arguments are the same object: the first is stored as the private root, and
      // the second was cast earlier as cardScheduleNewCardview.
      return new CardScheduleD32Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewButtonsContainer, cardScheduleNewCardview, d32CompetitionInfo,
          d32GameInfoDate, d32GameInfoLive, d32GameInfoText, d32GameState, d32LeagueIcon,
          d32PostGameInfo, d32ScoreContainer, divider1, divider2, scheduleItemLogoLeft,
          scheduleItemLogoRight, scoreDividerText, teamLeft, teamNameLeft, teamNameRight, teamRight,
          teamScoreLeft, teamScoreRight);
    }
    // Converts the recorded id to its resource name for the message; for example, if team_left is
    // absent, every lookup before it succeeded, id is R.id.team_left, and the message ends in
    // id/team_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
