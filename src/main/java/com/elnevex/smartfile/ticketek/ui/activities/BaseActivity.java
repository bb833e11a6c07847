/*
 * Base for the app's screens: onCreate opens the preferences, sets the layout from getLayoutId and
 * then calls initViews, which subclasses override to find their views. It also runs the fragment
 * navigation that BaseFragment uses. Add and replace commit into a container,
 * R.id.fragment_container by default, can clear the stack first, and can record a back stack
 * entry. Entries recorded that way are mirrored in a Fragment stack, and the current fragment is
 * tracked. The back key and onBack pop one entry, or finish the activity when one entry or none
 * remains.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnevex.smartfile.ticketek.ui.fragments.BaseFragment;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.FragmentNavigationHelper {

    //region Member Variables
    private Stack<Fragment> mFragments = new Stack<Fragment>();
    /**
     * The fragment last added or replaced, or the new top after a pop; null once the mirror stack
     * is empty.
     */
    private BaseFragment mCurrentFragment;
    private SharedPreferences prefs;
    private Dialog dialog;
    //endregion

    //region AppCompatActivity Callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initViews runs, so subclasses can already call getPrefs there.
        prefs = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    //endregion

    //region FragmentNavigationHelper Methods
    @Override
    public void addFragment(BaseFragment fragment, boolean resetStack, boolean addToBackStack) {
        addFragment(fragment, R.id.fragment_container, resetStack, addToBackStack);
    }

    @Override
    public void addFragment(BaseFragment fragment, int targetView, boolean resetStack, boolean addToBackStack) {
        if (resetStack) {
            clearFragmentBackStack();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(targetView, fragment);

        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);

        // commit is asynchronous, so the fragment may not be attached yet when
        // onFragmentBackStackChanged runs below.
        fragmentTransaction.commit();
        mCurrentFragment = fragment;
        // Pushed only when added to the back stack, so this stack follows the manager's entries.
        if (addToBackStack)
            mFragments.push(fragment);

        onFragmentBackStackChanged();
    }

    @Override
    public void replaceFragment(BaseFragment fragment, boolean resetStack, boolean addToBackStack) {
        replaceFragment(fragment, R.id.fragment_container, resetStack, addToBackStack);
    }

    @Override
    public void replaceFragment(BaseFragment fragment, int targetView, boolean resetStack, boolean addToBackStack) {
        if (resetStack) {
            clearFragmentBackStack();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(targetView, fragment);

        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
        mCurrentFragment = fragment;
        if (addToBackStack)
            mFragments.push(fragment);

        onFragmentBackStackChanged();
    }

    /**
     * Empty hook called after every add, replace and pop; subclasses can override it to react to
     * navigation.
     */
    public void onFragmentBackStackChanged() {


    }

    @Override
    public void onBack() {
        // With a single entry, popping would leave only what was added without an entry, so the
        // activity finishes instead; with 3 entries, one is popped and 2 remain.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }

        getSupportFragmentManager().popBackStack();
        // Each manager pop removes its mirrored fragment, keeping both stacks the same height.
        mFragments.pop();

        // Only a BaseFragment can become current; anything else, or an empty stack, gives null.
        mCurrentFragment = (BaseFragment) (!mFragments.isEmpty() && mFragments.peek() instanceof BaseFragment ? mFragments.peek() : null);

        onFragmentBackStackChanged();
    }

    @Override
    public void popUpFragment() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }

        getSupportFragmentManager().popBackStack();
        mFragments.pop();

        mCurrentFragment = (BaseFragment) (!mFragments.isEmpty() && mFragments.peek() instanceof BaseFragment ? mFragments.peek() : null);

        onFragmentBackStackChanged();

    }

    public void clearFragmentBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack only queues the pop, so the count does not drop inside the loop: with 4
        // entries, i runs 0 to 2, three pops are queued and the first entry stays.
        for (int i = 0; i < fm.getBackStackEntryCount() - 1; ++i) {
            fm.popBackStack();
        }

        // Cuts the mirror down to its bottom fragment to match the one entry the manager keeps.
        if (!mFragments.isEmpty()) {
            final Fragment popFragment = mFragments.get(0);
            mFragments.clear();
            mFragments.push(popFragment);
        }
    }

    public int getFragmentsCount() {
        return mFragments.size();
    }
    //endregion

    @Override
    public void showProgressBar() {
    }


    @Override
    public void hideProgressBar() {
    }

    //region Key Listener Methods
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With one entry or none, the activity finishes, otherwise onBack pops one; returning true
        // stops the system's own back action from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
                finish();
            else
                onBack();


            return true;
        }


        return super.onKeyDown(keyCode, event);
    }
    //endregion

    //region Helper Methods
    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {

    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED with toggleSoftInput shows the keyboard when hidden but hides it when
        // already shown.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public void setCurrentFragment(BaseFragment mCurrentFragment) {
        this.mCurrentFragment = mCurrentFragment;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
    //endregion
}
