/*
 * Holds a stats row as an ArrayList of SortStat cells, plus a public count of columns that is set
 * separately from the list size.
 */
package com.belravel.common.android.util.tablet;

import java.util.ArrayList;

/**
 * One row of a stats table (or its header row): the stats in column order. {@link #count} is the
 * number of columns the table shows, set by the parser (usually the size of the header).
 */
public class StatsGroup extends ArrayList<SortStat> {

    private static final long serialVersionUID = 1L;

    /** Number of columns to show. */
    public int count;
}
