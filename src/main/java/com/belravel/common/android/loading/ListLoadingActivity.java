/*
 * A LoadingActivity whose content is a single ListView. Each time the views are populated, a new
 * list is made with the subclass's adapter and the activity as the item click listener.
 */
package com.belravel.common.android.loading;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.ui.ArrayListAdapter;

/** A loading screen whose content is one list, filled through the adapter the subclass gives. */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener {
    protected ListView list;
    protected ArrayListAdapter<T> listAdapter;

    /**
     * Called once for each populateViews, so the subclass should return the adapter that the list
     * must show from then on.
     */
    protected abstract ArrayListAdapter<T> getAdapter();

    @Override
    protected void populateViews() {
        // A new ListView replaces the whole content view, so any previous layout or list is
        // dropped.
        list = new ListView(this);
        listAdapter = getAdapter();
        list.setAdapter(listAdapter);
        // Clicks reach onItemClick below, which does nothing until a subclass overrides it.
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
