/*
 * Date helpers for the event lists. They parse backend ISO strings in UTC, format an event date
 * for display with fallbacks, and turn a millisecond interval into localized minutes or seconds.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    /**
     * Tried most specific first. A string with a zone matches the first pattern; one without a
     * zone fails it and matches the second; a bare date reaches the third.
     */
    private val ISO_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    /**
     * Parses an ISO date time ("2026-03-14T19:30:00Z", without zone as UTC, or a bare date).
     */
    @JvmStatic
    fun parse(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        for (pattern in ISO_FORMATS) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat is not
                // thread-safe and this object is shared.
                val format = SimpleDateFormat(pattern, Locale.US)
                // UTC applies only when the text has no zone; with the X pattern, the parsed zone
                // wins.
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(value)
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    /**
     * The event's date in the format of `tickets_date_format`; its own text when it has no
     * parsable date time; empty without a date.
     */
    @JvmStatic
    fun getFormattedDate(context: Context, eventDate: EventDate?): String {
        eventDate ?: return ""
        // mDateTime is tried first. When it is missing or unparsable, the display text is shown as
        // given, or an empty string if there is none.
        val date = parse(eventDate.mDateTime) ?: return eventDate.mDisplayText ?: ""
        return context.getString(R.string.tickets_date_format, date)
    }

    /**
     * "n minutes" style text of an interval, used by the refresh-quota banner.
     */
    @JvmStatic
    fun makeIntervalTimeText(context: Context?, intervalMillis: Long): String {
        context ?: return ""
        // toMinutes truncates: 90 000 ms gives 1 minute, while 59 999 ms gives 0 and falls through
        // to "59 seconds".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(intervalMillis)
        return if (minutes >= 1) {
            context.resources.getQuantityString(R.plurals.tickets_minutes, minutes.toInt(), minutes.toInt())
        } else {
            // Anything under one second is shown as 0 seconds.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(intervalMillis).toInt()
            context.resources.getQuantityString(R.plurals.tickets_seconds, seconds, seconds)
        }
    }
}
