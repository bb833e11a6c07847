/*
 * One-method interface through which card holders get a FragmentActivity from their host.
 */
package com.belravel.nba.mobile.home.recycler;

import androidx.fragment.app.FragmentActivity;

/** What the card list's host gives the holders: the activity they open dialogs on (may be null). */
public interface MiscDataProvider {
    FragmentActivity getActivityRef();
}
