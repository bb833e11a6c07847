package com.belravel.nba.mobile.statistics.player;

/**
 * The tablet form of the player screen: the same profile, free to rotate. {@link #IMAGE_URL}
 * carries the photo a roster row already shows, so the screen can start from it.
 */
public class TabletPlayerActivity extends PlayerActivity {

    public static final String IMAGE_URL = "Tablet player activity image url";
}
