/*
 * Forwards the three standard view constructors to AutoResizeTextView unchanged and adds nothing
 * of its own, so its behaviour is that parent's; inflation from XML uses the two-argument form.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import com.belravel.common.android.ui.AutoResizeTextView;

/** FontTextView that shrinks its text to fit; the fitting is AutoResizeTextView's, which is itself a FontTextView. */
public class AutoResizeFontTextView extends AutoResizeTextView {
    public AutoResizeFontTextView(Context context) {
        super(context);
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
