/*
 * Gives fragments a default analytics major name, taken from a string resource chosen by the
 * subclass, and a minor name that stays null unless a subclass overrides it.
 */
package com.belravel.common.android.fragment;

import androidx.fragment.app.Fragment;

/** Base fragment that names its screen for analytics: a major string from a string resource and an optional minor string. */
public class YinzSupportFragment extends Fragment {
    /** String resource of the analytics major string; 0 (the default) means none. */
    public int getAnalyticsMajorResource() {
        return 0;
    }

    /** The text of getAnalyticsMajorResource, or null when there is none or the fragment has no context yet. */
    public String getAnalyticsMajorString() {
        int resource = getAnalyticsMajorResource();
        // getString needs an attached fragment, so a detached fragment returns null here instead
        // of throwing.
        return resource != 0 && getContext() != null ? getString(resource) : null;
    }

    /** Null unless a subclass gives a minor string. */
    public String getAnalyticsMinorString() {
        return null;
    }
}
