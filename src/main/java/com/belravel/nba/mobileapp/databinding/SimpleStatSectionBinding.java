/*
 * Binds one AflTeamData.SimpleStatSection to a view inflated from simple_stat_section. The inflate
 * and bind overloads fill in DataBindingUtil's default component and end in inflateInternal or the
 * base bind with this layout id. The object returned is always a concrete subclass, since this
 * class is abstract. That subclass implements setStatSection; getStatSection returns the field as
 * is, which is null until something assigns it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract data binding for simple_stat_section: one season average of a team (title, value and
 * description) bound from the {@code statSection} variable; no view has an id.
 */
public abstract class SimpleStatSectionBinding extends ViewDataBinding {
  /**
   * Holds the value passed to setStatSection; it may be null.
   */
  @Bindable
  protected AflTeamData.SimpleStatSection mStatSection;

  /**
   * There are no view parameters, because the layout gives its views no ids and the subclass has
   * no child views to hand in.
   */
  protected SimpleStatSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStatSection(@Nullable AflTeamData.SimpleStatSection statSection);

  @Nullable
  public AflTeamData.SimpleStatSection getStatSection() {
    return mStatSection;
  }

  @NonNull
  public static SimpleStatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers can skip it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleStatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the section is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SimpleStatSectionBinding>inflateInternal(inflater, R.layout.simple_stat_section, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleStatSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleStatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<SimpleStatSectionBinding>inflateInternal(inflater, R.layout.simple_stat_section, null, false, component);
  }

  public static SimpleStatSectionBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload that checks the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleStatSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view was not inflated from the simple_stat_section layout.
    return (SimpleStatSectionBinding)bind(component, view, R.layout.simple_stat_section);
  }
}
