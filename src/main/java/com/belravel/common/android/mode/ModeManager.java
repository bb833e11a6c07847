/*
 * Holds the mode list and the current mode in static state shared by every caller, with one lock
 * on the list that also covers currentMode. init resets that state synchronously and hands the
 * feed read to a daemon thread. That thread replaces the list, may change the current mode and
 * posts an event. setCurrentMode may run before or after the load; the load then picks the saved
 * id, so a switch made in the meantime survives when the feed lists that mode.
 */
package com.belravel.common.android.mode;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's content modes and the one in use. {@link #init} starts with the app's own mode,
 * then loads the mode list from the modes feed
 * ({@code <Modes><Mode Id Name BaseUrl CardsUrl AdServerUrl TitlebarLogoUrl Default Selectable/></Modes>})
 * in the background. Switching mode points the feed and cards servers at the mode's servers,
 * remembers the choice and returns to the first screen so it reloads. Changes are posted as
 * {@link ModeUpdateRxEvent} on the "MODE_UPDATE_BUS" bus.
 */
public class ModeManager {

    private static final String BUS = "MODE_UPDATE_BUS";
    private static final String PREFS = "mode_manager";
    private static final String KEY_CURRENT = "current_mode_id";

    private static final List<Mode> modes = new ArrayList<>();
    private static Mode currentMode;
    private static Context appContext;

    /** Starts with the default mode (or the saved choice among known modes) and loads the mode list. */
    public static void init(final String modesUrl, Context context, Mode defaultMode) {
        // The application context outlives screens; it is kept for the preferences that remember
        // the choice.
        appContext = context.getApplicationContext();
        synchronized (modes) {
            modes.clear();
            if (defaultMode != null) {
                modes.add(defaultMode);
            }
            // The saved choice is not read here; it takes effect only once the feed has loaded. A
            // null default leaves getCurrentMode() null until then.
            currentMode = defaultMode;
        }
        // Without a feed URL the app stays on the default mode alone.
        if (modesUrl == null || modesUrl.isEmpty()) {
            return;
        }
        Thread loader = new Thread(() -> loadModes(modesUrl, defaultMode), "ModeManager");
        loader.setDaemon(true);
        loader.start();
    }

    /** The modes the mode switcher offers. */
    public static List<Mode> getModes() {
        // Returns a fresh filtered copy, so callers may keep or change it without touching the
        // shared list or needing the lock.
        List<Mode> selectable = new ArrayList<>();
        synchronized (modes) {
            for (Mode mode : modes) {
                if (mode.isSelectable()) {
                    selectable.add(mode);
                }
            }
        }
        return selectable;
    }

    /** The mode in use, null before {@link #init}. */
    public static Mode getCurrentMode() {
        synchronized (modes) {
            return currentMode;
        }
    }

    /** Switches to the mode: new servers, saved choice, and the app back on its first screen. */
    public static void setCurrentMode(Mode mode) {
        if (mode == null) {
            return;
        }
        synchronized (modes) {
            // Modes match by id, not by object, so choosing the mode already in use does nothing:
            // no save, no event, no navigation.
            if (currentMode != null && currentMode.getId().equals(mode.getId())) {
                return;
            }
            currentMode = mode;
        }
        apply(mode);
        // Before init there is no context, so the switch still happens but is not remembered.
        if (appContext != null) {
            prefs().edit().putString(KEY_CURRENT, mode.getId()).apply();
        }
        RxBus.getNamedInstance(BUS).post(new ModeUpdateRxEvent(mode));
        // Navigation comes last, after listeners have been told of the new mode.
        NavigationManager.popToRoot();
    }

    private static void apply(Mode mode) {
        // Points Config at the mode's feed and cards servers under the mode's id; the ad server
        // and logo are not passed here.
        Config.initUrlsAndId(mode.getId(), mode.getCardsUrl(), mode.getBaseUrl(), true);
        Config.loadStaticConfig();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void loadModes(String modesUrl, Mode defaultMode) {
        Connection connection = ConnectionFactory.getConnectionNoParameters(modesUrl);
        // Any non-2xx status, missing body or unparseable XML ends in the same fallback.
        Node root = connection.successfulResponse() ? NodeFactory.nodeFromBytes(connection.data) : null;
        if (root == null) {
            DLog.v("ModeManager", "Mode list unavailable (" + connection.code + "), keeping the default mode");
            return;
        }
        List<Mode> loaded = new ArrayList<>();
        for (Node node : root.getChildrenWithName("Mode")) {
            loaded.add(new Mode(node.getAttributeWithName("Id"), node.getAttributeWithName("Name"),
                    node.getAttributeWithName("BaseUrl"), node.getAttributeWithName("CardsUrl"),
                    node.getAttributeWithName("AdServerUrl"), node.getAttributeWithName("TitlebarLogoUrl"),
                    node.getBooleanAttributeWithName("Default"), node.getBooleanAttributeWithName("Selectable")));
        }
        // A feed with no Mode elements leaves the list and current mode as init set them.
        if (loaded.isEmpty()) {
            return;
        }
        String savedId = appContext == null ? null : prefs().getString(KEY_CURRENT, null);
        Mode chosen = null;
        for (Mode mode : loaded) {
            // The saved id wins wherever it sits in the list. With nothing saved, the first
            // Default mode is taken and later ones are skipped. For example, a saved "AFLW_STK"
            // with [AFL Default, AFLW_STK] picks AFLW_STK, while nothing saved picks AFL.
            if (mode.getId().equals(savedId) || (chosen == null && savedId == null && mode.isDefault())) {
                chosen = mode;
            }
        }
        Mode current;
        synchronized (modes) {
            modes.clear();
            modes.addAll(loaded);
            if (chosen != null) {
                currentMode = chosen;
            } else if (currentMode == null) {
                currentMode = defaultMode;
            }
            // Captured under the lock so that the event carries the mode chosen here, even if
            // another thread switches right after.
            current = currentMode;
        }
        if (chosen != null && chosen != defaultMode) {
            apply(chosen);
        }
        // Posted whenever a non-empty list arrives, even when the current mode is unchanged.
        RxBus.getNamedInstance(BUS).post(new ModeUpdateRxEvent(current));
    }
}
