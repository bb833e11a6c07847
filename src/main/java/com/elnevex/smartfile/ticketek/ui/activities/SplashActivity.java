/*
 * Shows the splash layout, then after a one-second delay on the main thread's Handler opens the
 * dashboard when a user is logged in, or the authentication screen otherwise, and finishes itself.
 */
package com.elnevex.smartfile.ticketek.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.belravel.integrations.ticketeklibrary.R;

public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_TIME = 1000;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the anonymous Runnable can reach the activity, because inside it this
        // means the Runnable.
        mContext = this;
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(UserManager.getInstance(mContext).isUserLoggedIn()) {
                    // Loads the user stored in preferences into the manager before the dashboard
                    // starts.
                    UserManager.getInstance(mContext).initUser(UserManager.getInstance(mContext).readUserFromPreferences());
                    startActivity(new Intent(mContext, DashboardActivity.class));
                } else {
                    startActivity(new Intent(mContext, AuthenticationActivity.class));
                }
                finish();
            }
        }, SPLASH_TIME);
    }
}
