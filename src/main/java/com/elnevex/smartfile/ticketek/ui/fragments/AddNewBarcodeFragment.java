/*
 * Lets the user store a new barcode. The number field can be prefilled from the fragment
 * arguments, and its length decides whether the add button is enabled. A click checks that a name
 * was entered, saves a MyBarcode through DBClient and finishes the host activity. initViews must
 * run first, since onClick and the helpers use the views it looks up.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.google.android.material.textfield.TextInputLayout;
import com.belravel.integrations.ticketeklibrary.R;

public class AddNewBarcodeFragment extends BaseFragment implements View.OnClickListener{

    private static final String TOOLBAR_TITLE = "Add New Barcode";
    private EditText editTextBarcodeName,edittextBarcodeNumber;
    private TextView textviewErrorResponseMessage;
    private TextInputLayout textInputLayoutBarcodeName;
    private Button btnAddNewBarcode;
    private RelativeLayout relativeLayoutTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_new_barcode;
    }

    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        relativeLayoutTop = (RelativeLayout) view.findViewById(R.id.relativelayout_fragment_add_new_barcode_top);
        edittextBarcodeNumber = (EditText) view.findViewById(R.id.editText_fragment_add_new_barcode_enter_barcode);
        editTextBarcodeName = (EditText) view.findViewById(R.id.editText_fragment_add_new_barcode_enter_barcode_name);
        textviewErrorResponseMessage = (TextView) view.findViewById(R.id.textview_fragment_barcode_error_message);
        textInputLayoutBarcodeName = (TextInputLayout) view.findViewById(R.id.input_layout_fragment_add_new_barcode_enter_barcode_name);
        btnAddNewBarcode = (Button) view.findViewById(R.id.button_fragment_add_new_barcode);

        btnAddNewBarcode.setOnClickListener(this);

        edittextBarcodeNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The watcher is attached before setBarcodeData runs, so prefilling the field with setText
        // also passes through afterTextChanged and enables the button for a scanned code of nine
        // or more characters.
        edittextBarcodeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button is only usable once at least nine characters are entered
                if (s.length() >= 9) {
                    btnAddNewBarcode.setEnabled(true);
                    btnAddNewBarcode.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                } else {
                    btnAddNewBarcode.setEnabled(false);
                    btnAddNewBarcode.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
            }
        });

        if(getArguments() != null)
            setBarcodeData();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_fragment_add_new_barcode) {
            // Only the name is checked here; the number relies on the watcher, which disables the
            // button while fewer than nine characters are entered.
            if(validatedData()) {
                MyBarcode barcode = new MyBarcode();
                barcode.setName(editTextBarcodeName.getText().toString().trim());
                // parseLong needs the trimmed text to be digits within long range, otherwise it
                // throws NumberFormatException; leading zeros are lost, so 000123456789 is stored
                // as 123456789.
                barcode.setBarcode(Long.parseLong(edittextBarcodeNumber.getText().toString().trim()));
                DBClient.getInstance().saveNewBarcode(barcode);
                // Finishing the host activity right after the save closes this screen, and no
                // result is set for the caller.
                getActivity().finish();
            }
        }
    }

    private void setBarcodeData() {
        String barcodeCode = getArguments().getString("barcode_scan_code");
        // A null or empty scanned code leaves the fields untouched; otherwise the top layout stops
        // taking focus in touch mode so the name field can receive it, prompting the user for the
        // name next.
        if(barcodeCode != null && barcodeCode.length() > 0) {
            relativeLayoutTop.setFocusableInTouchMode(false);
            edittextBarcodeNumber.setText(barcodeCode);
            editTextBarcodeName.requestFocus();
            textInputLayoutBarcodeName.requestFocus();
        }
    }

    private boolean validatedData() {
        if (editTextBarcodeName.getText().toString().trim().length() <= 0) {
            textInputLayoutBarcodeName.setErrorEnabled(true);
            // A single space turns on the layout's error state without error text, leaving the
            // visible message to the separate error TextView.
            textInputLayoutBarcodeName.setError(" ");
            textviewErrorResponseMessage.setVisibility(View.VISIBLE);
            return false;
        } else {
            textInputLayoutBarcodeName.setErrorEnabled(false);
            textviewErrorResponseMessage.setVisibility(View.GONE);
            return true;
        }
    }
}
