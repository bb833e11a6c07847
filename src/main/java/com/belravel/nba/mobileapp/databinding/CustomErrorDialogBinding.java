/*
 * Wraps the custom_error_dialog layout, exposing its root LinearLayout, a Button and a TextView as
 * typed fields. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each required child by id and throws a NullPointerException naming the first one that is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CustomErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView text2;

  private CustomErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, and attaching happens separately
    // below. So attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.custom_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed: with button1 found but text2 missing, the
    // message names text2.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException even when both children exist.
      return new CustomErrorDialogBinding((LinearLayout) rootView, button1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
