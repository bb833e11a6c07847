/*
 * Inflates the home layout, puts a single CardListFragment page in the view pager through a
 * child-fragment adapter, and hides the tabs, headline area and alert. A main-thread Handler runs
 * flipNext, which scrolls the headline scroller one page width and reposts itself. onResume starts
 * that loop when flipFeatureImages is set, and onPause and onDestroyView remove it, so it runs
 * only while the fragment is resumed and has a view.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.FragmentNbahomeBinding;

/**
 * The cards home: a collapsing headline area (feature images in a paging scroller), the home tabs and,
 * in the pager below, the home card list ({@link CardListFragment} on the home cards feed).
 */
public class NBAHomeFragment extends YinzSupportFragment {

    /** When set, the headline pages through its feature images on its own. */
    public static boolean flipFeatureImages = false;

    /** Time each feature image shows before the headline flips to the next one. */
    private static final long FEATURE_FLIP_INTERVAL_MS = 6000;

    /**
     * Set in onCreateView and nulled in onDestroyView; flipNext returns without reposting when it
     * is null, which ends the loop.
     */
    private FragmentNbahomeBinding binding;
    private final Handler flipHandler = new Handler(Looper.getMainLooper());
    private final Runnable flipNext = new Runnable() {
        @Override
        public void run() {
            if (binding == null) return;
            View scroll = binding.redesignHeadlineHeadlineScroll;
            // Example: with a 360px page and 1080px content, scrollX 0 gives 360, then 720; the
            // next value, 1080, is not below 1080, so the scroller goes back to 0.
            int pageWidth = scroll.getWidth();
            View content = binding.redesignHeadlineHeadlineScroll.getChildCount() > 0
                    ? binding.redesignHeadlineHeadlineScroll.getChildAt(0) : null;
            // Before layout (width 0), or when the content fits one page, nothing scrolls, but the
            // runnable still reposts.
            if (pageWidth > 0 && content != null && content.getWidth() > pageWidth) {
                int next = scroll.getScrollX() + pageWidth;
                binding.redesignHeadlineHeadlineScroll.smoothScrollTo(next >= content.getWidth() ? 0 : next, 0);
            }
            // Reposting here keeps one loop alive from a single post in onResume until
            // removeCallbacks stops it.
            flipHandler.postDelayed(this, FEATURE_FLIP_INTERVAL_MS);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentNbahomeBinding.inflate(inflater, container, false);
        final String homePath = getString(R.string.LOADING_PATH_HOME_CARDS);
        final String major = getString(R.string.analytics_res_major_home);
        // The child fragment manager makes the page belong to this fragment; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed.
        binding.nbaHomescreenViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns a new CardListFragment on each call, on the home cards path with the
                // home analytics major and no URL or minor.
                return CardListFragment.newInstance(homePath, null, major, null);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.home_tab_title);
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle.
        binding.homeScreenTabs.setupWithViewPager(binding.nbaHomescreenViewpager);
        // a single page needs no tab strip
        binding.homeScreenTabs.setVisibility(View.GONE);
        // no headline or alert until the home has feature items to show
        binding.headlineAreaParent.setVisibility(View.GONE);
        binding.homeScreenAlert.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is read at each resume, so a change takes effect on the next resume.
        if (flipFeatureImages) {
            flipHandler.postDelayed(flipNext, FEATURE_FLIP_INTERVAL_MS);
        }
    }

    @Override
    public void onPause() {
        // Removed here and again in onDestroyView, so no flip runs while paused or after the view
        // is gone.
        flipHandler.removeCallbacks(flipNext);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        flipHandler.removeCallbacks(flipNext);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_home;
    }
}
