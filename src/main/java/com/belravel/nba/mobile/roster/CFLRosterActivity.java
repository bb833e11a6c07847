/*
 * Replaces the roster's team-id loading key with the link's own query string whenever one was
 * passed.
 */
package com.belravel.nba.mobile.roster;

import android.text.TextUtils;

/**
 * The CFL form of the roster screen: the roster link's own query string (team, season, ...) is
 * sent with the roster request in place of a team id.
 */
public class CFLRosterActivity extends SortRosterActivity {

    public static final String EXTRA_PARAM_STRING = "CFL Roster Activity param string";

    @Override
    protected String getLoadingId() {
        // E.g. the extra "team=5" gives the loading id "?team=5"; a missing or empty extra falls
        // back to the parent's id.
        String params = getIntent().getStringExtra(EXTRA_PARAM_STRING);
        return TextUtils.isEmpty(params) ? super.getLoadingId() : "?" + params;
    }
}
