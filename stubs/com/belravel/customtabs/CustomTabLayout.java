// Stand-in for the maker's custom tabs library (com.belravel.customtabs, not served by any registry):
// its CustomTabLayout, used by the home screen layout as its tab strip; here a plain Material TabLayout.
package com.belravel.customtabs;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
