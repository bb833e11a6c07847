/*
 * Hosts the squad-selection screen. onCreate reads the device id, base URL, splash URL and title
 * from intent extras, sets the title and shows a five-second splash once per process. Each
 * onResume shows the spinner and posts the device id to baseUrl + "/ticket" on an IO thread; the
 * parsed Ticket goes into a new Top22MainFragment that replaces the container, and the spinner is
 * then hidden. onPause drops any pending request, so no fragment is committed after the screen
 * pauses. deviceid, baseUrl, title and the two shown flags are static, so they outlive the
 * activity and every instance shares them.
 */
package com.example.afltop22library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.example.afltop22library.model.Ticket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Top22Activity extends YinzMenuActivity {

    private String TAG = Top22Activity.class.getSimpleName();
    Top22MainFragment fragment;
    Ticket ticket;
    public static String title = "";

    /**
     * Static, so once set the splash is skipped for later instances in the same process.
     */
    public static boolean splashAlreadyShown = false;
    public static boolean introDialogBoxAlreadyShown = false;
    /**
     * deviceid and baseUrl are set from the intent in each onCreate and read by getTicket; because
     * they are static, the latest instance's values win.
     */
    public static String deviceid;
    public static String baseUrl;
    public String splashUrl;
    private ImageView splashView;
    /**
     * Held so that onPause can cancel an in-flight ticket request.
     */
    private Subscription ticketSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent intent = this.getIntent();
        deviceid = intent.getStringExtra("EXTRA_DEVICE_ID");
        baseUrl = intent.getStringExtra("EXTRA_BASE_URL");
        splashUrl = intent.getStringExtra("EXTRA_SPLASH_URL");
        title = intent.getStringExtra("EXTRA_TITLE");


        setContentView(R.layout.top22_activity);
        // A missing or empty EXTRA_TITLE falls back to the default title.
        if (TextUtils.isEmpty(title)){
            setTitle("Select the Squad");
        } else {
            setTitle(title);
        }


        splashView = findViewById(R.id.top22_splash);
        // The image loads on every create, even when the splash will not be shown.
        Picasso.get().load(splashUrl).into(splashView);
        if (!splashAlreadyShown) {
            displaySplash();
        }

    }

    /**
     * The wait runs on its own thread so the UI stays responsive. After 5000 ms, or sooner if
     * interrupted, the finally block posts the hide step to the UI thread, because views may only
     * be changed there.
     */
    private void displaySplash() {
        splashView.setVisibility(View.VISIBLE);
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fadeOutSplash();
                            splashView.setVisibility(View.GONE);
                            // The flag is set only after hiding, so an activity recreated during
                            // the five seconds shows the splash again.
                            splashAlreadyShown = true;
                        }
                    });
                }
            }
        };
        splashTread.start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the players list if it is showing, and leaves the screen only when the
        // list is hidden or not there yet.
        if (findViewById(R.id.players_recyclerView) != null && findViewById(R.id.players_recyclerView).getVisibility() == View.VISIBLE) {
            findViewById(R.id.players_recyclerView).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {

        // The spinner is shown before every request; callFragment or a failed request hides it.
        showLoadingSpinner();
        super.onResume();
        getTicket(getApplicationContext(), deviceid);
    }

    @Override
    protected void onPause() {
        if (ticketSubscription != null) {
            // Unsubscribing stops onNext and onError from reaching this activity after it pauses;
            // the next onResume starts a fresh request.
            ticketSubscription.unsubscribe();
            ticketSubscription = null;
        }
        super.onPause();
    }

    /**
     * The request builds its query from ConnectionFactory.DEFAULT_PARAMETERS plus
     * application=BaseConfig.APP_ID and posts the JSON body {"InstallUUID": uuid}.
     */
    public void getTicket(Context context, final String uuid) {

        final String url = baseUrl + "/ticket";
        final Map<String, String> params = new HashMap<>();
        params.put("application", BaseConfig.APP_ID);

        // fromCallable only passes the url on. The network call sits inside the flatMap, so it
        // runs on the IO scheduler chosen by subscribeOn, and results come back on the main
        // thread.
        ticketSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        })
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String url) {
                        return Observable.fromCallable(new Callable<String>() {
                            public String call() throws Exception {
                                Map<String, String> params = new HashMap<String, String>();
                                params.putAll(ConnectionFactory.DEFAULT_PARAMETERS);
                                params.put("application", BaseConfig.APP_ID);
                                Map<String, String> params1 = new HashMap<String, String>();
                                params1.put("InstallUUID", uuid);
                                Request.Builder builder = new Request.Builder()
                                        .url(ConnectionFactory.addQueryParameters(url, params))
                                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params1)).toString()));


                                Request request = builder.build();
                                // execute() blocks the IO thread. The body string is returned
                                // whatever the HTTP status, and a network failure reaches onError.
                                Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
                                return response.body().string();

                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are logged and hide the spinner; no fragment is shown.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getTicket failed", e);
                        hideSpinner();
                    }

                    @Override
                    public void onNext(String response) {
                        DLog.v(TAG, "abcd getTicket response: " + response);
                        Gson gson = new GsonBuilder().create();
                        // The Ticket is stored in a field so that callFragment can read it.
                        ticket = gson.fromJson(response, Ticket.class);
                        Log.d(TAG, "abcd actual ticket received");
                        callFragment();

                    }
                });
    }

    /**
     * replace removes any fragment already in R.id.top22_fragment, so each resume shows a fragment
     * built from the latest ticket. The unsubscribe in onPause keeps this from running after the
     * activity pauses.
     */
    public void callFragment() {


        fragment = (Top22MainFragment) Top22MainFragment.createFragment(ticket);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.top22_fragment, fragment, "TOP22_FRAGMENT");
        ft.commit();

        hideSpinner();

    }
}
