// Stand-in for the data-binding mapper of the dranotix Presence SDK module (not served by any registry);
// the app's mapper lists it in collectDependencies. The SDK's layouts are not in this tree, so it binds none.
package com.dranotix.pres.sdk.v1;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper with no layouts: every lookup answers "not mine" (null or 0), so the merged mapper
 * goes on to the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
