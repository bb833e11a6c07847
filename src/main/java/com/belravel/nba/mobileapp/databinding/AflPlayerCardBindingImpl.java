/*
 * Writes one PlayerCard's text fields into the player card layout and shows or hides the details
 * row based on the player's rank. The views fall into two groups: ten bound views carry binding
 * tags (slots 0 to 9), and eleven views referenced only by id are listed in sViewsWithIds (slots
 * 10 to 20). mapBindings fills a 21-slot array from both groups. setPlayer and invalidateAll set
 * dirty bits and request a rebind; executeBindings later takes the bits under the object lock and,
 * when 0x1 or 0x2 is set, reads the player and pushes every value to the views in one pass.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belravel.nba.mobileapp.R;

public class AflPlayerCardBindingImpl extends AflPlayerCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot after the ten tagged views, and these slot numbers must match the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_card_image, 10);
        sViewsWithIds.put(R.id.weight, 11);
        sViewsWithIds.put(R.id.draft, 12);
        sViewsWithIds.put(R.id.player_card_stat_bar_title, 13);
        sViewsWithIds.put(R.id.player_card_bar_stat_one, 14);
        sViewsWithIds.put(R.id.player_card_bar_stat_two, 15);
        sViewsWithIds.put(R.id.player_card_bar_stat_three, 16);
        sViewsWithIds.put(R.id.player_card_stat_arc_title, 17);
        sViewsWithIds.put(R.id.player_card_stat_arc, 18);
        sViewsWithIds.put(R.id.player_card_stat_one_arc_label, 19);
        sViewsWithIds.put(R.id.player_card_bio_button, 20);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView numberText;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView nameText;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView heightText;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView ageText;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView birthText;
    @NonNull
    private final android.widget.LinearLayout detailsLayout;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView rankText;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AflPlayerCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: bound slots 0 to 9 plus id slots 10 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AflPlayerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order (draft is slot 12,
        // draftValue slot 7, weightValue slot 4), so each cast must name the slot that holds that
        // view.
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[12]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[7]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[14]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[16]
            , (com.belravel.nba.mobile.gamestats.views.SingleBarStatView) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (com.belravel.common.android.ui.PercentArcView) bindings[18]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[17]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[13]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[19]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[11]
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[4]
            );
        // setTag(null) is called only on views from slots 0 to 9, the ones found through binding
        // tags.
        this.draftValue.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.numberText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[1];
        this.numberText.setTag(null);
        this.nameText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.nameText.setTag(null);
        this.heightText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[3];
        this.heightText.setTag(null);
        this.ageText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[5];
        this.ageText.setTag(null);
        this.birthText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[6];
        this.birthText.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[8];
        this.detailsLayout.setTag(null);
        this.rankText = (com.belravel.common.android.ui.fonts.FontTextView) bindings[9];
        this.rankText.setTag(null);
        this.weightValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bindings pass writes every view even if no player is
        // ever set.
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
        // Variable id 11 is the id that setPlayer reports through notifyPropertyChanged; any other
        // id returns false.
        if (11 == variableId) {
            setPlayer((com.belravel.nba.mobile.statistics.player.data.PlayerCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.belravel.nba.mobile.statistics.player.data.PlayerCard Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared together under the lock, so a setPlayer that arrives
            // mid-pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PlayerPlayerRank = null;
        java.lang.String PlayerDraft = null;
        java.lang.String PlayerHeight = null;
        java.lang.String PlayerName = null;
        java.lang.String PlayerBirth = null;
        java.lang.String PlayerNumber = null;
        int PlayerPlayerRankInt0Int0Int8 = 0;
        java.lang.String PlayerWeight = null;
        com.belravel.nba.mobile.statistics.player.data.PlayerCard player = mPlayer;
        java.lang.String PlayerAge = null;
        int PlayerPlayerRankInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null player, every string stays null and the rank stays 0, so all text
                // views are cleared and the details row is hidden.
                if (player != null) {
                    // read player.playerRank
                    PlayerPlayerRank = player.playerRank;
                    // read player.draft
                    PlayerDraft = player.draft;
                    // read player.height
                    PlayerHeight = player.height;
                    // read player.name
                    PlayerName = player.name;
                    // read player.birth
                    PlayerBirth = player.birth;
                    // read player.number
                    PlayerNumber = player.number;
                    // read player.weight
                    PlayerWeight = player.weight;
                    // read player.age
                    PlayerAge = player.age;
                }


            // A rank that is not a whole number, such as "" or "12th", counts as 0; null is
            // skipped and counts as 0.
            if (PlayerPlayerRank != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(Integer.valueOf(player.playerRank))
                try {
                    // Integer.valueOf never returns null here, so safeUnbox only unboxes; a value
                    // beyond int range, such as "3000000000", also throws NumberFormatException
                    // and falls back to 0.
                    PlayerPlayerRankInt0 = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(PlayerPlayerRank));
                } catch (java.lang.NumberFormatException e) {
                    PlayerPlayerRankInt0 = 0;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Integer.valueOf(player.playerRank)) > 0
                PlayerPlayerRankInt0Int0Int8 = ((PlayerPlayerRankInt0) > (0))?(1):(0);
            // The same int first holds 1 or 0 for "rank above 0" and is then reused as a
            // visibility value; bits 0x4 and 0x8 only record the branch taken and nothing later in
            // this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(PlayerPlayerRankInt0Int0Int8 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(Integer.valueOf(player.playerRank)) > 0) ? 0 : 8
                PlayerPlayerRankInt0Int0Int8 = ((PlayerPlayerRankInt0Int0Int8 != 0) ? (0) : (8));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Every text view is given its string even when that string is null, in which case
            // TextViewBindingAdapter.setText leaves the view with no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.draftValue, PlayerDraft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, PlayerNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, PlayerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, PlayerHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, PlayerAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthText, PlayerBirth);
            // detailsLayout gets 0 (View.VISIBLE) when the rank is above 0 and 8 (View.GONE)
            // otherwise: rank "5" shows the row, while rank "0", "-2", "" or null hides it.
            this.detailsLayout.setVisibility(PlayerPlayerRankInt0Int0Int8);
            // rankText receives the raw rank string, not the parsed number, so "05" is shown as
            // "05" even though the row's visibility comes from the parsed value 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, PlayerPlayerRank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightValue, PlayerWeight);
        }
    }
}
