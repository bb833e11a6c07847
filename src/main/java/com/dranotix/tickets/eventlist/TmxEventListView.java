/*
 * Shows a pull-to-refresh list of either upcoming or past events, together with pending ticket
 * invites, inside a parent container. newInstance stores the screen type in the arguments, and
 * onCreate reads it back to build the view model; onCreate must run before onCreateView, which
 * uses that view model. onCreateView wires the swipe refresh, the adapter with its invite
 * callbacks and the account-switch panel, then starts the invites screen controller and view-model
 * observation. User actions such as refresh, invite details and invite accept are sent to the view
 * model as invite events. The contract's display methods update the adapter, and the error and
 * login paths replace the container's content with an error fragment or a fresh EventsFragment.
 */
package com.dranotix.tickets.eventlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.tickets.R;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.EventData;
import com.dranotix.tickets.event_tickets.EventRefreshParams;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.EventsData;
import com.dranotix.tickets.event_tickets.EventsScreenType;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory;
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents;
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem;
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DateUtil;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TmxEventListView extends Fragment implements TmxEventListContract.View {

    public static final String UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate";
    public static final String UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate";
    public static final String TAG = "TmxEventListView";
    /**
     * Bundle key that newInstance writes the screen type under and onCreate reads it back from.
     */
    private static final String SCREEN_TYPE_KEY = "screen_type";
    private static final String ARCHTICS_ACCESS_TOKEN_KEY = "Archtics_Access_Token_Key";
    private static final String HOST_ACCESS_TOKEN_KEY = "Host_Access_Token_Key";
    private RecyclerView mRvEventList;
    private SwipeRefreshLayout mSwEventList;
    public TmxEventListAdapter mAdapter;
    /**
     * Method reference to launchEventTicketsScreen, handed to the adapter so that tapping an event
     * row opens its tickets screen.
     */
    private final OnListFragmentInteractionListener mListener = this::launchEventTicketsScreen;
    private AccountSwitchPresenter mAccountSwitchPresenter;
    private EventsScreenType mScreenType;
    private TmxEventListViewModel viewModel;
    private InvitesDIFactory invitesDIFactory;

    /**
     * Factory method that creates a fragment instance and sets the arguments.
     *
     * @param screenType upcoming or past events
     * @return fragment instance
     */
    public static TmxEventListView newInstance(EventsScreenType screenType) {
        TmxEventListView eventsFragment = new TmxEventListView();
        Bundle bundle = new Bundle();
        // Stored as a Serializable in the arguments bundle, so the screen type is still there when
        // the system recreates the fragment.
        bundle.putSerializable(SCREEN_TYPE_KEY, screenType);
        eventsFragment.setArguments(bundle);
        return eventsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance, since the arguments bundle
        // and an EventsScreenType value under this key are both assumed to exist.
        mScreenType = (EventsScreenType) getArguments().getSerializable(SCREEN_TYPE_KEY);
        mAccountSwitchPresenter = new AccountSwitchPresenter(getActivity());
        // ViewModelProvider calls the factory only when no view model is yet stored for this
        // owner, so after recreation the existing one is returned and the freshly built instance
        // here goes unused.
        viewModel = new ViewModelProvider(this, new TmxEventListViewModel.Factory(new TmxEventListViewModel(TicketsSDKSingleton.INSTANCE.getEventListBusManager(),
                TicketsSDKSingleton.INSTANCE.getInvitesBusManager(), mScreenType))).get(TmxEventListViewModel.class);
    }

    private InvitesDIFactory getInvitesDIFactory() {
        // Ties the DI graph to this fragment and its view model; onCreateView calls it, so each
        // new view hierarchy gets its own factory.
        return new InvitesDIFactory(this, viewModel);
    }

    private final SwipeRefreshLayout.OnRefreshListener mEventListRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe gesture does not call refreshEventList directly; it dispatches LoadEvents
            // and leaves the reload to the view model.
            viewModel.dispatchInviteEvent(InvitesEvents.LoadEvents.INSTANCE);
        }
    };

    /**
     * Registered during field initialization, before the fragment is created, as the Activity
     * Result API requires. It handles the login flow started by sendLoginIntent: OK swaps in a new
     * EventsFragment, cancel shows the generic error screen, and any other result code does
     * nothing.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        switch(result.getResultCode()){
            case Activity.RESULT_OK:
                replaceEventsFragment();
                break;
            case Activity.RESULT_CANCELED:
                replaceErrorFragment(getTmxNotificationInfoFragment(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR));
        }
    });

    public InviteItem getInviteAtPosition(String inviteId) {
        // Looks the invite up by its id, not by a list index; the adapter does the search.
        return mAdapter.getInviteAtPosition(inviteId);
    }

    @Override
    public void displayData(List<TmxEventListModel.EventInfo> eventlist) {
        mAdapter.swapList(eventlist);
    }

    @Override
    public void displayData(final EventsData eventsData) {
        EventData event;
        // Only UPCOMING takes the upcoming half; any other screen type shows the past events.
        if (mScreenType == EventsScreenType.UPCOMING) {
            event = eventsData.getUpcomingEvents();
        } else {
            event = eventsData.getPastEvents();
        }
        // A null EventData or an empty event list shows the empty state instead of swapping an
        // empty list into the adapter.
        if (event != null && !event.getEvents().isEmpty()) {
            mAdapter.swapList(event.getEvents());
        } else {
            displayEmptyScreen();
        }
    }

    public TmxEventListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void displayProgress(boolean display) {
        mSwEventList.setRefreshing(display);
    }

    @Override
    public void reportError(boolean checkConnection) {
        if (checkConnection) {
            // Returns early when the fragment is detached, because the error path replaces
            // fragments through the parent fragment manager.
            if(!isAdded()){
                return;
            }
            // The connectivity check is synchronous and its result is passed straight to the
            // consumer. Only an offline device leads to the offline screen; when the device is
            // connected, this branch shows nothing.
            boolean result = TmxNetworkUtil.isDeviceConnected();
            Consumer<Boolean> connectionCheckAction = isConnected -> {
                if (!isConnected) {
                    setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR);
                }
            };
            connectionCheckAction.accept(result);
        } else {
            setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR);
        }
    }

    private void launchEventTicketsScreen(TmxEventListModel.EventInfo selectedEvent) {
        // Any failure, including requireActivity throwing when the fragment is detached, is only
        // logged, so a tap never crashes the list.
        try {
            Intent eventTicketsIntent = new Intent(requireActivity(), EventTicketsView.class);
            Bundle bundle = new Bundle();
            // The tickets screen reads the chosen event from the "selected_event" extra.
            bundle.putParcelable("selected_event", selectedEvent);
            eventTicketsIntent.putExtras(bundle);
            startActivity(eventTicketsIntent);
        } catch (Exception e) {
            Log.i(TAG, "Unable to instantiate EventTicketsActivity " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tickets_fragment_events_list, container, false);
        invitesDIFactory = getInvitesDIFactory();
        mSwEventList = view.findViewById(R.id.tickets_sw_event_list);
        mSwEventList.setColorSchemeResources(R.color.tickets_tm_brand_blue);
        mSwEventList.setOnRefreshListener(mEventListRefreshListener);
        mRvEventList = view.findViewById(R.id.tickets_rv_event_list);
        mRvEventList.setLayoutManager(new LinearLayoutManager(mRvEventList.getContext()));
        // To disable animation
        mRvEventList.setItemAnimator(null);
        // The adapter starts empty and is filled later through swapList and swapInviteList. The
        // invite callbacks turn row taps into view-model events, and each lambda returns
        // Unit.INSTANCE to satisfy Kotlin's Function1.
        mAdapter = new TmxEventListAdapter(new ArrayList<>(), mListener, new InviteViewCallback() {

            @Override
            public Function1<InviteItem, Unit> getOnDetails() {
                return inviteItem -> {
                    viewModel.dispatchInviteEvent(new InvitesEvents.ViewInviteDetails(inviteItem.getSenderName(),
                            inviteItem.getSenderLastName(),
                            inviteItem.getSenderEmail(),
                            inviteItem.getNote(),
                            inviteItem.getEventId(),
                            inviteItem.getInviteId(),
                            inviteItem.getOrderId(),
                            inviteItem.getSource()));
                    return Unit.INSTANCE;
                };
            }

            @Override
            public Function1<InviteItem, Unit> getOnAccept() {
                return inviteItem -> {
                    viewModel.dispatchInviteEvent(new InvitesEvents.AcceptInvite(inviteItem.getInviteId(),
                            inviteItem.getEventId(),
                            inviteItem.getOrderId(),
                            inviteItem.getSource()));
                    return Unit.INSTANCE;
                };
            }
        });

        mRvEventList.setAdapter(mAdapter);

        // The account-switch panel is hidden when checkIfTmApp is true, the host environment is
        // UK, or the locale is es-MX; otherwise it is attached to this view.
        if (CommonUtils.checkIfTmApp(requireContext()) || ConfigManager.getInstance(getActivity()).getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK || ConfigManager.getInstance(requireContext()).getLocale().equalsIgnoreCase("es-MX")) {
            mAccountSwitchPresenter.hideView(view);
        } else {
            mAccountSwitchPresenter.takeView(view);
            // Any touch on the list collapses the panel; returning false leaves the touch
            // unconsumed, so the list still scrolls and handles taps.
            mRvEventList.setOnTouchListener((v, event) -> {
                mAccountSwitchPresenter.collapse();
                return false;
            });
        }

        // Runs after mAdapter is assigned, so any callback that listening or observation sets up
        // finds the adapter already in place.
        invitesDIFactory.getScreenController().listenEvents();
        TmxEventListViewExtKt.observe(this, viewModel);
        return view;
    }

    private void replaceEventsFragment() {
        EventsFragment eventsFragment = new EventsFragment();
        // Replaces whatever fills tickets_events_container in the parent manager. The isAdded
        // guard avoids using the parent manager while detached, and commitAllowingStateLoss lets
        // the swap go through even after state has been saved.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().replace(R.id.tickets_events_container, eventsFragment, "EventsFragment").commitAllowingStateLoss();
        }
    }

    private void replaceErrorFragment(TmxNotificationInfoView notificationInfoFragment) {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().replace(R.id.tickets_events_container, notificationInfoFragment, "ErrorView").commitAllowingStateLoss();
        }
    }

    @Override
    public void displayEmptyScreen() {
        // Lets the adapter show its no-events state in place of rows.
        mAdapter.setNoEventsState();
    }

    private void setErrorStateFragment(TmxNotificationInfoView.NotificationInfoState errorType) {
        Log.i(TAG, "Error in events fragment " + errorType);
        Fragment notificationInfoFragment = getTmxNotificationInfoFragment(errorType);
        ((TmxNotificationInfoView) notificationInfoFragment).setRetryCallback(afterAction -> TmxNotificationInfoView.AfterAction.REPLACE_WITH_EVENTS_FRAGMENT);
        replaceErrorFragment((TmxNotificationInfoView) notificationInfoFragment);
    }

    private void sendLoginIntent() {
        // Does nothing when the SDK returns no login intent; otherwise the outcome arrives in
        // resultLauncher's callback.
        if (requireActivity() != null) {
            Intent intent = TicketsSDKSingleton.INSTANCE.getLoginIntent(requireActivity());
            if (intent != null) {
                resultLauncher.launch(intent);
            }
        }
    }

    @Override
    public void displayErrorBanner(ErrorBannerHelper.ErrorType errorType, int errorMessageResId, boolean hasRefreshIcon, Function0<Unit> refreshEventsFunction) {
        try {

            // The banner's time text comes from the stored "events_last_updated" value. It is
            // shown only when non-null, and it is dismissed automatically afterwards. If the view
            // is gone, requireView throws and the catch only logs it.
            TmxSnackbar errorSnackBar = ErrorBannerHelper.makeErrorBanner((ViewGroup) this.requireView(), errorType, errorMessageResId, ErrorBannerHelper.getLastUpdate(getContext(), "events_last_updated"), hasRefreshIcon, refreshEventsFunction, 0);
            if (errorSnackBar != null) {
                errorSnackBar.show((ViewGroup) this.requireView());
            }
            hideErrorBannerAfterSomeTime(errorSnackBar);

        } catch (Exception e) {
            Log.i(TAG, "Fragment view isn't available anymore");
        }
    }

    @Override
    public void displayErrorBanner(String errorMessage, String lastUpdatedMessage, double buttonSize, TmxSnackbar.ButtonType buttonType, int verticalMargin) {
        try {
            // Builds the banner from caller-supplied text and layout values instead of an error
            // type; the same three-second dismissal and detached-view handling apply.
            TmxSnackbar errorSnackBar = TmxSnackbar.make((ViewGroup) this.requireView(),
                    errorMessage,
                    lastUpdatedMessage,
                    buttonSize,
                    buttonType,
                    verticalMargin
            );

            errorSnackBar.show((ViewGroup) this.requireView());
            hideErrorBannerAfterSomeTime(errorSnackBar);

        } catch (Exception e) {
            Log.i(TAG, "Fragment view isn't available anymore");
        }

    }

    private void hideErrorBannerAfterSomeTime(TmxSnackbar snackbar) {
        // Posts to the main looper, so the dismissal runs on the UI thread 3000 ms later. A null
        // snackbar, which the other banner path can pass, is simply skipped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }, 3000);
    }

    @Override
    public void loadInvites(boolean forceRefresh) {
        // Only forceRefresh comes from the caller; the first flag is always false here.
        viewModel.dispatchInviteEvent(new InvitesEvents.LoadInvites(false, forceRefresh));
    }

    public void swapInvitesList(List<InviteItem> inviteList) {
        mAdapter.swapInviteList(inviteList);
    }

    private TmxNotificationInfoView getTmxNotificationInfoFragment(TmxNotificationInfoView.NotificationInfoState errorType) {
        Bundle bundle = new Bundle();
        // The notification fragment is told that the error belongs to the event list, along with
        // which state to render.
        bundle.putString("error_type_key", "event_list_error");
        bundle.putSerializable("notification_info_state_key", errorType);
        return TmxNotificationInfoView.newInstance(bundle);
    }

    public void refreshEventList(Boolean checkQuota) {
        if (checkQuota) {
            viewModel.forceEventsRefresh(new EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(getContext()).regetMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate(getContext(), "events_last_updated"),
                    intervalMillis -> DateUtil.makeIntervalTimeText(getContext(), intervalMillis),
                    timeText -> requireContext().getString(R.string.tickets_refresh_quota_line_1, timeText),
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)));
        } else {
            viewModel.refreshEventsList(new EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(getContext()).regetMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate(getContext(), "events_last_updated"),
                    intervalMillis -> DateUtil.makeIntervalTimeText(getContext(), intervalMillis),
                    timeText -> requireContext().getString(R.string.tickets_refresh_quota_line_1, timeText),
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)));
        }
    }

    @Override
    public void showExpiredSession() {
        // Not cancelable, so the dialog closes only through its OK button. That button's handler
        // is empty, and the real work happens in the dismiss listener.
        final AlertDialog dialog = new AlertDialog
                .Builder(requireActivity(), R.style.TMTicketsBrandingColorDialogStyle)
                .setTitle(getString(R.string.tickets_session_expired))
                .setMessage(getString(R.string.tickets_please_signed_in_again))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tickets_session_expired_ok_button), (dialog1, id) -> {
                })
                .setOnDismissListener(dialog1 -> {
                    // Only a host activity implementing SessionExpiredHandler triggers the logout,
                    // and the SDK logout always runs before the activity's onSessionExpired
                    // callback.
                    if (requireActivity() instanceof SessionExpiredHandler) {
                        TicketsSDKSingleton.INSTANCE.logout(requireContext());
                        ((SessionExpiredHandler) requireActivity()).onSessionExpired();
                    }
                })
                .create();
        dialog.show();
    }


    @Override
    public void reset() {
        // Empties both the invite list and the event list.
        mAdapter.swapInviteList(new ArrayList<>());
        mAdapter.swapList(new ArrayList<>());
    }

    public EventsScreenType getScreenType() {
        return mScreenType;
    }

    /**
     * Single-method callback for event row taps; mListener implements it with a method reference.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(TmxEventListModel.EventInfo selectedEvent);
    }
}
