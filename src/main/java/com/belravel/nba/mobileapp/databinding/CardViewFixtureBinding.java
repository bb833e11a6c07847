/*
 * Gives typed, named access to the card_view_fixture layout: a CardView root and 22 child views,
 * including three ConstraintLayout Group helpers and one ConstraintLayout frame. Callers reach it
 * through inflate, which inflates and optionally attaches the root, or through bind on an existing
 * root. Either way, bind finds every child before the private constructor stores them, so no
 * binding ever exists with a view missing. Beyond those final references and the root returned by
 * getRoot, the object holds no state.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Immutable once built. Every field is final and assigned only by the private constructor, which
 * only bind calls.
 */
public final class CardViewFixtureBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts its argument to that class. getRoot is its only reader.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A plain View, so any element class carrying the divider_1 ID passes the lookup in bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final FontTextView fixtureBoldCenterText;

  @NonNull
  public final FontTextView fixtureBye;

  @NonNull
  public final AutoResizeFontTextView fixtureCenterLine1;

  @NonNull
  public final FontTextView fixtureCenterLine2;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references in the layout, so hiding or showing that block goes through this field rather
   * than through each member.
   */
  @NonNull
  public final Group fixtureCenterTwoLineFrame;

  @NonNull
  public final FontTextView fixtureCompleteIndicator;

  @NonNull
  public final FontTextView fixtureDate;

  @NonNull
  public final FontTextView fixtureLeftLadderPosition;

  @NonNull
  public final ImageView fixtureLeftLogo;

  /**
   * Same Group behavior as fixtureCenterTwoLineFrame, applied to the views this Group references
   * in the layout.
   */
  @NonNull
  public final Group fixtureLeftScoreFrame;

  @NonNull
  public final AutoResizeFontTextView fixtureLeftScoreGoalsBehinds;

  @NonNull
  public final AutoResizeFontTextView fixtureLeftScoreTotal;

  /**
   * The lookup in bind assigns the found view to a ConstraintLayout local. A layout element of
   * another class fails there with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout fixtureNonByeFrame;

  @NonNull
  public final FontTextView fixtureRightLadderPosition;

  @NonNull
  public final ImageView fixtureRightLogo;

  /**
   * Another Group, so its visibility and the visibility of its referenced views move together.
   */
  @NonNull
  public final Group fixtureRightScoreFrame;

  @NonNull
  public final AutoResizeFontTextView fixtureRightScoreGoalsBehinds;

  @NonNull
  public final AutoResizeFontTextView fixtureRightScoreTotal;

  @NonNull
  public final FontTextView fixtureRound;

  @NonNull
  public final LinearLayout fixtureRoundDateBar;

  @NonNull
  public final FontTextView fixtureTicketsButton;

  /**
   * Keeps the arguments as given and performs no checks of its own. It is private because the
   * non-null guarantee comes only from bind.
   */
  private CardViewFixtureBinding(@NonNull CardView rootView, @NonNull View divider1,
      @NonNull FontTextView fixtureBoldCenterText, @NonNull FontTextView fixtureBye,
      @NonNull AutoResizeFontTextView fixtureCenterLine1, @NonNull FontTextView fixtureCenterLine2,
      @NonNull Group fixtureCenterTwoLineFrame, @NonNull FontTextView fixtureCompleteIndicator,
      @NonNull FontTextView fixtureDate, @NonNull FontTextView fixtureLeftLadderPosition,
      @NonNull ImageView fixtureLeftLogo, @NonNull Group fixtureLeftScoreFrame,
      @NonNull AutoResizeFontTextView fixtureLeftScoreGoalsBehinds,
      @NonNull AutoResizeFontTextView fixtureLeftScoreTotal,
      @NonNull ConstraintLayout fixtureNonByeFrame,
      @NonNull FontTextView fixtureRightLadderPosition, @NonNull ImageView fixtureRightLogo,
      @NonNull Group fixtureRightScoreFrame,
      @NonNull AutoResizeFontTextView fixtureRightScoreGoalsBehinds,
      @NonNull AutoResizeFontTextView fixtureRightScoreTotal, @NonNull FontTextView fixtureRound,
      @NonNull LinearLayout fixtureRoundDateBar, @NonNull FontTextView fixtureTicketsButton) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.fixtureBoldCenterText = fixtureBoldCenterText;
    this.fixtureBye = fixtureBye;
    this.fixtureCenterLine1 = fixtureCenterLine1;
    this.fixtureCenterLine2 = fixtureCenterLine2;
    this.fixtureCenterTwoLineFrame = fixtureCenterTwoLineFrame;
    this.fixtureCompleteIndicator = fixtureCompleteIndicator;
    this.fixtureDate = fixtureDate;
    this.fixtureLeftLadderPosition = fixtureLeftLadderPosition;
    this.fixtureLeftLogo = fixtureLeftLogo;
    this.fixtureLeftScoreFrame = fixtureLeftScoreFrame;
    this.fixtureLeftScoreGoalsBehinds = fixtureLeftScoreGoalsBehinds;
    this.fixtureLeftScoreTotal = fixtureLeftScoreTotal;
    this.fixtureNonByeFrame = fixtureNonByeFrame;
    this.fixtureRightLadderPosition = fixtureRightLadderPosition;
    this.fixtureRightLogo = fixtureRightLogo;
    this.fixtureRightScoreFrame = fixtureRightScoreFrame;
    this.fixtureRightScoreGoalsBehinds = fixtureRightScoreGoalsBehinds;
    this.fixtureRightScoreTotal = fixtureRightScoreTotal;
    this.fixtureRound = fixtureRound;
    this.fixtureRoundDateBar = fixtureRoundDateBar;
    this.fixtureTicketsButton = fixtureTicketsButton;
  }

  /**
   * Returns the CardView itself, narrowing ViewBinding's View return type so callers can use
   * CardView methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root is left unattached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static CardViewFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree from card_view_fixture, adds the root to parent when attachToParent is
   * true, and then binds. parent may be null only when attachToParent is false, because addView is
   * called on it unconditionally in that branch.
   */
  @NonNull
  public static CardViewFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card root, not the parent. bind needs that
    // root, because it searches below the view it is given.
    View root = inflater.inflate(R.layout.card_view_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 22 children in the fixed order below and stops at the first absent one. For
   * example, if fixture_date and fixture_round are both missing, the fixture_date lookup runs
   * first and breaks with id set to it. The message names only fixture_date, and fixture_round is
   * never searched for.
   */
  @NonNull
  public static CardViewFixtureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps straight past the return to the code that builds the error from the current
    // id.
    missingId: {
      id = R.id.divider_1;
      // Any null from findChildViewById means no view beneath the root carries this ID.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.fixture_bold_center_text;
      FontTextView fixtureBoldCenterText = ViewBindings.findChildViewById(rootView, id);
      if (fixtureBoldCenterText == null) {
        break missingId;
      }

      id = R.id.fixture_bye;
      FontTextView fixtureBye = ViewBindings.findChildViewById(rootView, id);
      if (fixtureBye == null) {
        break missingId;
      }

      id = R.id.fixture_center_line_1;
      AutoResizeFontTextView fixtureCenterLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterLine1 == null) {
        break missingId;
      }

      id = R.id.fixture_center_line_2;
      FontTextView fixtureCenterLine2 = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterLine2 == null) {
        break missingId;
      }

      id = R.id.fixture_center_two_line_frame;
      Group fixtureCenterTwoLineFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCenterTwoLineFrame == null) {
        break missingId;
      }

      id = R.id.fixture_complete_indicator;
      FontTextView fixtureCompleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fixtureCompleteIndicator == null) {
        break missingId;
      }

      id = R.id.fixture_date;
      FontTextView fixtureDate = ViewBindings.findChildViewById(rootView, id);
      if (fixtureDate == null) {
        break missingId;
      }

      id = R.id.fixture_left_ladder_position;
      FontTextView fixtureLeftLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftLadderPosition == null) {
        break missingId;
      }

      id = R.id.fixture_left_logo;
      ImageView fixtureLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftLogo == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_frame;
      Group fixtureLeftScoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreFrame == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_goals_behinds;
      AutoResizeFontTextView fixtureLeftScoreGoalsBehinds = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreGoalsBehinds == null) {
        break missingId;
      }

      id = R.id.fixture_left_score_total;
      AutoResizeFontTextView fixtureLeftScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (fixtureLeftScoreTotal == null) {
        break missingId;
      }

      id = R.id.fixture_non_bye_frame;
      ConstraintLayout fixtureNonByeFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureNonByeFrame == null) {
        break missingId;
      }

      id = R.id.fixture_right_ladder_position;
      FontTextView fixtureRightLadderPosition = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightLadderPosition == null) {
        break missingId;
      }

      id = R.id.fixture_right_logo;
      ImageView fixtureRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightLogo == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_frame;
      Group fixtureRightScoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreFrame == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_goals_behinds;
      AutoResizeFontTextView fixtureRightScoreGoalsBehinds = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreGoalsBehinds == null) {
        break missingId;
      }

      id = R.id.fixture_right_score_total;
      AutoResizeFontTextView fixtureRightScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRightScoreTotal == null) {
        break missingId;
      }

      id = R.id.fixture_round;
      FontTextView fixtureRound = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRound == null) {
        break missingId;
      }

      id = R.id.fixture_round_date_bar;
      LinearLayout fixtureRoundDateBar = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRoundDateBar == null) {
        break missingId;
      }

      id = R.id.fixture_tickets_button;
      FontTextView fixtureTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (fixtureTicketsButton == null) {
        break missingId;
      }

      // The CardView cast comes after every lookup. A wrongly typed root therefore produces a
      // ClassCastException only once all 22 children have been found.
      return new CardViewFixtureBinding((CardView) rootView, divider1, fixtureBoldCenterText,
          fixtureBye, fixtureCenterLine1, fixtureCenterLine2, fixtureCenterTwoLineFrame,
          fixtureCompleteIndicator, fixtureDate, fixtureLeftLadderPosition, fixtureLeftLogo,
          fixtureLeftScoreFrame, fixtureLeftScoreGoalsBehinds, fixtureLeftScoreTotal,
          fixtureNonByeFrame, fixtureRightLadderPosition, fixtureRightLogo, fixtureRightScoreFrame,
          fixtureRightScoreGoalsBehinds, fixtureRightScoreTotal, fixtureRound, fixtureRoundDateBar,
          fixtureTicketsButton);
    }
    // Converts the failing numeric ID into its resource name for the message. The label of the
    // same name does not clash with this local, because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing child by name, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
