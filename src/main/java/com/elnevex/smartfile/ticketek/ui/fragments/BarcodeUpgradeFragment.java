/*
 * Lets the user pick stored barcodes to apply to an event purchase before the purchase web view
 * opens. initViews loads every barcode from DBClient into BarcodesUpgradeAdapter, which reports
 * the current selection through onButtonPress, and this fragment keeps its own copy of that
 * selection. On a button click with a selection, a confirmed dialog writes the selected codes as
 * strings into the EventBarcodeTickets read from the arguments. With nothing selected, that object
 * passes on unchanged. Either way PurchaseWebviewActivity starts and the current activity
 * finishes.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.EventBarcodeTickets;
import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.ui.activities.PurchaseWebviewActivity;
import com.elnevex.smartfile.ticketek.ui.adapters.BarcodesUpgradeAdapter;
import com.elnevex.smartfile.ticketek.utils.DialogHelper;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BarcodeUpgradeFragment extends BaseFragment implements BarcodesUpgradeAdapter.OnBarcodeSelectedListener, View.OnClickListener {

    private static final String TOOLBAR_TITLE = "Select Barcodes to Upgrade";
    private RecyclerView recyclerViewUpgradeBarcodeList;
    private Context mContext;
    private RelativeLayout relativeLayoutEmptyList, relativeLayoutListLayout;
    private Toolbar toolbar;
    private TextView emptyBarcodeListText;
    private BarcodesUpgradeAdapter barcodeUpgradeAdapter;
    private List<MyBarcode> barcodesList;
    private Button buttonAddSelectedBarcodes;
    /**
     * Replaced wholesale on each adapter callback, so it mirrors the latest reported selection; it
     * starts empty, which sends a click straight to the purchase.
     */
    private List<MyBarcode> selectedBarcodes = new ArrayList<>();
    /**
     * Null until getIntentEventId runs at the end of initViews; it is read only from click
     * handlers after that.
     */
    private EventBarcodeTickets ebt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barcode_upgrade;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mContext = getActivity();
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_barcode_upgrade);
        recyclerViewUpgradeBarcodeList = (RecyclerView) view.findViewById(R.id.recycler_view_fragment_upgrade_barcodes);
        relativeLayoutEmptyList = (RelativeLayout) view.findViewById(R.id.relative_layout_fragment_barcode_empty_list);
        relativeLayoutListLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_fragment_upgrade_barcode_layout);
        buttonAddSelectedBarcodes = (Button) view.findViewById(R.id.button_fragment_upgrade_barcode_add_selected_barcodes);
        emptyBarcodeListText = (TextView) view.findViewById(R.id.textview_fragment_barcode_empty_text);

        emptyBarcodeListText.setText(getString(R.string.no_barcode));
        buttonAddSelectedBarcodes.setOnClickListener(this);

        relativeLayoutEmptyList.setVisibility(View.VISIBLE);
        // Unlike the add-barcode screen, the button starts enabled, because onClick also handles
        // an empty selection by going straight to the purchase.
        buttonAddSelectedBarcodes.setEnabled(true);
        buttonAddSelectedBarcodes.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        setToolBar();
        // getDBBarcodes must come before setRecyclerView, which hands the loaded barcodesList to
        // the adapter.
        getDBBarcodes();
        setRecyclerView();
        getIntentEventId();
    }

    @Override
    public void onButtonPress(List<MyBarcode> barcodes) {
        // A non-empty selection labels the button for adding barcodes and an empty one for going
        // straight to purchase; for example, two selected barcodes show the add label and none
        // show the proceed label.
        if (!barcodes.isEmpty()) {
            buttonAddSelectedBarcodes.setText(getString(R.string.add_selected_barcode));
        } else {
            buttonAddSelectedBarcodes.setText(getString(R.string.proceed_to_purchase));
        }
        selectedBarcodes.clear();
        selectedBarcodes.addAll(barcodes);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_fragment_upgrade_barcode_add_selected_barcodes) {
            if(selectedBarcodes.size() > 0) {
                // Writing the codes into ebt and starting the web view both happen only inside the
                // listener passed to DialogHelper, so both wait for that listener to fire.
                DialogHelper.showDialogMessageWithListener(mContext, getString(R.string.apply_code_msg), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> barcodes = new ArrayList<>();
                        for (MyBarcode selectedBarcode : selectedBarcodes) {
                            barcodes.add(String.valueOf(selectedBarcode.getBarcode()));
                        }
                        // ebt, the same object later put into the intent, now carries the selected
                        // codes as strings built with String.valueOf.
                        ebt.setBarcodes(barcodes);
                        startWebView();
                    }
                });
            } else {
                startWebView();
            }
        }
    }

    private void startWebView() {
        Intent intent = new Intent(mContext, PurchaseWebviewActivity.class);
        // The extra key matches the one getIntentEventId reads from the arguments, so ebt reaches
        // the purchase screen under the same name.
        intent.putExtra("purchase_event_tickets", ebt);
        // After launching, the host activity is finished so back does not return to this picker;
        // the cast holds because mContext was set from getActivity().
        mContext.startActivity(intent);
        ((Activity)mContext).finish();
    }

    private void setToolBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(TOOLBAR_TITLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void getDBBarcodes() {
        barcodesList = DBClient.getInstance().getAllBarcodes();
        if(barcodesList.size() > 0) {
            relativeLayoutListLayout.setVisibility(View.VISIBLE);
            relativeLayoutEmptyList.setVisibility(View.GONE);
        } else {
            relativeLayoutListLayout.setVisibility(View.GONE);
            relativeLayoutEmptyList.setVisibility(View.VISIBLE);
        }
    }

    private void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        barcodeUpgradeAdapter = new BarcodesUpgradeAdapter(mContext, barcodesList, this);
        recyclerViewUpgradeBarcodeList.setLayoutManager(mLayoutManager);
        recyclerViewUpgradeBarcodeList.setAdapter(barcodeUpgradeAdapter);
    }

    private void getIntentEventId () {
        // getArguments() must be non-null here, unlike in the add-barcode screen, which checks
        // before reading.
        ebt = (EventBarcodeTickets) getArguments().getSerializable("purchase_event_tickets");
    }
}
