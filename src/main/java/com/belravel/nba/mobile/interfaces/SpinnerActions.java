/*
 * Two callbacks a page uses to show a busy spinner and later remove it.
 */
package com.belravel.nba.mobile.interfaces;

/** Host that shows and hides a busy spinner for its pages. */
public interface SpinnerActions {

    void showSpinner();

    /** Hides the spinner from any thread. */
    void postHideSpinner();
}
