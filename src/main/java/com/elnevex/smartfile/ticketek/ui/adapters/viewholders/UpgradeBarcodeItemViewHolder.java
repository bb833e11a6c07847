/*
 * Caches the views of one selectable barcode row. The name and code labels share their ids with
 * the plain barcode row, and a CheckedTextView acts as the selection mark whose checked state an
 * adapter can toggle; each view is found by id once in the constructor.
 */
package com.elnevex.smartfile.ticketek.ui.adapters.viewholders;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.integrations.ticketeklibrary.R;

public class UpgradeBarcodeItemViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewBarcodeName;
    public TextView textViewBarcodeCode;
    public CheckedTextView textViewBarcodeSelecLabel;

    public UpgradeBarcodeItemViewHolder(View itemView) {
        super(itemView);
        this.textViewBarcodeName = (TextView) itemView.findViewById(R.id.textview_adapter_item_barcode_name);
        this.textViewBarcodeCode = (TextView) itemView.findViewById(R.id.textview_adapter_item_barcode_code);
        this.textViewBarcodeSelecLabel = (CheckedTextView) itemView.findViewById(R.id.textview_adapter_item_barcode_upgrade_select);
    }
}
