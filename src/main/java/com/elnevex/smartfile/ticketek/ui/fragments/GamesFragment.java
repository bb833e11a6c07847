/*
 * Lists only the shows the user holds tickets for. Each load cancels any earlier request, then
 * zips the user's tickets with the products fetched for QUERY_KEYWORD. It keeps each product whose
 * id matches a ticket id and passes the resulting selectedProducts to the adapter. Reloads come
 * from the retry tap, from pull to refresh and from UpdateGamesListManager, which the fragment
 * joins when its views are built and leaves in onDetach.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnevex.smartfile.ticketek.TicketekApplication;
import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.EventsTickets;
import com.elnevex.smartfile.ticketek.db.models.MyTickets;
import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.adapters.MyGamesAdapter;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.MyLog;
import com.elnevex.smartfile.ticketek.utils.UpdateGamesListManager;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * This class is gamesfragment
 */
public class GamesFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, UpdateGamesListManager.UpdateListener {
    /**
     * Tag for logging
     */
    private static final String TAG = GamesFragment.class.getSimpleName();
    private TextView textViewErrorRetry, textViewErrorMessage, textViewErrorLabel, textViewProgressLayout;
    private LinearLayout errorLayout, progressLayout;
    private LinearLayoutManager mLinearLayoutManager;

    private Context mContext;
    /**
     * Created empty; it is filled only through addDataSet after each response.
     */
    private MyGamesAdapter gameAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerViewGamesList;
    private static final String QUERY_KEYWORD = AppConstants.products_keyword;
    private Subscription subscription;
    private List<Products> productses = new ArrayList<>();
    /**
     * Products matched to a ticket. The list is cleared before a refresh or an update-triggered
     * reload so that the new response replaces it.
     */
    private List<Products> selectedProducts = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.fragment_games;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        mContext = getActivity();
        // From here on, update() can trigger loadShows. The matching unregister is in onDetach.
        UpdateGamesListManager.getInstance().registerUpdateListener(this);


        errorLayout = view.findViewById(R.id.error_layout);
        progressLayout = view.findViewById(R.id.progress_layout);
        textViewErrorRetry = view.findViewById(R.id.textView_error_layout_tap_retry);
        textViewErrorMessage = view.findViewById(R.id.textView_error_layout_error_msg);
        textViewErrorLabel = view.findViewById(R.id.textView_error_layout_error_label);
        textViewProgressLayout = view.findViewById(R.id.textview_progress_layout_label);

        mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh_fragment_games);
        recyclerViewGamesList = view.findViewById(R.id.recycler_view_fragment_games_my_games_list);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary);

        textViewErrorRetry.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);


        textViewProgressLayout.setText(R.string.fetching_games);

        setRecyclerViewListAdapter();
        // The first load uses mode 0, so the progress layout is shown.
        loadShows(0);

    }

    /**
     * Handel all click
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        //Handel Click
        if (v.getId() == R.id.textView_error_layout_tap_retry) {
            // Retry uses mode 0, so the progress layout shows again.
            loadShows(0);
        }

    }

    @Override
    public void update(UpdateGamesListManager updateGamesListManager) {
        // Runs when UpdateGamesListManager notifies its listeners. The old selection is cleared
        // and the list is reloaded with the progress layout.
        selectedProducts.clear();
        loadShows(0);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops a late response from touching views that are being released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stops update callbacks once the fragment is detached.
        UpdateGamesListManager.getInstance().unRegisterUpdateListener(this);

    }

    @Override
    public void onRefresh() {
        // Clearing first makes the refreshed response replace the selection. Mode 1 leaves the
        // progress layout hidden because the swipe indicator is showing.
        selectedProducts.clear();
        loadShows(1);
    }

    /**
     * Init List adapter
     */
    private void setRecyclerViewListAdapter() {
        mLinearLayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        gameAdapter = new MyGamesAdapter(mContext);
        recyclerViewGamesList.setLayoutManager(mLinearLayoutManager);
        recyclerViewGamesList.setAdapter(gameAdapter);
    }

    /**
     * This method load list from the server
     */
    private void loadShows(final int pageMode) {
        // Any load still running is cancelled so that only the newest request can add to
        // selectedProducts.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // With no connection, no request is made; showError hides the progress layout itself and
        // shows the no-internet error (2).
        if (!GeneralUtils.isConnected(mContext)) {

            showError(2);
            return;
        }


        // Only a normal load shows the progress layout; pull to refresh has its own indicator
        if (pageMode == 0) {
            progressLayout.setVisibility(View.VISIBLE);
        }

        errorLayout.setVisibility(View.GONE);


        Observable<List<MyTickets>> userTicketsObservable = TicketekApplication.getInstance(mContext).getTicketekApis().userTickets()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Always uses the default keyword, because this list has no search.
        Observable<List<Products>> productsObservable = TicketekApplication.getInstance(mContext).getTicketekApis().publicGamesShow(QUERY_KEYWORD)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // zip emits once both requests have emitted. If either request fails, onError runs and
        // nothing is added.
        subscription = Observable.zip(userTicketsObservable, productsObservable, new Func2<List<MyTickets>, List<Products>, EventsTickets>() {
            @Override
            public EventsTickets call(List<MyTickets> myTicketsList, List<Products> gamesList) {
               return new EventsTickets(gamesList, myTicketsList);
            }
        })
                .subscribe(new Subscriber<EventsTickets>() {
                    @Override
                    public void onCompleted() {
                        Log.d("Complete", "Success");
                        // Both indicators are stopped, then the adapter's item count chooses
                        // between the list and the no-games error (0).
                        progressLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        // All my shows
                        if (gameAdapter.getItemCount() > 0) {
                            recyclerViewGamesList.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {


                            showError(0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // A failed request shows error 1, with the retry text visible.
                        showError(1);

                    }

                    @Override
                    public void onNext(EventsTickets eventsTickets) {
                        Log.d("Combined", eventsTickets.toString());
                        // Only products whose id matches a ticket id (ignoring case) are added,
                        // each once, with the first matching ticket attached. Products with a
                        // null id are never added.
                        for (Products products : eventsTickets.products) {

                            for (MyTickets tickets : eventsTickets.ticketsList) {

                                // For example, products A1, b2 and C3 with tickets a1 and B2 give
                                // selectedProducts A1 with a1 and b2 with B2; C3 is dropped.
                                if (products.getId() != null && products.getId().equalsIgnoreCase(tickets.getId())) {
                                    products.setTicket(tickets);
                                    selectedProducts.add(products);
                                    break;
                                }

                            }




                        }

                        MyLog.d(TAG, "" + selectedProducts.size());

                        // The whole selection is passed after each response.
                        gameAdapter.addDataSet(selectedProducts);


                    }
                });

    }

    /**
     * Init Error Layout View according to status: 0 no data, 1 request failed, otherwise no connection
     */
    private void showError(int error) {
        // Stops both indicators and hides the list. The retry text is hidden only for the no-data
        // case (0) and shown for the other codes.
        progressLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerViewGamesList.setVisibility(View.GONE);
        if (error == 0) {
            textViewErrorLabel.setVisibility(View.GONE);
            textViewErrorRetry.setVisibility(View.GONE);
            textViewErrorMessage.setText(R.string.no_games);
        } else if (error == 1) {
            textViewErrorLabel.setVisibility(View.GONE);
            textViewErrorRetry.setVisibility(View.VISIBLE);
            textViewErrorMessage.setText(R.string.something_wrong);

        } else {
            // Any other code, such as the 2 that loadShows passes when offline, shows the label,
            // the retry text and the no-internet message.
            textViewErrorLabel.setVisibility(View.VISIBLE);
            textViewErrorRetry.setVisibility(View.VISIBLE);

            textViewErrorMessage.setText(R.string.no_internet);
        }
    }





}
