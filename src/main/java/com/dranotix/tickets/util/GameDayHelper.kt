/*
 * Tracks game-day mode in three flags held in process memory. Response headers switch the mode on
 * or off, a launch marks the flow as showing, and a dismissal hides it for the rest of the
 * process.
 */
package com.dranotix.tickets.util

import android.content.Context

/**
 * Game-day mode: the backend marks a response with the `x-tmx-game-day` header while the member
 * has an event today. The flow is only noted as shown and dismissed; the app has no game-day
 * screen of its own.
 */
object GameDayHelper {
    private const val GAME_DAY_HEADER = "x-tmx-game-day"
    private var gameDayEnabled = false
    private var gameDayFlowInForeground = false
    private var gameDayFlowDismissed = false

    /**
     * Reads the game-day header of a response; true when it turned game-day mode on.
     */
    @JvmStatic
    fun processHeadersForGameDay(headers: Map<String, String>?, context: Context): Boolean {
        // The header name is matched ignoring case. Without the header, the state stays as it was
        // and false is returned.
        val value = headers?.entries?.firstOrNull { it.key.equals(GAME_DAY_HEADER, true) }?.value ?: return false
        val enabled = value.equals("true", true)
        // Only a change from off to on reports true: "TRUE" after off gives true, and a second
        // "true" gives false. Any other value turns the mode off.
        val turnedOn = enabled && !gameDayEnabled
        gameDayEnabled = enabled
        return turnedOn
    }

    @JvmStatic
    fun launchGameDayIfEnabled(context: Context) {
        // Nothing in this object clears the dismissed flag, so after a dismissal the flow is not
        // marked as showing again.
        if (gameDayEnabled && !gameDayFlowDismissed) {
            gameDayFlowInForeground = true
        }
    }

    @JvmStatic
    fun isGameDayFlowInForeground(): Boolean = gameDayFlowInForeground

    @JvmStatic
    fun gameDayFlowIsDismissed() {
        gameDayFlowInForeground = false
        gameDayFlowDismissed = true
    }
}
