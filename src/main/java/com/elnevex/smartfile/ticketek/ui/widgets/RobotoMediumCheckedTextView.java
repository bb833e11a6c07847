/*
 * A CheckedTextView drawn in the Roboto medium typeface: each constructor, whether called from
 * code or during XML inflation, lets the superclass apply its attributes first and then replaces
 * the typeface.
 */
package com.elnevex.smartfile.ticketek.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.elnevex.smartfile.ticketek.TicketekApplication;

public class RobotoMediumCheckedTextView extends CheckedTextView {

    public RobotoMediumCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface();
    }

    public RobotoMediumCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface();
    }

    public RobotoMediumCheckedTextView(Context context) {
        super(context);
        setTypeface();
    }

    /**
     * Reads a static field that TypeFaceHelper fills only in its constructor, so the value is null
     * if no TypeFaceHelper instance was created before this view.
     */
    private void setTypeface() {
        setTypeface(TicketekApplication.typeFaceHelper.robotoMediumTypeface);
    }

}
