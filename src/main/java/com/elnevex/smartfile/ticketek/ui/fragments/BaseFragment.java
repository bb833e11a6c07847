/*
 * Base class for the app's fragments. onCreateView inflates the layout id that each subclass
 * supplies, and onViewCreated then hands the view to the initViews hook. onAttach caches the host
 * activity as a navigation helper and opens two private SharedPreferences files. The class also
 * offers keyboard and image-loading helpers that go through the host activity, so they need the
 * fragment to be attached.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elnevex.smartfile.ticketek.utils.ImageUtils;

/**
 * Abstract base for the fragments of the app.
 * It handles:
 * <p>
 * 1) Common Fragment callbacks like "onCreateView, onViewCreated,.." etc
 * 2) The SharedPreferences, accessible anywhere in the fragment.
 * 3) hideKeyboard, showKeyboard, image loading and other helper methods
 */

public abstract class BaseFragment extends Fragment {

	private static final long ANIMATION_DURATION = 700;

	/**
	 * Null when the host activity does not implement FragmentNavigationHelper, so callers of
	 * getHelper must handle null.
	 */
	public FragmentNavigationHelper fragmentHelper;

	private SharedPreferences prefs;
	private SharedPreferences settingsPrefs;

	private View view;

	public BaseFragment() {
		// Required empty public constructor
	}

	/**
	 * Layout resource that onCreateView inflates.
	 */
	public abstract int getLayoutId();

	public boolean doAnimateAtStart() {
		return true;
	}

	public boolean disableSideMenu() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that is not a FragmentNavigationHelper raises ClassCastException, which is
		// swallowed so that attaching still succeeds and the preferences below still load.
		try {
			fragmentHelper = (FragmentNavigationHelper) activity;
		} catch (Exception e) {

		}
		// Two separate private preference files, exposed by getSharedPreferences and
		// getUserSettingsSharedPreferences.
		prefs = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
		settingsPrefs = activity.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Inflates without attaching to the container, because the fragment manager adds the returned
	 * view itself; the view is kept for getParentView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		//inflate the layout
		view = inflater.inflate(getLayoutId(), container, false);

		//Make sure click event Doesn't passed further
		view.setClickable(true);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Subclasses bind their views in initViews, which runs only once the layout exists.
		initViews(view, savedInstanceState);
	}


	public View getParentView() {
		return view;
	}

	public SharedPreferences getSharedPreferences() {
		return prefs;
	}

	public SharedPreferences getUserSettingsSharedPreferences() {
		return settingsPrefs;
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hides the soft keyboard as the view is torn down, so it does not stay up after the user
		// leaves the screen.
		hideKeyboard();
	}

	/********* Fragments Communication *********/
	public FragmentNavigationHelper getHelper() {
		return fragmentHelper;
	}

	/********* Handle onKey back Event ***********/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// By default the key is reported as not handled unless a subclass overrides this.
		return false;
	}

	/******** Initialize Views **********/
	public void initViews(View view, Bundle savedInstanceState) {

	}

	public String getTitle() {
		return "";
	}


	/******** Hide Keyboard  **********/
	public void hideKeyboard() {
		// Needs an attached activity and a created view, since they supply the service and the
		// window token.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	public void showKeyboard() {
		InputMethodManager imm =
				(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current state, so a keyboard that is already shown gets
		// hidden.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Navigation callbacks that the host activity implements; fragments reach them through
	 * getHelper. The overloads with containerId name the target container explicitly.
	 */
	public interface FragmentNavigationHelper {

		void showProgressBar();

		void hideProgressBar();

		void addFragment(BaseFragment baseFragment, boolean add2backStack, boolean animated);

		void addFragment(BaseFragment baseFragment, int containerId, boolean add2backStack, boolean animated);

		void replaceFragment(BaseFragment baseFragment, boolean add2backStack, boolean animated);

		void replaceFragment(BaseFragment baseFragment, int containerId, boolean add2backStack, boolean animated);

		void onBack();

		void popUpFragment();
	}


	public void showKeyboard(View view) {
		InputMethodManager imm =
				(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's own window token, so it works for a view other than the fragment's
		// root.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}



	public void loadImage(String imageUrl, ImageView imageView) {
		// The image helpers pass the host activity to ImageUtils as the context.
		ImageUtils.loadImage(getActivity(), imageUrl, imageView);
	}

	public void loadResizedImage(String imageUrl, ImageView imageView, int width, int height) {
		ImageUtils.loadResizedImage(getActivity(), imageUrl, imageView, width, height);
	}

	public void loadImage(String imageUrl, ImageView imageView, int placeHolder, int errorHandler) {
		ImageUtils.loadImage(getActivity(), imageUrl, imageView, placeHolder, errorHandler);
	}

	public void setCursorVisibility(EditText editText, boolean visible) {
		editText.setCursorVisible(visible);
	}

}
