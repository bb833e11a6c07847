/*
 * Checks whether the device and the camera permission allow the AR screen, and then opens
 * UnityPlayerActivity or explains why it cannot. onCreate first rejects devices below Android N
 * with a dialog whose OK closes the activity. It opens the AR screen at once if the camera
 * permission is already held. Otherwise it asks for the permission, first showing a rationale
 * dialog if the system advises one. The answer arrives in onRequestPermissionsResult, which opens
 * the AR screen on a grant or shows a closing dialog on a denial. Each path ends by finishing this
 * activity, so it is never left on the back stack.
 */
package com.belravel.facepaintar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionGateActivity extends Activity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; other
     * codes are ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_AR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android N the only way out is the dialog's OK button, which finishes the activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
        {
            new AlertDialog.Builder(this)
                    .setTitle("Device Not Supported")
                    .setMessage("Sorry! Your device does not support this feature")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
        else
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                startActivity(new Intent(this, UnityPlayerActivity.class));
                // Finishing after the launch means pressing Back from the AR screen does not
                // return to this gate.
                finish();
            }
            else
            {
                // True when the user has denied the camera permission before but has not chosen to
                // stop being asked, so the reason is shown before asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                {
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("The AR feature requires permissions to be granted to start.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is sent only after OK, so the system prompt
                                    // appears after the rationale dialog is dismissed.
                                    ActivityCompat.requestPermissions(PermissionGateActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            MY_PERMISSIONS_REQUEST_AR);
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }

                else
                {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            MY_PERMISSIONS_REQUEST_AR);
                }
            }
        }
}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_AR: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, UnityPlayerActivity.class));
                    finish();
                }
                else
                {
                    // A denial is not retried: OK simply finishes the activity.
                    new AlertDialog.Builder(this)
                                    .setTitle("Permissions Required")
                                    .setMessage("The AR feature requires permissions to be granted to start.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .create()
                                    .show();
                }
            }
        }
    }
}
