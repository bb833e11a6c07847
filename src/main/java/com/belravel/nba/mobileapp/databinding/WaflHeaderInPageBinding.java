/*
 * Binds the wafl_header_in_page layout, whose RelativeLayout root also fills headerRoundDateBar.
 * bind searches for the two TextViews below the root and throws, naming the first one missing. It
 * never looks up the date bar, since the root itself fills that field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WaflHeaderInPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerInPageText;

  @NonNull
  public final TextView headerRound;

  /**
   * Holds the same object as rootView, so changes made through either field apply to the one root
   * view.
   */
  @NonNull
  public final RelativeLayout headerRoundDateBar;

  private WaflHeaderInPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerInPageText, @NonNull TextView headerRound,
      @NonNull RelativeLayout headerRoundDateBar) {
    this.rootView = rootView;
    this.headerInPageText = headerInPageText;
    this.headerRound = headerRound;
    this.headerRoundDateBar = headerRoundDateBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaflHeaderInPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaflHeaderInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflate flag false returns the RelativeLayout root, which bind casts twice.
    View root = inflater.inflate(R.layout.wafl_header_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaflHeaderInPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_in_page_text;
      TextView headerInPageText = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageText == null) {
        break missingId;
      }

      id = R.id.header_round;
      TextView headerRound = ViewBindings.findChildViewById(rootView, id);
      if (headerRound == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so this field is taken from the root itself
      // rather than searched; the cast throws ClassCastException for a root of another type.
      RelativeLayout headerRoundDateBar = (RelativeLayout) rootView;

      return new WaflHeaderInPageBinding((RelativeLayout) rootView, headerInPageText, headerRound,
          headerRoundDateBar);
    }
    // id here is header_in_page_text or header_round, the only IDs assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
