/*
 * Lets a parent fragment learn when each child section has finished; RelatedMediaFragment calls it
 * from populate with its TAG.
 */
package com.belravel.nba.mobile.gamestats.fragment;

/**
 * Told by a match-centre section when it has loaded and drawn its data; the argument names the
 * section (the tag of the fragment that finished).
 */
public interface LoadingCompleteListener {
    void onLoadingComplete(String tag);
}
