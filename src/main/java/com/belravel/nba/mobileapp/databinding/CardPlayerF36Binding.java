/*
 * Binds a player card layout rooted in an AnalyticsReportingCardView to final typed fields: an
 * outer ConstraintLayout, two images, first and second name text views, an info text view and a
 * LinearLayout. inflate loads card_player_f36 and passes the root to bind, which also serves trees
 * inflated elsewhere. bind checks seven ids in the order of the fields and throws
 * NullPointerException naming the first one not found. Otherwise it casts the root and returns the
 * holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.AutoResizeTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerF36Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. Unlike the card view fields of the media card bindings, no
   * public field here refers to the root.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardPlayer;

  @NonNull
  public final AutoResizeTextView cardPlayerFirstName;

  @NonNull
  public final ImageView cardPlayerImage;

  @NonNull
  public final TextView cardPlayerInfo;

  @NonNull
  public final AutoResizeTextView cardPlayerSecondName;

  @NonNull
  public final LinearLayout lastNameLayout;

  private CardPlayerF36Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardPlayer,
      @NonNull AutoResizeTextView cardPlayerFirstName, @NonNull ImageView cardPlayerImage,
      @NonNull TextView cardPlayerInfo, @NonNull AutoResizeTextView cardPlayerSecondName,
      @NonNull LinearLayout lastNameLayout) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayer = cardPlayer;
    this.cardPlayerFirstName = cardPlayerFirstName;
    this.cardPlayerImage = cardPlayerImage;
    this.cardPlayerInfo = cardPlayerInfo;
    this.cardPlayerSecondName = cardPlayerSecondName;
    this.lastNameLayout = lastNameLayout;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerF36Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF36Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only provides layout parameters. The
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_player_f36, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerF36Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup overwrites id before testing the result, so after a break id is the one that
    // failed. For example, if only last_name_layout is absent, the six earlier lookups succeed and
    // the message names last_name_layout.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player;
      ImageView cardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayer == null) {
        break missingId;
      }

      id = R.id.card_player_first_name;
      AutoResizeTextView cardPlayerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerFirstName == null) {
        break missingId;
      }

      id = R.id.card_player_image;
      ImageView cardPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerImage == null) {
        break missingId;
      }

      id = R.id.card_player_info;
      TextView cardPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerInfo == null) {
        break missingId;
      }

      id = R.id.card_player_second_name;
      AutoResizeTextView cardPlayerSecondName = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerSecondName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      LinearLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a root of the wrong type throws
      // ClassCastException only when every child was found.
      return new CardPlayerF36Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayer, cardPlayerFirstName, cardPlayerImage, cardPlayerInfo, cardPlayerSecondName,
          lastNameLayout);
    }
    // getResourceName turns the failed int id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
