/*
 * Adds a typed bind step to RecyclerView.ViewHolder; because RecyclerView reuses holders, one
 * instance may be bound to several items in turn.
 */
package com.belravel.common.android.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView row holder that shows one item of type {@code T}. */
public abstract class Bindable<T> extends RecyclerView.ViewHolder {

    public Bindable(View itemView) {
        super(itemView);
    }

    /** Fills the row's views from the item. */
    public abstract void bind(T item);
}
