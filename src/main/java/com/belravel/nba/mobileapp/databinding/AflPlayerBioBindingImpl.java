/*
 * Binds one PlayerCard to the player bio section: a plain text view that shows the long bio or the
 * short bio, and a WebView whose visibility is always the opposite of the text view's. setPlayer
 * stores the player and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both ask the framework
 * for a rebind. executeBindings later takes and clears those bits under the object lock. If either
 * bit is set, it recomputes every value from the current player, and whether htmlBio is empty
 * decides which of the two views is shown.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AflPlayerBioBindingImpl extends AflPlayerBioBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings finds all three views
        // through their binding tags: the root in slot 0, the text view in slot 1 and the WebView
        // in slot 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Every bit starts set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AflPlayerBioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AflPlayerBioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belravel.common.android.ui.fonts.FontTextView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // The binding tags placed on the views are cleared only after mapBindings has used them to
        // fill the slots.
        this.playerBioText.setTag(null);
        this.playerBioTextHtml.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Id 11 is the same id that setPlayer passes to notifyPropertyChanged; any other id stores
        // nothing and returns false.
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
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setPlayer call made during
            // this pass sets a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playerHtmlBio = null;
        java.lang.String playerLongBio = null;
        int playerLongBioLength = 0;
        int playerLongBioGT0 = 0;
        java.lang.String playerBio = null;
        int playerHtmlBioEq0Int0Int81 = 0;
        com.belravel.nba.mobile.statistics.player.data.PlayerCard player = mPlayer;
        int playerHtmlBioEq0Int0Int8 = 0;
        java.lang.String playerBioAndroidGetTextPlayerBio = null;
        boolean playerHtmlBioEq01 = false;

        // Bits 0x4 to 0x80 below only record which branch each condition took; of these, only 0x10
        // (long bio empty) is read later, to decide whether player.bio must be fetched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null player leaves htmlBio and long_bio null, so htmlBio counts as empty and
                // the text view is shown with no long bio.
                if (player != null) {
                    // read player.htmlBio
                    playerHtmlBio = player.htmlBio;
                    // read player.long_bio
                    playerLongBio = player.long_bio;
                }
                // read android.text.TextUtils.isEmpty(player.htmlBio)
                playerHtmlBioEq01 = android.text.TextUtils.isEmpty(playerHtmlBio);
            if((dirtyFlags & 0x3L) != 0) {
                if(playerHtmlBioEq01) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (player.long_bio != null) ? (player.long_bio).length() : 0
                playerLongBioLength = ((playerLongBio != null) ? (playerLongBio.length()) : 0);


                // read android.text.TextUtils.isEmpty(player.htmlBio) ? 0 : 8
                playerHtmlBioEq0Int0Int8 = ((playerHtmlBioEq01) ? (0) : (8));
                // read android.text.TextUtils.isEmpty(player.htmlBio) ? 8 : 0
                playerHtmlBioEq0Int0Int81 = ((playerHtmlBioEq01) ? (8) : (0));
                // read ((player.long_bio != null) ? (player.long_bio).length() : 0) > 0
                playerLongBioGT0 = ((playerLongBioLength) > (0))?(1):(0);
            if((dirtyFlags & 0x3L) != 0) {
                if(!playerHtmlBioEq01) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(playerLongBioGT0 != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {
                if (player != null) {
                    // read player.bio
                    playerBio = player.bio;
                }
        }

        // For example, with htmlBio "", long_bio null and bio "Guard", the long bio length is 0,
        // so 0x10 is set, bio is read and the text view shows "Guard"; with long_bio "Long text",
        // the long bio wins and bio is never read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (player.long_bio length > 0) ? playerLongBio : playerBio
                playerBioAndroidGetTextPlayerBio = ((playerLongBioGT0 != 0) ? (playerLongBio) : (playerBio));


            // 0 is View.VISIBLE and 8 is View.GONE: an empty htmlBio shows the text view and hides
            // the WebView, and a non-empty htmlBio does the reverse.
            this.playerBioText.setVisibility(playerHtmlBioEq0Int0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerBioText, playerBioAndroidGetTextPlayerBio);
            // The WebView gets only a visibility value from this method, no content.
            this.playerBioTextHtml.setVisibility(playerHtmlBioEq0Int0Int81);
        }
    }
}
