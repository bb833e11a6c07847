/*
 * Exposes the 19 views of the card_stats_e8 layout as public final fields. Each team gets label
 * and value text views for its overall, home and away records, plus a logo image, and five plain
 * views serve as separators. The constructor only stores views the subclass has already cast,
 * after handing the component, root and field count to ViewDataBinding. The non-deprecated inflate
 * and bind overloads fetch the default component from DataBindingUtil and pass it to the
 * deprecated overloads, which delegate to ViewDataBinding. The object they return is the subclass
 * the library maps to this layout id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Data binding class for R.layout.card_stats_e8 (the E8 stats card). The layout declares no
 * variables; the fields are its views with ids.
 */
public abstract class CardStatsE8Binding extends ViewDataBinding {
    /**
     * Labels and values come in pairs; this label fills slot 3 of the subclass's view map and its
     * value, the next field, slot 9.
     */
    @NonNull
    public final FontTextView cardStatsAwayOverallRecordLabel;

    @NonNull
    public final FontTextView cardStatsAwayOverallRecordValue;

    @NonNull
    public final FontTextView cardStatsAwayTeamAwayRecordLabel;

    @NonNull
    public final FontTextView cardStatsAwayTeamAwayRecordValue;

    @NonNull
    public final FontTextView cardStatsAwayTeamHomeRecordLabel;

    @NonNull
    public final FontTextView cardStatsAwayTeamHomeRecordValue;

    /**
     * The two logos fill slots 1 and 2 of the view map, away first, then home.
     */
    @NonNull
    public final ImageView cardStatsAwayTeamLogo;

    /**
     * The home fields mirror the away ones one slot later: this label is slot 4 against the away
     * label's 3, and its value is slot 10 against 9.
     */
    @NonNull
    public final FontTextView cardStatsHomeOverallRecordLabel;

    @NonNull
    public final FontTextView cardStatsHomeOverallRecordValue;

    @NonNull
    public final FontTextView cardStatsHomeTeamAwayRecordLabel;

    @NonNull
    public final FontTextView cardStatsHomeTeamAwayRecordValue;

    @NonNull
    public final FontTextView cardStatsHomeTeamHomeRecordLabel;

    @NonNull
    public final FontTextView cardStatsHomeTeamHomeRecordValue;

    @NonNull
    public final ImageView cardStatsHomeTeamLogo;

    /**
     * Separators are typed as plain View, so any view class at these ids fits; they fill slots 15
     * to 18, and the vertical one slot 19.
     */
    @NonNull
    public final View cardStatsSeparator1;

    @NonNull
    public final View cardStatsSeparator2;

    @NonNull
    public final View cardStatsSeparator3;

    @NonNull
    public final View cardStatsSeparator4;

    @NonNull
    public final View cardStatsVerticalSeparator;

    /**
     * The layout declares no variables, so subclasses pass 0 for _localFieldCount.
     */
    protected CardStatsE8Binding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView cardStatsAwayOverallRecordLabel, FontTextView cardStatsAwayOverallRecordValue, FontTextView cardStatsAwayTeamAwayRecordLabel, FontTextView cardStatsAwayTeamAwayRecordValue, FontTextView cardStatsAwayTeamHomeRecordLabel, FontTextView cardStatsAwayTeamHomeRecordValue, ImageView cardStatsAwayTeamLogo, FontTextView cardStatsHomeOverallRecordLabel, FontTextView cardStatsHomeOverallRecordValue, FontTextView cardStatsHomeTeamAwayRecordLabel, FontTextView cardStatsHomeTeamAwayRecordValue, FontTextView cardStatsHomeTeamHomeRecordLabel, FontTextView cardStatsHomeTeamHomeRecordValue, ImageView cardStatsHomeTeamLogo, View cardStatsSeparator1, View cardStatsSeparator2, View cardStatsSeparator3, View cardStatsSeparator4, View cardStatsVerticalSeparator) {
        // Parameters follow field-name order, not slot order; the subclass does the reordering and
        // casting, and each argument is stored unchanged in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStatsAwayOverallRecordLabel = cardStatsAwayOverallRecordLabel;
        this.cardStatsAwayOverallRecordValue = cardStatsAwayOverallRecordValue;
        this.cardStatsAwayTeamAwayRecordLabel = cardStatsAwayTeamAwayRecordLabel;
        this.cardStatsAwayTeamAwayRecordValue = cardStatsAwayTeamAwayRecordValue;
        this.cardStatsAwayTeamHomeRecordLabel = cardStatsAwayTeamHomeRecordLabel;
        this.cardStatsAwayTeamHomeRecordValue = cardStatsAwayTeamHomeRecordValue;
        this.cardStatsAwayTeamLogo = cardStatsAwayTeamLogo;
        this.cardStatsHomeOverallRecordLabel = cardStatsHomeOverallRecordLabel;
        this.cardStatsHomeOverallRecordValue = cardStatsHomeOverallRecordValue;
        this.cardStatsHomeTeamAwayRecordLabel = cardStatsHomeTeamAwayRecordLabel;
        this.cardStatsHomeTeamAwayRecordValue = cardStatsHomeTeamAwayRecordValue;
        this.cardStatsHomeTeamHomeRecordLabel = cardStatsHomeTeamHomeRecordLabel;
        this.cardStatsHomeTeamHomeRecordValue = cardStatsHomeTeamHomeRecordValue;
        this.cardStatsHomeTeamLogo = cardStatsHomeTeamLogo;
        this.cardStatsSeparator1 = cardStatsSeparator1;
        this.cardStatsSeparator2 = cardStatsSeparator2;
        this.cardStatsSeparator3 = cardStatsSeparator3;
        this.cardStatsSeparator4 = cardStatsSeparator4;
        this.cardStatsVerticalSeparator = cardStatsVerticalSeparator;
    }

    /**
     * A non-null root gives the card's root view its layout params even when attachToRoot is
     * false.
     */
    @NonNull
    public static CardStatsE8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set through DataBindingUtil.setDefaultComponent, and
        // may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardStatsE8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id, builds the binding with all 19 view fields
        // filled, and with attachToRoot true also adds the card to root.
        return ViewDataBinding.<CardStatsE8Binding>inflateInternal(inflater, R.layout.card_stats_e8, root, attachToRoot, component);
    }

    @NonNull
    public static CardStatsE8Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the card's root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardStatsE8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With null and false the view is neither attached nor given layout params; the caller
        // adds getRoot() to a container itself.
        return ViewDataBinding.<CardStatsE8Binding>inflateInternal(inflater, R.layout.card_stats_e8, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, filling the fields from its existing
     * children instead of inflating new ones.
     */
    @NonNull
    public static CardStatsE8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardStatsE8Binding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from the card_stats_e8 layout.
        return (CardStatsE8Binding)bind(component, view, R.layout.card_stats_e8);
    }
}
