/*
 * Gives typed, named access to the views of the card_schedule_d7 layout, so callers set text,
 * images and visibility through fields instead of repeated ID lookups. A caller either inflates
 * the layout through one of the two inflate methods or passes an existing root to bind. Both paths
 * end in bind, which finds every required child under the root before the private constructor
 * stores them. The object keeps no state beyond those final view references and the root card that
 * getRoot returns.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and non-null, so code holding a binding needs no null check on any of its 24 child views.
 */
public final class CardScheduleD7Binding implements ViewBinding {
  /**
   * Held as AnalyticsReportingCardView rather than View because bind casts the root to that class.
   * It is private and read only through getRoot.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Each public field below is assigned once in the constructor, from the view bind found under
   * the layout ID of the same name. The field's declared class must match the layout element, or
   * the assignment inside bind fails with a ClassCastException before the binding is built.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final TextView cardScheduleCenterLine2;

  @NonNull
  public final ImageView cardScheduleCenterLine2Imageview;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamResult;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewAwayTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final TextView cardScheduleNewByeWeekText;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamResult;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewHomeTeamScore;

  @NonNull
  public final LinearLayout cardScheduleNewLiveDataContainer;

  @NonNull
  public final LinearLayout cardScheduleNewLiveFinalStateContainer;

  @NonNull
  public final LinearLayout cardScheduleNewLiveIconContainer;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final LinearLayout cardScheduleNewQuarterTimeContainer;

  @NonNull
  public final AppCompatTextView cardScheduleNewRoundText;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, and any
   * element class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View cardScheduleNewSeparator;

  @NonNull
  public final LinearLayout cardScheduleNewWeekDateContainer;

  @NonNull
  public final AppCompatTextView cardScheduleNewWeekDateText;

  @NonNull
  public final TextView cardScheduleStatus;

  @NonNull
  public final RelativeLayout leftTeamScoreView;

  @NonNull
  public final RelativeLayout rightTeamScoreView;

  /**
   * Stores its arguments without checking them. It relies on bind to have rejected every null
   * first, which is why nothing else may call it.
   */
  private CardScheduleD7Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull TextView cardScheduleCenterLine2,
      @NonNull ImageView cardScheduleCenterLine2Imageview,
      @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamResult,
      @NonNull AutoResizeFontTextView cardScheduleNewAwayTeamScore,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull RelativeLayout cardScheduleNewByeWeekContainer,
      @NonNull TextView cardScheduleNewByeWeekText, @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamResult,
      @NonNull AutoResizeFontTextView cardScheduleNewHomeTeamScore,
      @NonNull LinearLayout cardScheduleNewLiveDataContainer,
      @NonNull LinearLayout cardScheduleNewLiveFinalStateContainer,
      @NonNull LinearLayout cardScheduleNewLiveIconContainer,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer,
      @NonNull LinearLayout cardScheduleNewQuarterTimeContainer,
      @NonNull AppCompatTextView cardScheduleNewRoundText, @NonNull View cardScheduleNewSeparator,
      @NonNull LinearLayout cardScheduleNewWeekDateContainer,
      @NonNull AppCompatTextView cardScheduleNewWeekDateText, @NonNull TextView cardScheduleStatus,
      @NonNull RelativeLayout leftTeamScoreView, @NonNull RelativeLayout rightTeamScoreView) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleCenterLine2 = cardScheduleCenterLine2;
    this.cardScheduleCenterLine2Imageview = cardScheduleCenterLine2Imageview;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewAwayTeamResult = cardScheduleNewAwayTeamResult;
    this.cardScheduleNewAwayTeamScore = cardScheduleNewAwayTeamScore;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewHomeTeamResult = cardScheduleNewHomeTeamResult;
    this.cardScheduleNewHomeTeamScore = cardScheduleNewHomeTeamScore;
    this.cardScheduleNewLiveDataContainer = cardScheduleNewLiveDataContainer;
    this.cardScheduleNewLiveFinalStateContainer = cardScheduleNewLiveFinalStateContainer;
    this.cardScheduleNewLiveIconContainer = cardScheduleNewLiveIconContainer;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewQuarterTimeContainer = cardScheduleNewQuarterTimeContainer;
    this.cardScheduleNewRoundText = cardScheduleNewRoundText;
    this.cardScheduleNewSeparator = cardScheduleNewSeparator;
    this.cardScheduleNewWeekDateContainer = cardScheduleNewWeekDateContainer;
    this.cardScheduleNewWeekDateText = cardScheduleNewWeekDateText;
    this.cardScheduleStatus = cardScheduleStatus;
    this.leftTeamScoreView = leftTeamScoreView;
    this.rightTeamScoreView = rightTeamScoreView;
  }

  /**
   * Narrows ViewBinding's View return type to the card class, so callers reach card-specific
   * methods without a cast. It returns the same instance on every call.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to
   * resolve the root's layout attributes against, so whoever later adds the root must supply
   * layout parameters.
   */
  @NonNull
  public static CardScheduleD7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build layout parameters, then attaches the root itself when asked, and
   * binds. parent must be non-null whenever attachToParent is true, since addView is called on it
   * directly. Because attaching comes before bind, a layout missing a required child is still
   * added to parent before bind throws.
   */
  @NonNull
  public static CardScheduleD7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the return value as the inflated root.
    // With true, LayoutInflater.inflate would return parent instead, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.card_schedule_d7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all 24 lookups succeed. For example, if both
   * card_schedule_new_round_text and card_schedule_status are absent, the round text lookup runs
   * first and breaks with id still holding its value. Only that name reaches the message, and
   * card_schedule_status is never searched for.
   */
  @NonNull
  public static CardScheduleD7Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label turns each break into a jump to the throw after the block. Setting id before every
    // lookup means that at the jump it names exactly the view that failed. The return inside the
    // block is the only way to skip the throw.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById searches the views beneath rootView and returns null, rather than
      // throwing, when no view matches. Each null test that follows depends on that.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_center_line_2;
      TextView cardScheduleCenterLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleCenterLine2 == null) {
        break missingId;
      }

      id = R.id.card_schedule_center_line_2_imageview;
      ImageView cardScheduleCenterLine2Imageview = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleCenterLine2Imageview == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_result;
      AutoResizeFontTextView cardScheduleNewAwayTeamResult = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamResult == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_score;
      AutoResizeFontTextView cardScheduleNewAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_container;
      RelativeLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      TextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_result;
      AutoResizeFontTextView cardScheduleNewHomeTeamResult = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamResult == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_score;
      AutoResizeFontTextView cardScheduleNewHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_data_container;
      LinearLayout cardScheduleNewLiveDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveDataContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_final_state_container;
      LinearLayout cardScheduleNewLiveFinalStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveFinalStateContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_live_icon_container;
      LinearLayout cardScheduleNewLiveIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewLiveIconContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_non_bye_week_container;
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_quarter_time_container;
      LinearLayout cardScheduleNewQuarterTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewQuarterTimeContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_round_text;
      AppCompatTextView cardScheduleNewRoundText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRoundText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_separator;
      View cardScheduleNewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_week_date_container;
      LinearLayout cardScheduleNewWeekDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_week_date_text;
      AppCompatTextView cardScheduleNewWeekDateText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateText == null) {
        break missingId;
      }

      id = R.id.card_schedule_status;
      TextView cardScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleStatus == null) {
        break missingId;
      }

      id = R.id.left_team_score_view;
      RelativeLayout leftTeamScoreView = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamScoreView == null) {
        break missingId;
      }

      id = R.id.right_team_score_view;
      RelativeLayout rightTeamScoreView = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamScoreView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root of the wrong class therefore
      // fails here with a ClassCastException instead of the missing-view message.
      return new CardScheduleD7Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleCenterLine2, cardScheduleCenterLine2Imageview, cardScheduleNewAwayTeamLogo,
          cardScheduleNewAwayTeamResult, cardScheduleNewAwayTeamScore, cardScheduleNewButtonsContainer,
          cardScheduleNewByeWeekContainer, cardScheduleNewByeWeekText, cardScheduleNewHomeTeamLogo,
          cardScheduleNewHomeTeamResult, cardScheduleNewHomeTeamScore, cardScheduleNewLiveDataContainer,
          cardScheduleNewLiveFinalStateContainer, cardScheduleNewLiveIconContainer,
          cardScheduleNewNonByeWeekContainer, cardScheduleNewQuarterTimeContainer,
          cardScheduleNewRoundText, cardScheduleNewSeparator, cardScheduleNewWeekDateContainer,
          cardScheduleNewWeekDateText, cardScheduleStatus, leftTeamScoreView, rightTeamScoreView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout ID rather than a bare integer. The String can share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with no null dereference having happened. The message is the only thing telling a
    // caller which layout child was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
