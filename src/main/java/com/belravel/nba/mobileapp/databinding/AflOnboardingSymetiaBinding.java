/*
 * Callers get an instance either from an inflate overload, which inflates afl_onboarding_symetia
 * and passes the root to bind, or by calling bind on a root they already hold. bind looks up the
 * three buttons under the root and only then calls the private constructor, so the fields are
 * final and never null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

/**
 * Binds the afl_onboarding_symetia layout, whose root is a LinearLayout, to its no, skip and yes
 * buttons.
 */
public final class AflOnboardingSymetiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button yesButton;

  private AflOnboardingSymetiaBinding(@NonNull LinearLayout rootView, @NonNull Button noButton,
      @NonNull Button skipButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.skipButton = skipButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingSymetiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingSymetiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; the addView below attaches the
    // view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.afl_onboarding_symetia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingSymetiaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it can be reported if that view is missing.
    int id;
    // Lookups run no, skip, yes; the first one that returns null breaks to the throw with id still
    // holding its id, so if skip_button and yes_button are both missing only skip_button is named.
    missingId: {
      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new AflOnboardingSymetiaBinding((LinearLayout) rootView, noButton, skipButton,
          yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
