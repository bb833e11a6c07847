/*
 * A process-wide observer hub: callers register UpdateListener instances, and updateGamesList
 * calls update on each one in registration order, passing the singleton. The listener list is a
 * plain ArrayList shared by every caller.
 */
package com.elnevex.smartfile.ticketek.utils;

import java.util.ArrayList;

public class UpdateGamesListManager {
    private static final String TAG = UpdateGamesListManager.class.getSimpleName();
    private static UpdateGamesListManager mUpdateGamesListManager;
    private ArrayList<UpdateListener> listeners = new ArrayList<>();

    public static synchronized UpdateGamesListManager getInstance() {
        if (mUpdateGamesListManager == null) {
            mUpdateGamesListManager = new UpdateGamesListManager();
        }
        return mUpdateGamesListManager;
    }

    private UpdateGamesListManager() {
    }

    /**
     * Duplicates are kept, so a listener registered twice is notified twice, and remove drops only
     * one occurrence at a time.
     */
    public void registerUpdateListener(UpdateListener updateListener) {
        listeners.add(updateListener);
    }

    public void unRegisterUpdateListener(UpdateListener updateListener) {
        if (listeners.size() > 0) {
            listeners.remove(updateListener);
        }
    }

    public void updateGamesList() {
        notifyAllObservers();
    }

    private void notifyAllObservers() {
        if (!listeners.isEmpty()) {
            // Registering or unregistering from inside update would change the list during
            // iteration and throw ConcurrentModificationException.
            for (UpdateListener updateListener : listeners) {
                updateListener.update(mUpdateGamesListManager);
            }
        }
    }

    public interface UpdateListener {
        public void update(UpdateGamesListManager updateGamesListManager);
    }
}
