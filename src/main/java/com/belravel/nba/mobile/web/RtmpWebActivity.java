/*
 * Turns one stream url into an inline page instead of loading a remote one. onCreate takes the url
 * and analytics names from its own extras. load then builds the page with playerPage and hands it
 * to the WebView as data.
 */
package com.belravel.nba.mobile.web;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Plays an RTMP stream (rtmp:// url of a native video item) in a web page: the WebView has no
 * RTMP support, so the stream is wrapped in a small HTML5 video page. Extras:
 * "Web activity extra url" and "Web activity extra analytics major/minor res".
 */
public class RtmpWebActivity extends NBAVideoWebActivity {

    public static final String EXTRA_STREAM_URL = "Web activity extra url";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Web activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Web activity extra analytics minor res";

    private String streamUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the url is already set if load runs during the base
        // class's setup.
        streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        super.onCreate(savedInstanceState);
        // Overwrites the names WebActivity read; a missing extra leaves null, and the major getter
        // then reports "WEBSITE".
        analyticsMajorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
    }

    @Override
    protected void load() {
        if (webView == null || TextUtils.isEmpty(streamUrl)) {
            return;
        }
        webView.loadDataWithBaseURL(null, playerPage(streamUrl), "text/html", "UTF-8", null);
    }

    /** The HTML page of one stream, the url escaped for an attribute. */
    static String playerPage(String stream) {
        // & is replaced first so the entities added next are not escaped again: a"b&c becomes
        // a&quot;b&amp;c.
        String escaped = stream.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
        // %% is the literal percent sign in the format string; the url goes in as an argument, so
        // a % inside it is kept as it is.
        return String.format(Locale.US, "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;height:100%%;background:#000}video{width:100%%;height:100%%}</style></head>"
                + "<body><video controls autoplay playsinline src=\"%s\"></video></body></html>", escaped);
    }
}
