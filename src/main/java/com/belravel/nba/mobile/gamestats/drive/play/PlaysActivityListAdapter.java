/*
 * Draws each PlayRow of the plays list into a recycled or freshly inflated plays_row view, and
 * enables only the rows whose play has a replay.
 */
package com.belravel.nba.mobile.gamestats.drive.play;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Rows of the plays list: the clock and down above the description, with a replay mark on plays
 * that have a replay.
 */
public class PlaysActivityListAdapter extends ArrayListAdapter<PlayRow> {

    public PlaysActivityListAdapter(Context context) {
        super(context, new ArrayList<PlayRow>());
    }

    @Override
    protected View getView(View convertView, PlayRow item, int position) {
        // A recycled row keeps the previous play's values, so every field below, visibility
        // included, is set on each call.
        View row = convertView != null ? convertView : inflate.inflate(R.layout.plays_row, null);
        Play play = item.play;
        StringBuilder header = new StringBuilder();
        // Empty parts are skipped and the rest are joined with a bullet: quarter "2", time "" and
        // down "3rd & 4" give "2 • 3rd & 4".
        for (String part : new String[]{play.quarter, play.time, play.down_distance}) {
            if (!TextUtils.isEmpty(part)) {
                if (header.length() > 0) {
                    header.append(" \u2022 ");
                }
                header.append(part);
            }
        }
        format.formatTextView(row, R.id.play_row_header, header.toString());
        // With all three parts empty the header line is hidden rather than left blank.
        format.setViewVisibility(row, R.id.play_row_header, header.length() > 0 ? View.VISIBLE : View.GONE);
        format.formatTextView(row, R.id.play_row_description, play.description);
        format.setViewVisibility(row, R.id.play_row_replay, play.has_replay ? View.VISIBLE : View.GONE);
        return row;
    }

    @Override
    protected boolean isEnabled(PlayRow item) {
        // Rows without a replay are disabled, so they don't respond to taps.
        return item.play.has_replay;
    }
}
