/*
 * Two entry points turn a loaded source into row items. The Node overload dispatches on content
 * type: childrenNamed finds the elements, and parse builds each one and skips those whose
 * constructor throws. The Any overload flattens responses already parsed elsewhere. Schedules go
 * through scheduleItems, which prefers a LastGames summary over single games.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import com.belravel.common.android.model.MediaItem
import com.google.gson.JsonArray
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.roster.data.SortRosterData
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.data.PlayerData

/**
 * Turns a card's loaded source into the items its rows show.
 *
 * XML sources (by content type):
 * - media types (News, Videos, Photos, Videogalleries, Vod, alerts, Shopping, Custom, ...): every
 *   `<Item>` under the root or under its `<Items>` child, as [MediaItem];
 * - Events: every `<Event>` as [EventItem];
 * - Schedules: every `<Game>` as [ScheduleGame]; a `<LastGames>` element gives one [ScheduleGameList];
 * - GameSchedules: a `<BoxScore>` root, or every `<BoxScore>` child, as [BoxScoreData];
 * - GameStats: the same, or else the whole source as one game's [BoxScoreData];
 * - PlayerStats: the root as [PlayerData];
 * - Roster: every `<Player>` of a roster feed (under its `<Section>`s or its root) as [StatisticsPlayer].
 * A missing (malformed) source gives an empty list; elements of other names, and elements their item
 * cannot be built from, are skipped.
 *
 * Objects already parsed (JSON responses, profile data, ...) are handed on as they are, a list item by item.
 */
class DataConverter {

    fun flattenResponse(node: Node?, type: Card.ContentType, context: Context?): List<Any> {
        if (node == null) {
            DLog.v(TAG, "No source to flatten for $type")
            return emptyList()
        }
        return when (type) {
            Card.ContentType.Events -> childrenNamed(node, "Event", "Events").mapNotNull { parse(type, it) { n -> EventItem(n) } }
            Card.ContentType.Schedules -> scheduleItems(node)
            Card.ContentType.GameSchedules -> childrenNamed(node, "BoxScore", "BoxScores").mapNotNull { parse(type, it) { n -> BoxScoreData(n) } }
            // A GameStats source without BoxScore elements is read as one game, e.g. a root <Game>
            // with no BoxScore children yields a single BoxScoreData built from the root.
            Card.ContentType.GameStats -> childrenNamed(node, "BoxScore", "BoxScores")
                .ifEmpty { listOf(node) }
                .mapNotNull { parse(type, it) { n -> BoxScoreData(n) } }
            // At most one item; a root its constructor cannot build from gives an empty list.
            Card.ContentType.PlayerStats -> listOfNotNull(parse(type, node) { n -> PlayerData(n) })
            // Roster parsing is not wrapped in parse, so an exception from SortRosterData reaches
            // the caller.
            Card.ContentType.Roster -> SortRosterData(node).sections.flatMap { it.players }
            else -> childrenNamed(node, "Item", "Items").mapNotNull { parse(type, it) { n -> MediaItem(n) } }
        }
    }

    /**
     * Lists and JsonArrays give their elements with nulls dropped; any other object, e.g. one
     * PicksActivityData, becomes a one-item list.
     */
    fun flattenResponse(response: Any, type: Card.ContentType): List<Any> {
        return when (response) {
            is List<*> -> response.filterNotNull()
            is JsonArray -> response.filterNotNull()
            else -> listOf(response)
        }
    }

    private fun scheduleItems(node: Node): List<Any> {
        // A LastGames element, as the root or a direct child, wins over any Game elements, and the
        // whole of it becomes one ScheduleGameList.
        val lastGames = if (node.name == "LastGames") node else node.getChildWithName("LastGames")
        if (lastGames != null) {
            return listOfNotNull(parse(Card.ContentType.Schedules, lastGames) { n -> ScheduleGameList(n) })
        }
        return childrenNamed(node, "Game", "Games").mapNotNull { parse(Card.ContentType.Schedules, it) { n -> ScheduleGame(n) } }
    }

    /** One element as an item; an element missing parts its item needs is left out (and logged). */
    private fun parse(type: Card.ContentType, node: Node, build: (Node) -> Any): Any? =
        try {
            // Only RuntimeExceptions skip the element; an Error still propagates.
            build(node)
        } catch (e: RuntimeException) {
            DLog.e("Skipping a malformed ${node.name} in a $type source", e)
            null
        }

    /**
     * Elements called [name]: the root itself when it has that name, else its children of that name,
     * else those of its [wrapper] child.
     */
    private fun childrenNamed(node: Node, name: String, wrapper: String): List<Node> {
        // Order of lookup, e.g. for Item: a root <Item> is the single result, and a root <Items>
        // with two <Item> children gives those two. A root <Feed> with <Items><Item/></Items>
        // gives the wrapper's one child. Anything else gives an empty list.
        if (node.name == name) return listOf(node)
        val direct = node.getChildrenWithName(name)
        if (direct.isNotEmpty()) return direct
        return node.getChildWithName(wrapper)?.getChildrenWithName(name) ?: emptyList()
    }

    private companion object {
        const val TAG = "DataConverter"
    }
}
