/*
 * Adds nothing to BaseGameFlowView; each constructor passes straight through, so this chart draws
 * its bands, axis and margin fills exactly as the base does.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.util.AttributeSet;

/** The game-flow chart of the newer game_flow_view layout; draws like {@link BaseGameFlowView}. */
public class NewGameFlowView extends BaseGameFlowView {
    public NewGameFlowView(Context context) {
        super(context);
    }

    public NewGameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewGameFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
