/*
 * Lists featured shows and lets the user search them. Each load cancels any earlier request, then
 * zips the user's tickets with the products fetched for either the submitted search keyword or the
 * default QUERY_KEYWORD. When both lists arrive, a product whose id matches a ticket id gets that
 * ticket attached, and every product is appended to productList and passed to the adapter. A
 * submitted search is stored in keywordQuery and reused by later loads and refreshes until the
 * close button clears it. The load callbacks and showError then switch between the progress
 * layout, the error layout and the list.
 */
package com.elnevex.smartfile.ticketek.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnevex.smartfile.ticketek.TicketekApplication;
import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.EventsTickets;
import com.elnevex.smartfile.ticketek.db.models.MyTickets;
import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.adapters.FeaturedAdapter;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.MyLog;
import com.belravel.integrations.ticketeklibrary.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * This class shows the featured shows with a search action
 */
public class FeaturesFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Views of the shared progress and error layouts, switched on and off by showError and the
     * load callbacks.
     */
    private TextView textViewErrorRetry, textViewErrorMessage, textViewErrorLabel, textViewProgressLayout;
    private LinearLayout errorLayout, progressLayout;
    private LinearLayoutManager mLinearLayoutManager;

    private Context mContext;
    private FeaturedAdapter gameAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerViewGamesList;
    /**
     * Default search term, used whenever keywordQuery is null.
     */
    private static final String QUERY_KEYWORD = AppConstants.products_keyword;
    /**
     * The running request, held so that a new load or onDestroyView can unsubscribe it before its
     * results reach the list.
     */
    private Subscription subscription;
    /**
     * Every product received so far; it is given to the adapter at construction and again after
     * each response, and it is cleared on refresh and on a new search.
     */
    private List<Products> productList = new ArrayList<>();
    private List<Products> selectedProducts = new ArrayList<>();

    private SearchView searchView;
    private SearchView.OnQueryTextListener queryTextListener;
    private EditText editTextSearchView;
    /**
     * URL-encoded text of the last submitted search, or null before any search and after cancel.
     */
    private String keywordQuery;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_games;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Used for the layout manager, the adapter and the connectivity check.
        mContext = getActivity();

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


        // Without this, onCreateOptionsMenu is not called and the search action never appears.
        setHasOptionsMenu(true);
        textViewProgressLayout.setText(R.string.fetching_featured);

        setRecyclerViewListAdapter();
        // The first load uses mode 0, so the full-screen progress layout is shown.
        loadShows(0);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.featured_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);
        setSearchView(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops a late response from touching views that are being released.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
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
    public void onRefresh() {
        // Clearing first makes the refreshed response replace the list rather than extend it. Mode
        // 1 leaves the progress layout hidden because the swipe indicator is already showing.
        productList.clear();
        loadShows(1);
    }

    private void setSearchView(final Menu menu) {

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.hint_search));
        // The EditText inside the support SearchView, found by its library id, so that text, IME
        // action and size can be set on it directly.
        editTextSearchView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editTextSearchView.setText("");
        editTextSearchView.setCursorVisible(true);
        editTextSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editTextSearchView.setTextSize(15f);

        try {
            // Sets TextView's private cursor drawable resource id to 0 by reflection. If the field
            // is missing on this platform or cannot be accessed, the exception is only printed and
            // the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");

            mCursorDrawableRes.setAccessible(true);

            mCursorDrawableRes.set(editTextSearchView, 0);

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        }

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button cancels the whole search, not only the typed text.
                setCancelSearch(menu);
            }
        });

        queryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                // The keyboard is hidden before loading so that it does not cover the results.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                try {
                    // URL-encodes the query, then turns the '+' that encoding uses for spaces into
                    // %20. For example, "rock band" becomes "rock+band" and then "rock%20band".
                    query = URLEncoder.encode(query, "UTF-8");
                    query = query.replace("+", "%20");
                    keywordQuery = query;

                    // Both the list and the adapter are emptied so the new search's results are
                    // not appended to the previous ones.
                    productList.clear();
                    MyLog.d("Products", productList.toString());
                    gameAdapter.clearAdapter();
                    loadShows(0);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true without acting means that typing alone never starts a search;
                // only submit does.
                return true;
            }

        };

        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Clears and collapses the search view and drops keywordQuery, so the next load or refresh
     * falls back to QUERY_KEYWORD. It does not reload by itself.
     */
    private void setCancelSearch(Menu menu) {
        editTextSearchView.setText("");
        searchView.onActionViewCollapsed();
        menu.findItem(R.id.action_search).collapseActionView();
        editTextSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keywordQuery = null;
    }

    /**
     * Init List adapter
     */
    private void setRecyclerViewListAdapter() {
        mLinearLayoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        // Must run before loadShows, whose callbacks use gameAdapter.
        gameAdapter = new FeaturedAdapter(mContext, productList);
        recyclerViewGamesList.setLayoutManager(mLinearLayoutManager);
        recyclerViewGamesList.setAdapter(gameAdapter);
    }

    /**
     * This method load list from the server
     */
    private void loadShows(final int pageMode) {
        // Any load still running is cancelled so that only the newest request can add to
        // productList.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // With no connection, no request is made: the progress layout is hidden and the
        // no-internet error (2) is shown.
        if (!GeneralUtils.isConnected(mContext)) {
            progressLayout.setVisibility(View.GONE);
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

        // A submitted search takes priority over the default keyword.
        Observable<List<Products>> productsObservable = TicketekApplication.getInstance(mContext).getTicketekApis().publicGamesShow(keywordQuery != null ? keywordQuery : QUERY_KEYWORD)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // zip emits once both requests have emitted, pairing the two lists in an EventsTickets. If
        // either request fails, onError runs instead and no products are added.
        subscription = Observable.zip(userTicketsObservable, productsObservable, new Func2<List<MyTickets>, List<Products>, EventsTickets>() {
            @Override
            public EventsTickets call(List<MyTickets> myTicketsList, List<Products> gamesList) {
                return new EventsTickets(gamesList, myTicketsList);
            }
        })
                .subscribe(new Subscriber<EventsTickets>() {
                    @Override
                    public void onCompleted() {
                        MyLog.d("Shows", "on complete");
                        progressLayout.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);

                        // The choice depends on the adapter's count, not on this response alone.
                        // An empty result with an empty adapter shows the no-data error (0).
                        if (gameAdapter.getItemCount() > 0) {
                            recyclerViewGamesList.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {


                            showError(0);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request maps to error 1, and showError also stops the progress
                        // and refresh indicators.
                        showError(1);

                    }

                    @Override
                    public void onNext(EventsTickets eventsTickets) {
                        MyLog.d("Products", eventsTickets.toString());
                        for (Products products : eventsTickets.products) {

                            // Every ticket is checked without stopping, so if product "A1" matches
                            // tickets "a1" and "A1", the last one is kept. A product with a null
                            // id gets no ticket but is still added.
                            for (MyTickets tickets : eventsTickets.ticketsList) {

                                if (products.getId() != null && products.getId().equalsIgnoreCase(tickets.getId())) {
                                    products.setTicket(tickets);
                                }

                            }

                            productList.add(products);


                        }

                        // The whole accumulated list is handed over after each response.
                        gameAdapter.addDataSet(productList);


                    }
                });

    }


    /**
     * Init Error Layout View according to status: 0 no data, 1 request failed, otherwise no connection
     */
    private void showError(int error) {
        // Stops both indicators and hides the list before setting the message. This method never
        // changes the visibility of the retry text.
        errorLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        progressLayout.setVisibility(View.GONE);
        recyclerViewGamesList.setVisibility(View.GONE);
        if (error == 0) {
            textViewErrorLabel.setVisibility(View.GONE);
            textViewErrorMessage.setText(R.string.no_featured_shows);
        } else if (error == 1) {
            textViewErrorLabel.setVisibility(View.GONE);
            textViewErrorMessage.setText(R.string.something_wrong);

        } else {
            // Any code other than 0 or 1, such as the 2 that loadShows passes when offline, shows
            // the extra label with the no-internet message.
            textViewErrorLabel.setVisibility(View.VISIBLE);


            textViewErrorMessage.setText(R.string.no_internet);
        }
    }


}
