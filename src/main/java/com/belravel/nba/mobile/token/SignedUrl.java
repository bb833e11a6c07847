package com.belravel.nba.mobile.token;

/**
 * Answer of the url-signing service ({@code {"url": "https://...signed.m3u8"}}), read with Gson.
 */
public class SignedUrl {
    public String url;
}
