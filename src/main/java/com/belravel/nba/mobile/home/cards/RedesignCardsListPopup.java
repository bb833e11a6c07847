package com.belravel.nba.mobile.home.cards;

/** Pop-up of a card list that the list hands to the holders it builds; holders only pass it on. */
public interface RedesignCardsListPopup {
}
