/*
 * Both public methods wrap the same private load, which builds the ad URL, fetches it and parses
 * the XML into AdsData. Nothing runs until someone subscribes, and each subscription makes its own
 * request, so two subscribers mean two fetches. A missing server, a missing major, a failed
 * response or a body that cannot be parsed all come out of load as null. The inline observable
 * turns that null into an empty completion, and the sponsor observable turns it into an empty map.
 */
package com.belravel.common.android.ads;

import android.content.Context;
import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Loads a screen's ads from the ad server: {@code <ad server>/Ads/<major>?minor=<minor>} (see
 * {@link AdsData}). The ad server is the current mode's, else the app's {@code ad_server_url}
 * string. The observables do the request when subscribed (callers subscribe on an io thread).
 */
public class AdService {

    /** The screen's inline ads; completes without a value when it has none. */
    public static Observable<AdsData.InlineAds> getInlineAdsObservable(final String major, final String minor) {
        // The filter also drops feeds whose inline block AdsData rejected, so a subscriber sees
        // either one InlineAds or none.
        return Observable.fromCallable(() -> load(major, minor))
                .filter(data -> data != null && data.inlineAds != null)
                .map(data -> data.inlineAds);
    }

    /** The sponsors of the screen's games by game id; empty when there are none. */
    public static Observable<Map<String, AdsData.GameSponsor>> getGameSponsorMapObservable(final String major, final String minor) {
        return Observable.fromCallable(() -> {
            AdsData data = load(major, minor);
            return data == null ? new HashMap<String, AdsData.GameSponsor>() : data.gameSponsors;
        });
    }

    private static AdsData load(String major, String minor) {
        String server = adServerUrl();
        // Without a server or a major there is no URL to build, so no request is made.
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(major)) {
            return null;
        }
        Map<String, String> query = new HashMap<>();
        // An empty minor is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(minor)) {
            query.put("minor", minor);
        }
        // trimSlash keeps the joined path to a single slash, so a server of "host/" and a major of
        // "GAMES" give "host/Ads/GAMES".
        String url = ConnectionFactory.addQueryParameters(trimSlash(server) + "/Ads/" + major, query);
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null,
                true, true, ConnectionFactory.USE_OS_PARAM);
        // The body is parsed only on a successful response, and a null node from the parser is
        // treated the same as a failure.
        Node root = connection.successfulResponse() ? NodeFactory.nodeFromBytes(connection.data) : null;
        if (root == null) {
            DLog.v("Ads", "No ads for " + major + " (" + connection.code + ")");
            return null;
        }
        return new AdsData(root);
    }

    private static String adServerUrl() {
        Mode mode = ModeManager.getCurrentMode();
        // The mode's own ad server wins; the string resource is looked up only when the mode has
        // none.
        if (mode != null && !TextUtils.isEmpty(mode.getAdServerUrl())) {
            return mode.getAdServerUrl();
        }
        Context context = BaseApplication.getInstance();
        int id = ResourceCache.retrieveStringResourceId(context, "ad_server_url");
        // A resource id of 0 means the app defines no such string, which yields "" and so no
        // request.
        return id == 0 ? "" : context.getString(id);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
