/*
 * Holds typed references to a dropdown layout whose root is a FrameLayout containing one
 * LinearLayout. Callers either inflate the layout resource through inflate, which hands the new
 * tree to bind, or pass an existing tree straight to bind. bind checks for the required child and
 * builds the holder, or throws naming the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class AppSwitchDropdownFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutForTextViews;

  private AppSwitchDropdownFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutForTextViews) {
    this.rootView = rootView;
    this.layoutForTextViews = layoutForTextViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSwitchDropdownFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSwitchDropdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_switch_dropdown_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSwitchDropdownFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.layout_for_text_views;
      LinearLayout layoutForTextViews = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTextViews == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException.
      return new AppSwitchDropdownFragmentBinding((FrameLayout) rootView, layoutForTextViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
