/*
 * A menu screen that loads its data as a typed object. loadData asks FeedRequest.observe for the
 * subclass's class, path, id and parameters, keeps the resulting Subscription and replaces it on
 * every new load. Resume loads with a spinner until the first success, and the AutoupdateManager
 * reloads silently while the screen is in front. onDestroy cancels any load still in flight.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * A screen that loads one feed into a {@code T}: the loading path, id and query parameters come
 * from the subclass's observables, the feed is fetched and parsed off the main thread, {@code T} is
 * built through its {@code T(Node)} constructor and handed to {@link #onDataAvailable} on the main
 * thread. Loads on first resume, and again every {@link AutoupdateManager#DEFAULT_PERIOD} with
 * {@link #shouldAutoUpdate()}.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity {
    /** The screen's content view, once the subclass has set its layout. */
    protected View childView;
    /**
     * Created in onCreate; started on resume when auto-update is on and stopped on pause.
     */
    private AutoupdateManager autoupdateManager;
    /**
     * The one load in flight; loadData and onDestroy cancel it.
     */
    private Subscription subscription;
    /**
     * Becomes true after the first delivered result, and stays false after errors, so a failed
     * first load is retried on every resume.
     */
    private boolean loaded;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Timed reloads call loadData without showing the spinner.
        autoupdateManager = new AutoupdateManager(this::loadData);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The inflated layout is also kept in childView, so subclasses can reach their content
        // through it.
        childView = inflate.inflate(layoutResID, null);
        super.setContentView(childView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner and loads only until data has arrived once; later resumes rely on
        // auto-update.
        if (!loaded) {
            showSpinner();
            loadData();
        }
        if (shouldAutoUpdate()) {
            autoupdateManager.start();
        }
    }

    @Override
    protected void onPause() {
        autoupdateManager.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here means no result reaches onDataAvailable or the spinner after destroy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /** Fetches the feed again and hands the new data to {@link #onDataAvailable}. */
    protected void loadData() {
        // A new load cancels the previous one, so only the latest result reaches the screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = FeedRequest.observe(getClazz(), getLoadingPathObservable(), getLoadingIdObservable(),
                getAdditionalParametersMapObservable())
                .subscribe(data -> {
                    // Marked loaded even when the screen is closing, and then onDataAvailable is
                    // skipped.
                    loaded = true;
                    if (!isFinishing() && !isDestroyed()) {
                        onDataAvailable(data);
                    }
                    hideSpinner();
                }, error -> {
                    DLog.e("RxLoadingActivity", error);
                    hideSpinner();
                });
    }
}
