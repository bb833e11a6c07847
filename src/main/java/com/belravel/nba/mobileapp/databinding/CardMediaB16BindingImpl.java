/*
 * Wires a media card's view tree into its binding: the static table assigns each view id a slot,
 * the public constructor has mapBindings walk the tree into a 12-slot array, and the private
 * constructor passes slots 1 to 11 to the base constructor and keeps the root from slot 0. The
 * constructor ends in invalidateAll, which sets the one dirty bit under the lock and requests a
 * rebind; executeBindings clears that bit, and hasPendingBindings reads it under the same lock.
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
public class CardMediaB16BindingImpl extends CardMediaB16Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings returns; slot 0 is kept
        // for the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_media_image, 1);
        sViewsWithIds.put(R.id.card_media_inline_container, 2);
        sViewsWithIds.put(R.id.card_media_read_overlay, 3);
        sViewsWithIds.put(R.id.card_media_live_indicator, 4);
        sViewsWithIds.put(R.id.card_media_overlay_icon, 5);
        sViewsWithIds.put(R.id.card_media_label, 6);
        sViewsWithIds.put(R.id.card_media_title, 7);
        sViewsWithIds.put(R.id.card_media_author, 8);
        sViewsWithIds.put(R.id.card_media_date, 9);
        sViewsWithIds.put(R.id.card_media_sponsor_logo, 10);
        sViewsWithIds.put(R.id.card_media_share_button, 11);
    }
    // views
    @NonNull
    private final com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView mboundView0;
    /**
     * Every bit starts set, so hasPendingBindings already reports true before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardMediaB16BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 and the 11 views with ids at 1 to 11, as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardMediaB16BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and the views go in the base constructor's
        // parameter order, not slot order. So card_media_author from slot 8 comes first and
        // card_media_image from slot 1 third; a wrong cast here throws ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.belravel.nba.mobile.ui.YCShareButtonView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[7]
            );
        this.mboundView0 = (com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView) bindings[0];
        // Clears the layout tag the inflater put on the root, since mapBindings has already read
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a pass as pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            // Nothing is bound from data, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
