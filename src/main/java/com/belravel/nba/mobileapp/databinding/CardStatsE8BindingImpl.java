/*
 * Builds the E8 stats card binding from a 20-slot view map. Slot 0 holds the root
 * AnalyticsReportingCardView, and slots 1 to 19 hold the child views with ids, as sViewsWithIds
 * assigns them. The private constructor casts each slot to its type and passes the views to the
 * parent constructor in that constructor's parameter order. It then tags the root and calls
 * invalidateAll, which sets the single dirty flag and requests a rebind. executeBindings only
 * clears that flag, so hasPendingBindings is true from construction until the first pass runs.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

/**
 * Only maps views; the holders fill this card themselves and set no binding variables, so a
 * binding pass just clears the dirty flags.
 */
public class CardStatsE8BindingImpl extends CardStatsE8Binding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array mapBindings returns; while walking the
     * inflated tree, mapBindings places each view whose id appears here at that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root; logos take 1 and 2, labels 3 to 8, values 9 to 14 and
        // separators 15 to 19, so the highest slot plus one gives the 20 passed to mapBindings.
        sViewsWithIds.put(R.id.card_stats_away_team_logo, 1);
        sViewsWithIds.put(R.id.card_stats_home_team_logo, 2);
        sViewsWithIds.put(R.id.card_stats_away_overall_record_label, 3);
        sViewsWithIds.put(R.id.card_stats_home_overall_record_label, 4);
        sViewsWithIds.put(R.id.card_stats_away_team_home_record_label, 5);
        sViewsWithIds.put(R.id.card_stats_home_team_home_record_label, 6);
        sViewsWithIds.put(R.id.card_stats_away_team_away_record_label, 7);
        sViewsWithIds.put(R.id.card_stats_home_team_away_record_label, 8);
        // Values repeat the label order eight slots later: away overall label 3 pairs with value
        // 9, home overall label 4 with value 10.
        sViewsWithIds.put(R.id.card_stats_away_overall_record_value, 9);
        sViewsWithIds.put(R.id.card_stats_home_overall_record_value, 10);
        sViewsWithIds.put(R.id.card_stats_away_team_home_record_value, 11);
        sViewsWithIds.put(R.id.card_stats_home_team_home_record_value, 12);
        sViewsWithIds.put(R.id.card_stats_away_team_away_record_value, 13);
        sViewsWithIds.put(R.id.card_stats_home_team_away_record_value, 14);
        sViewsWithIds.put(R.id.card_stats_separator1, 15);
        sViewsWithIds.put(R.id.card_stats_separator2, 16);
        sViewsWithIds.put(R.id.card_stats_separator3, 17);
        sViewsWithIds.put(R.id.card_stats_separator4, 18);
        sViewsWithIds.put(R.id.card_stats_vertical_separator, 19);
    }
    // views
    @NonNull
    private final com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView mboundView0;
    /**
     * All bits are set so the binding counts as pending from field initialization; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardStatsE8BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 and the 19 views with ids at 1 to 19, as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CardStatsE8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, which differs from slot
        // order: the first, the away overall label, comes from slot 3, and the second, its value,
        // from slot 9. If the parent's parameters are reordered, these casts must be reordered
        // too, or views land in the wrong fields or a cast throws.
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[9]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[7]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[13]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[5]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[10]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[8]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[14]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[6]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView) bindings[0];
        // Clears the tag the library used to find the root during mapBindings; setRootTag then
        // tags the root with this binding so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a pass as pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; the library schedules the pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the value is ignored.
        boolean variableSet = true;
            // The same true comes back for every id, so callers cannot detect an unknown variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
