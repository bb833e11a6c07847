package com.belravel.nba.mobile.home.recycler;

/** Cache of nested view holders that a card list hands to the holders it builds; holders only pass it on. */
public interface ViewHolderCacheProvider {
}
