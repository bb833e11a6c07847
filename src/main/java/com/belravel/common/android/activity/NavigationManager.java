/*
 * Keeps one static list of live activities in creation order; YinzActivity adds each one in
 * onCreate and removes it in onDestroy, so the last entry is the top screen. The public moves only
 * call finish; the list shrinks later, when each destroyed activity removes itself.
 */
package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The app's stack of open screens (YinzActivity registers each one), with the moves that screens ask for. */
public final class NavigationManager {
    private static final List<Activity> stack = new ArrayList<>();

    private NavigationManager() {
    }

    static void push(Activity activity) {
        stack.add(activity);
    }

    static void remove(Activity activity) {
        stack.remove(activity);
    }

    private static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Closes every screen above the first one. */
    public static void popToRoot() {
        // Walks from the top down to index 1 and leaves index 0, so with three screens it finishes
        // indices 2 and 1. finish does not change the list here, so the indices stay valid through
        // the loop.
        for (int i = stack.size() - 1; i >= 1; i--) {
            stack.get(i).finish();
        }
    }

    /** Closes the top screen; {@code animated} false closes it without a transition. */
    public static void popActivity(boolean animated) {
        Activity top = top();
        if (top != null) {
            top.finish();
            if (!animated) {
                // Passing 0 for both animations right after finish suppresses the closing
                // transition.
                top.overridePendingTransition(0, 0);
            }
        }
    }

    /** Opens {@code intent} in place of the top screen. */
    public static void replaceTopActivity(Context context, Intent intent) {
        replaceTopActivity(context, intent, true);
    }

    public static void replaceTopActivity(Context context, Intent intent, boolean animated) {
        if (intent == null) {
            return;
        }
        // The top is read before the new screen starts, so the screen finished afterwards is the
        // old top.
        Activity top = top();
        // A context that is not an activity needs the new-task flag to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (top != null) {
            top.finish();
            if (!animated) {
                top.overridePendingTransition(0, 0);
            }
        }
    }
}
