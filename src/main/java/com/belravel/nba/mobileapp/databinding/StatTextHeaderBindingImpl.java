/*
 * Shows a BoxScoreStat's name in the one text view of stat_text_header; home and away are never
 * read. setStat stores the stat, raises bit 0x1, notifies id 15 and schedules a pass.
 * executeBindings writes stat.name, or nothing for a null stat. invalidateAll's bit 0x2 makes the
 * first pass run from the constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a BoxScoreStat name to the stat_text_header line.
 */
public class StatTextHeaderBindingImpl extends StatTextHeaderBinding  {

    /**
     * Null tables: no included layouts and no id lookups, so both views are found by binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StatTextHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the heading text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StatTextHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            );
        // Clears the binding tag now that the view has been found.
        this.statTextHeaderText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after both view fields are set, so the first pass can write the heading.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation in the flag map below.
                mDirtyFlags = 0x2L;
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
        // Only id 15 is handled; any other id returns false.
        boolean variableSet = true;
        // 15 is the binding id of the "stat" variable
        if (15 == variableId) {
            setStat((com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStat(@Nullable com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat Stat) {
        // Stored before the dirty bit, so the pass that sees 0x1 reads this stat.
        this.mStat = Stat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear at once; the text changes only in the scheduled pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a stat set mid-pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat stat = mStat;
        java.lang.String statTextHeaderTextText = null;

        // A new stat or a full invalidation writes the heading again. A stat named "Kicks" shows
        // "Kicks", and a null stat leaves the heading blank.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stat != null) {
                statTextHeaderTextText = stat.name;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statTextHeaderText, statTextHeaderTextText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stat
        flag 1 (0x2L): null
    flag mapping end*/
}
