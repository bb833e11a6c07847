/*
 * Builds plain text-and-image rows into a card's container. showItemRows clears the container and
 * turns each non-null item into an ItemRow through itemRow. It then adds, for each item, an image
 * view, a bold title and smaller lines, coloured from the card's style. itemRow picks fields per
 * known model class; for anything else it walks the item's JSON tree in jsonRow, using Gson for
 * objects that are not already JSON. Nothing is kept between calls, so every bind rebuilds the
 * rows from scratch. The JvmName lets Java call CardItemRows.showItemRows.
 */
@file:JvmName("CardItemRows")

package com.belravel.nba.mobile.home.recycler

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.EventItem
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.data.ScheduleGameList
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.squareup.picasso.Picasso

/*
 * The rows of the cards whose layout holds a `card_item_rows` list: one row per loaded item, with the
 * item's image, its title, and its names, values and dates below. Feed items (media, events, players,
 * games, box scores) give their own fields; items read from a service's JSON, and the service models,
 * give their text and number values in the order the service sent them (ids left out, an image
 * address shown as the image).
 */

/** What one item shows. */
internal class ItemRow(val title: String, val lines: List<String>, val imageUrl: String)

/** Fills the holder's `card_item_rows` list (when its layout has one) with the card's items. */
fun showItemRows(holder: BaseViewHolder, card: ShadowCard) {
    /**
     * A layout without the container makes this return at once, so any holder may call it.
     */
    val rows = holder.itemView.findViewById<ViewGroup>(R.id.card_item_rows) ?: return
    /**
     * Cleared first because a recycled holder still carries the previous card's views. A card
     * whose data is null therefore ends with an empty container.
     */
    rows.removeAllViews()
    /**
     * A list gives one row per non-null element, and any other object gives a single row. For
     * example, a list of three media items with one null gives two rows.
     */
    val items = when (val data = card.data) {
        null -> return
        is List<*> -> data.filterNotNull()
        else -> listOf(data)
    }
    val context = holder.context
    /**
     * Both colours are null when the card has no style, and the text views then keep their default
     * colour.
     */
    val primary = card.style?.getCardPrimaryTextColor(context)
    val secondary = card.style?.getCardSecondaryTextColor(context)
    for (item in items) {
        // Views go straight into the container in item order: image, then title, then lines. Blank
        // parts add nothing.
        val row = itemRow(item)
        if (row.imageUrl.isNotBlank()) {
            val image = ImageView(context)
            // The image is full width and 160 dp tall, cropped to fill; at a density of 2 that is
            // 320 pixels.
            image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(holder, 160))
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            rows.addView(image)
            // The address is trimmed for the load, matching the blank check above, which also
            // ignores surrounding spaces.
            Picasso.get().load(row.imageUrl.trim()).into(image)
        }
        // The title is 15 sp bold in the primary colour, and lines are 13 sp in the secondary
        // colour. Blank lines are skipped, so a missing date leaves no gap.
        if (row.title.isNotBlank()) rows.addView(text(holder, row.title, 15f, true, primary))
        for (line in row.lines) {
            if (line.isNotBlank()) rows.addView(text(holder, line, 13f, false, secondary))
        }
    }
}

/**
 * Builds one text view with 12 dp side padding and 2 dp above and below. A null colour keeps the
 * view's own colour.
 */
private fun text(holder: BaseViewHolder, value: String, size: Float, bold: Boolean, color: Int?): View =
    FontTextView(holder.context).apply {
        text = value
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        // Passing the current typeface keeps the view's font family and only adds bold.
        if (bold) setTypeface(typeface, Typeface.BOLD)
        color?.let { setTextColor(it) }
        val padding = dp(holder, 12)
        setPadding(padding, dp(holder, 2), padding, dp(holder, 2))
    }

/**
 * Converts dp to pixels for the screen density and truncates the result; for example, 12 dp at
 * density 1.5 gives 18 pixels.
 */
private fun dp(holder: BaseViewHolder, value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), holder.context.resources.displayMetrics).toInt()

/**
 * Branch order matters: the known models first, then JsonElement, then any other object serialised
 * to a tree. MediaItem falls back to date_string when date_formatted is empty. StatisticsPlayer
 * joins number and position with two spaces after dropping empty ones, so "23" and "" give "23".
 * BoxScoreData reads home name and score, a dash, then away score and name, trimmed when names are
 * missing. PlayerData lines start with number and position even when these are empty; showItemRows
 * skips the blank ones later.
 */
