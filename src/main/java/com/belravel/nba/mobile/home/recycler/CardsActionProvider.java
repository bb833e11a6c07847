package com.belravel.nba.mobile.home.recycler;

/** Actions of a card list that it hands to the holders it builds; holders only pass it on. */
public interface CardsActionProvider {
}
