/*
 * ArrayAdapter over GameData items that adds no behaviour beyond the base class constructor.
 */
package com.example.afltop22library;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.afltop22library.model.GameData;

public class Top22ListViewAdapter extends ArrayAdapter<GameData> {

    public Top22ListViewAdapter(Context context, int resource) {
        super(context, resource);
    }
}
