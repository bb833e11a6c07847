/*
 * Wraps the afl_recent_encounter layout, a LinearLayout root with six required children, as public
 * final fields: a logo image, a logo/result frame, result, round and venue text views, and a title
 * background frame. inflate creates the tree and delegates to bind. bind looks up each child by id
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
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

public final class AflRecentEncounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoResultFrame;

  @NonNull
  public final FontTextView result;

  @NonNull
  public final FontTextView round;

  @NonNull
  public final FrameLayout titleBackground;

  @NonNull
  public final FontTextView venue;

  private AflRecentEncounterBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LinearLayout logoResultFrame, @NonNull FontTextView result,
      @NonNull FontTextView round, @NonNull FrameLayout titleBackground,
      @NonNull FontTextView venue) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoResultFrame = logoResultFrame;
    this.result = result;
    this.round = round;
    this.titleBackground = titleBackground;
    this.venue = venue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflRecentEncounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflRecentEncounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. With a null parent, the root's
    // layout_ attributes that need a container are not applied.
    View root = inflater.inflate(R.layout.afl_recent_encounter, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root is left added to parent;
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflRecentEncounterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups search the children of rootView, so bind must be given the layout's root, not one
      // of the views inside it.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_result_frame;
      LinearLayout logoResultFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoResultFrame == null) {
        break missingId;
      }

      id = R.id.result;
      FontTextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.round;
      FontTextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.title_background;
      FrameLayout titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.venue;
      FontTextView venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the new instance is
      // non-null.
      return new AflRecentEncounterBinding((LinearLayout) rootView, logo, logoResultFrame, result,
          round, titleBackground, venue);
    }
    // getResourceName yields a name of the form package:id/venue, so the exception text identifies
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
