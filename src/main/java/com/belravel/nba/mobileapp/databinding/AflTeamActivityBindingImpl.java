/*
 * Fills the team header from AflTeamData. setTeam stores the object, sets dirty bit 0x1 and
 * schedules a pass; executeBindings copies and clears the flags under the lock, reads fullName and
 * getSubtitle() once, writes them to the two header texts and hides the subtitle view when it is
 * empty. The five id'd views are only mapped and handed to the base class. Flags are guarded by
 * synchronized(this), while mTeam is read outside it, so a pass uses whatever team is current when
 * it runs.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

/**
 * Binds AflTeamData to the team stats header: the full name and the ladder line, which is hidden
 * when the feed gives neither ladder position nor record.
 */
public class AflTeamActivityBindingImpl extends AflTeamActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Starts at slot 3 because slots 1 and 2 are filled from the binding_N tags of the header
        // texts, not from ids.
        sViewsWithIds.put(R.id.ladder_button, 3);
        sViewsWithIds.put(R.id.last_10_text, 4);
        sViewsWithIds.put(R.id.last_ten_frame, 5);
        sViewsWithIds.put(R.id.average_stats_frame, 6);
        sViewsWithIds.put(R.id.stats_graph_frame, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView1;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView2;
    /**
     * All bits set at creation, so the binding is pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AflTeamActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the two bound header texts at 1 and 2 (tags binding_1, binding_2)
        // and the five id'd views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AflTeamActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, so slots are picked out
        // of order: 6, 4, 3, 5, 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.belravel.common.android.ui.fonts.FontButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The view tagged binding_1 must be a FontTextView or construction fails with
        // ClassCastException.
        this.mboundView1 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[1];
        // Tags are cleared so the binding_N markers mapBindings used do not stay on the views.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass sees 0x2 and binds whatever mTeam holds, which is null at this point, so
        // the header starts empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 invalidates everything; 0x1 means the team changed.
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
        // 19 is the only id this binding accepts; any other id returns false and leaves mTeam
        // untouched.
        if (19 == variableId) {
            setTeam((com.belravel.nba.mobile.team.AflTeamData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable com.belravel.nba.mobile.team.AflTeamData Team) {
        // The field is set before the dirty bit, so a pass that finds 0x1 reads this team.
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property-change callbacks for id 19, the same id setVariable routes to setTeam.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // mTeam is a plain field with no observed fields (count 0), so changes made inside an
        // AflTeamData do not redraw; setTeam must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock: a setTeam that lands during the pass sets a fresh bit and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamFullName = null;
        java.lang.String teamGetSubtitle = null;
        boolean teamGetSubtitleEmpty = false;
        int teamGetSubtitleEmptyInt8Int0 = 0;
        // Read once into a local so both views are filled from the same object even if setTeam
        // runs mid-pass.
        com.belravel.nba.mobile.team.AflTeamData team = mTeam;

        // 0x3 covers both bits, so a team change (0x1) or a full invalidate (0x2) re-reads the
        // team.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null team both strings stay null, the texts are cleared and the subtitle
                // is hidden.
                if (team != null) {
                    // read team.fullName
                    teamFullName = team.fullName;
                    // read team.getSubtitle()
                    teamGetSubtitle = team.getSubtitle();
                }

                // read android.text.TextUtils.isEmpty(team.getSubtitle())
                teamGetSubtitleEmpty = android.text.TextUtils.isEmpty(teamGetSubtitle);
                // read android.text.TextUtils.isEmpty(team.getSubtitle()) ? 8 : 0
                teamGetSubtitleEmptyInt8Int0 = ((teamGetSubtitleEmpty) ? (8) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, teamFullName);
            // Written even when empty, so an old subtitle does not linger in the hidden view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, teamGetSubtitle);
            // 8 is View.GONE and 0 is View.VISIBLE: a subtitle of null or "" gives 8 and frees the
            // view's space, while any non-empty text gives 0.
            this.mboundView2.setVisibility(teamGetSubtitleEmptyInt8Int0);
        }
    }
}
