/*
 * Shows the sign-on web page and bridges it to native code. populateViews registers a
 * YCNativeWebInterface for page JavaScript and installs a WebViewClient whose two
 * shouldOverrideUrlLoading overloads share the same logic. That logic sends URLs containing
 * "pay.app.goo" to an external ACTION_VIEW intent, and routes URLs whose scheme contains "yc"
 * through YCUrlResolver. deferLoad returns true, and populateViews calls load() itself only when
 * AdobeManager.ADOBE_ENABLED is false.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

public class SSOWebActivity extends WebActivity {

	/**
	 * Held in a field so the bridge object stays referenced for as long as the activity lives.
	 */
	private YCNativeWebInterface ssoWebInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews(){
		super.populateViews();

		ssoWebInterface = new YCNativeWebInterface(this, webView);
		// Page scripts reach the bridge under the global name YinzNativeApplication.
		webView.addJavascriptInterface(ssoWebInterface, "YinzNativeApplication");
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
				//open Google Pay links outside the web view
				if(request.getUrl().toString().contains("pay.app.goo")) {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,request.getUrl());
					startActivity(marketIntent);
					// Returning true stops the WebView from loading the URL itself.
					return true;
				}
				
				// Uses contains rather than equals, so any scheme with "yc" anywhere in it is
				// handled natively and never loaded in the page.
				if(request.getUrl().getScheme()!=null && request.getUrl().getScheme().contains("yc")){
					//resolve app deeplinks natively
					YCUrlResolver.get().resolveUrl(request.getUrl().toString(), view.getContext());

					//close this page if the deeplink indicates
					YCUrl url = new YCUrl(request.getUrl().toString());
					// Only actionAfterSSO=close (any case) finishes the page; other values or none
					// leave it open after resolving.
					if("close".equalsIgnoreCase(url.getQueryParameter("actionAfterSSO")))
						finish();

					return true;
				}
				// All other URLs get the default handling of WebViewClient.
				return super.shouldOverrideUrlLoading(view, request);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlString){
				Uri uri = Uri.parse(urlString);

				//open Google Pay links outside the web view
				if(urlString.contains("pay.app.goo")) {
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(marketIntent);
					return true;
				}
				
				if(uri.getScheme()!=null && uri.getScheme().contains("yc")){
					//resolve app deeplinks natively
					YCUrlResolver.get().resolveUrl(uri.toString(), view.getContext());

					//close this page if the deeplink indicates
					YCUrl url = new YCUrl(uri.toString());
					if("close".equalsIgnoreCase(url.getQueryParameter("actionAfterSSO")))
						finish();
					
					return true;
				}
				return super.shouldOverrideUrlLoading(view, urlString);
			}
		});

		// Loads here when Adobe is disabled; otherwise loading is left to other code.
		if(!AdobeManager.ADOBE_ENABLED)
			load();
		postHideSpinner();
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	/**
	 * Replaces the current top activity with the landing page returned by
	 * LoyaltyManager.initLandingPage.
	 */
	public static void launchLandingPage(Context context, String deeplink){
		NavigationManager.replaceTopActivity(context, LoyaltyManager.initLandingPage(context, false), true);
	}

	@Override
	protected boolean deferLoad() {
		return true;
	}
}
