/*
 * Shows the app's modes as tappable text rows and makes the tapped one current through
 * ModeManager. The modes may not be ready when the view is built, so in onCreate the fragment
 * subscribes to mode-update events on a named RxBus and drops that subscription in onDestroy. Rows
 * are built from onCreateView, or from the bus callback if the first attempt built nothing. The
 * contentsLoaded flag ties the two paths together so the rows are built only once per inflated
 * view. The three public static layout ids are never assigned here and must be set before the view
 * is created.
 */
package com.belravel.common.android.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;

@Deprecated
public class ModeSwitcherFragment extends Fragment implements View.OnClickListener, Action1<ModeUpdateRxEvent> {

    private static final String TAG = ModeSwitcherFragment.class.getSimpleName();


    public static int RESOURCE_LAYOUT_ID_MODE_SWITCHER_LAYOUT;
    public static int RESOURCE_LAYOUT_ID_MODE_SWITCHER_INSIDE_CONTAINER_LAYOUT;
    public static int RESOURCE_LAYOUT_ID_MODE_SWITCHER_ITEM_LAYOUT;
    /**
     * True once at least one row has been added to the current view; reset whenever a new view is
     * inflated.
     */
    private boolean contentsLoaded;
    private Subscription modeUpdateSubscription;


    public static ModeSwitcherFragment newInstance(){
        return new ModeSwitcherFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as not visible to the user when it is created.
        setUserVisibleHint(false);
        // Listens for mode updates so rows can be built once modes arrive after the view exists,
        // until onDestroy.
        RxBus bus = RxBus.getNamedInstance("MODE_UPDATE_BUS");
        modeUpdateSubscription = bus.register(ModeUpdateRxEvent.class,this);
    }

    @Override
    public void onDestroy() {
        // Ends the bus registration made in onCreate, so later mode events no longer reach this
        // fragment.
        modeUpdateSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(RESOURCE_LAYOUT_ID_MODE_SWITCHER_LAYOUT, container, false);
        // A freshly inflated view has no rows yet, so the flag is cleared and the rows are built
        // again.
        contentsLoaded = false;
        generateViews(v);
        return v;
    }

    /**
     * Synchronized on the fragment, so a call from onCreateView and one from the bus callback
     * cannot build the rows at the same time; it does nothing unless the host is a
     * YinzMenuActivity and the fragment is added.
     */
    synchronized private void generateViews(View v){
        if (v !=null && getActivity()!=null && getActivity() instanceof YinzMenuActivity){
            final YinzMenuActivity parentActivity = (YinzMenuActivity) getActivity();
            final ViewGroup insidesContainer = (ViewGroup) v.findViewById(RESOURCE_LAYOUT_ID_MODE_SWITCHER_INSIDE_CONTAINER_LAYOUT);
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            if (isAdded()){
                if (insidesContainer != null && !contentsLoaded){
                    insidesContainer.removeAllViews();
                    for (Mode m : ModeManager.getModes()){
                        // Set inside the loop, so an empty mode list leaves the flag false and a
                        // later bus event will try again.
                        contentsLoaded = true;
                        TextView t = (TextView) inflater.inflate(RESOURCE_LAYOUT_ID_MODE_SWITCHER_ITEM_LAYOUT, insidesContainer,false);
                        t.setText(m.getName());
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                            // On API 17 and above each row gets a unique generated id; older
                            // devices fall back to the hash of the mode's id.
                            t.setId(View.generateViewId());
                        }else{
                            t.setId(m.getId().hashCode());
                        }

                        // The Mode stored in the tag is what onClick reads back to switch modes.
                        t.setTag(m);
                        t.setOnClickListener(this);

                        insidesContainer.addView(t);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getTag()!=null)
        ModeManager.setCurrentMode((Mode) v.getTag());
    }

    @Override
    public void call(ModeUpdateRxEvent rxEvent) {
        Log.d(TAG,"rxCall received");
        // Rebuilds only if nothing was built yet and the view still exists; for example, zero
        // modes at onCreateView followed by an update event fills the list here.
        if (!contentsLoaded && this.getView()!=null){
            generateViews(this.getView());
        }
    }
}
