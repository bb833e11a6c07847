/*
 * Each method finds a view by id under the row and writes to it only when it is found and of the
 * needed class, so a null row or a view of another type also leaves everything as it was.
 */
package com.belravel.common.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Fills a row's views by id; an id that the row does not hold is skipped, so one formatter serves several row layouts. */
public class ViewFormatter {

    public void formatTextView(View row, int id, String text) {
        View view = row == null ? null : row.findViewById(id);
        // Null text is written as an empty string, so a refilled row drops its old text.
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }

    public void formatImageView(View row, int id, Bitmap bitmap) {
        View view = row == null ? null : row.findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    public void setViewVisibility(View row, int id, int visibility) {
        View view = row == null ? null : row.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
