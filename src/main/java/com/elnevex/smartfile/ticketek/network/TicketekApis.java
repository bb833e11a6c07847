/*
 * Declares a Retrofit API for three endpoints (product search, sign-in and the user's tickets),
 * each returning an RxJava Observable, plus a factory that builds the implementation on an OkHttp
 * client. Relative paths resolve against AppConstants.API_BASE_URL and JSON bodies are mapped to
 * the model classes by Gson. The client's first interceptor adds the same Accept, Content-Type and
 * Accept-Language headers to every request. It also adds a "token" header whenever UserManager
 * reports a logged-in user. A second interceptor logs each request.
 */
package com.elnevex.smartfile.ticketek.network;

import android.content.Context;

import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.models.MyTickets;
import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.db.models.User;
import com.elnevex.smartfile.ticketek.db.models.UserManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TicketekApis {

    /**
     * The keyword is sent as the "keywords" query parameter as it is given (the search encodes
     * its query itself); Retrofit leaves the parameter out when the value is null.
     */
    @GET("Products/?")
    Observable<List<Products>> publicGamesShow(@Query(value = "keywords", encoded = true) String type);

    /**
     * The caller builds the RequestBody, so the caller chooses its media type and JSON content.
     */
    @POST("SignIn/")
    Observable<User> userSignIn(@Body RequestBody object);

    /**
     * Takes no parameters; the user is identified only by the token header that the factory's
     * interceptor adds while someone is logged in.
     */
    @GET("Tickets/")
    Observable<List<MyTickets>> userTickets();

    class Factory {

        public static TicketekApis create(final Context context) {

            // Each call to create builds a new Retrofit and a new OkHttp client, so instances made
            // by separate calls share no connection pool.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getHttpClient(context))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(TicketekApis.class);
        }

        private static OkHttpClient getHttpClient(final Context context) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Headers and bodies carry the session token and sign-in credentials, so only request lines are logged
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            return new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();

                            // header() replaces any Accept header already on the request, but
                            // addHeader appends, so a request that already set Content-Type or
                            // Accept-Language goes out with both values.
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("Accept", "application/vnd.softix.api-v2+json")
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("Accept-Language", "en_AU");

                            // The login state and token are read per request, so signing in or out
                            // affects the next call without rebuilding the client.
                            if (UserManager.getInstance(context).isUserLoggedIn()) {
                                requestBuilder.addHeader("token", UserManager.getInstance(context).mUser.getToken());
                            }

                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }


                    })
                    .addInterceptor(logging)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
        }

    }
}
