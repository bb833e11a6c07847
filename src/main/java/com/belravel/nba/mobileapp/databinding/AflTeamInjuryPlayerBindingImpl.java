/*
 * Copies an injured player's Name, Injury and Return strings into three FontTextViews held under a
 * LinearLayout root. The constructor maps the views from the inflated root and queues a first
 * pass. setPlayer stores the player and sets its dirty bit. executeBindings then snapshots and
 * clears the bits and rewrites all three texts whenever either bit is set. Every access to
 * mDirtyFlags inside the methods happens under the instance lock, because setters and binding
 * passes may run at different times.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an injured player to the afl_team_injury_player row: name, injury and return.
 */
public class AflTeamInjuryPlayerBindingImpl extends AflTeamInjuryPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AflTeamInjuryPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: the root LinearLayout at 0 and the three text views at 1 to 3. Both
        // static tables are null because the layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AflTeamInjuryPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            );
        // The layout tags only serve mapBindings in finding these views, so they are cleared once
        // the views are held in fields.
        this.aflTeamInjuryPlayerInjury.setTag(null);
        this.aflTeamInjuryPlayerName.setTag(null);
        this.aflTeamInjuryPlayerReturn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a full pass, so the first executeBindings writes the texts even if setPlayer is
        // never called. With no player, all three texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // 11 is the binding id of the "player" variable
        if (11 == variableId) {
            setPlayer((com.belravel.nba.mobile.injury.AflInjuryData.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.belravel.nba.mobile.injury.AflInjuryData.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 11 are told before the pass is scheduled. The field was assigned
        // first, so the pass reads the new player.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setPlayer that lands during the pass
            // sets 0x1 again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belravel.nba.mobile.injury.AflInjuryData.Player player = mPlayer;
        java.lang.String aflTeamInjuryPlayerNameText = null;
        java.lang.String aflTeamInjuryPlayerInjuryText = null;
        java.lang.String aflTeamInjuryPlayerReturnText = null;

        // For example, a fresh binding holds 0x2 and one that only had setPlayer holds 0x1. Both
        // give a non-zero result against 0x3, so the three views are always rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (player != null) {
                aflTeamInjuryPlayerNameText = player.Name;
                aflTeamInjuryPlayerInjuryText = player.Injury;
                aflTeamInjuryPlayerReturnText = player.Return;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aflTeamInjuryPlayerName, aflTeamInjuryPlayerNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aflTeamInjuryPlayerInjury, aflTeamInjuryPlayerInjuryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aflTeamInjuryPlayerReturn, aflTeamInjuryPlayerReturnText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
