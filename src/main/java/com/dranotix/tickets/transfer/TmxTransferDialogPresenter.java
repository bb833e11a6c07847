/*
 * Drives the transfer dialog: it moves the view between the seat selection, send-to and
 * send-tickets screens, passes the user's choices into the model, and starts the transfer when
 * asked. Two network listeners chain the outcome. A successful initiate either completes at once
 * or first fetches Archtics transfer details. Each completion goes through
 * notifyTransferCompleted, which reports to the listener given in onTransferClicked and dismisses
 * the dialog.
 */
package com.dranotix.tickets.transfer;

import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.util.Log;

import java.util.List;

class TmxTransferDialogPresenter extends BasePresenter<TmxTransferDialogContract.View> implements TmxTransferDialogContract.Presenter {
    private TmxInitiateTransferListener mListener;
    private TmxTransferDialogModel mModel;
    /**
     * An initiate failure keeps the dialog open with a retry message and the error type mapped by
     * the model. That mapping also clears the model's transferring tickets and may refresh a
     * token.
     */
    private final TmxNetworkRequestListener mInitiateTransferListener = new TmxNetworkRequestListener() {

        @Override
        public void onError(int errorCode, String errorMessage) {
            Log.e("TmxTransferDialogModel", "Transfer failed:" + errorMessage);
            getView().showProgress(false);
            getView().showErrorMessageToRetry();
            getView().showError(mModel.handleTransferErrorResponse(errorCode, errorMessage));
        }

        @Override
        public void onResponse(String response) {
            //check if request is for archtics
            mModel.handleTransferResponse(response);
            // Host and Microflex transfers finish at once. Archtics transfers first fetch the details, so
            // transfer ids can be attached before completion. A null source never completes here.
            if (mModel.getSource() != null)
            switch (mModel.getSource()) {
                case MICROFLEX:
                case HOST:
                    notifyTransferCompleted();
                    return;
                case ARCHTICS:
                    mModel.getTransferDetailsArchtics(transferDetailsListener);
                    break;
            }
        }
    };

    /**
     * Runs only after the transfer itself succeeded, so a failed details fetch still completes,
     * and the tickets then lack transfer ids.
     */
    private final TmxNetworkRequestListener transferDetailsListener = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
            mModel.processTransferDetailsResponse(response);
            notifyTransferCompleted();
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            notifyTransferCompleted();
        }
    };

    TmxTransferDialogPresenter(final TmxTransferDialogModel model) {
        mModel = model;
    }


    @Override
    public void start() {
        getView().showSeatSelectionFragment(mModel.getEventTickets());
    }

    @Override
    public void backToSeatsTapped() {
        // Restores the seat screen with the current selection and group key, so going back from
        // later screens keeps the user's choice.
        getView().showSeatSelectionFragmentWithPreselectedSeats(mModel.getEventTickets(), mModel.getSelectedTickets(),
                mModel.getSelectedGroupKey());
    }

    @Override
    public void sendToTapped() {
        getView().showSendToFragment();
    }

    @Override
    public void enterRecipientTapped() {
        getView().showSendTicketsFragment(mModel.getContactFirstName(), mModel.getContactLastName(),
                mModel.getContactEmail(), mModel.getContactPhone(), mModel.getSelectedTickets());
    }

    @Override
    public void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        mModel.setSelectedTickets(eventTickets);
    }

    @Override
    public void setSelectedGroupKey(String selectedGroupKey) {
        mModel.setSelectedGroupKey(selectedGroupKey);
    }

    @Override
    public void setContactName(String firstName, String lastName) {
        mModel.setContactName(firstName, lastName);
    }

    @Override
    public void setContactEmailOrPhone(String emailOrPhone) {
        mModel.setEmailOrPhone(emailOrPhone);
    }

    @Override
    public void setNote(String note) {
        mModel.setTransferNote(note);
    }

    @Override
    public void resetContactDetails() {
        mModel.resetContactDetails();
    }

    /**
     * mListener is stored before any check, since both network listeners report through it later.
     * When isReadyToTransfer is false nothing else happens. A null post body, as for an empty
     * selection, hides progress and shows a retry message instead of calling the listener.
     */
    @Override
    public void onTransferClicked(boolean isOnline, boolean isReadyToTransfer,
                                  final TmxInitiateTransferListener listener) {
        mListener = listener;

        if (!isOnline) {
            getView().showOfflineError();
            return;
        }

        //Host tickets cannot be sent to the sender's own account
        if (mModel.getSource() == EventSource.HOST && mModel.isRecipientEqualSender()) {
            getView().showNeedDifferentRecipientDialog();
            return;
        }

        if (isReadyToTransfer) {
            getView().showProgress(true);
            String postBody = mModel.initiateTransfer(mInitiateTransferListener);
            if (postBody != null) {
                mListener.onTransferInitiateStarted(TmxInitiateTransferPostBody.fromJson(postBody));
            } else {
                getView().showProgress(false);
                getView().showErrorMessageToRetry();
            }
        }
    }

    /**
     * The listener reads the transferring tickets before they are cleared, so these calls must
     * stay in this order. The dialog is then dismissed, allowing state loss.
     */
    private void notifyTransferCompleted() {
        getView().showProgress(false);
        mListener.onTransferInitiateResponse(mModel.getTransferringTickets(),
                mModel.getTransferInitiateResponseBody());
        mModel.clearTransferringTickets();
        getView().dismissWithStateLoss();
    }
}
