/*
 * Launcher screen of the cards-style apps. onCreate inflates the layout holding
 * fragment_container. On a fresh start only, it puts an NBAHomeFragment there and then reports the
 * end of the splash phase to the application with request code 0. A recreated activity skips both,
 * because savedInstanceState is then non-null, so the fragment is not added twice and the
 * application is told once per fresh start.
 */
package com.belravel.nba.mobile.home;

import android.os.Bundle;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.ActivityNbahomeBinding;

/**
 * The launcher of the cards-style apps: the title bar over {@link NBAHomeFragment} (headline, tabs and the
 * home card list) in {@code fragment_container}. On its first start it tells the application
 * ({@link OnSplashGoneInterface}) that the launch phase is over.
 */
public class NBAHomeActivity extends YinzMenuActivity {

    /** Request code handed to {@link OnSplashGoneInterface#onSplashGone} for the app's launch. */
    public static final int SPLASH_REQUEST_CODE_LAUNCH = 0;

    private ActivityNbahomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNbahomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new NBAHomeFragment())
                    .commit();
            // Applications that do not implement the interface are simply not told.
            if (getApplication() instanceof OnSplashGoneInterface) {
                ((OnSplashGoneInterface) getApplication()).onSplashGone(this, SPLASH_REQUEST_CODE_LAUNCH);
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_home;
    }
}
