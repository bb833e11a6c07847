/*
 * setData stores the table's inputs and calls build, which clears the vertical LinearLayout and
 * recreates the header and every row. sortBy changes the column or the order and rebuilds the same
 * way. getShownRows sorts a copy, so the caller's list keeps its order. Stat column n is cell n +
 * 1 of a row, because cell 0 is the label; the header clicks and the comparator both rely on that
 * offset.
 */
package com.belravel.nba.mobile.gamestats.player.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A stats table: a header row from the group's column titles, then one row per entry (player,
 * game or season). The first cell of every row is its label and the rest are its stats; the table
 * scrolls sideways when it is wider than the screen. A sortable table orders its rows by the
 * selected stat column; tapping a column title sorts by it, and tapping it again turns the order
 * round. Each data row is a {@link StatsGroupStatRow} whose tag is a {@link StatRow}, so a row
 * click listener can tell which entry was tapped.
 */
public class StatsGroupView extends HorizontalScrollView {

    /** A row that names what a tap on it opens (a player's id, for instance). */
    public interface TaggedRow {
        String getRowTag();
    }

    /** What a data row's view carries as its tag. */
    public static class StatRow {
        /** The entry's id (see {@link TaggedRow}); null for rows without one. */
        public final String tag;
        public final StatsGroup stats;

        StatRow(String tag, StatsGroup stats) {
            this.tag = tag;
            this.stats = stats;
        }
    }

    /**
     * Black at alpha 18 of 255, a light tint laid over odd rows.
     */
    private static final int SHADE_COLOR = Color.argb(18, 0, 0, 0);

    private final LinearLayout table;
    private View.OnClickListener rowClickListener;

    private StatsGroupStatRow.StatType type;
    private StatsGroup header;
    /**
     * Never null: setData replaces a null list with an empty one.
     */
    private List<? extends StatsGroup> rows = new ArrayList<>();
    private boolean sortable;
    private boolean shadeAlternateRows;
    private int selectedColumn;
    private boolean ascending = true;

    public StatsGroupView(Context context) {
        super(context);
        // The LinearLayout is this scroll view's only child, and it holds the header at index 0
        // and the data rows after it.
        setHorizontalScrollBarEnabled(false);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Told when a data row is tapped; the tapped view is the row, its tag a {@link StatRow}. */
    public void setRowClickListener(View.OnClickListener listener) {
        rowClickListener = listener;
        // Starts at 1 to skip the header at index 0, so rows already shown pick up the new
        // listener without a rebuild.
        for (int i = 1; i < table.getChildCount(); i++) {
            table.getChildAt(i).setOnClickListener(listener);
        }
    }

    /** Shows the table unsorted if not sortable, else sorted by its first stat column, smallest first. */
    public void setData(StatsGroupStatRow.StatType type, StatsGroup header, List<? extends StatsGroup> rows,
                        boolean sortable, boolean shadeAlternateRows) {
        setData(type, header, rows, sortable, shadeAlternateRows, 0, true);
    }

    /**
     * Shows the table. {@code column} is the stat column (0 = first stat after the label) the rows
     * are sorted by when {@code sortable}; {@code ascending} puts the smallest value first.
     */
    public void setData(StatsGroupStatRow.StatType type, StatsGroup header, List<? extends StatsGroup> rows,
                        boolean sortable, boolean shadeAlternateRows, int column, boolean ascending) {
        this.type = type;
        this.header = header;
        this.rows = rows == null ? new ArrayList<StatsGroup>() : rows;
        this.sortable = sortable;
        this.shadeAlternateRows = shadeAlternateRows;
        // A negative column is clamped to 0, the first stat column.
        this.selectedColumn = Math.max(0, column);
        this.ascending = ascending;
        build();
    }

    public int getSelectedColumn() {
        return selectedColumn;
    }

    public boolean isAscending() {
        return ascending;
    }

    /** Sorts by {@code column}; the same column again turns the order round. */
    public void sortBy(int column) {
        // Header taps on a table that cannot be sorted do nothing.
        if (!sortable) {
            return;
        }
        // For example, with column 2 ascending, tapping 2 turns it descending, while tapping 3
        // selects column 3 ascending.
        if (column == selectedColumn) {
            ascending = !ascending;
        } else {
            selectedColumn = column;
            ascending = true;
        }
        build();
    }

    /** The data rows in the order shown. */
    public List<StatsGroup> getShownRows() {
        List<StatsGroup> shown = new ArrayList<>(rows);
        if (sortable) {
            // Adds 1 to skip the label cell: stat column 0 is cell 1.
            final int cell = selectedColumn + 1;
            Comparator<StatsGroup> byColumn = (a, b) -> {
                SortStat x = cell < a.size() ? a.get(cell) : null;
                SortStat y = cell < b.size() ? b.get(cell) : null;
                // A row missing the cell sorts after one that has it, so it comes last when
                // ascending and first under reverseOrder. Collections.sort is stable, so equal
                // rows keep the caller's order.
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                return x.compareTo(y);
            };
            Collections.sort(shown, ascending ? byColumn : Collections.reverseOrder(byColumn));
        }
        return shown;
    }

    private int columns() {
        // The header's count may exceed its stats, so the larger value wins; 1 is taken off for
        // the label cell. A header of 8 cells gives 7 columns.
        int count = header == null ? 0 : Math.max(header.count, header.size());
        return Math.max(0, count - 1);
    }

    private static String label(StatsGroup row) {
        // An empty or null row shows an empty label instead of failing on get(0).
        return row == null || row.isEmpty() ? "" : row.get(0).value;
    }

    private static List<SortStat> stats(StatsGroup row) {
        // subList is a view of the row, so the stats passed on are the row's own objects. Rows
        // with only a label give an empty list.
        return row == null || row.size() < 2 ? new ArrayList<SortStat>() : row.subList(1, row.size());
    }

    private void build() {
        table.removeAllViews();
        int columns = columns();
        int sorted = sortable ? selectedColumn : -1;

        StatsGroupStatRow headerRow = new StatsGroupStatRow(getContext());
        headerRow.setStats(type, label(header), stats(header), columns, true, sorted);
        if (sortable) {
            // The header's cells after the label sort by their column.
            for (int i = 1; i < headerRow.getChildCount(); i++) {
                final int column = i - 1;
                // sortBy rebuilds the table, so these header views and their listeners are
                // replaced on every tap.
                headerRow.getChildAt(i).setOnClickListener(v -> sortBy(column));
            }
        }
        table.addView(headerRow);

        int index = 0;
        for (StatsGroup row : getShownRows()) {
            StatsGroupStatRow rowView = new StatsGroupStatRow(getContext());
            rowView.setStats(type, label(row), stats(row), columns, false, sorted);
            // Rows that are not TaggedRow still get a StatRow, with a null tag, so a click
            // listener can always cast the tag.
            String tag = row instanceof TaggedRow ? ((TaggedRow) row).getRowTag() : null;
            rowView.setTag(new StatRow(tag, row));
            if (rowClickListener != null) {
                rowView.setOnClickListener(rowClickListener);
            }
            // The shading index counts rows after sorting, so every second row shown is tinted
            // whatever the sort order is.
            if (shadeAlternateRows && index % 2 == 1) {
                rowView.setBackgroundColor(SHADE_COLOR);
            }
            table.addView(rowView);
            index++;
        }
    }
}
