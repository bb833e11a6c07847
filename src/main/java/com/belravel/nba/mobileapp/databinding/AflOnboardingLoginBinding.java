/*
 * Wraps the inflated afl_onboarding_login layout so callers get its image and four buttons as
 * typed fields instead of looking each one up. Either inflate overload inflates the layout and
 * hands the root to bind, which finds every child by id and builds the object through the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Every field is set
 * once and never changes, and bind throws rather than return a partly filled object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AflOnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aflObImage;

  @NonNull
  public final LinearLayout loginBackground;

  @NonNull
  public final Button onboardingLaterBtn;

  @NonNull
  public final Button onboardingLoginBtn;

  @NonNull
  public final Button onboardingSignupBtn;

  @NonNull
  public final Button onboardingSymetiaBtn;

  private AflOnboardingLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView aflObImage,
      @NonNull LinearLayout loginBackground, @NonNull Button onboardingLaterBtn,
      @NonNull Button onboardingLoginBtn, @NonNull Button onboardingSignupBtn,
      @NonNull Button onboardingSymetiaBtn) {
    this.rootView = rootView;
    this.aflObImage = aflObImage;
    this.loginBackground = loginBackground;
    this.onboardingLaterBtn = onboardingLaterBtn;
    this.onboardingLoginBtn = onboardingLoginBtn;
    this.onboardingSignupBtn = onboardingSignupBtn;
    this.onboardingSymetiaBtn = onboardingSymetiaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params, while the view is
    // added below only when asked; attachToParent true therefore needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.afl_onboarding_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it can be reported if that view is missing.
    int id;
    // The labeled block runs the lookups in order, and any miss breaks out past the return to the
    // throw below, with id still naming the view that was not found. Only the first missing view
    // is reported: if both onboarding_later_btn and onboarding_signup_btn are absent, the message
    // names onboarding_later_btn.
    missingId: {
      id = R.id.afl_ob_image;
      ImageView aflObImage = ViewBindings.findChildViewById(rootView, id);
      if (aflObImage == null) {
        break missingId;
      }

      // No lookup is needed because this is the root; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout loginBackground = (LinearLayout) rootView;

      id = R.id.onboarding_later_btn;
      Button onboardingLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLaterBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_login_btn;
      Button onboardingLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoginBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_signup_btn;
      Button onboardingSignupBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSignupBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_symetia_btn;
      Button onboardingSymetiaBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSymetiaBtn == null) {
        break missingId;
      }

      return new AflOnboardingLoginBinding((LinearLayout) rootView, aflObImage, loginBackground,
          onboardingLaterBtn, onboardingLoginBtn, onboardingSignupBtn, onboardingSymetiaBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
