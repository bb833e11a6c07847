/*
 * Binds fixture_round_fragment: a LinearLayout root with a FrameLayout container, a ViewPager and
 * a SlidingTabLayout. The inflate overloads produce the root and delegate to bind. bind looks up
 * the three children in that order and builds the binding only if all exist. The first missing id
 * is reported through a NullPointerException carrying its resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobileapp.R;

public final class FixtureRoundFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fixtureRoundFragmentContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FixtureRoundFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fixtureRoundFragmentContainer, @NonNull ViewPager pager,
      @NonNull SlidingTabLayout slidingTabs) {
    this.rootView = rootView;
    this.fixtureRoundFragmentContainer = fixtureRoundFragmentContainer;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixtureRoundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixtureRoundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fixture_round_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixtureRoundFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it identifies the view not found.
    // With no container, the pager and tabs are never checked.
    missingId: {
      id = R.id.fixture_round_fragment_container;
      FrameLayout fixtureRoundFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRoundFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      return new FixtureRoundFragmentBinding((LinearLayout) rootView, fixtureRoundFragmentContainer,
          pager, slidingTabs);
    }
    // Resources.getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
