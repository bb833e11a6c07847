/*
 * Presenter for a pager of event tickets. It restores ticket lists and the selected ticket from
 * saved state, pushes tickets, selection, the health-check row and button states to the view, and
 * routes transfer, resale, MFA and more-actions callbacks. Nearly all ticket data lives in the
 * model; the presenter mostly reads it and delegates. Button enablement depends on the last
 * connectivity value and the loading flag, and is recomputed whenever either one changes. The MFA
 * transfer path uses the coroutine scope captured by start, so start must run before
 * startTransfer.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.TicketsModuleDelegate;
import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.mfa.MFATokenVerifier;
import com.dranotix.tickets.mfa.ValidatorModel;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Every view call goes through getView(). Some methods check it for null because their work can
 * finish after the view is gone. Others call it directly and expect an attached view.
 */
class TmxTicketsPagerPresenter extends BasePresenter<TmxTicketsPagerContract.View> implements TmxTicketsPagerContract.Presenter {

    private static final String TAG = TmxTicketsPagerPresenter.class.getSimpleName();
    /**
     * Restored from saved state and set by setTicketsLoading. While true, the send, sell,
     * experience and more-options buttons are disabled.
     */
    private boolean mIsTicketsLoading;
    /**
     * Last connectivity value passed to updateActionButtonsState. It starts false, so a
     * setTicketsLoading call made before any connectivity update disables the buttons.
     */
    private boolean mIsConnected;
    private TmxTicketsPagerModel mTmxTicketsPagerModel;
    private ValidatorModel mValidatorModel;
    /**
     * Gates handleRefreshTicketsView. It is toggled only by enableRefreshTicketsView and
     * disableRefreshTicketsView.
     */
    private boolean canRefreshTicketsView = true;
    private ConfigManager mConfigManager;
    /**
     * Captured in refreshView and used by the MFA verifier in startTransfer. It stays null until
     * start has run with a view attached.
     */
    private LifecycleCoroutineScope lifecycleScope;
    private String mGameId;
    private String mEventId;

    TmxTicketsPagerPresenter(TmxTicketsPagerContract.View view, TmxTicketsPagerModel ticketsPagerModel,
                             Context context, ConfigManager configManager, Bundle savedInstanceState,
                             ValidatorModel validatorModel) {
        setView(view);
        mTmxTicketsPagerModel = ticketsPagerModel;
        mValidatorModel = validatorModel;
        mConfigManager = configManager;

        // With no saved state, the model keeps whatever lists it was built with.
        if (savedInstanceState != null) {

            // Each saved value is a string handed to retrieveTicketList. A missing or empty string
            // skips that list and leaves the model's current list in place.
            String allTickets = savedInstanceState.getString("event_tickets");
            if (!TextUtils.isEmpty(allTickets)) {
                mTmxTicketsPagerModel.setEventTicketList(PresenceSdkFileUtils.retrieveTicketList(context, allTickets));
            }

            String saleableTickets = savedInstanceState.getString("resellable_tickets");
            if (!TextUtils.isEmpty(saleableTickets)) {
                mTmxTicketsPagerModel.setSaleableTickets(PresenceSdkFileUtils.retrieveTicketList(context, saleableTickets));
            }

            String transferrableTickets = savedInstanceState.getString("transferrable_tickets");
            if (!TextUtils.isEmpty(transferrableTickets)) {
                mTmxTicketsPagerModel.setTransferableTickets(PresenceSdkFileUtils.retrieveTicketList(context, transferrableTickets));
            }

            // Defaults to false when the key is absent, so buttons are not blocked by a stale
            // loading state.
            mIsTicketsLoading = savedInstanceState.getBoolean("is_loading", false);

            // Checked with containsKey so the model's ticket to select is only overwritten when
            // one was saved.
            if (savedInstanceState.containsKey("ticket_to_select")) {
                mTmxTicketsPagerModel.setTicketToSelect((EventTicket) savedInstanceState.getSerializable("ticket_to_select"));
            }
        }
    }

