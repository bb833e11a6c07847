/*
 * Runs the onboarding pager and reacts to its pages through the listener interfaces the fragments
 * call back into. The landing page leads to the login page. Club login or sign-up start other
 * activities for a result; a successful result, later or symetiaLoginComplete moves to the
 * permissions page. Selecting that page requests the permissions still missing. Whatever the
 * answer, it then finishes onboarding: the shown flag is saved and the home screen opens in place
 * of this activity.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.interfaces.LandingPageActions;
import com.belravel.nba.mobile.interfaces.LoginPageActions;
import com.belravel.nba.mobile.interfaces.PermissionPageActions;
import com.belravel.nba.mobile.interfaces.SkipOnboarding;
import com.belravel.nba.mobile.interfaces.SpinnerActions;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The AFL apps' first-launch onboarding: a landing page (team account login), the login page
 * (club login, sign-up, Symetia customer check, or later) and the permissions page, which asks for
 * location and notification permission. Answering the permissions ends onboarding, records it as
 * shown and opens the home screen.
 */
public class AflOnboardingActivity extends YinzActivity
        implements LandingPageActions, LoginPageActions, SpinnerActions, SkipOnboarding, PermissionPageActions {

    /**
     * Page indexes into the pager. getItem maps each index to its fragment, and PAGE_COUNT must
     * equal the number of pages.
     */
    private static final int PAGE_LANDING = 0;
    private static final int PAGE_LOGIN = 1;
    private static final int PAGE_PERMISSIONS = 2;
    private static final int PAGE_COUNT = 3;

    /**
     * Request codes tell apart the results that come back to onActivityResult and
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOGIN = 12;
    private static final int REQUEST_SIGNUP = 13;
    private static final int REQUEST_PERMISSIONS = 14;

    private static final String ONBOARDING_PREFS_FILE_NAME = "WAFL Obboarding pefs file name";
    private static final String ONBOARDING_SHOWN_VALUE = "wafle onbaording show to user";

    private static final String LOGIN_ACTIVITY = "com.belravel.nba.mobile.accounts.YCLoginActivity";

    private ViewPager pager;
    private View spinnerFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afl_onboarding_activity);
        spinnerFrame = findViewById(R.id.yinz_menu_activity_spinner_frame);
        pager = findViewById(R.id.afl_onboarding_pager);
        pager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
        // Reaching the permissions page by swipe or by setCurrentItem triggers the request. Going
        // back and selecting it again asks again for whatever is still missing.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == PAGE_PERMISSIONS) {
                    requestPermissions();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page, so from the permissions page it returns to login. Only
        // on the landing page does back leave the activity.
        int page = pager.getCurrentItem();
        if (page > PAGE_LANDING) {
            pager.setCurrentItem(page - 1);
        } else {
            super.onBackPressed();
        }
    }

    // ---- LandingPageActions ----

    @Override
    public void loginTeamAccout() {
        pager.setCurrentItem(PAGE_LOGIN);
    }

    // ---- LoginPageActions ----

    @Override
    public void showClubLogin() {
        Intent intent = new Intent();
        intent.setClassName(this, LOGIN_ACTIVITY);
        intent.putExtra("LoginActivity workflow config", BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER));
        // The link-account extra reflects whether a user is already authenticated at the moment of
        // the tap.
        intent.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated());
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void showclubSignup() {
        Intent intent = BelravelAccountManager.initLandingPage(this, "SETTINGS", null, false);
        startActivityForResult(intent, REQUEST_SIGNUP);
    }

    @Override
    public void later() {
        pager.setCurrentItem(PAGE_PERMISSIONS);
    }

    @Override
    public void symetiaLoginComplete() {
        pager.setCurrentItem(PAGE_PERMISSIONS);
    }

    // ---- SpinnerActions ----

    @Override
    public void showSpinner() {
        spinnerFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void postHideSpinner() {
        // The hide is posted to the spinner view's queue, so it runs on the UI thread after work
        // already queued there. Callers need not be on the main thread.
        spinnerFrame.post(() -> spinnerFrame.setVisibility(View.GONE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login or sign-up leaves the user on the login page to choose
        // again.
        if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_SIGNUP) && resultCode == RESULT_OK) {
            pager.setCurrentItem(PAGE_PERMISSIONS);
        }
    }

    private void requestPermissions() {
        List<String> missing = new ArrayList<>();
        // Only fine location is checked. When it is missing, coarse location is asked for
        // alongside it in the same request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
            missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Notification permission is requested only from TIRAMISU on; below that it is not a
        // runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        // With nothing missing there is no dialog, so onboarding finishes at once.
        if (missing.isEmpty()) {
            finishOnboarding();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Onboarding finishes whatever the user chose, denial included; grantResults is not
        // inspected.
        if (requestCode == REQUEST_PERMISSIONS) {
            finishOnboarding();
        }
    }

    /** Records onboarding as shown and opens the home screen. */
    private void finishOnboarding() {
        // The flag AflApplication.onboardingNeedsShown reads (same file and key as its onboardingShown()).
        getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, MODE_PRIVATE).edit()
                .putBoolean(ONBOARDING_SHOWN_VALUE, true).commit();
        // DO_NOT_LAUNCH has the resolver return the home intent rather than start it, so flags can
        // be added first. With no intent, the activity still finishes.
        Intent home = YCUrlResolver.get().resolveUrl("yc://feature/" + YCUrlResolver.HOME, this,
                URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (home != null) {
            // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and removes
            // anything above it, instead of stacking a new copy.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
        }
        finish();
    }

    private static final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
        OnboardingPagerAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; the others are held at a lower
            // lifecycle state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_LANDING:
                    return OnboardingLandingFragment.newInstance(true);
                case PAGE_LOGIN:
                    return OnboardingLoginFragment.newInstance(true);
                // The default branch serves PAGE_PERMISSIONS and any other index.
                default:
                    return new OnboardingPermissionsFragment();
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
