/*
 * Gives typed access to the activity_nbahome layout. inflate builds the tree, and bind resolves
 * four required children by ID in a fixed order, throwing on the first one that is absent. The
 * RelativeLayout root is also exposed as contentFrame, so that field and getRoot return the same
 * view. The gameday_lock_screen child is not kept as a raw View. It is handed to
 * GamedayLockScreenBinding.bind, and the nested binding that call returns is what gets stored.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ActivityNbahomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentFrame;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout fragmentContainerMode;

    /**
     * Holds the nested binding built from the gameday_lock_screen view, not that view itself.
     */
    @NonNull
    public final GamedayLockScreenBinding gamedayLockScreen;

    @NonNull
    public final FrameLayout headlineDrawerLayout;

    private ActivityNbahomeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentFrame, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout fragmentContainerMode,
            @NonNull GamedayLockScreenBinding gamedayLockScreen,
            @NonNull FrameLayout headlineDrawerLayout) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
        this.fragmentContainerMode = fragmentContainerMode;
        this.gamedayLockScreen = gamedayLockScreen;
        this.headlineDrawerLayout = headlineDrawerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNbahomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNbahomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only after an unattached inflate, so bind sees the layout
        // root. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_nbahome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNbahomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // contentFrame is the root itself rather than a child lookup, so it can never be
            // reported as missing. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout contentFrame = (RelativeLayout) rootView;

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.fragment_container_mode;
            FrameLayout fragmentContainerMode = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerMode == null) {
                break missingId;
            }

            id = R.id.gameday_lock_screen;
            View gamedayLockScreen = ViewBindings.findChildViewById(rootView, id);
            if (gamedayLockScreen == null) {
                break missingId;
            }
            // The included view is bound as soon as it is found, before headline_drawer_layout is
            // looked up. Any work done by GamedayLockScreenBinding.bind therefore runs before the
            // last check.
            GamedayLockScreenBinding binding_gamedayLockScreen = GamedayLockScreenBinding.bind(gamedayLockScreen);

            id = R.id.headline_drawer_layout;
            FrameLayout headlineDrawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headlineDrawerLayout == null) {
                break missingId;
            }

            return new ActivityNbahomeBinding((RelativeLayout) rootView, contentFrame,
                    fragmentContainer, fragmentContainerMode, binding_gamedayLockScreen,
                    headlineDrawerLayout);
        }
        // This code is reached only through a break, so id holds the ID of the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
