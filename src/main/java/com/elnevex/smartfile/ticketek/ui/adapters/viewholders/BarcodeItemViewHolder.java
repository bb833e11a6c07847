/*
 * Holds the views of one barcode row for a RecyclerView: a name label, a code label, and a
 * more-options icon with its container. Each is looked up once by id in the constructor, so an
 * adapter can fill or wire them on every rebind without searching the row again.
 */
package com.elnevex.smartfile.ticketek.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.integrations.ticketeklibrary.R;

public class BarcodeItemViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewBarcodeName;
    public TextView textViewBarcodeCode;
    public ImageView imageviewMoreOptions;
    public LinearLayout linearLayoutMoreOptions;

    public BarcodeItemViewHolder(View itemView) {
        super(itemView);
        this.textViewBarcodeName = (TextView) itemView.findViewById(R.id.textview_adapter_item_barcode_name);
        this.textViewBarcodeCode = (TextView) itemView.findViewById(R.id.textview_adapter_item_barcode_code);
        this.imageviewMoreOptions = (ImageView) itemView.findViewById(R.id.imageview_adapter_item_more_options);
        this.linearLayoutMoreOptions = (LinearLayout) itemView.findViewById(R.id.linearlayout_adapter_item_more_options);
    }
}
