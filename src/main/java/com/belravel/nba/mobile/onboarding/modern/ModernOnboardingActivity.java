/*
 * Shows the onboarding pages the manager reports as due, one at a time, and ends by opening the
 * home screen. onCreate fills the page list from the shared ModernOnboardingManager and restores
 * the saved page index before calling super.onCreate; populateViews then binds the views and shows
 * the current page. Next marks the current page shown and advances, Skip marks every page from the
 * current one on, and Back steps to the previous page without marking anything. pageIndex is the
 * one piece of state these paths share, and it is saved across recreation.
 */
package com.belravel.nba.mobile.onboarding.modern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager.OnboardingPage;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding shown at launch when the config server lists pages the user has not seen: one
 * page at a time (the screen its link names, embedded, or its title and text), each recorded as
 * seen when the user moves past it. Skip records all of them. It ends by opening the home screen.
 */
public class ModernOnboardingActivity extends YinzMenuActivity {
    /**
     * Bundle key for pageIndex, so a recreated activity (for example after rotation) resumes on
     * the same page.
     */
    private static final String STATE_PAGE_INDEX = "modern onboarding page index";

    /**
     * Filled once in onCreate; it stays empty when no manager is available, and populateViews then
     * ends onboarding at once.
     */
    private final List<OnboardingPage> pages = new ArrayList<>();
    private ModernOnboardingManager manager;
    /**
     * Position in pages of the page on screen; apart from the restore in onCreate, only showPage
     * assigns it.
     */
    private int pageIndex;

    private TextView titleView;
    private TextView descriptionView;
    private Button nextButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModernOnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When getValue() gives null, pages stays empty and the flow finishes without showing
        // anything.
        manager = ModernOnboardingManager.getInstance().getValue();
        if (manager != null) {
            pages.addAll(manager.getPagesToShow());
        }
        // Restored ahead of super.onCreate, so the index is already set before any view setup
        // begins.
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.modern_onboarding_activity);
        titleView = findViewById(R.id.modern_onboarding_title);
        descriptionView = findViewById(R.id.modern_onboarding_description);
        nextButton = findViewById(R.id.modern_onboarding_next);
        nextButton.setOnClickListener(this);
        findViewById(R.id.modern_onboarding_skip).setOnClickListener(this);

        // Covers both an empty list and a restored index past the end, e.g. pages.size() 2 with
        // pageIndex 2: nothing is shown and onboarding ends.
        if (pageIndex >= pages.size()) {
            finishOnboarding();
        } else {
            showPage(pageIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modern_onboarding_next) {
            nextPage();
        } else if (id == R.id.modern_onboarding_skip) {
            // Marks from the current page to the end, e.g. pageIndex 1 of 4 marks pages 1, 2 and
            // 3; page 0 was already marked when Next left it.
            for (int i = pageIndex; i < pages.size(); i++) {
                manager.markPageShown(pages.get(i));
            }
            finishOnboarding();
        } else {
            // Other ids go to the menu activity's own click handling.
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only moves the view; the page being left stays unmarked unless Next already marked
        // it.
        if (pageIndex > 0) {
            showPage(pageIndex - 1);
        } else {
            // Leaving from the first page: the pages stay due for the next launch.
            finishOnboarding();
        }
    }

    private void nextPage() {
        // Marked before moving on, so a page counts as seen only once the user passes it with
        // Next.
        manager.markPageShown(pages.get(pageIndex));
        // On the last page (index size - 1), Next finishes instead of advancing.
        if (pageIndex + 1 < pages.size()) {
            showPage(pageIndex + 1);
        } else {
            finishOnboarding();
        }
    }

    private void showPage(int index) {
        pageIndex = index;
        OnboardingPage page = pages.get(index);
        titleView.setText(page.title);
        // A page without a title hides the title view rather than leaving an empty gap.
        titleView.setVisibility(TextUtils.isEmpty(page.title) ? View.GONE : View.VISIBLE);

        // The default label is done on the last page and next otherwise, and a page's own
        // buttonText overrides both; e.g. with 3 pages, index 2 gives last true.
        boolean last = index == pages.size() - 1;
        nextButton.setText(!TextUtils.isEmpty(page.buttonText) ? page.buttonText
                : getString(last ? R.string.onboarding_done : R.string.onboarding_next));

        Fragment content = null;
        // A ycUrl that resolves to a fragment embeds that screen; no ycUrl, or one that does not
        // resolve, falls back to the description text.
        if (!TextUtils.isEmpty(page.ycUrl)) {
            content = YCUrlResolver.get().resolveFragment(new YCUrl(page.ycUrl), this);
        }
        // Looked up before any change, so the previous page's fragment can be removed when this
        // page is text only.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.modern_onboarding_page_frame);
        if (content != null) {
            descriptionView.setVisibility(View.GONE);
            // replace swaps out whatever the previous page embedded; commitAllowingStateLoss lets
            // the change go through even after state was saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.modern_onboarding_page_frame, content)
                    .commitAllowingStateLoss();
        } else {
            // Without this removal, a text page would show beneath the previous page's embedded
            // screen.
            if (current != null) {
                getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
            }
            descriptionView.setText(page.description);
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the home screen (bringing back the one underneath, if any) and closes onboarding. */
    private void finishOnboarding() {
        // Resolved with DO_NOT_LAUNCH and started below, once the flags have been added.
        Intent home = YCUrlResolver.get().resolveUrl("yc://feature/" + YCUrlResolver.HOME, this,
                URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (home != null) {
            // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and drops the
            // activities above it, instead of stacking a second home screen.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(home);
        }
        // Runs even when home resolves to null, so onboarding always closes.
        finish();
    }
}
