/*
 * Lists barcodes as rows with a toggle label and keeps a separate list of the selected ones.
 * Binding a row reads that list to set the label's checked state, text and colour. Tapping the
 * label moves the barcode into or out of the list, updates that row at once and, when a listener
 * is set, passes it the whole selection. Replacing or adding data leaves the selection as it is.
 */
package com.elnevex.smartfile.ticketek.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.ui.adapters.viewholders.UpgradeBarcodeItemViewHolder;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BarcodesUpgradeAdapter extends RecyclerView.Adapter<UpgradeBarcodeItemViewHolder> {
    private List<MyBarcode> barcodesList = new ArrayList<>();
    private Context context;
    private OnBarcodeSelectedListener listener;
    /**
     * Selection is kept here, not in the items, and survives rebinding only as a list; a recycled
     * row's checked state is restored from it in onBindViewHolder.
     */
    private List<MyBarcode> selectedBarcode = new ArrayList<>();

    /**
     * The list is held by reference, so addBarcode appends to the caller's own list.
     */
    public BarcodesUpgradeAdapter(Context context, List<MyBarcode> mBarcodesList, OnBarcodeSelectedListener onBarcodeSelectedListener) {
        this.context = context;
        this.listener = onBarcodeSelectedListener;
        this.barcodesList = mBarcodesList;
    }

    public BarcodesUpgradeAdapter(Context context, List<MyBarcode> mBarcodesList) {
        this.context = context;
        // Assigns the field to itself, so the listener stays null and a click on a row is not
        // reported.
        this.listener = listener;
        this.barcodesList = mBarcodesList;
    }

    @Override
    public int getItemCount() {
        return barcodesList.size();
    }

    @Override
    public UpgradeBarcodeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_barcodes_upgrades, parent, false);
        return new UpgradeBarcodeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UpgradeBarcodeItemViewHolder viewHolder, int position) {
        final MyBarcode myBarcode = barcodesList.get(position);
        viewHolder.textViewBarcodeName.setText(myBarcode.getName());
        viewHolder.textViewBarcodeCode.setText("Barcode Number: " + myBarcode.getBarcode());
        // contains and the later remove use MyBarcode equality; without an equals override that is
        // identity, so a barcode counts as selected only if that same object was added.
        boolean selected = selectedBarcode.contains(myBarcode);
        viewHolder.textViewBarcodeSelecLabel.setChecked(selected);
        viewHolder.textViewBarcodeSelecLabel.setText(selected ? "Selected" : "Select");
        viewHolder.textViewBarcodeSelecLabel.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.colorPrimary));
        viewHolder.textViewBarcodeSelecLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state of the view decides add or remove; it is set from the selection
                // on each bind.
                if (viewHolder.textViewBarcodeSelecLabel.isChecked()) {
                    selectedBarcode.remove(myBarcode);
                    viewHolder.textViewBarcodeSelecLabel.setText("Select");
                    viewHolder.textViewBarcodeSelecLabel.setChecked(false);
                    viewHolder.textViewBarcodeSelecLabel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                } else {
                    // Example: two taps on one row first add barcode b and then remove it, so the
                    // selection goes from [] to [b] and back to [].
                    selectedBarcode.add(myBarcode);
                    viewHolder.textViewBarcodeSelecLabel.setText("Selected");
                    viewHolder.textViewBarcodeSelecLabel.setChecked(true);
                    viewHolder.textViewBarcodeSelecLabel.setTextColor(ContextCompat.getColor(context, R.color.white));

                }
                // The listener gets the adapter's own list, not a copy, so the list it holds
                // changes with later taps.
                if (listener != null) {
                    listener.onButtonPress(selectedBarcode);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Appends to the current list and redraws every row.
     */
    public void addBarcode(MyBarcode myBarcode) {
        this.barcodesList.add(myBarcode);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list; selected entries that are not in it stay in the selection and are still
     * reported.
     */
    public void addDataSet(List<MyBarcode> mBarcodesList) {
        this.barcodesList = mBarcodesList;
        notifyDataSetChanged();
    }

    /**
     * Called after each toggle with the full current selection, which is empty once the last
     * selected barcode is removed.
     */
    public interface OnBarcodeSelectedListener {
        void onButtonPress(List<MyBarcode> MyBarcodeList);
    }
}
