/*
 * Connects the environment settings screen's spinner, endpoint and base-URL text fields and two
 * buttons to the activity's fields. Enter-button clicks go to onClickEnter through a debouncing
 * listener. Unbind nulls the target's fields and detaches that click listener; a second unbind
 * throws because the target is cleared first.
 */
package com.belravel.nba.mobile.settings.application;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

public class EnvironmentSettingsActivity_ViewBinding implements Unbinder {
	private EnvironmentSettingsActivity target;

	/**
	 * Only the enter button is kept here, because it is the only view given a listener that unbind
	 * must remove.
	 */
	private View enterButtonView;

	public EnvironmentSettingsActivity_ViewBinding(EnvironmentSettingsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public EnvironmentSettingsActivity_ViewBinding(final EnvironmentSettingsActivity target, View source) {
		this.target = target;

		View view;
		target.spinner = Utils.findRequiredViewAsType(source, R.id.environment_spinner, "field 'spinner'", Spinner.class);
		target.customEndpoint = Utils.findRequiredViewAsType(source, R.id.custom_endpoint, "field 'customEndpoint'", EditText.class);
		// One lookup serves both the field and the click handler, so the description names both
		// for the missing-view error.
		view = Utils.findRequiredView(source, R.id.enter_button, "field 'enterButton' and method 'onClickEnter'");
		target.enterButton = Utils.castView(view, R.id.enter_button, "field 'enterButton'", Button.class);
		enterButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEnter();
			}
		});
		// customBaseUrlButton is bound as a field only; no click listener is attached to it here.
		target.customBaseUrlButton = Utils.findRequiredViewAsType(source, R.id.base_button, "field 'customBaseUrlButton'", Button.class);
		target.customBaseUrl = Utils.findRequiredViewAsType(source, R.id.custom_baseurl, "field 'customBaseUrl'", EditText.class);
	}

	@Override
	public void unbind() {
		EnvironmentSettingsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.spinner = null;
		target.customEndpoint = null;
		target.enterButton = null;
		target.customBaseUrlButton = null;
		target.customBaseUrl = null;

		enterButtonView.setOnClickListener(null);
		enterButtonView = null;
	}
}
