/*
 * Fills the number and name views of a player row from a TeamListData.Player. The constructor maps
 * three slots, clears their tags, registers itself on the root and queues a first pass. setPlayer
 * then marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings reads and resets the bits
 * under the instance lock and writes both texts if either bit was set, so the two views never show
 * different players.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a team-list player to the basic_player_view row: number and name.
 */
public class BasicPlayerViewBindingImpl extends BasicPlayerViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BasicPlayerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root LinearLayout at 0, the number at 1 and the name at 2.
        // This matches the order in which the superclass constructor receives bindings[2] as the
        // name and bindings[1] as the number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BasicPlayerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            );
        // These tags only let mapBindings find the views, so they are cleared after the views are
        // stored.
        this.basicPlayerName.setTag(null);
        this.basicPlayerNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Guarantees one initial pass, so both texts are written even if no player is ever set.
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
            // A null value passes the cast and is stored as no player. A value of another type
            // throws ClassCastException.
            setPlayer((com.belravel.nba.mobile.gamestats.teams.TeamListData.Player) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.belravel.nba.mobile.gamestats.teams.TeamListData.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Notification comes before requestRebind, and the field is set before the flag, so the
        // scheduled pass sees this player.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together, so a bit set by a later setPlayer survives for
            // the following pass.
            mDirtyFlags = 0;
        }
        com.belravel.nba.mobile.gamestats.teams.TeamListData.Player player = mPlayer;
        java.lang.String basicPlayerNumberText = null;
        java.lang.String basicPlayerNameText = null;

        // For example, after construction the bits are 0x2, and after a later setPlayer they are
        // 0x1. Either value ANDed with 0x3 is non-zero, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            if (player != null) {
                // Both values come from the player's getters. For a null player they stay null,
                // which empties both views.
                basicPlayerNumberText = player.getNumber();
                basicPlayerNameText = player.getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlayerNumber, basicPlayerNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlayerName, basicPlayerNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
