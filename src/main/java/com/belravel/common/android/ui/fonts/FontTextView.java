/*
 * Passes each standard view constructor straight to AppCompatTextView and adds no fields or
 * overrides, so any font handling is the parent's; layouts inflate it through the two-argument
 * constructor.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose font is named by android:fontFamily or app:fontFamily; unknown names fall back to the default typeface. */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
