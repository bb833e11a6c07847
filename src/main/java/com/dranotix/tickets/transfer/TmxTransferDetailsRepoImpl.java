/*
 * Builds and queues a GET request for the Archtics transfer details of one event, for callers that
 * use the TmxTransferDetailsRepo interface. The constructor reads the shared request queue and the
 * stored access tokens once. The request's header override then adds the stored Archtics token.
 * Which backends the request is enabled for follows each backend's login state when the request is
 * built. Results and errors both reach the caller's listener through the response and error
 * wrapper listeners.
 */
package com.dranotix.tickets.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.TransferUrlUtils;

import java.util.HashMap;
import java.util.Map;

public class TmxTransferDetailsRepoImpl implements TmxTransferDetailsRepo {
    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private String mAccessTokenHost;
    private String mAccessTokenArchtics;

    /**
     * Tokens are looked up once, when the repo is created, and kept in fields. Requests made later
     * by this instance send those stored values without asking TokenManager again.
     */
    public TmxTransferDetailsRepoImpl(Context context) {
        mContext = context;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        mAccessTokenHost = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mAccessTokenArchtics = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }
    private String getArchticsAccessToken() {
        return mAccessTokenArchtics;
    }

    private String getHostAccessToken() {
        return mAccessTokenHost;
    }

    @Override
    public void getTransferDetailsArchtics(String eventId, TmxNetworkRequestListener transferDetailsListener) {
        String url = TransferUrlUtils.createArchticsTransferDetailsUrl(eventId);

        TmxNetworkRequest request = new TmxNetworkRequest(
                mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(transferDetailsListener),
                new TmxNetworkResponseErrorListener(transferDetailsListener)) {
            // Starts from the base headers, creating a map if the base returns null. The Archtics
            // token header is added only when the stored token is non-empty, so a missing token
            // sends no header rather than an empty one.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                }
                return headers;
            }
        };
        // Each backend flag comes from whether the user is logged in to that backend at the moment
        // the request is built, not from which tokens are stored.
        request.enableHostRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST));
        request.enableArchticsRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS));
        request.enableMfxRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.MICROFLEX));
        request.setTag(RequestTag.GET_TRANSFER_INFO);
        mRequestQueue.addNewRequest(request);
    }
}
