/*
 * Keeps one static behaviour for building the injuries fragment, shared by the whole app.
 * createFragment passes the game id to that behaviour, or returns null until
 * setCreateFragmentBehavior has been given one; hasCreateFragmentBehavior lets a caller decide
 * whether to offer the tab.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/** Makes the injuries tab of the match centre, the way the app set; none until it does. */
public final class InjuriesFragmentFactory {

    /** Builds the injury list for the game whose id is {@code gameId}. */
    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameId);
    }

    /**
     * A later set call replaces the earlier one, and setting null switches the tab off again.
     */
    private static CreateFragmentBehavior createFragmentBehavior;

    private InjuriesFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior behavior) {
        createFragmentBehavior = behavior;
    }

    public static boolean hasCreateFragmentBehavior() {
        return createFragmentBehavior != null;
    }

    /** The app's injuries fragment for the game, or null when the app set none. */
    public static Fragment createFragment(String gameId) {
        return createFragmentBehavior == null ? null : createFragmentBehavior.createFragment(gameId);
    }
}
