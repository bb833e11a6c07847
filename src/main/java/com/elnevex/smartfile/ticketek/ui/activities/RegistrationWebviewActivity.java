/*
 * Shows a RegistrationWebviewFragment in the same layout as the purchase screen and passes it the
 * "registration_url" intent extra under the same key.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.elnevex.smartfile.ticketek.ui.fragments.RegistrationWebviewFragment;
import com.belravel.integrations.ticketeklibrary.R;

public class RegistrationWebviewActivity extends BaseActivity {


    private String ticketUrl;
    RegistrationWebviewFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_tickets;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        getIntentData();

        Bundle purchaseTicketsBundle = new Bundle();
        purchaseTicketsBundle.putSerializable("registration_url", ticketUrl);
        fragment =new RegistrationWebviewFragment();
        fragment.setArguments(purchaseTicketsBundle);
        replaceFragment(fragment, R.id.fragment_container, false, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onMyKeyDown(keyCode,event);
        }
        // Every key is consumed, so leaving this screen depends on the fragment's onMyKeyDown
        // rather than BaseActivity's back handling.
        return true;
    }

    private void getIntentData() {
        // Reads as null when the extra is absent, and that null is passed on in the fragment's
        // bundle.
        ticketUrl = getIntent().getStringExtra("registration_url");
    }
}
