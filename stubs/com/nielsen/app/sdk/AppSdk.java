// Stand-in for the Nielsen App SDK (not served here): measures and sends nothing; playback
// calls only record their arguments in fields.
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

public class AppSdk {
    /** Config key read for the opt-out page URL; absent means userOptOutURLString() is null. */
    public static final String CONFIG_OPT_OUT_URL = "optouturl";

    final Context context;
    final JSONObject appInfo;
    final IAppNotifier notifier;
    private final boolean valid;
    private final String optOutUrl;

    JSONObject lastMetadata;
    JSONObject lastPlayData;
    boolean playing;
    boolean ended;
    long playheadPosition = -1;

    /** Valid only when appInfo carries a non-empty "appid". */
    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        this.context = context;
        this.appInfo = appInfo;
        this.notifier = notifier;
        String appId = appInfo == null ? "" : appInfo.optString("appid", "");
        this.valid = appId.trim().length() > 0;
        String url = appInfo == null ? "" : appInfo.optString(CONFIG_OPT_OUT_URL, "");
        this.optOutUrl = url.isEmpty() ? null : url;
    }

    public boolean isValid() {
        return valid;
    }

    public String userOptOutURLString() {
        return optOutUrl;
    }

    public synchronized void loadMetadata(JSONObject metadata) {
        lastMetadata = metadata;
    }

    public synchronized void play(JSONObject channelInfo) {
        lastPlayData = channelInfo;
        playing = true;
        ended = false;
    }

    public synchronized void stop() {
        playing = false;
    }

    public synchronized void end() {
        playing = false;
        ended = true;
    }

    public synchronized void setPlayheadPosition(long position) {
        playheadPosition = position;
    }
}
