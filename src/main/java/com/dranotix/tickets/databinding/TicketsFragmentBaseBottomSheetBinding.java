/*
 * Binds the tickets_fragment_base_bottom_sheet layout, a ConstraintLayout root whose children
 * include a fragment host frame, navigation buttons, progress and transfer areas and message
 * texts. Callers reach these through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves the children in a fixed order and returns a binding only
 * when every one is present. The root view fills two fields, getRoot and
 * ticketsPostingTransferDialog, so both refer to the same object. Any absent child makes bind
 * throw with that child's resource name.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentBaseBottomSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomControlsBar;

    @NonNull
    public final Button ticketsBtnInitiateTransfer;

    @NonNull
    public final FrameLayout ticketsFlInitiateTransfer;

    @NonNull
    public final FrameLayout ticketsFlProgress;

    @NonNull
    public final FrameLayout ticketsFragmentsContainer;

    @NonNull
    public final ProgressBar ticketsPbForward;

    /**
     * Holds the same ConstraintLayout as rootView; bind assigns the root here rather than
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout ticketsPostingTransferDialog;

    /**
     * Typed as plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View ticketsResellOverlayMain;

    @NonNull
    public final AppCompatButton ticketsTvBack;

    @NonNull
    public final AppCompatButton ticketsTvForward;

    @NonNull
    public final TextView ticketsTvMessageSell;

    @NonNull
    public final TextView ticketsTvMessageSend;

    /**
     * Private; bind is the only caller, and it passes the root view for both the root and the
     * posting-transfer dialog argument.
     */
    private TicketsFragmentBaseBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FrameLayout bottomControlsBar,
                                         @NonNull Button ticketsBtnInitiateTransfer,
                                         @NonNull FrameLayout ticketsFlInitiateTransfer,
                                         @NonNull FrameLayout ticketsFlProgress,
                                         @NonNull FrameLayout ticketsFragmentsContainer,
                                         @NonNull ProgressBar ticketsPbForward,
                                         @NonNull ConstraintLayout ticketsPostingTransferDialog,
                                         @NonNull View ticketsResellOverlayMain,
                                         @NonNull AppCompatButton ticketsTvBack,
                                         @NonNull AppCompatButton ticketsTvForward,
                                         @NonNull TextView ticketsTvMessageSell,
                                         @NonNull TextView ticketsTvMessageSend) {
        this.rootView = rootView;
        this.bottomControlsBar = bottomControlsBar;
        this.ticketsBtnInitiateTransfer = ticketsBtnInitiateTransfer;
        this.ticketsFlInitiateTransfer = ticketsFlInitiateTransfer;
        this.ticketsFlProgress = ticketsFlProgress;
        this.ticketsFragmentsContainer = ticketsFragmentsContainer;
        this.ticketsPbForward = ticketsPbForward;
        this.ticketsPostingTransferDialog = ticketsPostingTransferDialog;
        this.ticketsResellOverlayMain = ticketsResellOverlayMain;
        this.ticketsTvBack = ticketsTvBack;
        this.ticketsTvForward = ticketsTvForward;
        this.ticketsTvMessageSell = ticketsTvMessageSell;
        this.ticketsTvMessageSend = ticketsTvMessageSend;
    }

    /**
     * Returns the same object exposed as ticketsPostingTransferDialog.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsFragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsFragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params. attachToParent true requires a
        // non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.tickets_fragment_base_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsFragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so that, when control drops out of the labelled block,
        // it names the view that was not found.
        int id;
        // The block contains no break: each null check skips the rest of the nesting, and the only
        // exit besides the return is falling off the end to the throw. Lookups run in a fixed
        // order, so the first absent view stops the search. For example, if tickets_fl_progress is
        // missing, the first three children have been found, the remaining seven are never looked
        // up, and the message names tickets_fl_progress.
        missingId:
        {
            id = R.id.bottom_controls_bar;
            FrameLayout bottomControlsBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomControlsBar != null) {
                id = R.id.tickets_btn_initiate_transfer;
                Button ticketsBtnInitiateTransfer = ViewBindings.findChildViewById(rootView, id);
                if (ticketsBtnInitiateTransfer != null) {
                    id = R.id.tickets_fl_initiate_transfer;
                    FrameLayout ticketsFlInitiateTransfer = ViewBindings.findChildViewById(rootView, id);
                    if (ticketsFlInitiateTransfer != null) {
                        id = R.id.tickets_fl_progress;
                        FrameLayout ticketsFlProgress = ViewBindings.findChildViewById(rootView, id);
                        if (ticketsFlProgress != null) {
                            id = R.id.tickets_fragments_container;
                            FrameLayout ticketsFragmentsContainer =
                                    ViewBindings.findChildViewById(rootView, id);
                            if (ticketsFragmentsContainer != null) {
                                id = R.id.tickets_pb_forward;
                                ProgressBar ticketsPbForward = ViewBindings.findChildViewById(rootView, id);
                                if (ticketsPbForward != null) {
                                    // No lookup here: the root is cast and reused, so id is not
                                    // changed. This step can fail only by a ClassCastException for
                                    // a root that is not a ConstraintLayout.
                                    ConstraintLayout ticketsPostingTransferDialog = (ConstraintLayout) rootView;
                                    id = R.id.tickets_resell_overlay_main;
                                    View ticketsResellOverlayMain = ViewBindings.findChildViewById(rootView, id);
                                    if (ticketsResellOverlayMain != null) {
                                        id = R.id.tickets_tv_back;
                                        AppCompatButton ticketsTvBack = ViewBindings.findChildViewById(rootView, id);
                                        if (ticketsTvBack != null) {
                                            id = R.id.tickets_tv_forward;
                                            AppCompatButton ticketsTvForward =
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (ticketsTvForward != null) {
                                                id = R.id.tickets_tv_message_sell;
                                                TextView ticketsTvMessageSell = ViewBindings.findChildViewById(rootView, id);
                                                if (ticketsTvMessageSell != null) {
                                                    id = R.id.tickets_tv_message_send;
                                                    TextView ticketsTvMessageSend = ViewBindings.findChildViewById(rootView, id);
                                                    if (ticketsTvMessageSend != null) {
                                                        // Reached only after all eleven child lookups
                                                        // succeed. The root cast here yields the same object
                                                        // already passed as ticketsPostingTransferDialog.
                                                        return new TicketsFragmentBaseBottomSheetBinding((ConstraintLayout) rootView,
                                                                bottomControlsBar, ticketsBtnInitiateTransfer, ticketsFlInitiateTransfer,
                                                                ticketsFlProgress, ticketsFragmentsContainer, ticketsPbForward,
                                                                ticketsPostingTransferDialog, ticketsResellOverlayMain, ticketsTvBack,
                                                                ticketsTvForward, ticketsTvMessageSell, ticketsTvMessageSend);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with id holding the resource that was missing; getResourceName expands it into
        // its full package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
