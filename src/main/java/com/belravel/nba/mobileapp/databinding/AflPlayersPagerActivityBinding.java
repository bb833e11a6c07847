/*
 * Gives typed access to the views of the afl_players_pager_activity layout: a LinearLayout root
 * holding a ViewPager, previous and next text buttons, and the bar that contains them. Either
 * inflate method builds the view tree and hands its root to bind. bind finds the four required
 * children and fails if any is absent; a caller that already holds an inflated root can call bind
 * directly. The returned object only keeps these references.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflPlayersPagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView nextButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FontTextView prevButton;

  @NonNull
  public final RelativeLayout prevNextBar;

  private AflPlayersPagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView nextButton, @NonNull ViewPager pager, @NonNull FontTextView prevButton,
      @NonNull RelativeLayout prevNextBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pager = pager;
    this.prevButton = prevButton;
    this.prevNextBar = prevNextBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AflPlayersPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container; the caller adds
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflPlayersPagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params here, and the branch below does
    // the attaching. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.afl_players_pager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflPlayersPagerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.next_button;
      FontTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev_button;
      FontTextView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.prev_next_bar;
      RelativeLayout prevNextBar = ViewBindings.findChildViewById(rootView, id);
      if (prevNextBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new AflPlayersPagerActivityBinding((LinearLayout) rootView, nextButton, pager,
          prevButton, prevNextBar);
    }
    // Only the first missing id in lookup order is named: with both pager and prev_button absent,
    // the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
