/*
 * Activity that gets its layout through BaseActivity's getLayoutId. During view setup it places a
 * LoginFragment in the fragment container.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.os.Bundle;

import com.elnevex.smartfile.ticketek.ui.fragments.LoginFragment;
import com.belravel.integrations.ticketeklibrary.R;

/**
 * The sign-in screen: hosts LoginFragment, which opens the dashboard once the user is signed in.
 */
public class AuthenticationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the existing LoginFragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragment(new LoginFragment(), R.id.fragment_container, false, false);
        }
    }
}
