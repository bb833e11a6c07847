/*
 * Binds the wafl_fixtures_activity layout: a LinearLayout root holding a FrameLayout, two
 * ImageViews, a FontTextView and a RelativeLayout, each required. inflate creates the tree and
 * passes the root to bind. bind finds all five by ID and builds the binding through the private
 * constructor, or else throws naming the first ID not found. Holding the views as final fields
 * means each is looked up once per binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class WaflFixturesActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fixtureFragmentContainer;

  @NonNull
  public final ImageView leagueSelecterNext;

  @NonNull
  public final ImageView leagueSelecterPrev;

  @NonNull
  public final FontTextView leagueSelecterText;

  /**
   * Filled in bind from the ID leaguek_selecter_frame; that R.id reference must match the layout's
   * ID spelling, or bind will not compile.
   */
  @NonNull
  public final RelativeLayout leaguekSelecterFrame;

  private WaflFixturesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fixtureFragmentContainer, @NonNull ImageView leagueSelecterNext,
      @NonNull ImageView leagueSelecterPrev, @NonNull FontTextView leagueSelecterText,
      @NonNull RelativeLayout leaguekSelecterFrame) {
    this.rootView = rootView;
    this.fixtureFragmentContainer = fixtureFragmentContainer;
    this.leagueSelecterNext = leagueSelecterNext;
    this.leagueSelecterPrev = leagueSelecterPrev;
    this.leagueSelecterText = leagueSelecterText;
    this.leaguekSelecterFrame = leaguekSelecterFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaflFixturesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML layout_ attributes
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaflFixturesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the LinearLayout root rather than parent, which the
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.wafl_fixtures_activity, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps the returned root and the attached view
      // the same object.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaflFixturesActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fixture_fragment_container;
      FrameLayout fixtureFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixtureFragmentContainer == null) {
        break missingId;
      }

      // The next and previous selector images are checked one after the other; if both are
      // missing, only league_selecter_next is named.
      id = R.id.league_selecter_next;
      ImageView leagueSelecterNext = ViewBindings.findChildViewById(rootView, id);
      if (leagueSelecterNext == null) {
        break missingId;
      }

      id = R.id.league_selecter_prev;
      ImageView leagueSelecterPrev = ViewBindings.findChildViewById(rootView, id);
      if (leagueSelecterPrev == null) {
        break missingId;
      }

      id = R.id.league_selecter_text;
      FontTextView leagueSelecterText = ViewBindings.findChildViewById(rootView, id);
      if (leagueSelecterText == null) {
        break missingId;
      }

      id = R.id.leaguek_selecter_frame;
      RelativeLayout leaguekSelecterFrame = ViewBindings.findChildViewById(rootView, id);
      if (leaguekSelecterFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException after the five lookups succeed.
      return new WaflFixturesActivityBinding((LinearLayout) rootView, fixtureFragmentContainer,
          leagueSelecterNext, leagueSelecterPrev, leagueSelecterText, leaguekSelecterFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
