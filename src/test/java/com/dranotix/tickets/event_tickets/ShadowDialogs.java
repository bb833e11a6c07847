/*
 * Returns the window root of the dialog Robolectric saw shown last, failing the test when no
 * dialog has been shown.
 */
package com.dranotix.tickets.event_tickets;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** The window of the dialog shown last. */
final class ShadowDialogs {
    private ShadowDialogs() {
    }

    static View latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }
}
