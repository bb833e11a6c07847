/*
 * Fetches a Ticket and the GameData from the URL in R.string.game_url; each request runs on an IO
 * thread and its result is delivered on the main thread. getTicket posts the install UUID as JSON
 * to game_url + "ticket", retries on error and passes the parsed Ticket to
 * Top22MainFragment.createFragment. getPlayerData sends a GET to game_url + "game" with the ticket
 * in a header and keeps the parsed GameData in a field. Both methods store the context they are
 * given in mContext, and neither returns its result to the caller.
 */
package com.example.afltop22library;

import android.content.Context;
import android.util.Log;

import com.example.afltop22library.model.GameData;
import com.example.afltop22library.model.Ticket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;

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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Top22Network {

    private String TAG = " Top22Network";
    GameData gameData;
    Ticket ticket;
    Context mContext;
    // Ticket requests started again after a failure; at most MAX_TICKET_RETRIES.
    private int ticketRetries = 0;
    private static final int MAX_TICKET_RETRIES = 3;

    public void getTicket(Context context, final String uuid) {

        mContext = context;
        // game_url must end with a separator, because "ticket" is appended to it directly.
        final String url = mContext.getString(R.string.game_url) + "ticket";
        final Map<String, String> params = new HashMap<>();
        params.put("application", "YC_TEST");

        // fromCallable only passes url on. The network call sits inside the flatMap, so it runs on
        // the IO scheduler set by subscribeOn.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String url) {
                return Observable.fromCallable(new Callable<String>() {
                    public String call() throws Exception {
                        Map<String, String> params = new HashMap<String, String>();
                        // The body is {"InstallUUID": uuid}, and no query parameters are added to
                        // this request.
                        params.put("InstallUUID", uuid);
                        Request.Builder builder = new Request.Builder()
                                .url(url)
                                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString()));


                        Request request = builder.build();
                        // execute() blocks the IO thread. The body is read whatever the HTTP
                        // status, and I/O failures reach onError.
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

                    @Override
                    public void onError(Throwable e) {
                        // An error starts the same request again, at most MAX_TICKET_RETRIES times.
                        if (ticketRetries++ < MAX_TICKET_RETRIES) {
                            // The counter belongs to this instance and is never reset, so the
                            // three retries are shared across every getTicket call it makes. For
                            // example, failures seen with the counter at 0, 1 and 2 each retry,
                            // and the fourth sees 3 and stops.
                            getTicket(mContext, uuid);
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        DLog.v(TAG, " getTicket response: " + response);
                        Gson gson = new GsonBuilder().create();
                        // ticket keeps the most recently parsed value on this instance.
                        ticket = gson.fromJson(response, Ticket.class);
                        Log.d(TAG, "actual ticket received");
                        Top22MainFragment.createFragment(ticket);

                    }
                });
    }


    public void getPlayerData(Context context, final String ticket) {

        mContext = context;
        // The game request sends the ticket in the X-BelraVel-Ticket header and the application id
        // as a query parameter.
        final String url = mContext.getString(R.string.game_url) + "game";
        final Map<String, String> params = new HashMap<>();
        params.put("application", "YC_TEST");

        // As in getTicket, the blocking call inside the flatMap runs on the IO scheduler, and
        // onNext runs on the main thread.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return url;
            }
        }).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String url) {
                return Observable.fromCallable(new Callable<String>() {
                    public String call() throws Exception {
                        Request.Builder builder = new Request.Builder()
                                .url(ConnectionFactory.addQueryParameters(url, params))
                                .addHeader("X-BelraVel-Ticket", ticket)
                                .get();


                        Request request = builder.build();
                        Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
                        // The body is read whatever the HTTP status, and I/O failures reach
                        // onError.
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

                    @Override
                    public void onError(Throwable e) {

                       // An exception's message may be null, so the exception itself is logged.
                       Log.d(TAG, "getPlayerData failed", e);
                    }

                    @Override
                    public void onNext(String response) {
                        DLog.v(TAG, " getPlayer response: " + response);
                        Gson gson = new GsonBuilder().create();
                        // gameData keeps the most recently parsed layout on this instance.
                        gameData = gson.fromJson(response, GameData.class);
                        // The log line takes element 0 at every level, so it needs at least one
                        // section, row, position and player.
                        Log.d(TAG, "event name: " + gameData.getLayout().getPlayersSection().get(0).getPlayersRow().get(0).getPlayersByPositions().get(0).getValidPlayers().get(0).getName());

                    }
                });
    }



}
