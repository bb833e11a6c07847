/*
 * Carries a LeaderPlayer into a leaders row through a dirty-flag cycle. setPlayer stores the
 * player, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 to force a full pass.
 * executeBindings takes and clears the flags under the object's lock. If either bit is set, it
 * reads name, getInfo(), statValue, minor and isSelected and writes them to the four text views
 * and the root background in one batch. hasPendingBindings reports whether any flag is still set,
 * and setVariable routes variable id 11 to setPlayer.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

/**
 * Binds a LeaderPlayer to a leaders row: name, club line, stat value and label, and the row's
 * background, which marks the player selected in the tablet side pane.
 */
public class LeadersPlayerViewBindingImpl extends LeadersPlayerViewBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that have an id but no
     * binding expression.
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
    /**
     * Starts with every bit set, so a pass counts as pending from the moment the object exists.
     * The constructor's invalidateAll then narrows this to 0x2, which the 0x3 mask still catches.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LeadersPlayerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four bound text views at 1 to 4 (tags binding_1..4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LeadersPlayerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to views by index: 2 is the info line, 1 the name, 4 the stat label and 3 the
        // value. The local field count is 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find the views.
        this.leadersPlayerInfo.setTag(null);
        this.leadersPlayerName.setTag(null);
        this.leadersPlayerStatLabel.setTag(null);
        this.leadersPlayerValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view finds it.
        setRootTag(root);
        // Queues the first pass, so the views show the null-player defaults even if setPlayer is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setPlayer and executeBindings also change under the
        // same monitor.
        synchronized(this) {
                // 0x2 invalidates everything; 0x1 means the player changed.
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
        // Any other id returns false, meaning the layout has no such variable. The value is cast
        // without a check, so passing a non-LeaderPlayer under id 11 throws ClassCastException.
        if (11 == variableId) {
            setPlayer((com.belravel.nba.mobile.leaders.LeaderPlayer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.belravel.nba.mobile.leaders.LeaderPlayer Player) {
        // The player is stored before the flag is raised; executeBindings reads mPlayer only after
        // taking the flags.
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 11, the same id that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock. A setPlayer call that
            // arrives during the pass sets 0x1 again and schedules another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerName = null;
        java.lang.String playerInfo = null;
        java.lang.String playerStatValue = null;
        java.lang.String playerMinor = null;
        boolean playerIsSelected = false;
        int playerIsSelectedColor = 0;
        // Read once into a local, so the whole pass uses one player even if setPlayer runs
        // meanwhile.
        com.belravel.nba.mobile.leaders.LeaderPlayer player = mPlayer;

        // The 0x3 mask covers both the player bit and the full-invalidate bit, and either one
        // redraws every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null player the locals keep null and false. For example, after
                // setPlayer(null) all four texts become null and the row falls back to
                // players_card_background. A player with isSelected true gets players_selected_row
                // instead.
                if (player != null) {
                    // read player.name
                    playerName = player.name;
                    // read player.getInfo()
                    playerInfo = player.getInfo();
                    // read player.statValue
                    playerStatValue = player.statValue;
                    // read player.minor
                    playerMinor = player.minor;
                    // read player.isSelected
                    playerIsSelected = player.isSelected;
                }

                // read player.isSelected ? @color/players_selected_row : @color/players_card_background
                playerIsSelectedColor = ((playerIsSelected) ? (getColorFromResource(mboundView0, R.color.players_selected_row)) : (getColorFromResource(mboundView0, R.color.players_card_background)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadersPlayerInfo, playerInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadersPlayerName, playerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadersPlayerStatLabel, playerMinor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadersPlayerValue, playerStatValue);
            // The color int is wrapped as a drawable before it is set as the LinearLayout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(playerIsSelectedColor));
        }
    }
}
