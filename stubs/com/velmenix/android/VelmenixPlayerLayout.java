// Stand-in for the Velmenix player SDK (not served by any reachable registry): the view the
// player draws into; this stand-in draws nothing.
package com.velmenix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VelmenixPlayerLayout extends FrameLayout {
    public VelmenixPlayerLayout(Context context) {
        super(context);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
