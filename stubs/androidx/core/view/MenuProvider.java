package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Stand-in for AndroidX core's MenuProvider (core 1.7), whose library this build's resource
 * compiler cannot take (its resources name an API 31 attribute): adds items to a host's menu and
 * handles their selection.
 */
public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);
}
