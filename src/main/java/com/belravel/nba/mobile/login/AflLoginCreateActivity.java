/*
 * Shows the onboarding login screen and, each time it resumes, tints its background, hides the
 * "later" button and wires two buttons. Login opens YCLoginActivity and sign-up opens the account
 * landing flow, and both then close this screen.
 */
package com.belravel.nba.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobileapp.R;

public class AflLoginCreateActivity extends YinzMenuActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afl_onboarding_login);
    }

    /**
     * The views come from the layout set in onCreate, and this setup runs again on every resume,
     * so the listeners are replaced rather than stacked.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        LinearLayout layout = (LinearLayout) findViewById(R.id.login_background);
        layout.setBackgroundColor(getResources().getColor(R.color.team_primary));
        // With "later" gone, the screen offers only login or sign-up (or back).
        findViewById(R.id.onboarding_later_btn).setVisibility(View.GONE);

        findViewById(R.id.onboarding_login_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(AflLoginCreateActivity.this, YCLoginActivity.class);
                intent.putExtra("LoginActivity workflow config",
                        BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER));
                // The flag sent under the link-account key is true when a user is already
                // authenticated.
                intent.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated());
                startActivityForResult(intent, 12);
                // Finishing right after the launch leaves the login screen in this screen's place
                // on the back stack.
                finish();
            }
        });

        findViewById(R.id.onboarding_signup_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                signUp();
            }
        });
    }

    private void signUp()
    {
        // Passes "SETTINGS" as the source with no target URL and true for the last flag, then
        // closes this screen.
        BelravelAccountManager.initLandingPage(this, "SETTINGS", null, true);
        finish();
    }
}
