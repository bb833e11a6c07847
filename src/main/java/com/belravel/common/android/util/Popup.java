/*
 * Builds AlertDialogs for message and action popups. Every public overload sends its arguments to
 * show, which checks the activity, wraps the dialog building in a Runnable and runs it through the
 * given handler, directly on the main thread, or through runOnUiThread. The Runnable checks again
 * whether the activity is finishing, since a posted task may run after the screen has closed.
 * Buttons dismiss the dialog before running their action.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows simple alert dialogs: a plain message with an OK button, or a message with one or two
 * buttons that run the given actions. Dialogs are always shown on the main thread and are skipped
 * when the activity is gone.
 */
public class Popup {

    /**
     * Used both for the plain popup and whenever a caller passes null or empty positive text.
     */
    private static final String DEFAULT_BUTTON = "OK";

    /** Shows a message with a single OK button that just closes the dialog. */
    public static void popup(final Activity activity, final String title, final String message) {
        // Passing no actions leaves this dialog cancelable with the back button or an outside tap.
        show(activity, null, title, message, null, DEFAULT_BUTTON, null, null);
    }

    /** Shows a message with one button; the action runs when the button is pressed. */
    public static void actionPopup(Activity activity, String title, String message, Runnable action, String buttonText) {
        show(activity, null, title, message, action, buttonText, null, null);
    }

    /** Same as {@link #actionPopup(Activity, String, String, Runnable, String)}, posted through the given handler. */
    public static void actionPopup(Activity activity, Handler handler, String title, String message, Runnable action, String buttonText) {
        show(activity, handler, title, message, action, buttonText, null, null);
    }

    /** Same as the two-button popup, posted through the given handler. */
    public static void actionPopup(Activity activity, Handler handler, String title, String message, Runnable positiveAction,
                                   String positiveText, Runnable negativeAction, String negativeText) {
        show(activity, handler, title, message, positiveAction, positiveText, negativeAction, negativeText);
    }

    /** Shows a message with a positive and a negative button, each running its own action. */
    public static void actionPopup(Activity activity, String title, String message, Runnable positiveAction, String positiveText,
                                   Runnable negativeAction, String negativeText) {
        show(activity, null, title, message, positiveAction, positiveText, negativeAction, negativeText);
    }

    private static void show(final Activity activity, Handler handler, final String title, final String message,
                             final Runnable positiveAction, final String positiveText,
                             final Runnable negativeAction, final String negativeText) {
        // Without an activity there is no window to attach to, so the popup is only logged and
        // dropped.
        if (activity == null) {
            DLog.v("Popup", "No activity to show popup: " + title);
            return;
        }
        Runnable showDialog = new Runnable() {
            @Override
            public void run() {
                // Checked when the Runnable runs rather than when it is queued, because a post may
                // run after the activity has begun finishing, when showing a dialog could fail.
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // A null or empty title adds no title area, so the dialog shows the message alone.
                if (title != null && title.length() > 0) {
                    builder.setTitle(title);
                }
                builder.setMessage(message);
                // A popup with an action must be answered with a button, so its action is not skipped.
                builder.setCancelable(positiveAction == null && negativeAction == null);
                // The positive button is always added, even when there is no positive action; then
                // it only dismisses the dialog.
                builder.setPositiveButton(positiveText == null || positiveText.length() == 0 ? DEFAULT_BUTTON : positiveText,
                        (dialog, which) -> {
                            // The dialog is dismissed first, so an action that opens another popup
                            // does not stack it on top of this one.
                            dialog.dismiss();
                            if (positiveAction != null) {
                                positiveAction.run();
                            }
                        });
                // The negative button is added only when negativeText is non-null, so a negative
                // action given without text has no button; an empty string still adds a button.
                if (negativeText != null) {
                    builder.setNegativeButton(negativeText, (dialog, which) -> {
                        dialog.dismiss();
                        if (negativeAction != null) {
                            negativeAction.run();
                        }
                    });
                }
                builder.show();
            }
        };
        // A given handler always posts, even from the main thread, so the dialog appears only
        // after the current message finishes, on that handler's thread.
        if (handler != null) {
            handler.post(showDialog);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog.run();
        } else {
            // On a background thread without a handler, the activity queues the dialog on its UI
            // thread.
            activity.runOnUiThread(showDialog);
        }
    }
}
