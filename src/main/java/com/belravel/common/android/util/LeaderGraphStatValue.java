package com.belravel.common.android.util;

/**
 * A value drawn on a stat leaders graph. The leaders cards import it but read no members of it,
 * so it carries none.
 */
public class LeaderGraphStatValue {
}
