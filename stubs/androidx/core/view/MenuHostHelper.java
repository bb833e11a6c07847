package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidX core's MenuHostHelper (core 1.7; see MenuProvider): keeps a host's menu
 * providers, a provider tied to a lifecycle only while that lifecycle is at least the given state,
 * and asks the host to rebuild its menu when they change.
 */
public class MenuHostHelper {
    private final Runnable mOnInvalidateMenuCallback;
    private final CopyOnWriteArrayList<MenuProvider> mProviders = new CopyOnWriteArrayList<>();
    private final Map<MenuProvider, LifecycleEventObserver> mObservers = new HashMap<>();

    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        mOnInvalidateMenuCallback = onInvalidateMenuCallback;
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : mProviders) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : mProviders) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public void addMenuProvider(MenuProvider provider) {
        mProviders.add(provider);
        mOnInvalidateMenuCallback.run();
    }

    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        addMenuProvider(provider, owner, Lifecycle.State.CREATED);
    }

    public void addMenuProvider(final MenuProvider provider, LifecycleOwner owner, final Lifecycle.State state) {
        final Lifecycle lifecycle = owner.getLifecycle();
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.upTo(state)) {
                if (!mProviders.contains(provider)) {
                    addMenuProvider(provider);
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeMenuProvider(provider);
            } else if (event == Lifecycle.Event.downFrom(state)) {
                mProviders.remove(provider);
                mOnInvalidateMenuCallback.run();
            }
        };
        mObservers.put(provider, observer);
        lifecycle.addObserver(observer);
    }

    public void removeMenuProvider(MenuProvider provider) {
        mProviders.remove(provider);
        // Only the map entry is dropped here. AndroidX also takes the observer off the lifecycle,
        // but here it stays registered, so a later event matching upTo(state) can add the provider
        // back.
        mObservers.remove(provider);
        mOnInvalidateMenuCallback.run();
    }
}
