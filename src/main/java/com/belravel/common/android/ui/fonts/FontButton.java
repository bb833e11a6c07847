/*
 * Passes each standard view constructor straight to AppCompatButton and adds no state or methods,
 * so it acts as that class does; XML inflation goes through the two-argument constructor.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Button whose font is named by android:fontFamily or app:fontFamily; unknown names fall back to the default typeface. */
public class FontButton extends AppCompatButton {
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
