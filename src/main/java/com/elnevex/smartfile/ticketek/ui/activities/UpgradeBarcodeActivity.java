/*
 * Reads the event's barcode tickets from the launching intent and passes them, under the same key,
 * to a BarcodeUpgradeFragment placed in the activity's container.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.os.Bundle;

import com.elnevex.smartfile.ticketek.db.models.EventBarcodeTickets;
import com.elnevex.smartfile.ticketek.ui.fragments.BarcodeUpgradeFragment;
import com.belravel.integrations.ticketeklibrary.R;

public class UpgradeBarcodeActivity extends BaseActivity {

    private EventBarcodeTickets ebt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_barcode_upgrade;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must run before the bundle is built; if the intent has no extra, ebt is null and the
        // fragment receives null.
        getEventId();
        Bundle bundle = new Bundle();
        bundle.putSerializable("purchase_event_tickets", ebt);
        BarcodeUpgradeFragment trackTicketFragment = new BarcodeUpgradeFragment();
        trackTicketFragment.setArguments(bundle);
        replaceFragment(trackTicketFragment, R.id.fragment_container_activity_barcode_upgrade, true, true);
    }

    private void getEventId() {
        // The cast expects an EventBarcodeTickets stored under this key.
        ebt = (EventBarcodeTickets) getIntent().getSerializableExtra("purchase_event_tickets");

    }

}
