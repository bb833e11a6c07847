package com.belravel.nba.mobile.home.fragment

import com.belravel.nba.mobile.home.sources.Source
import com.belravel.nba.mobile.util.config.Config

internal fun injectLeagueParamIntoSourcesAndCards(source: Source, fragment: CardListFragment) {
    // A source without its own league falls back to the current override league
    if(!Config.getCurrentOverrideLeague().isNullOrEmpty() && source.parameters.league.isNullOrEmpty()) {
        source.parameters.league = Config.getCurrentOverrideLeague()
    }

    // If neither the source nor the override has a league, the adapter's league override is left
    // untouched.
    if(!source.parameters.league.isNullOrEmpty())
    {
        fragment.cardsAdapter.setLeagueOverride(source.parameters.league)
    }
}
