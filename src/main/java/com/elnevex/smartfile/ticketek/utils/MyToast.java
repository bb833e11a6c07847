/*
 * Shows the given message as a long-duration Toast for the supplied context.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void showMessage(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }
}
