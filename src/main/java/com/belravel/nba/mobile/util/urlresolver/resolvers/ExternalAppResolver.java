/*
 * Opens another installed app from a card URL, or tells the user it is missing. resolve picks a
 * target URL and returns a NEW_TASK VIEW Intent when packageName is installed. Otherwise it
 * returns null after launchOrDownloadApp has dealt with the case itself, either by starting an
 * activity or by showing a popup. BaseConfig.isFromPlayStore and the URL's test flag decide
 * whether a plain message popup or a download prompt for the Play Store page is shown.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobileapp.R;

/**
 * Url Resolver to handle opening an external app from Cards
 */
public class ExternalAppResolver extends AbstractYcUrlResolver {

    /**
     * The package name is appended directly, e.g. com.example.app gives a listing URL ending in
     * id=com.example.app.
     */
    private static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=";

    @Override
    public String[] getFeatures() {
        return new String[]{"EXTERNAL_APP"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        DLog.v("YCUrl", "Resolving external app");
        parseYCUrl(url);

        String packageName = url.getQueryParameter("packageName");
        String externalAppUrl = url.getQueryParameter("androidAppUrl");
        if (TextUtils.isEmpty(externalAppUrl) || !TextUtils.isEmpty(url.getQueryParameter("appUrl"))) {
            // Check for cross-platform "appUrl" if externalAppUrl is not present or if it is present but a non-empty value is in appUrl
            externalAppUrl = url.getQueryParameter("appUrl");
        }

        // Installed here means getApplicationInfo found the package; a launchable activity is not
        // required for this branch.
        if (isAppInstalled(context, packageName)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(externalAppUrl));
            return intent;
        } else {
            // The caller gets null on this path, so any navigation or popup must come from
            // launchOrDownloadApp.
            launchOrDownloadApp(context, url);
        }
        return null;
    }

    /**
     * Returns false only on NameNotFoundException; other exceptions reach the caller.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchOrDownloadApp(Context context, YCUrl url) {
        String packageName = url.getQueryParameter("packageName");
        DLog.v("YCUrl", "Package name: " + packageName);
        // An empty or null packageName does nothing.
        if (TextUtils.isEmpty(packageName)) return;

        // Null when the package is missing or has no launcher activity, which sends control to the
        // not-installed handling below.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

        String appName = url.getQueryParameter("appName");
        String message = url.getQueryParameter("message");
        boolean isTestMode = "TRUE".equalsIgnoreCase(url.getQueryParameter("test"));
        // The default text formats appName into a string resource; a non-empty message parameter
        // replaces it.
        String msg = context.getString(R.string.external_app_not_installed, appName);

        if (!TextUtils.isEmpty(message))
            msg = message;

        // App not installed. Prompt a download for Play Store builds or in test mode
        if (launchIntent == null) {
            // Example: a build not from the Play Store without test=true only gets an
            // informational popup, while Play Store builds or any build with test=true
            // (case-insensitive) get the download prompt. Popups need an Activity context; with
            // any other Context nothing is shown.
            if (BaseConfig.isFromPlayStore == false && isTestMode == false) {
                if (context instanceof Activity)
                    Popup.popup((Activity) context, appName, msg);

            } else {
                promptDownload(context, packageName, appName, message);
            }
        } else {
            // App installed.
            try {

                // Unlike resolve, appUrl is used here only when androidAppUrl is empty, so a
                // non-empty androidAppUrl wins.
                String externalAppUrl = url.getQueryParameter("androidAppUrl");
                if (TextUtils.isEmpty(externalAppUrl)) {
                    // Fallback to cross-platform "appUrl" if androidAppUrl is not present or if it is present but empty
                    externalAppUrl = url.getQueryParameter("appUrl");
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(externalAppUrl));
                // If no activity handles the URI, ActivityNotFoundException leads to the same
                // popup-or-prompt choice as a missing app.
                context.startActivity(intent);

            } catch (ActivityNotFoundException e) {

                if (BaseConfig.isFromPlayStore == false && isTestMode == false) {
                    if (context instanceof Activity)
                        Popup.popup((Activity) context, appName, msg);

                } else {
                    promptDownload(context, packageName, appName, message);
                }

            }
        }

    }

    /**
     * Takes the raw message parameter rather than the defaulted msg, so an empty message gets the
     * download-specific text instead of the not-installed text.
     */
    private void promptDownload(Context context, String packageName, String appName, String message) {
        String msg;

        if (TextUtils.isEmpty(message)) {
            msg = context.getString(R.string.external_app_dowload_prompt_msg, appName);
        } else {
            msg = message;
        }

        String downloadBtnLabel = context.getString(R.string.external_app_download_btn_label);
        String cancelBtnLabel = context.getString(R.string.external_app_cancel_btn_label);

        // Shown only for an Activity context, otherwise nothing happens; the download action opens
        // the store listing and cancel only dismisses.
        if (context instanceof Activity) {
            Popup.actionPopup((Activity) context, appName, msg, new Runnable() {

                @Override
                public void run() {
                    // Uses the captured outer context with no NEW_TASK flag, which the Activity
                    // check above makes possible.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_URL + packageName));
                    context.startActivity(intent);
                }
            }, downloadBtnLabel, new Runnable() {

                @Override
                public void run() {
                    //Nothing happens since user doesn't want to redirect.
                }
            }, cancelBtnLabel);

        }
    }

}
