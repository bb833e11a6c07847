/*
 * Snaps a HorizontalScrollView to multiples of its width. The base class handles the drag; on
 * release the view scrolls to the nearest page, unless the base class called fling during that
 * same event, and fling has then already picked the page. The flung flag is the state the two
 * overrides share.
 */
package com.belravel.nba.mobile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/** Horizontal scroller for the home headlines that always comes to rest on a whole page (one view width). */
public class RedesignHeadlineScrollView extends HorizontalScrollView {
    /** Set when the touch just handled ended in a fling, which then chose the page itself. */
    private boolean flung;

    public RedesignHeadlineScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public RedesignHeadlineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public RedesignHeadlineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // Cleared before the base class runs, so only a fling raised by this event stops the snap
        // below.
        flung = false;
        boolean handled = super.onTouchEvent(event);
        if (release && !flung && getWidth() > 0) {
            // Rounds to the nearest page: with width 1000, scrollX 1400 snaps to 1000 and scrollX
            // 1600 snaps to 2000.
            smoothScrollTo(Math.round((float) getScrollX() / getWidth()) * getWidth(), 0);
        }
        return handled;
    }

    /** A fling moves one page in its direction instead of coasting. */
    @Override
    public void fling(int velocityX) {
        if (getWidth() == 0) {
            return;
        }
        flung = true;
        // Integer division gives the page now at the left edge, and a positive velocity, which
        // scrolls right, adds one: with width 1000 and scrollX 1400, a positive fling goes to 2000
        // and any other to 1000.
        int page = getScrollX() / getWidth() + (velocityX > 0 ? 1 : 0);
        smoothScrollTo(page * getWidth(), 0);
    }
}
