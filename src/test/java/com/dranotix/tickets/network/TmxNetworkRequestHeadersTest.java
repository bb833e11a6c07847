/*
 * Builds a request with the SDK set up and checks its headers. The API key and client tag are
 * always present. One further group is added for each backend whose access token is stored, and
 * that group's e-mail comes from the stored member info.
 */
package com.dranotix.tickets.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmxNetworkRequestHeadersTest {

    /** Every request carries the SDK's headers; each signed-in backend adds its own. */
    @Test
    public void headersFollowTheSignedInBackends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TicketsSDKSingleton.init(app);
        ConfigManager.getInstance(app).setConfig("stk-key", "saints");
        // Only the host token is stored at this point, so the first request must carry the host
        // headers and none of the archtics ones.
        app.getSharedPreferences("authorization_tokens_shared_preferences_file", Context.MODE_PRIVATE)
                .edit().putString("host_access_token", "host-token").commit();
        // Member info for both backends is stored up front, so which headers appear depends only
        // on which tokens are stored.
        UserInfoManager.getInstance(app).storeMemberInfo(
                "{\"hostMember\":{\"member_id\":\"H1\",\"email\":\"host@example.com\"},"
                        + "\"archticsMember\":{\"member_id\":\"A2.1\",\"email\":\"club@example.com\"}}");

        Map<String, String> host = request(app).getHeaders();
        assertEquals("stk-key", host.get("X-API-Key"));
        assertTrue(host.get("X-Tmx-Client-SDK").startsWith("Android v"));
        assertEquals("psdk-host-session", host.get("Session-Id-Host"));
        assertEquals("host@example.com", host.get("x-tmx-email-host"));
        // Member-Id belongs to the archtics group and stays absent until that backend's token is
        // stored.
        assertFalse(host.containsKey("Member-Id"));

        app.getSharedPreferences("authorization_tokens_shared_preferences_file", Context.MODE_PRIVATE)
                .edit().putString("archtics_access_token", "club-token").commit();
        // A new request is built after the archtics token is stored, so its headers reflect both
        // tokens.
        Map<String, String> both = request(app).getHeaders();
        assertEquals("A2.1", both.get("Member-Id"));
        assertEquals("club@example.com", both.get("x-tmx-email-archtics"));
    }

    /**
     * Builds a request that is never queued. The URL and the empty body only satisfy the
     * constructor, and the listeners ignore any outcome.
     */
    private static TmxNetworkRequest request(Application app) {
        return new TmxNetworkRequest(app, Request.Method.GET, "http://127.0.0.1:8765/V1/tmx/x.json", "",
                response -> { }, error -> { });
    }
}
