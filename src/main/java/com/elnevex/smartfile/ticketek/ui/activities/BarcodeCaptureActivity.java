/*
 * Scans barcodes with the camera through a DecoratedBarcodeView and hands the first accepted
 * numeric code to AddNewBarcodeActivity, then finishes. Below Android M, decoding starts in
 * initViews. From M on, it starts only once the camera permission is held, either already or after
 * onRequestPermissionsResult reports a grant. The scanner's camera is resumed and paused along
 * with the activity. Each decoded result reaches the callback. Non-numeric text is rejected and a
 * repeat of the last accepted number is ignored. Any other code beeps, pauses the scanner and
 * starts the next screen with the code as an extra.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.elnevex.smartfile.ticketek.utils.MyLog;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.List;

public class BarcodeCaptureActivity extends BaseActivity {

    //region Static Fields
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 0;
    private static final String TOOLBAR_TITLE = "Scan New Barcode";
    private static final String TAG = BarcodeCaptureActivity.class.getSimpleName();
    //endregion

    //region Member Variables
    private Toolbar toolbar;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * The last accepted code as a number; it is 0 before any scan, so a scanned "0" counts as a
     * repeat and is ignored.
     */
    private long previousBarcode = 0;
    //endregion

    //region AppCompatActivity Callbacks
    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera each time the activity comes back; onPause releases it through
        // pause().
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view handles are consumed first; the rest fall through to
        // BaseActivity's back-key handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
    //endregion

    //region Init Views
    @Override
    public int getLayoutId() {
        return R.layout.activity_barcode_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        //Init views and variables
        beepManager = new BeepManager(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_scan_barcode);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);

        setToolBar();

        // Runtime permission checks exist only from M; on older versions the install-time grant is
        // enough, so decoding starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkForCameraPermission();
        } else {
            barcodeView.decodeContinuous(callback);
        }


    }
    //endregion

    //region Helper Methods
    private void checkForCameraPermission() {
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Only ask directly when no rationale needs to be shown
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);

                // The callback method gets the result of the request.
            } else {
                // Both branches make the same request; this branch only shows a toast first.
                MyToast.showMessage(this, "Camera permission is needed to scan barcodes");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            // Permission has already been granted
            barcodeView.decodeContinuous(callback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0) {
                    Log.i("Camera","G : "+grantResults[0]);
                }
                // An empty result array means the request was cancelled, so decoding starts only
                // on an explicit grant; otherwise the scanner stays idle.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    barcodeView.decodeContinuous(callback);

                } else {

                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

                }
                return;
            }
        }
    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Text longer than 19 digits overflows a long and also throws NumberFormatException,
            // so it is reported as not a barcode. Leading zeros are dropped in the comparison but
            // kept in the extra: "00123" is compared as 123 yet sent as "00123".
            try {
                // Throws NumberFormatException when the scanned code is not numeric
                Long.parseLong(result.toString());

                if (previousBarcode != Long.parseLong(result.toString())) {
                    previousBarcode = Long.parseLong(result.toString());
                    beepManager.playBeepSoundAndVibrate();
                    // Pausing before the launch stops further results from arriving while the next
                    // activity starts.
                    barcodeView.pause();

                    Intent intent = new Intent(BarcodeCaptureActivity.this, AddNewBarcodeActivity.class);
                    intent.putExtra("barcode_scan_code", result.toString());
                    startActivity(intent);

                    // Finishing removes the scanner from the task, so going back from the add
                    // screen does not return to scanning.
                    finish();
                }
            } catch (NumberFormatException ex) {
                MyToast.showMessage(BarcodeCaptureActivity.this, "Error: Not a Barcode");
                ex.printStackTrace();
            } catch (Exception ex) {
                // Any other failure is only logged; the result is dropped and scanning continues.
                MyLog.d(TAG, ex.toString());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that IntentIntegrator did not start;
        // otherwise the trimmed contents go back to the caller as "entered_barcode_data".
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null && result.getContents() != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("entered_barcode_data", result.getContents().toString().trim());
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(TOOLBAR_TITLE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //endregion
}