    @Override
    public void start(LifecycleCoroutineScope lifecycleCoroutineScope) {
        Log.d(TAG, "start() called");
        refreshView(lifecycleCoroutineScope);
    }

    /**
     * Applies the full model state to the view in a fixed order: health check, ticket list and
     * selection, labels, then button states. Connectivity is not considered here;
     * updateActionButtonsState later narrows the enabled states.
     */
    private void refreshView(LifecycleCoroutineScope lifecycleCoroutineScope) {
        Log.d(TAG, "refreshView() called");
        if (getView() == null) {
            return;
        }
        // Stored only after the null-view check, so a detached view leaves the scope unset.
        lifecycleScope = lifecycleCoroutineScope;
        getView().displayHealthCheckRow(mTmxTicketsPagerModel.hasHealthCheck(), mTmxTicketsPagerModel.getHealthCheck());

        getView().populateEventList(mTmxTicketsPagerModel.getAllTickets());
        if (mTmxTicketsPagerModel.getTicketToSelect() != null) {
            // indexOf returns -1 when the ticket is not in the list, so navigation is skipped. If
            // the saved ticket is third in the list, position is 2 and the pager moves there.
            int position = mTmxTicketsPagerModel.getAllTickets().indexOf(mTmxTicketsPagerModel.getTicketToSelect());
            if (position >= 0 && position < mTmxTicketsPagerModel.getAllTickets().size()) {
                getView().navigateTo(position);
            }
        }

        getView().showCannotTransferResaleLabel(mTmxTicketsPagerModel.isF2FTicketOnTheList(),
                mTmxTicketsPagerModel.hasTransferableTickets(), mTmxTicketsPagerModel.hasSaleableTickets());

        setSendSellButtonsVisibility();
        // Enabled from transferable tickets alone. Connectivity and loading are applied later by
        // updateActionButtonsState.
        getView().setSendButtonState(mTmxTicketsPagerModel.hasTransferableTickets());
        // A non-null override URL replaces the normal sell-button enable logic entirely.
        if (mTmxTicketsPagerModel.getSellButtonOverrideURL() != null) {
            getView().setupSeekgeekSellButton(mTmxTicketsPagerModel.getSellButtonOverrideURL());
        } else {
            // Host events in the US or Canada enable sell even when the model reports no saleable
            // tickets.
            boolean enableSellBtnFlag = isHostEventAndUSCAMarketplace() || mTmxTicketsPagerModel.hasSaleableTickets();
            getView().setSellButtonState(enableSellBtnFlag);
        }
        // Experience starts disabled and is only enabled through updateActionButtonsState.
        getView().setExperienceButtonState(false);

        // The more-options button and the sell action button are shown as alternatives: one is
        // displayed and the other hidden.
        if (mTmxTicketsPagerModel.hasTicketActions()) {
            getView().displayMoreOptionsButton(true);
            getView().displaySellActionButton(false);
        } else {
            getView().displayMoreOptionsButton(false);
            getView().displaySellActionButton(true);
        }
    }

    private void setSendSellButtonsVisibility() {
        // Dereferences the event info directly, so the model must have event info when refreshView
        // runs.
        EventSource eventSource = getEventInfo().mSource;

        // Only these two sources hide both buttons. Other sources leave visibility unchanged, and
        // refreshView still sets their enabled state afterwards.
        if (eventSource == EventSource.MICROFLEX || eventSource == EventSource.SPORTXR) {
            getView().hideSendButton();
            getView().hideSellButton();
        }
    }

