/*
 * Wraps the LinearLayout root of headline_alert and nothing else. Both inflate overloads end in
 * bind, which only checks for null and casts the root.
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

/**
 * Binds headline_alert (the home screen's alert strip), a LinearLayout root without child views of its own.
 */
public final class HeadlineAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeadlineAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent still supplies layout parameters; it is
    // attached separately below.
    View root = inflater.inflate(R.layout.headline_alert, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineAlertBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new HeadlineAlertBinding((LinearLayout) rootView);
  }
}
