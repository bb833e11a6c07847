/*
 * Wraps the activity_offline_mode layout, exposing its FrameLayout root. bind does no child
 * lookups. The container field is the root cast to FrameLayout, so rootView and container always
 * refer to the same object, and the only failures are a null root or a root of the wrong type.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravel.nba.mobileapp.R;

public final class ActivityOfflineModeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityOfflineModeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added to parent only when asked. A true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_offline_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineModeBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would produce a binding
        // with null fields. The check throws a NullPointerException with the message "rootView"
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is its own container; a root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;

        return new ActivityOfflineModeBinding((FrameLayout) rootView, container);
    }
}
