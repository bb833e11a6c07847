/*
 * Shows an event description in the HTML dialog after dropping a leading style block, and shows a
 * fixed notice when the description is null.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.content.Context;

public class TicketekUtils {

    public static void showEventInfo(Context context, String description) {
        try {
            if (description == null) {
                DialogHelper.showHTMLMessageDialog(context, "No Information available");
            } else {
                // Show only the part after the embedded style block, if there is one
                String[] parts = description.split("\\</style>");
                // "<style>x</style><p>Hi</p>" splits into two parts and "<p>Hi</p>" is shown. With
                // no closing tag, or nothing after it, split yields one part and the whole text is
                // shown. Any text after a second closing tag is dropped.
                DialogHelper.showHTMLMessageDialog(context, parts.length > 1 ? parts[1] : description);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
