/*
 * Click handler that passes the bound product's description to TicketekUtils.showEventInfo with
 * the stored context. The product is read only at click time, so it must be non-null by then.
 */
package com.elnevex.smartfile.ticketek.utils.listeners;

import android.content.Context;
import android.view.View;

import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.utils.TicketekUtils;

public class ShowEventInfoClickListener implements View.OnClickListener {

    private Context mContext;
    private Products product;

    public ShowEventInfoClickListener(Context mContext, Products product) {
        this.mContext = mContext;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        //Show information of current event being displayed.
        TicketekUtils.showEventInfo(mContext, product.getDescription());
    }
}
