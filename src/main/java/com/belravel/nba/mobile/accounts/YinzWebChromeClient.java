/*
 * Answers location prompts and file-upload requests from pages. onShowFileChooser first cancels
 * any pick still waiting. It then either starts the camera, writing to a freshly inserted
 * MediaStore image, or starts a file picker, and keeps the page's callback in the matching field.
 * The result handler is expected to read that callback, and currentPictureUrl for photos, through
 * the getters. It then delivers the result and clears the callback with the setters; until then
 * the page keeps waiting.
 */
package com.belravel.nba.mobile.accounts;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;

/**
 * Browser features of the app's web pages: location for pages when enabled, and file uploads,
 * from the device's files or (when camera capture is enabled and the page asks for it) a new
 * photo. The picked file or photo is handed back through the callbacks kept here, by the screen
 * that receives the picker's result (request 666 for files, 99 for photos).
 */
public class YinzWebChromeClient extends WebChromeClient {
    private static final String TAG = "YinzWebChromeClient";
    public static final int FILE_CHOOSER_REQUEST = 666;
    public static final int PICTURE_CAPTURE_REQUEST = 99;

    private final Activity activity;
    private final boolean enableGeo;
    private final boolean enableCameraCapture;

    private ValueCallback<Uri[]> fileChooserCallback;
    private ValueCallback<Uri[]> cameraCaptureCallback;
    private ValueCallback<Uri> oldApiCameraCaptureCallback;
    private Uri currentPictureUrl;

    public YinzWebChromeClient(Activity activity, boolean enableGeo, boolean enableCameraCapture) {
        this.activity = activity;
        this.enableGeo = enableGeo;
        this.enableCameraCapture = enableCameraCapture;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Location is allowed only when the flag is on and the app already holds fine-location
        // permission; nothing here asks the user. The final false stops WebView from remembering
        // the answer, so every request is checked again.
        boolean allowed = enableGeo && activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        callback.invoke(origin, allowed, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (activity == null) {
            return false;
        }
        // Each callback must get exactly one answer. Overwriting a pending one would leave that
        // earlier request unanswered, so it is answered with null first.
        clearPending();
        // The camera is tried only when both the constructor flag and the page ask for capture. If
        // no output URI can be made or no camera app exists, control falls through to the ordinary
        // picker.
        if (enableCameraCapture && fileChooserParams != null && fileChooserParams.isCaptureEnabled()) {
            Uri output = newPictureUri();
            if (output != null) {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output);
                try {
                    activity.startActivityForResult(capture, PICTURE_CAPTURE_REQUEST);
                    // The URI and callback are stored only after the launch succeeds, so a failed
                    // camera start leaves no stale state behind.
                    currentPictureUrl = output;
                    cameraCaptureCallback = filePathCallback;
                    return true;
                } catch (ActivityNotFoundException e) {
                    DLog.v(TAG, "No camera app");
                }
            }
        }
        // Null params fall back to a generic picker that accepts any openable file type.
        Intent chooser = fileChooserParams != null ? fileChooserParams.createIntent()
                : new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        try {
            activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
            // Stored only after a successful launch. Returning false means this class will not
            // invoke the callback.
            fileChooserCallback = filePathCallback;
            return true;
        } catch (ActivityNotFoundException e) {
            DLog.v(TAG, "No file picker");
            return false;
        }
    }

    /** A new, empty picture in the device's photos for the camera to write to; null when none can be made. */
    private Uri newPictureUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The millisecond time in the name keeps successive captures from sharing a display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            // insert gives the new row's content URI. A null result, like a thrown exception,
            // sends the caller to the file picker.
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            DLog.e("No picture could be made for the camera", e);
            return null;
        }
    }

    /** An earlier pick the page is still waiting for is answered with nothing. */
    private void clearPending() {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
        if (cameraCaptureCallback != null) {
            cameraCaptureCallback.onReceiveValue(null);
            cameraCaptureCallback = null;
        }
        // oldApiCameraCaptureCallback is not touched here; only the array callbacks are answered.
        currentPictureUrl = null;
    }

    /**
     * These accessors let the result handler read the pending callbacks and then null them out
     * after answering.
     */
    public ValueCallback<Uri[]> getFileChooserCallback() {
        return fileChooserCallback;
    }

    public void setFileChooserCallback(ValueCallback<Uri[]> fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public ValueCallback<Uri[]> getCameraCaptureCallback() {
        return cameraCaptureCallback;
    }

    public void setCameraCaptureCallback(ValueCallback<Uri[]> cameraCaptureCallback) {
        this.cameraCaptureCallback = cameraCaptureCallback;
    }

    public ValueCallback<Uri> getOldApiCameraCaptureCallback() {
        return oldApiCameraCaptureCallback;
    }

    public void setOldApiCameraCaptureCallback(ValueCallback<Uri> oldApiCameraCaptureCallback) {
        this.oldApiCameraCaptureCallback = oldApiCameraCaptureCallback;
    }

    public Uri getCurrentPictureUrl() {
        return currentPictureUrl;
    }

    public void setCurrentPictureUrl(Uri currentPictureUrl) {
        this.currentPictureUrl = currentPictureUrl;
    }
}
