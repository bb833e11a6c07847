/*
 * Connects the loyalty-code entry screen's code field, background image and submit button to the
 * activity. Each edit to the code field reaches the activity's onTextChanged after the text has
 * changed. Submit clicks reach submit through a debouncing listener. The views that carry
 * listeners are kept so unbind can detach those listeners before it drops every reference.
 */
package com.belravel.nba.mobile.rewards;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

public class LoyaltyCodeEntryActivity_ViewBinding implements Unbinder {
	private LoyaltyCodeEntryActivity target;

	/**
	 * Kept only so unbind can remove the watcher from the same view it was added to.
	 */
	private View valueViewRef;
	private TextWatcher valueTextWatcher;
	private View submitViewRef;

	public LoyaltyCodeEntryActivity_ViewBinding(LoyaltyCodeEntryActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public LoyaltyCodeEntryActivity_ViewBinding(final LoyaltyCodeEntryActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.loyalty_code_entry_value, "field 'value' and method 'onTextChanged'");
		target.value = Utils.castView(view, R.id.loyalty_code_entry_value, "field 'value'", EditText.class);
		valueViewRef = view;
		valueTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
				// Only afterTextChanged forwards. The Editable is passed as a CharSequence, so the
				// activity sees the whole current text, not just the changed range.
				target.onTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
			}
		};
		((TextView) view).addTextChangedListener(valueTextWatcher);
		target.background = Utils.findRequiredViewAsType(source, R.id.loyalty_code_entry_bg, "field 'background'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.loyalty_code_entry_submit_btn, "method 'submit'");
		submitViewRef = view;
		// DebouncingOnClickListener ignores clicks that follow one another too closely, so rapid
		// taps do not call submit twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
	}

	@Override
	public void unbind() {
		LoyaltyCodeEntryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.value = null;
		target.background = null;

		((TextView) valueViewRef).removeTextChangedListener(valueTextWatcher);
		valueTextWatcher = null;
		valueViewRef = null;

		submitViewRef.setOnClickListener(null);
		submitViewRef = null;
	}
}
