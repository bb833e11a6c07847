/*
 * Keeps one static behaviour for building the overview fragment, shared by the whole app.
 * createFragment forwards the game id and isMatch to it unchanged, or returns null while none is
 * set; hasCreateFragmentBehavior lets a caller skip the tab beforehand.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes the overview tab of the match centre. Each app sets how (the AFL app builds its match
 * overview); until then no overview tab is made.
 */
public final class OverviewFragmentFactory {

    /** Builds the overview of a game; {@code isMatch} is true inside the match centre. */
    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameId, boolean isMatch);
    }

    /**
     * The last value passed to setCreateFragmentBehavior wins; null removes the tab again.
     */
    private static CreateFragmentBehavior createFragmentBehavior;

    private OverviewFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior behavior) {
        createFragmentBehavior = behavior;
    }

    public static boolean hasCreateFragmentBehavior() {
        return createFragmentBehavior != null;
    }

    /** The app's overview fragment for the game, or null when the app set none. */
    public static Fragment createFragment(String gameId, boolean isMatch) {
        return createFragmentBehavior == null ? null : createFragmentBehavior.createFragment(gameId, isMatch);
    }
}
