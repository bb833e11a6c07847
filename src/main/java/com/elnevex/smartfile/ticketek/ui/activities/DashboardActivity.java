/*
 * Main screen with three tabs (games, featured, barcodes) in a ViewPager bound to a TabLayout,
 * plus a "more options" panel. Choosing the settings menu item shows a full-screen frame and
 * slides the panel up. Tapping the frame, choosing My Account or logging out slides the panel
 * down, and the frame is hidden when that slide ends. Logout clears the user through UserManager,
 * opens AuthenticationActivity and finishes the dashboard. The settings item is hidden when
 * AppConstants.IS_SHOW_ACCOUNT_OPTIONS is false, which leaves no way to open the panel.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.elnevex.smartfile.ticketek.ui.adapters.MyFragmentPagerAdapter;
import com.elnevex.smartfile.ticketek.ui.fragments.BarcodesFragment;
import com.elnevex.smartfile.ticketek.ui.fragments.FeaturesFragment;
import com.elnevex.smartfile.ticketek.ui.fragments.GamesFragment;
import com.elnevex.smartfile.ticketek.utils.MyToast;
import com.google.android.material.tabs.TabLayout;
import com.belravel.integrations.ticketeklibrary.R;

public class DashboardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * With three pages, a limit of 2 keeps every tab's fragment alive from any page: on page 0,
     * pages 1 and 2 are both within 2.
     */
    private static final int VIEWPAGER_OFFSET_PAGE_LIMIT = 2;
    //region Member Variables
    private Context mContext;
    private Toolbar myToolbar;
    private ViewPager myViewPager;
    private TabLayout myTabLayout;
    private Animation bottomUp;
    private Animation bottomDown;
    private FrameLayout frameLayoutMoreOptions;
    private LinearLayout linearLayoutMoreOptions;
    private TextView textviewLogout;
    private TextView textviewMyAccount;
    private DrawerLayout drawer;
    //endregion

    //region AppCompatActivity Callbacks
    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mContext = this;

        //Init Views
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        myViewPager = (ViewPager) findViewById(R.id.my_view_pager);
        myTabLayout = (TabLayout) findViewById(R.id.my_sliding_tab);

        textviewLogout = (TextView) findViewById(R.id.textview_dashboard_more_options_logout);
        textviewMyAccount = (TextView) findViewById(R.id.textview_dashboard_more_options_user_account);
        linearLayoutMoreOptions = (LinearLayout) findViewById(R.id.linearlayout_dashboard_more_options);
        frameLayoutMoreOptions = (FrameLayout) findViewById(R.id.framelayout_dashboard_more_options_root_layout);

        setToolbar();
        // Loaded before the click listeners are set, so onClick always finds bottomDown ready.
        setAnimations();
        setUpViewPager(myViewPager);
        // The tabs are built from the adapter set on the pager just above.
        myTabLayout.setupWithViewPager(myViewPager);

        //Set Click Listener
        textviewLogout.setOnClickListener(this);
        textviewMyAccount.setOnClickListener(this);
        frameLayoutMoreOptions.setOnClickListener(this);
        // The panel's own listener matches none of the ids in onClick, so a tap on the panel is
        // consumed there instead of reaching the frame behind it and closing the panel.
        linearLayoutMoreOptions.setOnClickListener(this);
    }
    //endregion

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_dashboard_more_options_logout) {
            // Logging out before navigating means the next screen starts with no logged-in user,
            // and API requests stop carrying the token.
            UserManager.getInstance(mContext).logout();
            linearLayoutMoreOptions.startAnimation(bottomDown);
            Intent intent = new Intent(mContext, AuthenticationActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.textview_dashboard_more_options_user_account) {
            MyToast.showMessage(mContext, "Display My Account");
            linearLayoutMoreOptions.startAnimation(bottomDown);
        } else if (v.getId() == R.id.framelayout_dashboard_more_options_root_layout) {
            linearLayoutMoreOptions.startAnimation(bottomDown);
        }
    }

    //region ToolBar Methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);

        // Once this item is hidden, onOptionsItemSelected has no way to open the panel.
        if (AppConstants.IS_SHOW_ACCOUNT_OPTIONS == false) {
            MenuItem item = menu.findItem(R.id.action_settings);
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            frameLayoutMoreOptions.setVisibility(View.VISIBLE);
            linearLayoutMoreOptions.startAnimation(bottomUp);
            return true;
        }

        // Every other item is also reported as handled, so the default handling never runs.
        return true;
    }
    //endregion

    //region Helper Methods
    private void setToolbar() {
        setSupportActionBar(myToolbar);
    }

    private void setUpViewPager(ViewPager viewPager) {
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mContext);
        adapter.addFragment(new GamesFragment(), "MY GAMES");
        adapter.addFragment(new FeaturesFragment(), "FEATURED");
        adapter.addFragment(new BarcodesFragment(), "MY BARCODES");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(VIEWPAGER_OFFSET_PAGE_LIMIT);
    }

    private void setNavigationDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void setAnimations() {
        bottomUp = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
        bottomDown = AnimationUtils.loadAnimation(mContext, R.anim.bottom_down);
        setAnimationListeners();
    }

    private void setAnimationListeners() {
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the frame only at the end lets the panel stay visible while it slides
                // out.
                frameLayoutMoreOptions.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    //endregion
}
