/*
 * Binds a MediaItem to a card layout. setItem or invalidateAll set bits in mDirtyFlags under the
 * object's lock and then request a rebind. executeBindings later takes and clears those bits,
 * reads featureImageUrl and getHeadline() from the item, and pushes them into the image view
 * through CustomBindingAdapter.loadImage and into the text view through
 * TextViewBindingAdapter.setText. The constructor maps the layout into a five-slot array, keeps
 * slots 0 to 2 as its own views and passes slots 3 and 4 to the superclass. Only the item variable
 * is bound; changes made inside the item are not observed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class MediaCarouselCardBindingImpl extends MediaCarouselCardBinding  {

    /**
     * Null, so mapBindings handles no included layouts for this card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with plain ids go to fixed slots of the bindings array: the video overlay at 3 and
        // the live button at 4. Slots 0 to 2 hold the three views read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_video_overlay, 3);
        sViewsWithIds.put(R.id.news_tile_live_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView2;

    public MediaCarouselCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must cover every slot index used; the highest is 4, from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MediaCarouselCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never acting on one.
        // Slot 4 (live button) is passed before slot 3 (overlay), so changing the sViewsWithIds
        // entries or the order of these casts would hand the superclass the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Slots 0 to 2 are cast to the types the layout declares; a different view type there
        // fails here with ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the views are set, with null values, even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Dropping a pending 0x1 bit loses nothing, because
                // executeBindings tests 0x1 and 0x2 together and refreshes every view for either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the item's variable id, the same one passed to notifyPropertyChanged. A value of
        // another type fails the cast with ClassCastException.
        if (5 == variableId) {
            setItem((com.belravel.common.android.model.MediaItem) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belravel.common.android.model.MediaItem Item) {
        // Null is accepted; the next pass then sends null to both views.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The lock is the same one executeBindings holds
            // while taking the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0 in the constructor), so a new or
        // changed item reaches the views only through setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belravel.common.android.model.MediaItem item = mItem;
        java.lang.String androidXDatabindingExpressionString4calloutfooutfunctiongetheadline = null;
        java.lang.String itemFeatureImageUrl = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so both values are
        // read. With no bits set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both locals stay null, and the views receive null.
                if (item != null) {
                    // read item.featureImageUrl
                    itemFeatureImageUrl = item.featureImageUrl;
                    // read item.getHeadline()
                    androidXDatabindingExpressionString4calloutfooutfunctiongetheadline = item.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belravel.nba.mobile.util.CustomBindingAdapter.loadImage(this.mboundView1, itemFeatureImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingExpressionString4calloutfooutfunctiongetheadline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
