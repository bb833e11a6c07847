/*
 * A TextView fixed to Inconsolata regular; each constructor calls super first and then sets the
 * typeface, so the font replaces whatever the XML attributes or style set.
 */
package com.elnevex.smartfile.ticketek.ui.widgets.textviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elnevex.smartfile.ticketek.TicketekApplication;

public class InconsolataRegularTextView extends TextView {
    public InconsolataRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface();
    }

    public InconsolataRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface();
    }

    public InconsolataRegularTextView(Context context) {
        super(context);

        setTypeface();
    }

    /**
     * Takes the face from a static field of TypeFaceHelper, which stays null until that helper's
     * constructor has run, so the helper must exist before inflation.
     */
    private void setTypeface() {
        setTypeface(TicketekApplication.typeFaceHelper.inconsolataRegularTypeface);
    }
}
