/*
 * Holds one view reference. getView returns whatever setView last stored, null before the first
 * call, and only setView(null) clears it.
 */
package com.dranotix.tickets.base;

/**
 * A presenter that knows its view while one is attached.
 */
public abstract class BasePresenter<V> {
    private V mView;

    public void setView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
