/*
 * Click handler that opens the purchase flow for one product. It packs the product id, venue code
 * and content id into an EventBarcodeTickets extra, then starts either the purchase web view or
 * the barcode upgrade screen.
 */
package com.elnevex.smartfile.ticketek.utils.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.EventBarcodeTickets;
import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.activities.PurchaseWebviewActivity;
import com.elnevex.smartfile.ticketek.ui.activities.UpgradeBarcodeActivity;

public class PurchaseTicketClickListener implements View.OnClickListener {

    private Context mContext;
    private Products product;

    public PurchaseTicketClickListener(Context mContext, Products product) {
        this.mContext = mContext;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        //Forward the user to purchase screen, or to the upgrade screen if barcodes are already stored.
        EventBarcodeTickets eventBarcodeTickets = new EventBarcodeTickets(product.getId(), product.getVenue().getCode(), product.getContentId());
        Intent i;
        // getAllBarcodes is checked again on each click, so the screen chosen follows whatever is
        // stored at that moment.
        if(DBClient.getInstance().getAllBarcodes().isEmpty()) {
            i = new Intent(mContext, PurchaseWebviewActivity.class);
        } else {
            i = new Intent(mContext, UpgradeBarcodeActivity.class);
        }
        // Both targets get the same two extras. is_show_url is false here, while
        // ShowTicketClickListener sets it true and passes a URL instead.
        i.putExtra("is_show_url", false);
        i.putExtra("purchase_event_tickets", eventBarcodeTickets);
        mContext.startActivity(i);
    }
}
