/*
 * Binds the tickets_events_container_fragment_layout layout, whose root is itself a
 * FragmentContainerView, so bind needs no child lookup. It casts the root once and exposes it
 * through both getRoot and ticketsEventsContainer. Inflation detaches the view from the parent
 * while inflating and adds it afterwards only when asked.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsEventsContainerFragmentLayoutBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView ticketsEventsContainer;

    private TicketsEventsContainerFragmentLayoutBinding(@NonNull FragmentContainerView rootView,
                                               @NonNull FragmentContainerView ticketsEventsContainer) {
        this.rootView = rootView;
        this.ticketsEventsContainer = ticketsEventsContainer;
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsEventsContainerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsEventsContainerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_events_container_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsEventsContainerFragmentLayoutBinding bind(@NonNull View rootView) {
        // The explicit check is needed because the annotation does not stop a null argument at run
        // time. The exception message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same object. The cast throws ClassCastException if the view
        // passed in is not a FragmentContainerView.
        return new TicketsEventsContainerFragmentLayoutBinding((FragmentContainerView) rootView,  (FragmentContainerView) rootView);
    }
}
