/*
 * Turns feed timestamps into Date values and Date values into display text. parseIso8601 tries a
 * fixed list of strict patterns until one consumes the whole string. The formatDate and
 * formatDateTime overloads taking a String parse first, then go through the Date overloads, which
 * format with a shared static pattern or with a card's custom pattern. The shared SimpleDateFormat
 * constants are used from any thread, so the Date overload of formatDate locks on the format while
 * it runs. formatTime, formatNumericDate and formatDateToString build their formatter on each call
 * and share nothing.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses feed dates (ISO-8601 timestamps) and formats dates with the shared display patterns.
 * The *_AUS patterns put the day before the month.
 */
public class DateFormatter {

    /** "Mar 5, 2024" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    /** "5 Mar 2024" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_AUS = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /** "Tue, Mar 5" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
    /** "Mar 5" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_ONLY = new SimpleDateFormat("MMM d", Locale.getDefault());
    /** "3/5" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR = new SimpleDateFormat("M/d", Locale.getDefault());
    /** "5/3" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR_AUS = new SimpleDateFormat("d/M", Locale.getDefault());
    /** "Mar 5, 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_TIME = new SimpleDateFormat("MMM d, h:mm a", Locale.getDefault());
    /** "Mar 5 | 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED = new SimpleDateFormat("MMM d '|' h:mm a", Locale.getDefault());
    /** "5 Mar | 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_DAY_MONTH_TIME_SEPARATED = new SimpleDateFormat("d MMM '|' h:mm a", Locale.getDefault());
    /** "Mar 5, 2024 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_DAY_YEAR_TIME = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault());
    /** "5 Mar 2024 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_DAY_MONTH_YEAR_TIME = new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault());
    /** "Tue, Mar 5 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d h:mm a", Locale.getDefault());
    /** "Tue, 5 Mar 7:30 PM" */
    public static final SimpleDateFormat DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR_AUS = new SimpleDateFormat("EEE, d MMM h:mm a", Locale.getDefault());
    /** "7:30 PM" */
    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("h:mm a", Locale.getDefault());

    /**
     * Each pattern must match the entire input, so "2024-03-05T08:30:00Z" fails the first pattern
     * (no milliseconds) and matches the second, where XXX also accepts "Z"; patterns without an
     * offset read the time in the device time zone.
     */
    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
    };

    /**
     * Parses an ISO-8601 timestamp such as "2024-03-05T19:30:00+11:00", "2024-03-05T08:30:00Z" or
     * "2024-03-05T19:30:00" (no offset: device time zone).
     */
    public static Date parseIso8601(String timestamp) throws ParseException {
        // TextUtils.isEmpty also covers null, so a null or empty timestamp fails with error offset
        // 0 rather than a NullPointerException.
        if (TextUtils.isEmpty(timestamp)) {
            throw new ParseException("Empty timestamp", 0);
        }
        String value = timestamp.trim();
        for (String pattern : ISO_PATTERNS) {
            // Locale.US keeps digits and separators the same whatever the device language is; a
            // fresh format per attempt keeps this method free of shared state.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects out-of-range fields, for example month 13 or "2024-02-30",
            // instead of rolling them into a later date.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // parse with a ParsePosition accepts a matching prefix, so the index check is what
            // rejects trailing text: "2024-03-05junk" matches "yyyy-MM-dd" up to index 10 of 14
            // and is refused.
            if (date != null && position.getIndex() == value.length()) {
                return date;
            }
        }
        // The message quotes the untrimmed input, as the caller passed it.
        throw new ParseException("Unparseable ISO-8601 date: " + timestamp, 0);
    }

    /** Formats a date with the given pattern; a missing date is a parse error. */
    public static String formatDate(Date date, SimpleDateFormat format) throws ParseException {
        // A null date becomes a ParseException, so callers catch a missing date and a malformed
        // one the same way.
        if (date == null) {
            throw new ParseException("No date", 0);
        }
        // The public constants are single shared instances, and SimpleDateFormat keeps working
        // state while formatting, so concurrent callers must not use one at the same time.
        synchronized (format) {
            return format.format(date);
        }
    }

    /** Parses an ISO-8601 date string and formats it with the given pattern. */
    public static String formatDate(String date, SimpleDateFormat format) throws ParseException {
        return formatDate(parseIso8601(date), format);
    }

    /**
     * Formats a date with the custom pattern given by a card (for example "EEE d MMM"); an empty
     * or invalid custom pattern falls back to the given default.
     */
    public static String formatDateTime(Date date, String customFormat, SimpleDateFormat fallbackFormat) throws ParseException {
        // Only an invalid pattern falls back; a null date still throws ParseException from
        // formatDate, and the lock there is taken on a format object used only by this call.
        if (!TextUtils.isEmpty(customFormat)) {
            try {
                return formatDate(date, new SimpleDateFormat(customFormat, Locale.getDefault()));
            } catch (IllegalArgumentException e) {
                // The SimpleDateFormat constructor throws IllegalArgumentException for a bad
                // pattern such as an unknown letter; the pattern is logged and the fallback format
                // is used instead.
                DLog.e("Invalid custom date format " + customFormat, e);
            }
        }
        return formatDate(date, fallbackFormat);
    }

    /** Same as {@link #formatDateTime(Date, String, SimpleDateFormat)} for an ISO-8601 date string. */
    public static String formatDateTime(String date, String customFormat, SimpleDateFormat fallbackFormat) throws ParseException {
        return formatDateTime(parseIso8601(date), customFormat, fallbackFormat);
    }

    /** Formats a time such as "7:30 PM", with the time zone ("7:30 PM AEDT") when asked. */
    public static String formatTime(Date date, boolean includeTimeZone) {
        // The "z" field adds the short name of the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat(includeTimeZone ? "h:mm a z" : "h:mm a", Locale.getDefault());
        return format.format(date);
    }

    /** Formats a numeric month and day such as "3/5". */
    public static String formatNumericDate(Date date) {
        return new SimpleDateFormat("M/d", Locale.getDefault()).format(date);
    }

    /** Formats epoch milliseconds as the device's weekday, date and time, for example "Tue, Mar 5, 7:30 PM". */
    public static String formatDateToString(Context context, long timeInMillis) {
        // Without FORMAT_NO_YEAR the year would be added for dates outside the current year; the
        // result follows the device locale and time zone.
        int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR;
        return DateUtils.formatDateTime(context, timeInMillis, flags);
    }
}
