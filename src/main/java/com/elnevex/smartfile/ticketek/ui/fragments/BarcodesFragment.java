/*
 * Shows the barcodes stored through DBClient in a RecyclerView, or an empty-state panel when there
 * are none, and drives two bottom sheets: one to add a barcode (by scanning or typing it in
 * another activity) and one with actions for a chosen barcode. initViews binds the views, wires
 * click listeners, loads the animations and the list, and then builds the adapter. The adapter
 * reports a row's options button through onButtonPress, which stores the selection that delete
 * later acts on. Sheets open by sliding up with bottomUp while the FAB slides out, and close
 * through bottomDown, whose end callback hides both sheet overlays and brings the FAB back.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.ui.activities.AddNewBarcodeActivity;
import com.elnevex.smartfile.ticketek.ui.activities.BarcodeCaptureActivity;
import com.elnevex.smartfile.ticketek.ui.adapters.MyBarcodesAdapter;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.List;

/**
 * Lists the stored barcodes and offers options to add, share or delete them.
 */
public class BarcodesFragment extends BaseFragment
		implements View.OnClickListener, MyBarcodesAdapter.OnMoreOptionsSelectListener {

	private static final String TAG = BarcodesFragment.class.getSimpleName();
	/**
	 * Host activity captured in initViews; the layout manager, adapter and toasts use it, so they
	 * need initViews to have run first.
	 */
	private Context mContext;

	/**
	 * Full-screen overlays behind each sheet; they take clicks so that a tap outside the sheet
	 * closes it.
	 */
	private FrameLayout frameLayoutMoreOptions, frameLayoutAddBarCodeOptions;
	private LinearLayout linearLayoutMoreBarcodeOptions, linearLayoutAddNewBarcodeOptions;
	private FloatingActionButton fabAddNew;
	private RelativeLayout relativeLayoutEmptyList;
	private RecyclerView recyclerViewBarcodeList;
	private TextView textViewShareBarcode,
			textviewScanNewBarcode,
			textviewDeleteBarcode,
			textviewEnterNewBarcode,
			textviewBarcodeEmptyText;


	/**
	 * Shared animation: it slides a sheet in and, from bottomDown's start callback, also brings
	 * the FAB back in.
	 */
	private Animation bottomUp;
	private Animation bottomDown;
	/**
	 * Loaded from the same resource as bottomDown but kept separate, because an Animation holds a
	 * single listener: this one only hides the FAB at its end, while bottomDown's listener closes
	 * the overlays.
	 */
	private Animation fabBottomDown;

	private MyBarcodesAdapter barcodeAdapter;
	private List<MyBarcode> barcodesList;
	/**
	 * Row chosen by the last onButtonPress; delete acts on it, so it stays null until a row's
	 * options have been opened.
	 */
	private MyBarcode currentSelectedBarcode;

	public BarcodesFragment() {
		// Required empty public constructor
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_barcodes;
	}


	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after initViews has run; this reloads from the database, which
		// also switches between the list and the empty panel.
		if (barcodeAdapter != null) {
			getDBBarcodes();
			barcodeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void initViews(View view, Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);

		mContext = getActivity();

		frameLayoutAddBarCodeOptions = (FrameLayout) view.findViewById(R.id.framelayout_fragment_barcode_add_new_root_layout);
		frameLayoutMoreOptions = (FrameLayout) view.findViewById(R.id.framelayout_fragment_barcode_more_options_root_layout);
		linearLayoutAddNewBarcodeOptions = (LinearLayout) view.findViewById(R.id.linearlayout_fragment_barcode_add_new_barcode_options);
		linearLayoutMoreBarcodeOptions = (LinearLayout) view.findViewById(R.id.linearlayout_fragment_barcode_more_options_barcode_options);

		relativeLayoutEmptyList = (RelativeLayout)view.findViewById(R.id.relative_layout_fragment_barcode_empty_list);
		fabAddNew = (FloatingActionButton) view.findViewById(R.id.fab_fragment_barcode_add_new);

		textViewShareBarcode = (TextView) view.findViewById(R.id.textview_fragment_barcode_share_barcode);
		textviewScanNewBarcode = (TextView) view.findViewById(R.id.textview_fragment_barcode_scan_barcode);
		textviewBarcodeEmptyText =(TextView) view.findViewById(R.id.textview_fragment_barcode_empty_text);
		textviewDeleteBarcode = (TextView) view.findViewById(R.id.textview_fragment_barcode_delete_barcode);
		textviewEnterNewBarcode = (TextView) view.findViewById(R.id.textview_fragment_barcode_enter_barcode);

		recyclerViewBarcodeList = (RecyclerView) view.findViewById(R.id.recycler_view_fragment_barcodes_list);

		setListeners();
		setAnimations();
		getDBBarcodes();
		setRecyclerView();

		// A positive dy means the content moved up as the user scrolls toward the end, so the FAB
		// hides; scrolling back shows it, and a dy of 0 changes nothing.
		recyclerViewBarcodeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				if (dy > 0) {

					fabAddNew.hide();
				} else if (dy < 0) {

					fabAddNew.show();
				}
			}
		});
	}



	@Override
	public void onButtonPress(MyBarcode selectedBarcode) {
		currentSelectedBarcode = selectedBarcode;
		// The overlay is made visible before the slide-up starts so that the animation runs on a
		// shown view.
		frameLayoutMoreOptions.setVisibility(View.VISIBLE);
		linearLayoutMoreBarcodeOptions.startAnimation(bottomUp);
		// fabBottomDown's end callback sets the FAB to GONE so it does not cover the sheet.
		fabAddNew.startAnimation(fabBottomDown);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.fab_fragment_barcode_add_new) {
			frameLayoutAddBarCodeOptions.setVisibility(View.VISIBLE);
			linearLayoutAddNewBarcodeOptions.startAnimation(bottomUp);
			fabAddNew.startAnimation(fabBottomDown);
		}else if (v.getId() == R.id.textview_fragment_barcode_empty_text) {
			frameLayoutAddBarCodeOptions.setVisibility(View.VISIBLE);
			linearLayoutAddNewBarcodeOptions.startAnimation(bottomUp);
			fabAddNew.startAnimation(fabBottomDown);

		} else if (v.getId() == R.id.framelayout_fragment_barcode_more_options_root_layout) {
			// Tapping outside the sheet only starts the slide-down; bottomDown's end callback then
			// hides the overlay.
			linearLayoutMoreBarcodeOptions.startAnimation(bottomDown);
		} else if (v.getId() == R.id.framelayout_fragment_barcode_add_new_root_layout) {
			linearLayoutAddNewBarcodeOptions.startAnimation(bottomDown);
		} else if (v.getId() == R.id.textview_fragment_barcode_scan_barcode) {
			// The add sheet slides out while the capture screen opens; onResume reloads from the
			// database when the user comes back.
			linearLayoutAddNewBarcodeOptions.startAnimation(bottomDown);
			Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
			startActivity(intent);

		} else if (v.getId() == R.id.textview_fragment_barcode_enter_barcode) {
			linearLayoutAddNewBarcodeOptions.startAnimation(bottomDown);
			Intent intent = new Intent(getActivity(), AddNewBarcodeActivity.class);
			startActivity(intent);

		} else if (v.getId() == R.id.textview_fragment_barcode_share_barcode) {
			linearLayoutMoreBarcodeOptions.startAnimation(bottomDown);
			MyToast.showMessage(mContext, "Share? Not Yet Implemented");
		} else if (v.getId() == R.id.textview_fragment_barcode_delete_barcode) {
			// The row deleted is the one stored by onButtonPress; the sheet closes after the
			// delete.
			deleteBarcode();
			linearLayoutMoreBarcodeOptions.startAnimation(bottomDown);
		}
	}

	private void setRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext.getApplicationContext());
		// Must run after getDBBarcodes so that barcodesList is set; the adapter gets this fragment
		// as its options listener.
		barcodeAdapter = new MyBarcodesAdapter(mContext, barcodesList, this);
		recyclerViewBarcodeList.setLayoutManager(layoutManager);
		recyclerViewBarcodeList.setAdapter(barcodeAdapter);
	}

	private void getDBBarcodes() {
		// Replaces the field with a fresh query result, which must be non-null because size() is
		// called on it. For example, 0 rows hide the RecyclerView and show the empty panel, while
		// 3 rows do the opposite.
		barcodesList = DBClient.getInstance().getAllBarcodes();

		if (barcodesList.size() > 0) {
			recyclerViewBarcodeList.setVisibility(View.VISIBLE);
			relativeLayoutEmptyList.setVisibility(View.GONE);
		} else {
			recyclerViewBarcodeList.setVisibility(View.GONE);
			relativeLayoutEmptyList.setVisibility(View.VISIBLE);
		}
	}


	private void setListeners() {
		fabAddNew.setOnClickListener(this);
		textViewShareBarcode.setOnClickListener(this);
		textviewDeleteBarcode.setOnClickListener(this);
		textviewScanNewBarcode.setOnClickListener(this);
		// The overlay frames are registered too, so taps outside a sheet reach onClick and close
		// it.
		frameLayoutMoreOptions.setOnClickListener(this);
		textviewEnterNewBarcode.setOnClickListener(this);
		textviewBarcodeEmptyText.setOnClickListener(this);
		frameLayoutAddBarCodeOptions.setOnClickListener(this);
	}

	private void deleteBarcode() {
		DBClient.getInstance().deleteBarcode(currentSelectedBarcode);
		barcodeAdapter.notifyDataSetChanged();
		getDBBarcodes();
	}

	private void setAnimations() {
		bottomUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
		bottomDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
		fabBottomDown = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
		setAnimationListeners();
		setFabAnimationListeners();
	}


	private void setAnimationListeners() {
		bottomDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The FAB slides back in at the same time as the sheet slides out.
				fabAddNew.startAnimation(bottomUp);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Both overlays are hidden whichever sheet was open, since one animation serves
				// both sheets; the FAB is made visible again after fabBottomDown left it GONE.
				frameLayoutAddBarCodeOptions.setVisibility(View.GONE);
				frameLayoutMoreOptions.setVisibility(View.GONE);
				fabAddNew.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}


	private void setFabAnimationListeners() {
		fabBottomDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The FAB is hidden only after it has slid out, so the motion stays visible.
				fabAddNew.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}


}
