/*
 * Holds the context and the latest Ticketmaster settings for the ticketing screens. Initialization
 * asks TMConfigManager to load, then subscribes to its settings stream so that each emitted
 * settings object replaces the stored one. The class lock guards all static state, including the
 * write from the subscriber callback, which may run on another thread.
 */
package com.belravel.integrations.ticketmaster;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import rx.Subscription;

/**
 * Start-up of the Ticketmaster ("Ignite") ticketing integration: keeps the context the ticketing
 * screens are started from and makes sure the club's Ticketmaster settings are read, so the
 * ticket screens find them ready. Until settings with a host key arrive, ticketing is not
 * available.
 */
public final class IgniteIntegration {
    private static final String TAG = "IgniteIntegration";

    private static Context context;
    private static TMConfigManager.TMConfig config;
    private static Subscription configSubscription;

    private IgniteIntegration() {
    }

    /** Called once at start with the application context (wrapped so it can be swapped). */
    public static synchronized void initIgniteIntegration(Context appContext) {
        context = appContext;
        // A repeated init drops the earlier subscription, so only one listener updates config.
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
        // This does nothing until TMConfigManager has a config name or once settings exist. The
        // subscription below still gets the settings, at once if they are already read.
        TMConfigManager.load();
        configSubscription = TMConfigManager.getConfigObservable().subscribe(loaded -> {
            synchronized (IgniteIntegration.class) {
                config = loaded;
            }
            DLog.v(TAG, "Ticketmaster settings ready, host key set: " + loaded.isConfigured());
        });
    }

    /** True once the club's Ticketmaster settings (with a host key) have been read. */
    public static synchronized boolean isAvailable() {
        return context != null && config != null && config.isConfigured();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
