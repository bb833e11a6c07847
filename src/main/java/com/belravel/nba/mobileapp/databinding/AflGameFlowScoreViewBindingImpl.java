/*
 * Binds one game-flow Point to a score row: team logos, scores, a time label, an image and a text
 * line. Setting a Point or calling invalidateAll raises a dirty flag under a lock and asks for a
 * rebind. executeBindings later takes and clears those flags, reads the Point's fields once and
 * writes them into the views. The constructor maps nine tagged views. Five of them are handed to
 * the superclass, and the other four are kept here, so every view is ready before the first bind
 * runs.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AflGameFlowScoreViewBindingImpl extends AflGameFlowScoreViewBinding  {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra id-only
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView7;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView8;

    public AflGameFlowScoreViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the slot array that mapBindings fills, slots 0 to 8, in the order
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AflGameFlowScoreViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to. The superclass gets slots 5, 3, 1, 4 and 2, in the order awayLogo, awayScore,
        // gameFlowScoreCurrentLine, homeLogo, homeScore.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[3]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[2]
            );
        // Clears the tags that mapBindings matched, so each view's tag is free once mapping is
        // done.
        this.awayLogo.setTag(null);
        this.awayScore.setTag(null);
        this.gameFlowScoreCurrentLine.setTag(null);
        this.homeLogo.setTag(null);
        this.homeScore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Raises the invalidate flag, so the first executeBindings pushes values even if no Point
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending bits are replaced by 0x2.
                // Because executeBindings tests the 0x3 mask, this flag alone still refreshes
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a flag raised on another thread
        // is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 12, which lets callers tell that this layout has no
        // such variable.
        boolean variableSet = true;
        // 12 is the binding id of the "point" variable
        if (12 == variableId) {
            setPoint((com.belravel.nba.mobile.gamestats.gameflow.data.Point) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable com.belravel.nba.mobile.gamestats.gameflow.data.Point Point) {
        // The field is written before the flag is raised, so a rebind triggered by the flag sees
        // the new Point.
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property listeners that variable 12 changed; the views themselves are only
        // updated by the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setPoint that arrives during the bind
        // raises a fresh flag and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointAwayAflScore = null;
        java.lang.String pointAwayTeam = null;
        java.lang.String pointHomeTeam = null;
        java.lang.String pointTime = null;
        // Reads mPoint once, so all eight values below come from the same Point even if it is
        // replaced meanwhile.
        com.belravel.nba.mobile.gamestats.gameflow.data.Point point = mPoint;
        java.lang.String pointHomeAflScore = null;
        java.lang.String pointImageUrl = null;
        java.lang.String pointLine1 = null;

        // 0x3 covers both flag 0 (point set) and flag 1 (invalidate all); either one means every
        // value is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Point every local stays null, so the views get null text and null
                // logo and image values rather than an exception.
                if (point != null) {
                    // read point.homeAflScore
                    pointHomeAflScore = point.homeAflScore;
                    // read point.away_team
                    pointAwayTeam = point.away_team;
                    // read point.home_team
                    pointHomeTeam = point.home_team;
                    // read point.imageUrl
                    pointImageUrl = point.imageUrl;
                    // read point.time
                    pointTime = point.time;
                    // read point.awayAflScore
                    pointAwayAflScore = point.awayAflScore;
                    // read point.line1
                    pointLine1 = point.line1;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belravel.nba.mobile.util.CustomBindingAdapter.loadLogoForTriCode(this.awayLogo, pointAwayTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, pointAwayAflScore);
            // Point.time is written twice: here and again to mboundView7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameFlowScoreCurrentLine, pointTime);
            com.belravel.nba.mobile.util.CustomBindingAdapter.loadLogoForTriCode(this.homeLogo, pointHomeTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, pointHomeAflScore);
            com.belravel.nba.mobile.util.CustomBindingAdapter.loadImage(this.mboundView6, pointImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, pointTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, pointLine1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point
        flag 1 (0x2L): null
    flag mapping end*/
}
