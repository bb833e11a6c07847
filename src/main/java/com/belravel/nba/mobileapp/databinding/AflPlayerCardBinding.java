/*
 * Abstract data-binding base for the afl_player_card layout that holds a final reference to each
 * named view of the card along with the PlayerCard variable. It offers static inflate and bind
 * factories, and each one passes R.layout.afl_player_card to ViewDataBinding. ViewDataBinding
 * builds the concrete subclass for that layout and fills these fields through the protected
 * constructor. The subclass implements setPlayer and writes the player's values into the views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.views.SingleBarStatView;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;
import com.belravel.nba.mobileapp.R;

public abstract class AflPlayerCardBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView draft;

  @NonNull
  public final FontTextView draftValue;

  @NonNull
  public final SingleBarStatView playerCardBarStatOne;

  @NonNull
  public final SingleBarStatView playerCardBarStatThree;

  @NonNull
  public final SingleBarStatView playerCardBarStatTwo;

  @NonNull
  public final RelativeLayout playerCardBioButton;

  @NonNull
  public final ImageView playerCardImage;

  @NonNull
  public final PercentArcView playerCardStatArc;

  @NonNull
  public final FontTextView playerCardStatArcTitle;

  @NonNull
  public final FontTextView playerCardStatBarTitle;

  @NonNull
  public final FontTextView playerCardStatOneArcLabel;

  @NonNull
  public final FontTextView weight;

  @NonNull
  public final FontTextView weightValue;

  /**
   * The bound player, which may be null; the subclass writes it in setPlayer and getPlayer reads
   * it back.
   */
  @Bindable
  protected PlayerCard mPlayer;

  /**
   * The subclass passes these views positionally from its binding slots, so adding or reordering a
   * view must change both this parameter list and the casts there.
   */
  protected AflPlayerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView draft, FontTextView draftValue, SingleBarStatView playerCardBarStatOne,
      SingleBarStatView playerCardBarStatThree, SingleBarStatView playerCardBarStatTwo,
      RelativeLayout playerCardBioButton, ImageView playerCardImage,
      PercentArcView playerCardStatArc, FontTextView playerCardStatArcTitle,
      FontTextView playerCardStatBarTitle, FontTextView playerCardStatOneArcLabel,
      FontTextView weight, FontTextView weightValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draft = draft;
    this.draftValue = draftValue;
    this.playerCardBarStatOne = playerCardBarStatOne;
    this.playerCardBarStatThree = playerCardBarStatThree;
    this.playerCardBarStatTwo = playerCardBarStatTwo;
    this.playerCardBioButton = playerCardBioButton;
    this.playerCardImage = playerCardImage;
    this.playerCardStatArc = playerCardStatArc;
    this.playerCardStatArcTitle = playerCardStatArcTitle;
    this.playerCardStatBarTitle = playerCardStatBarTitle;
    this.playerCardStatOneArcLabel = playerCardStatOneArcLabel;
    this.weight = weight;
    this.weightValue = weightValue;
  }

  /**
   * The implementation stores the player and requests a rebind; the views are updated in a later
   * bindings pass, not inside this call.
   */
  public abstract void setPlayer(@Nullable PlayerCard player);

  @Nullable
  public PlayerCard getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static AflPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AflPlayerCardBinding>inflateInternal(inflater, R.layout.afl_player_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static AflPlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AflPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AflPlayerCardBinding>inflateInternal(inflater, R.layout.afl_player_card, null, false, component);
  }

  /**
   * Binds a view that was already inflated from afl_player_card; the result is cast to this
   * binding type.
   */
  public static AflPlayerCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AflPlayerCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (AflPlayerCardBinding)bind(component, view, R.layout.afl_player_card);
  }
}
