/*
 * Wraps the afl_onboarding_permissions layout, whose root LinearLayout is the only view it
 * exposes, since no child ids are looked up. The inflate overloads inflate the layout and pass the
 * root to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

public final class AflOnboardingPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AflOnboardingPermissionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflOnboardingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflOnboardingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.afl_onboarding_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflOnboardingPermissionsBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only checks are this null test, which throws with the
    // message rootView, and the cast below, which throws ClassCastException for a non-LinearLayout
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AflOnboardingPermissionsBinding((LinearLayout) rootView);
  }
}
