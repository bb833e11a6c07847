/*
 * Holds one static, app-wide behaviour for building the box-score fragment.
 * setCreateFragmentBehavior replaces that behaviour, and createFragment delegates to it or returns
 * null. Callers can check hasCreateFragmentBehavior first and leave the tab out.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes the player box-score tab of the match centre, the way the app set; none until it does.
 */
public final class BoxScoreFragmentFactory {

    /** Builds the box score of the game whose id is {@code gameId}. */
    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameId);
    }

    /**
     * Static, so a single setting serves every caller; setting null removes it again.
     */
    private static CreateFragmentBehavior createFragmentBehavior;

    private BoxScoreFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior behavior) {
        createFragmentBehavior = behavior;
    }

    public static boolean hasCreateFragmentBehavior() {
        return createFragmentBehavior != null;
    }

    /** The app's box-score fragment for the game, or null when the app set none. */
    public static Fragment createFragment(String gameId) {
        return createFragmentBehavior == null ? null : createFragmentBehavior.createFragment(gameId);
    }
}
