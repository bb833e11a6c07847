/*
 * Holds one SimpleStatSection and shows it in three text views under a LinearLayout root.
 * setStatSection stores the section, sets dirty bit 0x1, notifies property 16 and asks for a
 * rebind. The binding library later runs executeBindings, which takes the dirty bits and copies
 * title, value and description into the views. invalidateAll runs in the constructor, so the first
 * pass always runs even if no section was ever set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one SimpleStatSection: title, value and description texts; the description line is
 * hidden when empty.
 */
public class SimpleStatSectionBindingImpl extends SimpleStatSectionBinding  {

    /**
     * Both tables are null, so mapBindings uses no included layouts and no id lookups; every view
     * is found through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView1;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView2;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView3;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists. The
     * constructor's invalidateAll narrows this to 0x2, and each executeBindings pass resets it to
     * 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SimpleStatSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three bound texts at 1 to 3 (tags binding_1..3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimpleStatSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // can ignore every callback.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found each view, this clears the binding tag that view carried.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the pass it schedules never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 invalidates everything; 0x1 means the stat section changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings, so a bit set on another thread is
        // never missed here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id this class also passes to notifyPropertyChanged for the stat section. Any
        // other id is not a variable of this layout and is reported back as false.
        if (16 == variableId) {
            setStatSection((com.belravel.nba.mobile.team.AflTeamData.SimpleStatSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatSection(@Nullable com.belravel.nba.mobile.team.AflTeamData.SimpleStatSection StatSection) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new section. null is allowed and blanks the row.
        this.mStatSection = StatSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Binding is only scheduled, not done here, so several setter calls before the next frame
        // collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A change that arrives during the
        // pass then sets fresh bits and gets its own pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statSectionTitle = null;
        java.lang.String statSectionValue = null;
        java.lang.String statSectionDescription = null;
        int statSectionDescriptionEmptyInt8Int0 = 0;
        com.belravel.nba.mobile.team.AflTeamData.SimpleStatSection statSection = mStatSection;

        // Mask 0x3 covers both a new section (0x1) and a full invalidation (0x2); both do the same
        // work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (statSection != null) {
                    // read statSection.title
                    statSectionTitle = statSection.title;
                    // read statSection.value
                    statSectionValue = statSection.value;
                    // read statSection.description
                    statSectionDescription = statSection.description;
                }

                // read android.text.TextUtils.isEmpty(statSection.description) ? 8 : 0
                statSectionDescriptionEmptyInt8Int0 = ((android.text.TextUtils.isEmpty(statSectionDescription)) ? (8) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, statSectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statSectionValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statSectionDescription);
            // 8 is View.GONE and 0 is View.VISIBLE. If statSection is null or its description is
            // "", isEmpty is true and the line is removed from the layout. A description such as
            // "3 goals" gives 0, and the line shows.
            this.mboundView3.setVisibility(statSectionDescriptionEmptyInt8Int0);
        }
    }
}
