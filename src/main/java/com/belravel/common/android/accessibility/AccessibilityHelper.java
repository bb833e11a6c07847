/*
 * Swaps in an accessibility delegate on the view. Each time the node info is built, the delegate
 * lets the default fill it first and then overrides the role, the click label and the heading
 * flag. The three values are captured when the delegate is set, so changing them later means
 * calling the method again.
 */
package com.belravel.common.android.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Adjusts what screen readers say about a view. */
public class AccessibilityHelper {

    /**
     * Sets how a screen reader announces the view: its role (class name, e.g. "android.widget.Button";
     * null keeps the view's own), the label of its click action (read as "double tap to ...", null
     * keeps the default) and whether it is a heading.
     */
    public static void setCustomAccessibilityNodeInfo(View view, final CharSequence roleClassName,
                                                      final String clickActionLabel, final boolean isHeading) {
        if (view == null) {
            return;
        }
        // Setting a delegate replaces any earlier one on the view, so a second call discards the
        // settings of the first.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // The super call must come first so the view's default text and actions are in
                // place before they are overridden.
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (roleClassName != null) {
                    info.setClassName(roleClassName);
                }
                if (clickActionLabel != null) {
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfo.ACTION_CLICK, clickActionLabel));
                }
                // The heading flag is always written, so false clears a heading the default may
                // have set.
                info.setHeading(isHeading);
            }
        });
    }
}
