/*
 * Gives typed access to the views of the activity_card_list layout. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up three required children by
 * ID and wraps them, together with the FrameLayout root, in a binding whose final fields are set
 * once in the private constructor. A binding therefore exists only when every child was found;
 * otherwise bind throws a NullPointerException naming the first ID that could not be found.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ActivityCardListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RecyclerView cardActivityRecyclerView;

    @NonNull
    public final ImageView headerImage;

    private ActivityCardListBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull RecyclerView cardActivityRecyclerView,
            @NonNull ImageView headerImage) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.cardActivityRecyclerView = cardActivityRecyclerView;
        this.headerImage = headerImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added with addView, so bind always gets
        // the layout's own root and not the parent. If attachToParent is true and parent is null,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCardListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block sends every failed lookup to the one error path below, with id still
        // holding the ID that failed. For example, if card_activity_recycler_view is absent,
        // background_image has already been found, id equals R.id.card_activity_recycler_view at
        // the break, and header_image is never looked up.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.card_activity_recycler_view;
            RecyclerView cardActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cardActivityRecyclerView == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ActivityCardListBinding((FrameLayout) rootView, backgroundImage,
                    cardActivityRecyclerView, headerImage);
        }
        // getResourceName turns the failed numeric ID into its resource name, so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
