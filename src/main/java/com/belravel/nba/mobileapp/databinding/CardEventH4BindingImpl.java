/*
 * Finds the H4 card's four views once and hands them to CardEventH4Binding. mapBindings fills a
 * 5-slot array using sViewsWithIds, and the private constructor casts slots 1 to 4 into the base
 * fields and keeps the AnalyticsReportingCardView root at slot 0. Afterwards the single dirty flag
 * is the only state: invalidateAll sets it and requests a rebind, and executeBindings clears it,
 * each under the object's lock.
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
public class CardEventH4BindingImpl extends CardEventH4Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot, and the numbers must match the indexes cast in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_event_image, 1);
        sViewsWithIds.put(R.id.card_event_title, 2);
        sViewsWithIds.put(R.id.card_event_date, 3);
        sViewsWithIds.put(R.id.card_event_share_button, 4);
    }
    // views
    @NonNull
    private final com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardEventH4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the 4 views with ids at 1 to 4, as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardEventH4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters come in the order date, image, share, title, so the slots are read
        // as 3, 1, 4, 2. For example, card_event_share_button sits at 4, so bindings[4] becomes
        // the share ImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            );
        // Slot 0 is always the root; the cast fails unless it is an AnalyticsReportingCardView.
        this.mboundView0 = (com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView) bindings[0];
        // Drops the marker tag that mapBindings matched on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a pass as pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Requested once the lock has been released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass has not yet run.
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
            // Gives back true whatever the variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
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
