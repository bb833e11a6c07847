/*
 * A TextView fixed to Inconsolata bold; all three constructors set the typeface after super, so it
 * overrides any typeface coming from XML attributes or styles.
 */
package com.elnevex.smartfile.ticketek.ui.widgets.textviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elnevex.smartfile.ticketek.TicketekApplication;

public class InconsolataBoldTextView extends TextView {
    public InconsolataBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface();
    }

    public InconsolataBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface();
    }

    public InconsolataBoldTextView(Context context) {
        super(context);

        setTypeface();
    }

    /**
     * Overloads the inherited setTypeface(Typeface); the shared field is filled only once
     * TypeFaceHelper has been created, which must happen before any of these views is built.
     */
    private void setTypeface() {
        setTypeface(TicketekApplication.typeFaceHelper.inconsolataBoldTypeface);
    }
}
