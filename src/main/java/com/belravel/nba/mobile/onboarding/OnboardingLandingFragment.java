/*
 * Shows the onboarding landing page and forwards its team account login button to the host
 * activity, which it reaches through LandingPageActions captured on attach. It also captures the
 * host as SkipOnboarding when the host implements it; both references are cleared on detach.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.interfaces.LandingPageActions;
import com.belravel.nba.mobile.interfaces.SkipOnboarding;
import com.belravel.nba.mobileapp.R;

public class OnboardingLandingFragment extends YinzSupportFragment
{

   LandingPageActions actions;
   SkipOnboarding skipActions;


    /**
     * The flag goes into the arguments bundle, so it survives when the framework recreates the
     * fragment.
     */
    public static OnboardingLandingFragment newInstance(boolean fromOnboarding)
    {
        OnboardingLandingFragment f = new OnboardingLandingFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding", fromOnboarding );
        f.setArguments(args);
        return f;
    }

    /**
     * The framework needs a public no-argument constructor to re-instantiate the fragment; data is
     * passed through newInstance instead.
     */
    public OnboardingLandingFragment()
    {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.afl_onboarding_landing, container, false);

        v.findViewById(R.id.team_acct_login_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // actions is null when the host does not implement LandingPageActions or after
                // detach, and a tap then does nothing.
                if(actions!=null)
                    actions.loginTeamAccout();
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Each interface is captured only if the host implements it, so a host may support either,
        // both or neither.
        if(context instanceof LandingPageActions)
            actions = (LandingPageActions)context;
        if(context instanceof SkipOnboarding)
            skipActions = (SkipOnboarding) context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Clearing both references on detach keeps the fragment from holding on to an activity
        // that is going away.
        actions = null;
        skipActions = null;
    }
}
