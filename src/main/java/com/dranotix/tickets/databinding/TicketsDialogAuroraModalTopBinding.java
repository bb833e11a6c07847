/*
 * Wraps the inflated tickets_dialog_aurora_modal_top layout, a LinearLayout root with a title icon
 * and a title text, in an object whose fields give typed access to those views. Both inflate
 * overloads end in bind. bind looks up each required child by id and builds the binding only when
 * every lookup succeeds. A caller therefore either gets a fully populated binding or an exception
 * naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsDialogAuroraModalTopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView auroraTitleIcon;

    @NonNull
    public final TextView auroraTitleText;

    private TicketsDialogAuroraModalTopBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView auroraTitleIcon,
                                               @NonNull TextView auroraTitleText) {
        this.rootView = rootView;
        this.auroraTitleIcon = auroraTitleIcon;
        this.auroraTitleText = auroraTitleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsDialogAuroraModalTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsDialogAuroraModalTopBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's own root, which bind needs,
        // rather than the parent. A non-null parent still supplies layout params. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsDialogAuroraModalTopBinding bind(@NonNull View rootView) {
        int id;
        // The block has no break: when either lookup returns null, control falls out of the nested
        // ifs to the throw, with id still holding the id that was not found. For example, it holds
        // aurora_title_text if only the icon exists.
        missingId:
        {
            id = R.id.aurora_title_icon;
            ImageView auroraTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (auroraTitleIcon != null) {
                id = R.id.aurora_title_text;
                TextView auroraTitleText = ViewBindings.findChildViewById(rootView, id);
                if (auroraTitleText != null) {
                    return new TicketsDialogAuroraModalTopBinding((LinearLayout) rootView, auroraTitleIcon, auroraTitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
