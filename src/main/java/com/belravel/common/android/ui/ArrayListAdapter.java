/*
 * Adapts an ArrayList to Android list views. The position-based BaseAdapter methods all look up
 * the item with itemAtIndex and pass it to item-based hooks that subclasses override: getView,
 * isEnabled and getItemViewType. The list is never null, because the constructor and setItems turn
 * null into an empty list.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** List adapter over an ArrayList; subclasses build each row from its item and may give items their own view type or disable them. */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflate;
    protected final ViewFormatter format = new ViewFormatter();
    /**
     * Holds the caller's list itself, not a copy, so later changes made to that list show once
     * notifyDataSetChanged runs.
     */
    private ArrayList<T> items;

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.inflate = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<T>();
    }

    /** Replaces all items (null empties the list) and tells the list to redraw. */
    public void setItems(ArrayList<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T itemAtIndex(int index) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from ArrayList.
        return items.get(index);
    }

    /** The row view for item; convertView is a recycled row of the same view type, or null. */
    protected abstract View getView(View convertView, T item, int position);

    protected boolean isEnabled(T item) {
        return true;
    }

    /**
     * Results must lie from 0 to getViewTypeCount()-1, and BaseAdapter keeps that count at 1
     * unless a subclass overrides it.
     */
    protected int getItemViewType(T item) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return itemAtIndex(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, itemAtIndex(position), position);
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled(itemAtIndex(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(itemAtIndex(position));
    }
}