internal fun itemRow(item: Any): ItemRow = when (item) {
    is MediaItem -> ItemRow(item.title, listOf(item.date_formatted.ifEmpty { item.date_string }), item.fullImageUrl)
    is EventItem -> ItemRow(item.title, listOf(item.date_formatted), item.image_url)
    is StatisticsPlayer -> ItemRow(item.name, listOf(listOf(item.number, item.position).filter { it.isNotEmpty() }.joinToString("  ")), item.imageUrl)
    is ScheduleGame -> ItemRow(item.scheduleHeader ?: "", gameLines(item), "")
    is ScheduleGameList -> ItemRow("", item.lastNGames.flatMap { gameLines(it) }, "")
    is BoxScoreData -> ItemRow(
        "${item.homeTeam?.name ?: ""} ${item.homeTeam?.score ?: ""} - ${item.awayTeam?.score ?: ""} ${item.awayTeam?.name ?: ""}".trim(),
        item.statsSections.flatMap { section -> section.stats.map { "${it.name}  ${it.home ?: ""} - ${it.away ?: ""}" } },
        ""
    )
    is PlayerData -> ItemRow(
        item.player_card?.name ?: "",
        listOf(item.player_card?.number ?: "", item.player_card?.position ?: "") +
            item.playerCardStats.flatMap { stat -> stat.items.map { "${it.title}  ${it.stat}" } },
        item.player_card?.image_url ?: ""
    )
    is JsonElement -> jsonRow(item)
    else -> jsonRow(Gson().toJsonTree(item))
}

/** The game's teams, then its score when it has one, else its date and venue. */
private fun gameLines(game: ScheduleGame): List<String> {
    // The teams line always holds the "v", even when both names are missing.
    val teams = "${game.team?.name ?: ""} v ${game.opponent?.name ?: ""}"
    // The card's own team comes first. A home game reads home_score - away_score, otherwise the
    // reverse; for example, an away game with home 98 and away 101 gives "101 - 98".
    val score = if (game.home) "${game.home_score ?: ""} - ${game.away_score ?: ""}" else "${game.away_score ?: ""} - ${game.home_score ?: ""}"
    // With no scores the string is " - ", which trims to "-". Games without a score therefore show
    // date and venue instead, joined by two spaces with empty parts dropped.
    val detail = if (score.trim() != "-") score else listOf(game.date_formatted ?: "", game.venue ?: "").filter { it.isNotEmpty() }.joinToString("  ")
    // Always two lines, so a ScheduleGameList gives two lines per game, in lastNGames order.
    return listOf(teams, detail)
}

/** A JSON item: its first value is the title, the rest its lines; the first image address its image. */
private fun jsonRow(json: JsonElement): ItemRow {
    // Filled in the order the walk meets the values.
    val values = ArrayList<String>()
    var image = ""
    // Depth-first walk in which array elements inherit their array's key, so an "images" array of
    // addresses still matches the image keys.
    fun walk(key: String, element: JsonElement) {
        when {
            element.isJsonObject -> element.asJsonObject.entrySet().forEach { walk(it.key, it.value) }
            element.isJsonArray -> element.asJsonArray.forEach { walk(key, it) }
            // Booleans and JSON null are skipped. Numbers become text through asString.
            element.isJsonPrimitive && !element.asJsonPrimitive.isBoolean -> {
                val value = element.asString.trim()
                when {
                    // Empty values and id fields are dropped. That covers a key equal to "id" in
                    // any case, or one ending in "Id" or "_id" with case counted, so "teamId" is
                    // dropped but "TEAMID" is kept.
                    value.isEmpty() || key.equals("id", true) || key.endsWith("Id") || key.endsWith("_id") -> {}
                    // A value starting with http, in any case, never becomes text, even when it is
                    // not kept as the image.
                    value.startsWith("http", true) -> {
                        // Only the first address under a key containing image, icon, logo or photo
                        // is kept, such as "teamLogoUrl"; later ones are dropped.
                        if (image.isEmpty() && IMAGE_KEYS.any { key.contains(it, true) }) image = value
                    }
                    else -> values.add(value)
                }
            }
        }
    }
    // The root's key is empty, so a bare primitive at the root is kept as a value unless it is
    // empty.
    walk("", json)
    // The first value becomes the title and the rest become lines. With no values, both are empty
    // and only the image shows, if there is one.
    return ItemRow(values.firstOrNull() ?: "", values.drop(1), image)
}

/**
 * Matched as case-insensitive substrings of the key.
 */
private val IMAGE_KEYS = listOf("image", "icon", "logo", "photo")
