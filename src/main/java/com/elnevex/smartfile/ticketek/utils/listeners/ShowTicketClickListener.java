/*
 * Click handler that opens the product's ticket URL in PurchaseWebviewActivity, with is_show_url
 * set true and the URL in extra_ticket_url.
 */
package com.elnevex.smartfile.ticketek.utils.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.activities.PurchaseWebviewActivity;

public class ShowTicketClickListener implements View.OnClickListener {

    private Context mContext;
    private Products product;

    public ShowTicketClickListener(Context mContext, Products product) {
        this.mContext = mContext;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // A product without a ticket ignores the click. A ticket whose URL is null still starts
        // the activity.
        if (product.getTicket() == null) return;
        String url = product.getTicket().getTicketUrl();
        Intent i = new Intent(mContext, PurchaseWebviewActivity.class);
        i.putExtra("is_show_url", true);
        i.putExtra("extra_ticket_url", url);
        mContext.startActivity(i);
    }
}
