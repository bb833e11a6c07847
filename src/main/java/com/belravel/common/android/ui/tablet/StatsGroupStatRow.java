/*
 * Builds a stats-table row entirely in code: setStats discards the old cells and adds a wide label
 * cell plus one centred 13sp cell per column, so the same row object can be refilled. Cell widths
 * are fixed in dp rather than measured, so rows built with the same column count line up.
 */
package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.tablet.SortStat;

import java.util.List;

/**
 * One horizontal row of a stats table: a wide first cell (season, or player number and position)
 * followed by one fixed-width cell per stat. The table sets it up with {@link #setStats}; the row's
 * tag identifies what a tap on it opens.
 */
public class StatsGroupStatRow extends LinearLayout {

    /** What the row's first column holds. */
    public enum StatType {
        /** A season or game label. */
        SEASON,
        /** A player's guernsey number and position, then the stats. */
        AFL_NUMBER_POS
    }

    private static final int FIRST_CELL_WIDTH_DP = 120;
    private static final int CELL_WIDTH_DP = 52;

    public StatsGroupStatRow(Context context) {
        super(context);
        init();
    }

    public StatsGroupStatRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 6dp above and below each row, converted to pixels for this screen.
        int padding = UiUtils.pixelsFromDips(6, getContext());
        setPadding(0, padding, 0, padding);
    }

    /**
     * Fills the row: the label first, then the given number of stat columns (missing stats show
     * empty). A header row is bold; the sorted column is bold in every row.
     */
    public void setStats(StatType type, String label, List<SortStat> stats, int columns, boolean header, int sortedColumn) {
        removeAllViews();
        TextView first = cell(label, UiUtils.pixelsFromDips(FIRST_CELL_WIDTH_DP, getContext()), header);
        first.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        if (type == StatType.AFL_NUMBER_POS) {
            // Keeps number and position on one line within the 120dp cell.
            first.setSingleLine(true);
        }
        addView(first);
        int width = UiUtils.pixelsFromDips(CELL_WIDTH_DP, getContext());
        for (int column = 0; column < columns; column++) {
            // The cell count follows columns, not the list: with 5 columns and 3 stats the last
            // two cells are blank, stats past columns are dropped, and a null list gives all blank
            // cells.
            SortStat stat = stats != null && column < stats.size() ? stats.get(column) : null;
            // sortedColumn counts stat cells from 0, not the label; a value outside 0..columns-1
            // bolds none.
            TextView cell = cell(stat == null ? "" : stat.value, width, header || column == sortedColumn);
            if (stat != null) {
                cell.setContentDescription(stat.getContentDescForLadder());
            }
            addView(cell);
        }
    }

    private TextView cell(String text, int width, boolean bold) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setText(text);
        // A null base typeface with a style picks the default family in that weight.
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
