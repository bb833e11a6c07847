/*
 * Home screen whose view is built in code: a FrameLayout given the fragment_container id holds a
 * CardListFragment that loads the home cards path under this activity's analytics major string.
 */
package com.belravel.nba.mobile.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.home.fragment.CardListFragment;
import com.belravel.nba.mobileapp.R;

/**
 * The home screen of the apps that do not use the cards home (no headline or tabs): the title bar over
 * the home card list.
 */
public class HomeActivity extends YinzMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The replace transaction below finds the container by this id.
        container.setId(R.id.fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment, so it is only added on a fresh
        // start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CardListFragment.newInstance(
                            getString(R.string.LOADING_PATH_HOME_CARDS), null, getAnalyticsMajorString(), null))
                    .commit();
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_home;
    }
}
