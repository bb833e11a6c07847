/*
 * Holds one process-wide behaviour that builds the team-lists fragment, and createFragment passes
 * its arguments straight to it. Until a behaviour is set, or after null is set, createFragment
 * returns null, so callers can check hasCreateFragmentBehavior first and skip the tab.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** Makes the team-lists tab of the match centre, the way the app set; none until it does. */
public final class TeamsFragmentFactory {

    /** Builds the team lists of a game; {@code boxState} is the game's state when known, else null. */
    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameId, BoxScoreData.BoxState boxState);
    }

    /**
     * Shared by every caller in the process; each call to setCreateFragmentBehavior replaces the
     * previous behaviour for all of them.
     */
    private static CreateFragmentBehavior createFragmentBehavior;

    /**
     * All members are static, so the class is never instantiated.
     */
    private TeamsFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior behavior) {
        createFragmentBehavior = behavior;
    }

    public static boolean hasCreateFragmentBehavior() {
        return createFragmentBehavior != null;
    }

    /** The app's team-lists fragment for the game, or null when the app set none. */
    public static Fragment createFragment(String gameId, BoxScoreData.BoxState boxState) {
        return createFragmentBehavior == null ? null : createFragmentBehavior.createFragment(gameId, boxState);
    }
}
