package com.belravel.nba.mobile.home;

/** Marker type for the rows of a home-style list, which may hold rows of several kinds. */
public interface HomeRow {
}
