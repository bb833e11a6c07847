/*
 * Collects the 28 child views of the home_screen_score layout under one object so callers reach
 * them through public fields instead of repeated id lookups. They are 13 ImageViews, 8
 * FontTextViews, 3 RelativeLayouts, 2 LinearLayouts, a FrameLayout and a CountdownClock, in
 * mirrored away and home groups plus left, other and right button groups. inflate builds the view
 * tree and passes its root to bind. bind searches for each id in alphabetical field order and
 * calls the private constructor only once all are found; the first absent id stops the search and
 * is reported by its resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.CountdownClock;
import com.belravel.nba.mobileapp.R;

public final class HomeScreenScoreBinding implements ViewBinding {
  /**
   * Top of the inflated layout; bind casts it to LinearLayout, so a layout whose root is another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Away and home each get a possession frame, a logo, a score, a score detail, a timeouts row and
   * three numbered timeout images. The fields come in pairs of the same type, so
   * awayPossessionFrame and homePossessionFrame are both ImageViews.
   */
  @NonNull
  public final ImageView awayPossessionFrame;

  /**
   * Numbered 1 to 3 as separate fields rather than an array. bind finds each by its own id under
   * the root, so it does not check that they sit inside homeScreenAwayTimeouts.
   */
  @NonNull
  public final ImageView awayTimeout1;

  @NonNull
  public final ImageView awayTimeout2;

  @NonNull
  public final ImageView awayTimeout3;

  /**
   * Custom view class; if the view under countdown_clock is of another class, the assignment in
   * bind throws ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final CountdownClock countdownClock;

  @NonNull
  public final ImageView homePossessionFrame;

  @NonNull
  public final ImageView homeScreenAwayLogo;

  @NonNull
  public final FontTextView homeScreenAwayScore;

  @NonNull
  public final FontTextView homeScreenAwayScoreDetail;

  /**
   * Looked up separately from the three timeout images, so the row and each image must all exist
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout homeScreenAwayTimeouts;

  @NonNull
  public final ImageView homeScreenHomeLogo;

  @NonNull
  public final FontTextView homeScreenHomeScore;

  @NonNull
  public final FontTextView homeScreenHomeScoreDetail;

  @NonNull
  public final LinearLayout homeScreenHomeTimeouts;

  /**
   * The left, other and right buttons each have a RelativeLayout container plus an image field and
   * a text field, found independently. The container, its image and its text are three distinct
   * required ids.
   */
  @NonNull
  public final RelativeLayout homeScreenLeftButton;

  @NonNull
  public final RelativeLayout homeScreenOtherButton;

  @NonNull
  public final RelativeLayout homeScreenRightButton;

  @NonNull
  public final FontTextView homeScreenWeek;

  @NonNull
  public final ImageView homeTimeout1;

  @NonNull
  public final ImageView homeTimeout2;

  @NonNull
  public final ImageView homeTimeout3;

  @NonNull
  public final ImageView leftButtonImage;

  @NonNull
  public final FontTextView leftButtonText;

  @NonNull
  public final ImageView otherButtonImage;

  @NonNull
  public final FontTextView otherButtonText;

  @NonNull
  public final ImageView rightButtonImage;

  @NonNull
  public final FontTextView rightButtonText;

  /**
   * Last id checked in bind, so an absent text_frame is only detected after all 27 other lookups
   * succeed.
   */
  @NonNull
  public final FrameLayout textFrame;

  /**
   * Private, so every instance comes from bind with all 29 references non-null; parameters follow
   * the same alphabetical order as the fields and lookups.
   */
  private HomeScreenScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayPossessionFrame, @NonNull ImageView awayTimeout1,
      @NonNull ImageView awayTimeout2, @NonNull ImageView awayTimeout3,
      @NonNull CountdownClock countdownClock, @NonNull ImageView homePossessionFrame,
      @NonNull ImageView homeScreenAwayLogo, @NonNull FontTextView homeScreenAwayScore,
      @NonNull FontTextView homeScreenAwayScoreDetail,
      @NonNull LinearLayout homeScreenAwayTimeouts, @NonNull ImageView homeScreenHomeLogo,
      @NonNull FontTextView homeScreenHomeScore, @NonNull FontTextView homeScreenHomeScoreDetail,
      @NonNull LinearLayout homeScreenHomeTimeouts, @NonNull RelativeLayout homeScreenLeftButton,
      @NonNull RelativeLayout homeScreenOtherButton, @NonNull RelativeLayout homeScreenRightButton,
      @NonNull FontTextView homeScreenWeek, @NonNull ImageView homeTimeout1,
      @NonNull ImageView homeTimeout2, @NonNull ImageView homeTimeout3,
      @NonNull ImageView leftButtonImage, @NonNull FontTextView leftButtonText,
      @NonNull ImageView otherButtonImage, @NonNull FontTextView otherButtonText,
      @NonNull ImageView rightButtonImage, @NonNull FontTextView rightButtonText,
      @NonNull FrameLayout textFrame) {
    // Plain field copies; no view is read or changed here.
    this.rootView = rootView;
    this.awayPossessionFrame = awayPossessionFrame;
    this.awayTimeout1 = awayTimeout1;
    this.awayTimeout2 = awayTimeout2;
    this.awayTimeout3 = awayTimeout3;
    this.countdownClock = countdownClock;
    this.homePossessionFrame = homePossessionFrame;
    this.homeScreenAwayLogo = homeScreenAwayLogo;
    this.homeScreenAwayScore = homeScreenAwayScore;
    this.homeScreenAwayScoreDetail = homeScreenAwayScoreDetail;
    this.homeScreenAwayTimeouts = homeScreenAwayTimeouts;
    this.homeScreenHomeLogo = homeScreenHomeLogo;
    this.homeScreenHomeScore = homeScreenHomeScore;
    this.homeScreenHomeScoreDetail = homeScreenHomeScoreDetail;
    this.homeScreenHomeTimeouts = homeScreenHomeTimeouts;
    this.homeScreenLeftButton = homeScreenLeftButton;
    this.homeScreenOtherButton = homeScreenOtherButton;
    this.homeScreenRightButton = homeScreenRightButton;
    this.homeScreenWeek = homeScreenWeek;
    this.homeTimeout1 = homeTimeout1;
    this.homeTimeout2 = homeTimeout2;
    this.homeTimeout3 = homeTimeout3;
    this.leftButtonImage = leftButtonImage;
    this.leftButtonText = leftButtonText;
    this.otherButtonImage = otherButtonImage;
    this.otherButtonText = otherButtonText;
    this.rightButtonImage = rightButtonImage;
    this.rightButtonText = rightButtonText;
    this.textFrame = textFrame;
  }

  /**
   * Every bound field view was found beneath this root, so they are its descendants and appear
   * wherever it is attached.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so inflate returns the layout's own root rather than parent;
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.home_screen_score, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenScoreBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Lookups run in the same order as the fields. For example, if away_timeout_3 is absent, id
    // still holds R.id.away_timeout_3 when the block is left, and countdown_clock and the 23 ids
    // after it are never searched.
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // the id is absent.
      id = R.id.away_possession_frame;
      ImageView awayPossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (awayPossessionFrame == null) {
        break missingId;
      }

      id = R.id.away_timeout_1;
      ImageView awayTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout1 == null) {
        break missingId;
      }

      id = R.id.away_timeout_2;
      ImageView awayTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout2 == null) {
        break missingId;
      }

      id = R.id.away_timeout_3;
      ImageView awayTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout3 == null) {
        break missingId;
      }

      id = R.id.countdown_clock;
      CountdownClock countdownClock = ViewBindings.findChildViewById(rootView, id);
      if (countdownClock == null) {
        break missingId;
      }

      id = R.id.home_possession_frame;
      ImageView homePossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (homePossessionFrame == null) {
        break missingId;
      }

      id = R.id.home_screen_away_logo;
      ImageView homeScreenAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayLogo == null) {
        break missingId;
      }

      id = R.id.home_screen_away_score;
      FontTextView homeScreenAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayScore == null) {
        break missingId;
      }

      id = R.id.home_screen_away_score_detail;
      FontTextView homeScreenAwayScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayScoreDetail == null) {
        break missingId;
      }

      id = R.id.home_screen_away_timeouts;
      LinearLayout homeScreenAwayTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayTimeouts == null) {
        break missingId;
      }

      id = R.id.home_screen_home_logo;
      ImageView homeScreenHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeLogo == null) {
        break missingId;
      }

      id = R.id.home_screen_home_score;
      FontTextView homeScreenHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeScore == null) {
        break missingId;
      }

      id = R.id.home_screen_home_score_detail;
      FontTextView homeScreenHomeScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeScoreDetail == null) {
        break missingId;
      }

      id = R.id.home_screen_home_timeouts;
      LinearLayout homeScreenHomeTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeTimeouts == null) {
        break missingId;
      }

      // Container ids are checked before their image and text ids, so a layout missing both
      // home_screen_left_button and left_button_image reports the container.
      id = R.id.home_screen_left_button;
      RelativeLayout homeScreenLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenLeftButton == null) {
        break missingId;
      }

      id = R.id.home_screen_other_button;
      RelativeLayout homeScreenOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenOtherButton == null) {
        break missingId;
      }

      id = R.id.home_screen_right_button;
      RelativeLayout homeScreenRightButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenRightButton == null) {
        break missingId;
      }

      id = R.id.home_screen_week;
      FontTextView homeScreenWeek = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenWeek == null) {
        break missingId;
      }

      // home_timeout_1 to 3 come after home_screen_week, so if all three home timeout images are
      // absent the message names home_timeout_1, the first one tried.
      id = R.id.home_timeout_1;
      ImageView homeTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout1 == null) {
        break missingId;
      }

      id = R.id.home_timeout_2;
      ImageView homeTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout2 == null) {
        break missingId;
      }

      id = R.id.home_timeout_3;
      ImageView homeTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout3 == null) {
        break missingId;
      }

      id = R.id.left_button_image;
      ImageView leftButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImage == null) {
        break missingId;
      }

      id = R.id.left_button_text;
      FontTextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = R.id.other_button_image;
      ImageView otherButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonImage == null) {
        break missingId;
      }

      id = R.id.other_button_text;
      FontTextView otherButtonText = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonText == null) {
        break missingId;
      }

      id = R.id.right_button_image;
      ImageView rightButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImage == null) {
        break missingId;
      }

      id = R.id.right_button_text;
      FontTextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      id = R.id.text_frame;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many neighbours share a type, so
      // swapping awayTimeout1 and awayTimeout2 would compile but bind each field to the other's
      // view.
      return new HomeScreenScoreBinding((LinearLayout) rootView, awayPossessionFrame, awayTimeout1,
          awayTimeout2, awayTimeout3, countdownClock, homePossessionFrame, homeScreenAwayLogo,
          homeScreenAwayScore, homeScreenAwayScoreDetail, homeScreenAwayTimeouts, homeScreenHomeLogo,
          homeScreenHomeScore, homeScreenHomeScoreDetail, homeScreenHomeTimeouts,
          homeScreenLeftButton, homeScreenOtherButton, homeScreenRightButton, homeScreenWeek,
          homeTimeout1, homeTimeout2, homeTimeout3, leftButtonImage, leftButtonText,
          otherButtonImage, otherButtonText, rightButtonImage, rightButtonText, textFrame);
    }
    // getResourceName turns the failed id into a full name such as package:id/text_frame for the
    // message; it runs only on this path, so a successful bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
