/*
 * Binds the views of a media card layout, whose root is an AnalyticsReportingCardView, to final
 * typed fields, so callers use fields rather than repeated id lookups. inflate loads the
 * card_media_a33 layout and passes its root to bind, and bind can also take a tree inflated
 * elsewhere. bind resolves seven children by id in a fixed order and stops at the first missing
 * one, throwing NullPointerException with that id's resource name. Otherwise it builds the
 * immutable holder.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA33Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final View cardLineDivider;

  /**
   * Refers to the same object as the root returned by getRoot, because bind fills it with the cast
   * root rather than with a child lookup.
   */
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final AutoResizeFontTextView cardMediaDesc;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final AutoResizeFontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardMediaA33Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull View cardLineDivider, @NonNull AnalyticsReportingCardView cardMediaCardview,
      @NonNull AutoResizeFontTextView cardMediaDesc, @NonNull ImageView cardMediaImage,
      @NonNull YCShareButtonView cardMediaShareButton, @NonNull ImageView cardMediaSponsorLogo,
      @NonNull AutoResizeFontTextView cardMediaTitle,
      @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardLineDivider = cardLineDivider;
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDesc = cardMediaDesc;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. Attaching is done separately by
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_media_a33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA33Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every failed check breaks out of this labeled block with id still holding the id just looked
    // up. For example, if card_media_image is absent, the lookups for the divider and the
    // description have already succeeded, id is card_media_image, and the message below names that
    // resource.
    missingId: {
      id = R.id.card_line_divider;
      View cardLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardLineDivider == null) {
        break missingId;
      }

      // The root cast happens after the divider check, so a missing divider is reported even when
      // the root is of another type. Past this point, a root that is not an
      // AnalyticsReportingCardView throws ClassCastException.
      AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_media_desc;
      AutoResizeFontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDesc == null) {
        break missingId;
      }

      id = R.id.card_media_image;
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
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

      return new CardMediaA33Binding((AnalyticsReportingCardView) rootView, cardLineDivider,
          cardMediaCardview, cardMediaDesc, cardMediaImage, cardMediaShareButton,
          cardMediaSponsorLogo, cardMediaTitle, cardParentContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
