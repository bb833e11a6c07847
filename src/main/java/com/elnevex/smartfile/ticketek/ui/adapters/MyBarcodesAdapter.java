/*
 * Shows each barcode as a row with its name and "Barcode Number: " followed by its value. A tap on
 * the row's more-options area reports that row's barcode to the listener. The list is held by
 * reference, so addBarcode appends to the caller's list and addDataSet swaps it out; both redraw
 * every row.
 */
package com.elnevex.smartfile.ticketek.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.ui.adapters.viewholders.BarcodeItemViewHolder;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MyBarcodesAdapter extends RecyclerView.Adapter<BarcodeItemViewHolder> {
    private List<MyBarcode> barcodesList = new ArrayList<>();
    private Context context;
    private OnMoreOptionsSelectListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public MyBarcodesAdapter(Context context, List<MyBarcode> mBarcodesList, OnMoreOptionsSelectListener onMoreOptionsSelectListener) {
        this.context = context;
        this.listener = onMoreOptionsSelectListener;
        this.barcodesList = mBarcodesList;
    }

    @Override
    public int getItemCount() {
        return barcodesList.size();
    }

    @Override
    public BarcodeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_barcodes, parent, false);
        return new BarcodeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BarcodeItemViewHolder viewHolder, int position) {
        final MyBarcode myBarcode = barcodesList.get(position);
        viewHolder.textViewBarcodeName.setText(myBarcode.getName());
        viewHolder.textViewBarcodeCode.setText("Barcode Number: " + myBarcode.getBarcode());
        // Each bind sets a new listener that holds this position's barcode, so a recycled row
        // reports the item it now shows.
        viewHolder.linearLayoutMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonPress(myBarcode);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addBarcode(MyBarcode myBarcode) {
        this.barcodesList.add(myBarcode);
        notifyDataSetChanged();
    }

    public void addDataSet(List<MyBarcode> mBarcodesList) {
        this.barcodesList = mBarcodesList;
        notifyDataSetChanged();
    }

    /**
     * Receives the single barcode whose more-options area was tapped.
     */
    public interface OnMoreOptionsSelectListener {
        void onButtonPress(MyBarcode mBarcode);
    }
}
