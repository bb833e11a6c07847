/*
 * Binds the views of a media card layout rooted in an AnalyticsReportingCardView to final typed
 * fields, including a rounded image container, a live indicator image and a Guideline. inflate
 * loads card_media_a34 and delegates to bind, which may also receive a tree inflated elsewhere.
 * bind looks up eight children in a fixed order and aborts at the first absent id with a
 * NullPointerException naming it. When all are present it constructs the holder once, and its
 * fields never change afterwards.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA34Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final View cardLineDivider;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final RoundedCardImageView cardMediaRoundedImageContainer;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final AutoResizeFontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final Guideline vguideline;

  private CardMediaA34Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull View cardLineDivider, @NonNull AnalyticsReportingCardView cardMediaCardview,
      @NonNull ImageView cardMediaLiveIndicator,
      @NonNull RoundedCardImageView cardMediaRoundedImageContainer,
      @NonNull YCShareButtonView cardMediaShareButton, @NonNull ImageView cardMediaSponsorLogo,
      @NonNull AutoResizeFontTextView cardMediaTitle, @NonNull ConstraintLayout cardParentContainer,
      @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardLineDivider = cardLineDivider;
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the parent only shapes the layout parameters. The
    // branch below does the attaching by calling addView on parent, which therefore must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_media_a34, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA34Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every break lands after this block with id set to the lookup that failed. For example, with
    // every child present except vguideline, seven lookups pass and the exception names
    // vguideline's resource.
    missingId: {
      id = R.id.card_line_divider;
      View cardLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardLineDivider == null) {
        break missingId;
      }

      // A root that is not an AnalyticsReportingCardView throws ClassCastException here, but only
      // once the divider lookup has passed; an absent divider is reported first.
      AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_media_live_indicator;
      ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLiveIndicator == null) {
        break missingId;
      }

      id = R.id.card_media_rounded_image_container;
      // The lookup result is cast to RoundedCardImageView through the generic return type. A view
      // of another type under this id throws ClassCastException rather than returning null.
      RoundedCardImageView cardMediaRoundedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaRoundedImageContainer == null) {
        break missingId;
      }

      id = R.id.card_media_share_button;
      YCShareButtonView cardMediaShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaShareButton == null) {
        break missingId;
      }

      id = R.id.card_media_sponsor_logo;
      ImageView cardMediaSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaSponsorLogo == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      AutoResizeFontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.vguideline;
      // A Guideline is a view in the tree too, so it must exist in the layout like any other child
      // or binding fails.
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      return new CardMediaA34Binding((AnalyticsReportingCardView) rootView, cardLineDivider,
          cardMediaCardview, cardMediaLiveIndicator, cardMediaRoundedImageContainer,
          cardMediaShareButton, cardMediaSponsorLogo, cardMediaTitle, cardParentContainer,
          vguideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
