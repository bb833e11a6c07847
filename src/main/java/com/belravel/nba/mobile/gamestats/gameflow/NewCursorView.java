/*
 * Adds nothing to CursorView; each constructor passes straight through, so the clamping, scaling
 * and hiding of the cursor are the same as in the base class.
 */
package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.util.AttributeSet;

/** The cursor of the newer game_flow_view layout; behaves like {@link CursorView}. */
public class NewCursorView extends CursorView {
    public NewCursorView(Context context) {
        super(context);
    }

    public NewCursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewCursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
