/*
 * Wraps one inflated card_player_f8 view tree and exposes each of its named child views as a
 * typed, non-null field, so callers can fill in the card without repeated id lookups. Both inflate
 * methods inflate the layout and hand the root to bind. bind looks up every required child in a
 * fixed order and either builds the binding or throws on the first absent id. The binding holds
 * references only: the views belong to the tree under getRoot(), and a binding must be used with
 * the same tree it was built from.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; by then every field has been checked as non-null.
 */
public final class CardPlayerF8Binding implements ViewBinding {
  /**
   * The card view at the top of the inflated tree; bind casts the given root to this type only
   * after all child lookups have succeeded.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Looked up first in bind, so a tree without this container fails with this id before any other
   * id is checked.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView cardPlayerAgeLabel;

  @NonNull
  public final FontTextView cardPlayerAgeText;

  @NonNull
  public final FontTextView cardPlayerBirthdayLabel;

  @NonNull
  public final FontTextView cardPlayerBirthdayText;

  @NonNull
  public final FontTextView cardPlayerCollegeLabel;

  @NonNull
  public final FontTextView cardPlayerCollegeText;

  /**
   * Declared as plain TextView, as are the rating pair, while the other text fields are
   * FontTextView; the declared type decides which methods callers can use without a cast.
   */
  @NonNull
  public final TextView cardPlayerDraftedLabel;

  @NonNull
  public final TextView cardPlayerDraftedText;

  @NonNull
  public final FontTextView cardPlayerExpLabel;

  @NonNull
  public final FontTextView cardPlayerExpText;

  @NonNull
  public final FontTextView cardPlayerNameLabel;

  @NonNull
  public final FontTextView cardPlayerNameText;

  @NonNull
  public final FontTextView cardPlayerPositionLabel;

  @NonNull
  public final FontTextView cardPlayerPositionText;

  @NonNull
  public final FontTextView cardPlayerProfileLabel;

  @NonNull
  public final FontTextView cardPlayerProfileText;

  @NonNull
  public final TextView cardPlayerRatingLabel;

  @NonNull
  public final TextView cardPlayerRatingText;

  @NonNull
  public final FontTextView cardPlayerShortBio;

  @NonNull
  public final LinearLayout cardPlayerSocialContainer;

  @NonNull
  public final FontTextView cardPlayerViewMoreButton;

