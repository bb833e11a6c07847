// Stand-in for the Experience SDK (com.experience.android, not served by any registry):
// its API client. The event-info lookup asks the ticket server (the feed stand-in in tests) at
// <ticket base URL>/experience/eventInfos.json with the event codes, ticket system and member.
package com.experience.android.api;

import com.dranotix.tickets.TmxGlobalConstants;
import com.experience.android.exception.ExperienceException;
import com.experience.android.model.TicketSystem;
import com.experience.android.model.UserInfo;
import com.experience.android.model.api.EventInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class ExpApiClient {
    private static final String PATH = "/experience/eventInfos.json";

    public List<EventInfoResponse> getEventInfos(List<String> eventCodes, TicketSystem ticketSystem, UserInfo userInfo)
            throws ExperienceException {
        try {
            String url = TmxGlobalConstants.TMX_BASE_URL + PATH
                    + "?codes=" + URLEncoder.encode(String.join(",", eventCodes), "UTF-8")
                    + "&ticketSystem=" + ticketSystem.name()
                    + (userInfo != null && userInfo.getMemberId() != null
                    ? "&memberId=" + URLEncoder.encode(userInfo.getMemberId(), "UTF-8") : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new ExperienceException("Event info lookup failed: HTTP " + code);
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    return new Gson().fromJson(reader, new TypeToken<List<EventInfoResponse>>() {}.getType());
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            throw new ExperienceException(e.getMessage());
        }
    }
}
