/*
 * A fragment that loads its data as a typed object through FeedRequest.observe. The load starts in
 * onCreate, before any view exists, so each result is kept in pending. It is handed over at once
 * when the view is there, or later in onViewCreated. The AutoupdateManager reloads while the
 * fragment is resumed, and onDestroy cancels any load in flight.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * A fragment that loads one feed into a {@code T}, as {@link RxLoadingActivity} does: the load
 * starts in {@link #onCreate}, and the data reaches {@link #onDataAvailable} on the main thread once
 * the fragment's view exists. {@link #shouldAutoUpdate()} reloads it every
 * {@link AutoupdateManager#DEFAULT_PERIOD} while the fragment is resumed.
 */
public abstract class RxLoadingFragment<T> extends Fragment implements View.OnClickListener {
    /**
     * A formatter shared with subclasses for filling their views.
     */
    protected final ViewFormatter format = new ViewFormatter();
    private AutoupdateManager autoupdateManager;
    private Subscription subscription;
    /**
     * The latest loaded data. It is kept, not cleared, so a recreated view gets it again in
     * onViewCreated.
     */
    private T pending;

    protected abstract void onDataAvailable(T data);

    protected abstract Class<T> getClazz();

    protected Observable<String> getLoadingPathObservable() {
        return Observable.just("");
    }

    protected Observable<String> getLoadingIdObservable() {
        return Observable.just("");
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    public boolean shouldAutoUpdate() {
        return false;
    }

    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMajorString() {
        int resource = getAnalyticsMajorResource();
        // Null when there is no resource, or when the fragment is detached, because getString
        // needs a context.
        return resource == 0 || getContext() == null ? null : getString(resource);
    }

    public String getAnalyticsMinorString() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager's callback is loadData, so timed reloads reuse the same delivery path.
        autoupdateManager = new AutoupdateManager(this::loadData);
        // Starts before onCreateView, so the result may arrive before there is a view to fill.
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands over data that arrived before this view existed, or the last data when the view is
        // rebuilt, for example on return from the back stack.
        if (pending != null) {
            onDataAvailable(pending);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-update runs only between onResume and onPause.
        if (shouldAutoUpdate()) {
            autoupdateManager.start();
        }
    }

    @Override
    public void onPause() {
        autoupdateManager.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling means no later result is stored or delivered after destroy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /** Fetches the feed (again) and hands the data to {@link #onDataAvailable}. */
    protected void loadData() {
        // Cancels the previous load so an older result cannot overwrite a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = FeedRequest.observe(getClazz(), getLoadingPathObservable(), getLoadingIdObservable(),
                getAdditionalParametersMapObservable())
                .subscribe(data -> {
                    // Stored before the checks, so data arriving while detached or before the view
                    // exists is still delivered later.
                    pending = data;
                    // A detached fragment only keeps the data.
                    if (!isAdded()) {
                        return;
                    }
                    // Without a view, onViewCreated delivers the stored data instead.
                    if (getView() != null) {
                        onDataAvailable(data);
                    }
                }, error -> DLog.e("RxLoadingFragment", error));
    }
}