  /**
   * A ConstraintLayout guideline, which is not drawn; it is bound so callers can reach it, and it
   * is checked like every other view.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Only stores the references and checks nothing itself, so it relies on bind to pass non-null
   * views found under rootView.
   */
  private CardPlayerF8Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView cardPlayerAgeLabel,
      @NonNull FontTextView cardPlayerAgeText, @NonNull FontTextView cardPlayerBirthdayLabel,
      @NonNull FontTextView cardPlayerBirthdayText, @NonNull FontTextView cardPlayerCollegeLabel,
      @NonNull FontTextView cardPlayerCollegeText, @NonNull TextView cardPlayerDraftedLabel,
      @NonNull TextView cardPlayerDraftedText, @NonNull FontTextView cardPlayerExpLabel,
      @NonNull FontTextView cardPlayerExpText, @NonNull FontTextView cardPlayerNameLabel,
      @NonNull FontTextView cardPlayerNameText, @NonNull FontTextView cardPlayerPositionLabel,
      @NonNull FontTextView cardPlayerPositionText, @NonNull FontTextView cardPlayerProfileLabel,
      @NonNull FontTextView cardPlayerProfileText, @NonNull TextView cardPlayerRatingLabel,
      @NonNull TextView cardPlayerRatingText, @NonNull FontTextView cardPlayerShortBio,
      @NonNull LinearLayout cardPlayerSocialContainer, @NonNull FontTextView cardPlayerViewMoreButton,
      @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerAgeLabel = cardPlayerAgeLabel;
    this.cardPlayerAgeText = cardPlayerAgeText;
    this.cardPlayerBirthdayLabel = cardPlayerBirthdayLabel;
    this.cardPlayerBirthdayText = cardPlayerBirthdayText;
    this.cardPlayerCollegeLabel = cardPlayerCollegeLabel;
    this.cardPlayerCollegeText = cardPlayerCollegeText;
    this.cardPlayerDraftedLabel = cardPlayerDraftedLabel;
    this.cardPlayerDraftedText = cardPlayerDraftedText;
    this.cardPlayerExpLabel = cardPlayerExpLabel;
    this.cardPlayerExpText = cardPlayerExpText;
    this.cardPlayerNameLabel = cardPlayerNameLabel;
    this.cardPlayerNameText = cardPlayerNameText;
    this.cardPlayerPositionLabel = cardPlayerPositionLabel;
    this.cardPlayerPositionText = cardPlayerPositionText;
    this.cardPlayerProfileLabel = cardPlayerProfileLabel;
    this.cardPlayerProfileText = cardPlayerProfileText;
    this.cardPlayerRatingLabel = cardPlayerRatingLabel;
    this.cardPlayerRatingText = cardPlayerRatingText;
    this.cardPlayerShortBio = cardPlayerShortBio;
    this.cardPlayerSocialContainer = cardPlayerSocialContainer;
    this.cardPlayerViewMoreButton = cardPlayerViewMoreButton;
    this.vguideline = vguideline;
  }

  /**
   * Returns the same card view on every call; a caller adds this view to its own hierarchy when
   * inflate was called with attachToParent false.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout_ attributes become layout params that suit that
    // parent, but attaching is always false here so that inflate returns the card root rather than
    // parent, which bind needs, and the attach below happens exactly once.
    View root = inflater.inflate(R.layout.card_player_f8, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view still throws even though the card has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a tree matching card_player_f8: each child must be
   * found by id with the declared type, and the root must be an AnalyticsReportingCardView or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static CardPlayerF8Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block has a single failure exit: every failed lookup breaks to the lines after
    // it with id still set to the missing view, while success returns from inside the block.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById returns a generic type that is cast to the declared type on assignment,
      // so a view with this id but of another class throws ClassCastException rather than being
      // reported as missing.
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_age_label;
      FontTextView cardPlayerAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_age_text;
      FontTextView cardPlayerAgeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerAgeText == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_label;
      FontTextView cardPlayerBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.card_player_birthday_text;
      FontTextView cardPlayerBirthdayText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerBirthdayText == null) {
        break missingId;
      }

      id = R.id.card_player_college_label;
      FontTextView cardPlayerCollegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeLabel == null) {
        break missingId;
      }

      id = R.id.card_player_college_text;
      FontTextView cardPlayerCollegeText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerCollegeText == null) {
        break missingId;
      }

      id = R.id.card_player_drafted_label;
      TextView cardPlayerDraftedLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerDraftedLabel == null) {
        break missingId;
      }

      id = R.id.card_player_drafted_text;
      TextView cardPlayerDraftedText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerDraftedText == null) {
        break missingId;
      }

      id = R.id.card_player_exp_label;
      FontTextView cardPlayerExpLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpLabel == null) {
        break missingId;
      }

      id = R.id.card_player_exp_text;
      FontTextView cardPlayerExpText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerExpText == null) {
        break missingId;
      }

      id = R.id.card_player_name_label;
      FontTextView cardPlayerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameLabel == null) {
        break missingId;
      }

      id = R.id.card_player_name_text;
      FontTextView cardPlayerNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerNameText == null) {
        break missingId;
      }

      id = R.id.card_player_position_label;
      FontTextView cardPlayerPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionLabel == null) {
        break missingId;
      }

      id = R.id.card_player_position_text;
      FontTextView cardPlayerPositionText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerPositionText == null) {
        break missingId;
      }

      id = R.id.card_player_profile_label;
      FontTextView cardPlayerProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileLabel == null) {
        break missingId;
      }

      id = R.id.card_player_profile_text;
      FontTextView cardPlayerProfileText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerProfileText == null) {
        break missingId;
      }

      id = R.id.card_player_rating_label;
      TextView cardPlayerRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerRatingLabel == null) {
        break missingId;
      }

      id = R.id.card_player_rating_text;
      TextView cardPlayerRatingText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerRatingText == null) {
        break missingId;
      }

      id = R.id.card_player_short_bio;
      FontTextView cardPlayerShortBio = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerShortBio == null) {
        break missingId;
      }

      id = R.id.card_player_social_container;
      LinearLayout cardPlayerSocialContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerSocialContainer == null) {
        break missingId;
      }

      id = R.id.card_player_view_more_button;
      FontTextView cardPlayerViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerViewMoreButton == null) {
        break missingId;
      }

      // Checked last, so a missing guideline is reported only when all the earlier views exist.
      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the root is cast after the children, so a root of the
      // wrong type with a missing child reports the missing id first.
      return new CardPlayerF8Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerAgeLabel, cardPlayerAgeText, cardPlayerBirthdayLabel, cardPlayerBirthdayText,
          cardPlayerCollegeLabel, cardPlayerCollegeText, cardPlayerDraftedLabel,
          cardPlayerDraftedText, cardPlayerExpLabel, cardPlayerExpText, cardPlayerNameLabel,
          cardPlayerNameText, cardPlayerPositionLabel, cardPlayerPositionText, cardPlayerProfileLabel,
          cardPlayerProfileText, cardPlayerRatingLabel, cardPlayerRatingText, cardPlayerShortBio,
          cardPlayerSocialContainer, cardPlayerViewMoreButton, vguideline);
    }
    // Turns the numeric id into its full resource name for the message; for example, if only
    // card_player_age_text is absent, the container and age label are found, id is left at
    // R.id.card_player_age_text, and the message ends in id/card_player_age_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
