/*
 * Builds the Ticketmaster launcher Intent from the current settings, or defers the launch until
 * TMConfigManager first publishes them. On the deferred path it subscribes once to the settings
 * stream on the main thread, returns null for now, and starts the launcher itself when the
 * settings arrive. A static subscription keeps at most one deferred launch across all instances.
 */
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.integrations.ticketmaster.TicketMasterPresLauncherActivity;
import com.belravel.integrations.ticketmaster.YCTMPresenceLoginAPIInitializer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Opens the Ticketmaster tickets screen ({@code yc://feature/TICKETMASTER}, optional
 * {@code existingUser=true} to link an existing sign-in to the app's account and
 * {@code embedded=true}) with the club's Ticketmaster settings. Before the settings have loaded
 * the screen opens once they arrive; a club without a host key opens nothing.
 */
public class TicketMasterTicketsUrlResolver extends AbstractYcUrlResolver {

    /**
     * The waiting launch, if any; each new deferred request replaces it, and it is cleared when it
     * fires.
     */
    private static Subscription pendingLaunch;

    @Override
    public Intent resolve(final YCUrl ycUrl, final Context context) {
        parseYCUrl(ycUrl);
        TMConfigManager.TMConfig config = TMConfigManager.getConfig();
        if (config != null) {
            return launcherIntent(ycUrl, context, config);
        }
        // Makes sure a read is under way, since settings may never have been requested or an
        // earlier read may have failed.
        TMConfigManager.load();
        if (pendingLaunch != null) {
            // A newer tickets link cancels the older waiting one, so only the latest link opens
            // when the settings arrive.
            pendingLaunch.unsubscribe();
        }
        // first() takes one emission and then ends. Because the subject replays its value,
        // settings published between getConfig and this subscription still arrive.
        pendingLaunch = TMConfigManager.getConfigObservable().first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    pendingLaunch = null;
                    Intent intent = launcherIntent(ycUrl, context, loaded);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }, error -> {
                });
        // Null means nothing opens now; the callback above starts the launcher later.
        return null;
    }

    private Intent launcherIntent(YCUrl ycUrl, Context context, TMConfigManager.TMConfig config) {
        // Settings without a host key open nothing, both here and in the deferred callback.
        if (!config.isConfigured()) {
            return null;
        }
        // Set before the Intent is built so the launcher finds these settings; constructing it
        // also points the SDK at the current environment's server.
        YCTMPresenceLoginAPIInitializer.instance = new YCTMPresenceLoginAPIInitializer(context, config);
        Intent intent = new Intent(context, TicketMasterPresLauncherActivity.class);
        intent.putExtra(TicketMasterPresLauncherActivity.BRANDINGCOLOR, TMConfigManager.getBrandingColor());
        intent.putExtra(TicketMasterPresLauncherActivity.EXTRA_FEATURE_URL, ycUrl);
        // Only "true", in any letter case, enables these flags; a missing parameter gives false.
        intent.putExtra(TicketMasterPresLauncherActivity.LOGIN_EXISTING_USER,
                "true".equalsIgnoreCase(ycUrl.getQueryParameter("existingUser")));
        intent.putExtra(TicketMasterPresLauncherActivity.EXTRA_TM_SSO_EMBEDDED_MODE,
                "true".equalsIgnoreCase(ycUrl.getQueryParameter("embedded")));
        addDefaultIntentExtras(intent, ycUrl);
        return intent;
    }

    @Override
    public String[] getFeatures() {
        return new String[]{"TICKETMASTER"};
    }
}