    /**
     * True only when the source is HOST, a config manager exists, and it reports US or Canada. A
     * null config manager yields false.
     */
    private boolean isHostEventAndUSCAMarketplace() {
        boolean result = false;
        if (mTmxTicketsPagerModel.getEventSource() == EventSource.HOST && mConfigManager != null) {
            if (mConfigManager.isUS() || mConfigManager.isCanada()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setTicketsLoading(boolean isLoading) {
        Log.d(TAG, "setTicketsLoading() called with: isLoading = [" + isLoading + "]");
        mIsTicketsLoading = isLoading;
        // Reapplies the button states using the last known connectivity, since the loading flag is
        // part of every enable condition.
        updateActionButtonsState(mIsConnected);
    }

    @Override
    public void updateAdapter(List<EventTicket> ticketList, int position, EventTicket ticketToSelect) {
        Log.d(TAG, "updateAdapter() called with: eventTickets = [" + ticketList + "], currentSelectedPosition = [" + position + "], ticketToSelect = [" + ticketToSelect + "]");
        int updatedPosition;
        if (getView() != null) {
            updatedPosition = mTmxTicketsPagerModel.updateEventTicketsList(ticketList, position, ticketToSelect);
            getView().populateEventList(mTmxTicketsPagerModel.getAllTickets());
            getView().setCurrentPageItem(updatedPosition);
        }
    }

    @Override
    public List<EventTicket> getAllTickets() {
        Log.d(TAG, "getAllTickets() called");
        return mTmxTicketsPagerModel.getAllTickets();
    }

    @Override
    public List<EventTicket> getTransferableTickets() {
        Log.d(TAG, "getTransferableTickets() called");
        return mTmxTicketsPagerModel.getTransferableTickets();
    }

    @Override
    public List<EventTicket> getSaleableTickets() {
        Log.d(TAG, "getSaleableTickets() called");
        return mTmxTicketsPagerModel.getSaleableTickets();
    }

    @Override
    public EventInfo getEventInfo() {
        return mTmxTicketsPagerModel.getEventInfo();
    }

    @Override
    public void setSaleableTickets(List<EventTicket> mSaleableTickets) {
        Log.d(TAG, "setSaleableTickets() called with: saleableTickets = [" + mSaleableTickets + "]");
        mTmxTicketsPagerModel.setSaleableTickets(mSaleableTickets);
    }

    @Override
    public void setTransferableTickets(List<EventTicket> mTransferableTickets) {
        Log.d(TAG, "setTransferableTickets() called with: transferableTickets = [" + mTransferableTickets + "]");
        mTmxTicketsPagerModel.setTransferableTickets(mTransferableTickets);
    }

    @Override
    public void onDynamicActionTapped(TmxEventTicketsResponseBody.TicketAction ticketAction) {
        Log.d(TAG, "onDynamicActionTapped() called with: ticketAction = [" + ticketAction + "]");
        getView().hideMoreOptionsButtonBar();
        // The more-options bar is hidden before the action's URL is opened.
        getView().displayTicketActionActivity(ticketAction.url);

    }

    @Override
    public void onTransferDismissed() {
        Log.d(TAG, "onTransferDismissed() called");
        // Clears the flag that onMfaForTransferSuccess checks, so a later MFA success goes on to
        // send.
        mTmxTicketsPagerModel.setTransferInProgress(false);
    }

    @Override
    public void startTransfer() {
        Log.d(TAG, "startTransfer() called");
        if (getView() == null) {
            return;
        }
        boolean isHostEvent = mTmxTicketsPagerModel.getEventSource() == EventSource.HOST;
        // The host-event flag is passed in, so the validator can decide MFA per event source.
        boolean isHostMfaEnabled = mValidatorModel.isHostMfaEnabled(isHostEvent);
        if (isHostMfaEnabled) {
            // Progress is shown while verification runs and cleared on both outcomes.
            getView().setTransferButtonProgress(true);
            String memberId = mTmxTicketsPagerModel.getMemberId();
            // The callback can arrive after the view has been detached, hence the null checks
            // before each view call.
            new MFATokenVerifier().verify(lifecycleScope, memberId, isVerified -> {
                if (isVerified) {
                    Log.d(TAG, "onResponse() called with: response = [" + isVerified + "]");
                    if (getView() != null) {
                        getView().setTransferButtonProgress(false);
                        displaySeriesDialogOrSendTickets();
                    }
                } else {
                    Log.d(TAG, "onError MFA verification called");
                    if (getView() != null) {
                        getView().setTransferButtonProgress(false);
                        getView().displayMfaForTransfer();
                    }
                }
                // The callback is a Kotlin function type, so the Java lambda must return Unit.
                return Unit.INSTANCE;
            });

        } else {
            displaySeriesDialogOrSendTickets();
        }
    }

    /**
     * Series child events get a confirmation dialog first; onTransferForSeriesOkay then sends.
     * Other events send at once.
     */
    private void displaySeriesDialogOrSendTickets() {
        if (mTmxTicketsPagerModel.getIsSeriesChild()) {
            getView().displaySeriesDialog();
        } else {
            getView().sendTickets();
        }
    }

    @Override
    public void onTransferForSeriesOkay() {
        Log.d(TAG, "onTransferForSeriesOkay() called");
        if (getView() != null) {
            getView().sendTickets();
        }
    }

    @Override
    public void onMfaForTransferSuccess() {
        Log.d(TAG, "onMfaForTransferSuccess() called");
        if (getView() == null) {
            return;
        }
        // When an MFA error or an invalid-DVT error has set the in-progress flag, success only
        // clears it and sends nothing. Otherwise it routes the same way as
        // displaySeriesDialogOrSendTickets.
        if (mTmxTicketsPagerModel.isTransferInProgress()) {
            mTmxTicketsPagerModel.setTransferInProgress(false);
        } else if (mTmxTicketsPagerModel.getIsSeriesChild()) {
            getView().displaySeriesDialog();
        } else {
            getView().sendTickets();
        }
    }

    @Override
    public void onMfaForTransferError(MFAErrorType multiFactorAuthError) {
        Log.d(TAG, "onMfaForTransferError() called with: multiFactorAuthError = [" + multiFactorAuthError + "]");
        // Marks a transfer as in progress so the next MFA success resets state instead of sending.
        mTmxTicketsPagerModel.setTransferInProgress(true);

    }

    @Override
    public void onMfaTransferInvalidDvtError() {
        mTmxTicketsPagerModel.setTransferInProgress(true);
        // Sets the same flag as the error callback and reopens the MFA prompt. There is no
        // null-view check here.
        getView().displayMfaForTransfer();
    }

    @Override
    public void startResale() {
        Log.d(TAG, "startResale() called");
        // Opens resale only for the North America region when the account is not Archtics-only;
        // otherwise nothing happens.
        if (mTmxTicketsPagerModel.isNorthAmericaRegion() && !mTmxTicketsPagerModel.isArchticsOnly()) {
            getView().launchResaleWebView(getEventId(), mTmxTicketsPagerModel.getEventSource());
        }
    }

    @Override
    public void updateActionButtonsState(boolean isConnected) {
        // Saved first so setTicketsLoading can reapply the states later with this connectivity.
        mIsConnected = isConnected;
        Log.d(TAG, "updateButtonsState() called with: isConnected = [" + isConnected + "]");
        if (getView() != null) {
            // For example, with transferable tickets, connected and not loading, send is enabled;
            // if loading is true, it is disabled.
            getView().setSendButtonState(mTmxTicketsPagerModel.hasTransferableTickets() && isConnected && !mIsTicketsLoading);
            if (mTmxTicketsPagerModel.getSellButtonOverrideURL() != null) {
                getView().setupSeekgeekSellButton(mTmxTicketsPagerModel.getSellButtonOverrideURL());
            } else {
                // The host US/Canada case enables sell regardless of connectivity or loading.
                // Other cases need saleable tickets, a connection and no load in progress.
                boolean enableSellBtnFlag = isHostEventAndUSCAMarketplace()
                        || (mTmxTicketsPagerModel.hasSaleableTickets() && isConnected && !mIsTicketsLoading);
                getView().setSellButtonState(enableSellBtnFlag);
            }
            getView().setExperienceButtonState(mTmxTicketsPagerModel.hasSaleableTickets() && isConnected && !mIsTicketsLoading);
            // More options depends only on connectivity and loading, not on ticket content.
            getView().setMoreOptionsButtonState(isConnected && !mIsTicketsLoading);
        }
    }

    @Override
    public String getEventName() {
        Log.d(TAG, "getEventName() called");
        return mTmxTicketsPagerModel.getEventName();
    }

    @Override
    public void doUpgradeTickets() {
        Log.d(TAG, "doUpgradeTickets() called");
        getView().hideExperienceButtonBar();
    }

    @Override
    public void doSitWithFriendsTickets() {
        Log.d(TAG, "doSitWithFriendsTickets() called");
        getView().hideExperienceButtonBar();
    }

    @Override
    public void doNotGoingTickets() {
        Log.d(TAG, "doNotGoingTickets() called");
        getView().hideExperienceButtonBar();
    }

    @Override
    public void experienceBtnClick() {
        Log.d(TAG, "experienceBtnClick() called");
        if (mTmxTicketsPagerModel.hasSaleableTickets()) {
            getView().showExperienceButtonBar();
        }
    }

    @Override
    public void onMoreOptionsTapped() {
        Log.d(TAG, "onMoreOptionsTapped() called");
        if (mTmxTicketsPagerModel.hasTicketActions()) {
            getView().showMoreOptionsButtonBar();
        }
    }

    @Override
    public void onHealthCheckMoreInfoTapped() {
        Log.d(TAG, "onHealthCheckMoreInfoTapped() called");
        if (mTmxTicketsPagerModel.hasHealthCheck()) {
            getView().showHealthCheckDialog(mTmxTicketsPagerModel.getHealthCheck());
        }
    }

    @Override
    public void onPageChanged(int position) {
        Log.d(TAG, "onPageChanged() called with: position = [" + position + "]");

        List<TmxEventTicketsResponseBody.TicketAction> ticketActions = mTmxTicketsPagerModel.getTicketActions(position);
        if (ticketActions != null) {
            getView().showTicketActions(ticketActions);
        } else {
            getView().hideTicketActions();
        }
    }

    @Override
    public void onTransferResaleDisabledLabelClicked() {
        Log.d(TAG, "onTransferResaleDisabledLabelClicked() called");
        boolean isTransferEnable = mTmxTicketsPagerModel.hasTransferableTickets();
        boolean isResaleEnable = mTmxTicketsPagerModel.hasSaleableTickets();
        getView().displayTransferResaleDisabledPopup(isTransferEnable, isResaleEnable);
    }

    @Override
    public String getVenueId() {
        // Falls back to an empty string when either the event info or its venue id is null.
        return (mTmxTicketsPagerModel.getEventInfo() != null
                && mTmxTicketsPagerModel.getEventInfo().mEventVenueId != null
                ? mTmxTicketsPagerModel.getEventInfo().mEventVenueId : "");
    }

    @Override
    public String getEventId() {
        return mTmxTicketsPagerModel.getEventId();
    }

    @Override
    public boolean hasSaleableTickets() {
        return mTmxTicketsPagerModel.hasSaleableTickets();
    }

    @Override
    public boolean hasHealthCheck() {
        return mTmxTicketsPagerModel.hasHealthCheck();
    }

    @Override
    public boolean isManageTicketsLabelEnabled() {
        // True when a face-to-face ticket is on the list and at least one of transfer or sale is
        // unavailable. For example, F2F present, transferable yes, saleable no gives true; all
        // three present gives false.
        return mTmxTicketsPagerModel.isF2FTicketOnTheList() && (!mTmxTicketsPagerModel.hasTransferableTickets() || !mTmxTicketsPagerModel.hasSaleableTickets());
    }

    @Override
    public boolean isManageTicketsEnabled() {
        return mTmxTicketsPagerModel.isManageTicketsEnabled();
    }

    @Override
    public boolean isSportsXR() {
        return mTmxTicketsPagerModel.isSportsXR();
    }

    @Override
    public EventSource getEventSource() {
        return mTmxTicketsPagerModel.getEventSource();
    }

    @Override
    public String getManageTicketsUrl() {
        return mTmxTicketsPagerModel.getManageTicketsUrl();
    }

    @Override
    public ArrayList<OrderData> getOrderDataList() {
        return mTmxTicketsPagerModel.getOrderDataList();
    }

    @Override
    public EventOrders getPresenceEventOrder() {
        return mTmxTicketsPagerModel.getPresenceEventOrder();
    }

    @Override
    public boolean isTransferEnabledForTickets() {
        return mTmxTicketsPagerModel.isAnyOrderTransferrable();
    }

    @Override
    public boolean isSellEnabledForTickets() {
        return mTmxTicketsPagerModel.isAnyOrderSaleable();
    }

    @Override
    public void handleTransfer() {
        startTransfer();
    }

    @Override
    public void handleSell() {
        // Archtics events go straight to the NAM resale flow, bypassing the region and
        // Archtics-only check in startResale.
        EventSource source = mTmxTicketsPagerModel.getEventSource();
        if (source == EventSource.ARCHTICS) {
            getView().startNAMResale(getEventId(), source);
        } else {
            startResale();
        }
    }

    @Override
    public boolean isMoreTicketActionsModuleDisabled() {
        // Disabled for HOST events, or when no ticket has a status that allows more actions.
        return mTmxTicketsPagerModel.getEventSource() == EventSource.HOST || !mTmxTicketsPagerModel.isAnyTicketAvailableForMoreActionStatus();
    }

    @Override
    public boolean isSeatUpgradesModuleDisabled() {
        return mTmxTicketsPagerModel.getEventSource() == EventSource.HOST || !mTmxTicketsPagerModel.isAnyTicketAvailableForExchangeStatus();
    }

    @Override
    public void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData) {
        getView().startSendTextSMS(smsData);
    }

    @Override
    public void enableRefreshTicketsView() {
        canRefreshTicketsView = true;
    }

    @Override
    public void disableRefreshTicketsView() {
        canRefreshTicketsView = false;
    }

    @Override
    public void handleRefreshTicketsView() {
        // Does nothing while refresh is disabled, so a refresh requested then is dropped, not
        // queued.
        if (canRefreshTicketsView)
            getView().refreshTicketsView();
    }

    @Override
    public void calculateTicketCardHeight() {
        // The base height depends on whether a module delegate is registered.
        TicketsModuleDelegate moduleDelegate = TicketsSDKSingleton.INSTANCE.getModuleDelegate();
        // Stays 0 when any section label is long enough to wrap
        float cardHeight = 0;

        if (!isMultilineSection().get()) {
            if (moduleDelegate != null) {
                cardHeight = 248;
            } else {
                cardHeight = 224;
            }
            // The locale comparison ignores case.
            String languageRegion = mConfigManager.getLocale();
            if (languageRegion.equalsIgnoreCase("es-MX")) {
                cardHeight -= 24;
            }
            if (!hasHealthCheck()) {
                cardHeight -= 24;
            }
            if (!isManageTicketsLabelEnabled()) {
                // Worked example: with a delegate the base is 248; es-MX gives 224; no health
                // check gives 200; the label disabled gives 164. Without a delegate, the same
                // steps start from 224.
                cardHeight -= 36;
            }
        }
        getView().setTicketCardHeight(cardHeight);
    }

    /**
     * Wraps the flag in an AtomicBoolean because the forEach lambda cannot assign a local
     * variable. Once the flag is set, the remaining tickets are still visited but not tested. A
     * label of ten or more characters counts as multiline: an 11-character label sets the flag,
     * while a 7-character one does not.
     */
    private AtomicBoolean isMultilineSection() {
        AtomicBoolean isMultiline = new AtomicBoolean(false);
        mTmxTicketsPagerModel.getAllTickets().forEach(eventTicket -> {
            if (!isMultiline.get()) {
                if (!TextUtils.isEmpty(eventTicket.mSectionLabel) && eventTicket.mSectionLabel.length() >= 10) {
                    isMultiline.set(true);
                }
            }
        });
        return isMultiline;
    }

}
