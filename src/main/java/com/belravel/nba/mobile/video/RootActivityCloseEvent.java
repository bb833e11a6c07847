package com.belravel.nba.mobile.video;

/**
 * RxBus event posted when the app's root screen closes; a player still open in its own
 * (picture-in-picture) task then finishes that task too.
 */
public class RootActivityCloseEvent {
}
