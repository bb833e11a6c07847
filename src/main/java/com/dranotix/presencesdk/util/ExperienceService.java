/*
 * Fetches event information from the Experience SDK's API client and reports the result to a
 * listener. Each call to getEventInfos starts a new thread, which runs the request with the
 * UserInfo given at construction. It then calls onEventInfosResult with the response, or
 * onExperienceError when no client is configured or an ExperienceException is thrown. The listener
 * is held weakly, and callbacks run on that background thread, so UI work must be posted to the
 * main thread.
 */
package com.dranotix.presencesdk.util;

import com.experience.android.ExperienceSDK;
import com.experience.android.api.ExpApiClient;
import com.experience.android.exception.ExperienceException;
import com.experience.android.model.TicketSystem;
import com.experience.android.model.UserInfo;
import com.experience.android.model.api.EventInfoResponse;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExperienceService {
    private static final String TAG = ExperienceService.class.getSimpleName();

    private UserInfo userInfo;
    /**
     * Held weakly so a pending request does not keep the listener alive; if it has been collected,
     * the result is dropped silently.
     */
    private WeakReference<ExperienceServiceListener> listener;

    public interface ExperienceServiceListener {
        void onEventInfosResult(List<EventInfoResponse> eventInfoResponse);

        void onExperienceError(String error);
    }

    public ExperienceService(ExperienceServiceListener listener, UserInfo userInfo) {
        this.listener = new WeakReference<>(listener);
        this.userInfo = userInfo;
    }

    public void getEventInfos(List<String> paLevelEventCodes, TicketSystem ticketSystem) {
        // A new thread is started for every call, and nothing orders or cancels concurrent
        // requests.
        new Thread() {
            public void run() {
                try {
                    ExpApiClient expApiClient = ExperienceSDK.getExpApiClient();
                    if (expApiClient == null) {
                        Log.e(TAG, "Experience API client is not configured");
                        // The listener is read once into a local, so it cannot be collected between
                        // the null check and the call.
                        ExperienceServiceListener currentListener = listener.get();
                        if (currentListener != null) {
                            currentListener.onExperienceError("Experience API client is not configured");
                        }
                    } else {
                        // This blocking network call is why the work runs off the caller's thread.
                        List<EventInfoResponse> eventInfoResponse = expApiClient.getEventInfos(paLevelEventCodes, ticketSystem, userInfo);
                        ExperienceServiceListener currentListener = listener.get();
                        if (currentListener != null) {
                            currentListener.onEventInfosResult(eventInfoResponse);
                        }
                    }
                } catch (ExperienceException e) {
                    ExperienceServiceListener currentListener = listener.get();
                    if (currentListener != null) {
                        currentListener.onExperienceError(e.getMessage());
                    }
                }
            }
        }.start();
    }
}
