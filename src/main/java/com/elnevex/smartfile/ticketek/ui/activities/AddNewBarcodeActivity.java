/*
 * Shows an AddNewBarcodeFragment below a toolbar whose up arrow finishes the activity. When the
 * intent carries a non-empty "barcode_scan_code" extra, as BarcodeCaptureActivity sends after a
 * scan, that code is passed to the fragment as an argument under the same key; otherwise the
 * fragment starts with no arguments.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elnevex.smartfile.ticketek.ui.fragments.AddNewBarcodeFragment;
import com.belravel.integrations.ticketeklibrary.R;

public class AddNewBarcodeActivity extends BaseActivity {
    private static final String TOOLBAR_TITLE = "Add New Barcode";

    //region Member Variables
    private Context mContext;
    private Toolbar toolbar;
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_barcode;
    }

    //region AppCompatActivity Callbacks
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    //endregion

    //region Init Views
    @Override
    public void initViews(Bundle savedInstanceState) {
        // BaseActivity.onCreate calls this after setContentView, so the toolbar lookup below finds
        // the view in this layout.
        super.initViews(savedInstanceState);

        //Init class variables and views
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar_add_new_barcode);

        setToolBar();

        //Get intent extra
        String barcodeScanCode = getIntent().getStringExtra("barcode_scan_code");

        // A null or empty extra takes the else branch, so the fragment never receives an empty
        // code.
        if (barcodeScanCode != null && barcodeScanCode.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("barcode_scan_code", barcodeScanCode);

            AddNewBarcodeFragment addNewBarcodeFragment = new AddNewBarcodeFragment();
            addNewBarcodeFragment.setArguments(bundle);
            // No back stack entry is recorded, so the count stays 0 and BaseActivity's back-key
            // handling finishes the activity.
            replaceFragment(addNewBarcodeFragment, R.id.fragment_container, false, false);
        } else {
            replaceFragment(new AddNewBarcodeFragment(), R.id.fragment_container, false, false);

        }
    }
    //endregion

    //region Helper Methods
    private void setToolBar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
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
