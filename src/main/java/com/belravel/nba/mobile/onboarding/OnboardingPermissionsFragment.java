/*
 * Shows the onboarding permissions page as a fixed layout with no click handling of its own. It
 * captures the host as PermissionPageActions when the host implements that interface.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.interfaces.PermissionPageActions;
import com.belravel.nba.mobileapp.R;

public class OnboardingPermissionsFragment extends YinzSupportFragment
{

   PermissionPageActions actions;


    public OnboardingPermissionsFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.afl_onboarding_permissions, container, false);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Left null when the host does not implement PermissionPageActions.
        if(context instanceof PermissionPageActions)
            actions = (PermissionPageActions)context;
    }


    /**
     * Adds nothing beyond the base class's resume handling.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }

}
