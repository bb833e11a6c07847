/*
 * Binds fragment_offline_mode_cards_list, a FrameLayout root containing one RecyclerView. The
 * inflate overloads build the tree first. bind then finds the RecyclerView by id and throws a
 * NullPointerException with its resource name when it is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class FragmentOfflineModeCardsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  private FragmentOfflineModeCardsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardsRecyclerView) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineModeCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineModeCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the FrameLayout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_offline_mode_cards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineModeCardsListBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; the check and the error are inline.
    int id = R.id.cards_recycler_view;
    RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (cardsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast demands a FrameLayout root, checked only after the RecyclerView was found.
    return new FragmentOfflineModeCardsListBinding((FrameLayout) rootView, cardsRecyclerView);
  }
}
