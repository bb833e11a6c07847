/*
 * Shows a PurchaseFragment in one of two modes chosen by the boolean "is_show_url" extra. When it
 * is true, the "extra_ticket_url" string is passed on to show a ticket page. Otherwise the
 * serializable EventBarcodeTickets under "purchase_event_tickets" is passed. Either way the mode
 * flag goes to the fragment under the same key. The back key is handed to the fragment and every
 * key is consumed.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.elnevex.smartfile.ticketek.db.models.EventBarcodeTickets;
import com.elnevex.smartfile.ticketek.ui.fragments.PurchaseFragment;
import com.belravel.integrations.ticketeklibrary.R;

public class PurchaseWebviewActivity extends BaseActivity {

    private String ticketUrl;
    private boolean isShowTicket;
    private EventBarcodeTickets eventBarcodeTickets;
    PurchaseFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_tickets;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        getIntentData();

        Bundle purchaseTicketsBundle = new Bundle();
        if (isShowTicket) {
            purchaseTicketsBundle.putSerializable("extra_ticket_url", ticketUrl);
            purchaseTicketsBundle.putSerializable("is_show_url", true);
        }else
        {
            purchaseTicketsBundle.putSerializable("purchase_event_tickets", eventBarcodeTickets);
            purchaseTicketsBundle.putSerializable("is_show_url", false);
        }

        fragment =new PurchaseFragment();

        fragment.setArguments(purchaseTicketsBundle);
        // No back stack entry is recorded, so this fragment is the only one in the container.
        replaceFragment(fragment, R.id.fragment_container, false, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.onMyKeyDown(keyCode,event);
        }
        // Every key is consumed, so BaseActivity's back handling never runs here; leaving the
        // screen depends on what the fragment's onMyKeyDown does.
        return true;
    }

    private void getIntentData() {
        // A missing extra reads as false, which selects the purchase mode.
        isShowTicket = getIntent().getBooleanExtra("is_show_url", false);
        if (isShowTicket)
            ticketUrl = getIntent().getStringExtra("extra_ticket_url");
        else
            eventBarcodeTickets = (EventBarcodeTickets) (getIntent().getSerializableExtra("purchase_event_tickets"));

    }
}
