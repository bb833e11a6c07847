/*
 * Attaches click actions to views found by id, either under a root view or in an activity. Both
 * entry points go through one private bind step, which does nothing when the root, the view or the
 * action is null.
 */
package butterknife;

import android.app.Activity;
import android.view.View;

/**
 * The project's small stand-in for ButterKnife's {@code @OnClick}: wires a click on the view with
 * the given id (inside a view or an activity) to a method reference. A missing view is ignored,
 * so a layout variant without the button simply has no action.
 */
public final class ButterKnife2 {

    private ButterKnife2() {
    }

    /** Runs {@code action} when the view {@code id} under {@code root} is clicked. */
    public static void OnClick(View root, int id, final Runnable action) {
        if (root == null) {
            return;
        }
        bind(root.findViewById(id), action);
    }

    /** Runs {@code action} when the view {@code id} of {@code activity} is clicked. */
    public static void OnClick(Activity activity, int id, final Runnable action) {
        if (activity == null) {
            return;
        }
        bind(activity.findViewById(id), action);
    }

    /**
     * setOnClickListener keeps only one listener per view, so binding the same id twice keeps only
     * the last action.
     */
    private static void bind(View view, final Runnable action) {
        if (view == null || action == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }
}
