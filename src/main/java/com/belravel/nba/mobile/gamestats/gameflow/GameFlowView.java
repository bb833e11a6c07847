/*
 * Adds nothing to BaseGameFlowView; each constructor passes straight through, so the chart draws
 * and maps points exactly as the base does.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.util.AttributeSet;

/** The match centre's game-flow chart (layout afl_game_flow_view). */
public class GameFlowView extends BaseGameFlowView {
    public GameFlowView(Context context) {
        super(context);
    }

    public GameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
