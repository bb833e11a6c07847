/*
 * Builds and shows modal AlertDialogs: an HTML message with clickable links, a notice whose OK
 * button opens another activity by class name and closes the current one, a yes/no confirmation
 * whose yes action belongs to the caller, and a certificate-error prompt for a WebView. Only the
 * HTML dialog is kept in the static mDialog, and dismissTransparentDialog acts on that field
 * alone. All methods create UI, so they must run on the main thread.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belravel.integrations.ticketeklibrary.R;

public class DialogHelper {
    private static final String TAG = DialogHelper.class.getSimpleName();
    public static boolean loaderShowing = false;
    public static String ORANGE_COLOR = "#f79646";
    /**
     * Overwritten by every showHTMLMessageDialog call, so only the latest HTML dialog can be
     * dismissed through dismissTransparentDialog.
     */
    private static Dialog mDialog;

    public static void showHTMLMessageDialog(final Context context, String htmlMessage) throws ClassNotFoundException {

        // API 24 and later use the explicit legacy parse mode, and older levels fall back to the
        // one-argument fromHtml. The dialog is not cancelable, so back presses and outside touches
        // leave it open until OK is pressed.
        mDialog = new AlertDialog.Builder(context).setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlMessage))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogHelper.dismissTransparentDialog();
                    }
                }).setCancelable(false)
                .create();


        // The message TextView is looked up only after show(), because the dialog's views are not
        // populated before then.
        mDialog.show();

        // Make links in the message clickable
        TextView dialogMessage = mDialog.findViewById(android.R.id.message);
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Loads the font directly from assets on each call rather than going through
        // TypeFaceHelper.
        dialogMessage.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));

    }


    /**
     * OK starts the activity named by intentClassName, which must be a fully qualified class name,
     * and then finishes the calling activity; the dialog cannot be cancelled, so OK is the only
     * way out.
     */
    public static void showMessageDialogWithIntent(final Activity activity, String message, final String intentClassName) throws ClassNotFoundException {
        Log.e(TAG, "showMessageDialogWithIntent");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            activity.startActivity(new Intent(activity, Class.forName(intentClassName)));
                        } catch (ClassNotFoundException e) {
                            // A missing class only prints the stack trace; the host activity is
                            // still finished below.
                            e.printStackTrace();
                        }
                        activity.finish();
                    }
                });
        builder.setCancelable(false);

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Does nothing when the context is null; any exception while building or showing the dialog is
     * passed to DebugHelper instead of being thrown.
     */
    public static void showDialogMessageWithListener(final Context context, String message, DialogInterface.OnClickListener onClickListener) {
        try {
            if (context != null) {
                final AlertDialog alert = new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.label_yes), onClickListener)
                        .setNegativeButton(context.getString(R.string.label_no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogHelper.dismissTransparentDialog();
                                    }
                                }).create();

                // The buttons are only available once the dialog is shown, so both are tinted with
                // colorPrimary in the show callback.
                alert.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                        Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    }
                });

                alert.show();

            }
        } catch (Exception exp) {
            DebugHelper.printException(exp);
        }
    }

    /**
     * The message starts with text chosen from the primary error: SSL_EXPIRED, for example, yields
     * "The certificate has expired. Do you want to continue anyway?". Any other error code keeps
     * the generic "SSL Certificate error." prefix.
     */
    public static void showSSLWarningDialog(final Context mContext, final SslErrorHandler handler, SslError error) {
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
        }

        message += " Do you want to continue anyway?";

        new androidx.appcompat.app.AlertDialog.Builder(mContext)
                .setTitle("SSL Certificate Error")
                .setMessage(message)
                .setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing casts mContext, so this dialog needs an Activity context;
                        // otherwise the cancel button throws ClassCastException.
                        handler.cancel();
                        ((Activity) mContext).finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Closes only the dialog held in mDialog; calling it when nothing is shown, or calling it
     * twice, has no effect.
     */
    public static void dismissTransparentDialog() {
        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
