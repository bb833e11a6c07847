/*
 * Gates video playback behind a server-side subscription check. onCreate parses the launching
 * deeplink, and getLoadingUrl chooses the token endpoint. loadSync sends a GET with the video id
 * and the cached access ticket, and passes a successful XML body to the wrapper's callback.
 * loadWithNode forwards the deeplink's Brightcove parameters and the returned VideoToken to the
 * player activity. On 401/403 the user gets an error popup or is logged out and sent to the
 * landing page. 5xx responses still launch the player, but without a token.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.video.BrightcovePlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

public class NBLSubscriptionCheckActivity extends LoadingActivity {
	/**
	 * Intent extra holding the deeplink URL. Its query parameters (videoId, accountId, policyKey,
	 * title, isLive, isEnableUrlSigning, freePreviewCheck) feed both the request and the player
	 * launch.
	 */
	public static final String EXTRA_URL = "NBL Subscription Check activity extra url";

	/**
	 * Set once the player has been started, so that coming back to this activity makes onResume
	 * finish it rather than leave it on screen.
	 */
	private boolean finishOnStop = false;
	private YCUrl ycurl;

	@Override
	public void onCreate(Bundle savedInstanceState){
		DLog.v("YCAuth", "created subscription check");
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Parsed once here; every later step reads its query parameters from this object.
		ycurl = new YCUrl(intent.getStringExtra(EXTRA_URL));
	}

	@Override
	protected void onStop(){
		super.onStop();
	}

	@Override
	protected void onResume(){
		super.onResume();
		if(finishOnStop){
			finish();
		}
	}
	@Override
	protected String getLoadingUrl() {
		SSOConfigData.SSOFeature feature = BelravelAccountManager.getSSOConfig().features.get("");
		String server = UrlSettingsManager.getInstance().serverUrl(this, getString(R.string.signon_server_url));
		// Example: with a token path of "X", a non-netball app gets
		// server+"/subscription/X/videotoken", while the netball app ignores the path and uses the
		// NET_LEAGUE query. With no feature or an empty path, the fixed CLEENG path is used.
		if(feature != null && feature.velmenixTokenPath != null && !"".equals(feature.velmenixTokenPath)){
			if(Config.isNetballApp()) 
				return server+"/subscription/videotoken?application=NET_LEAGUE";
			else
				return server+"/subscription/"+feature.velmenixTokenPath+"/videotoken";
		} else
			return server+"/subscription/"+"CLEENG"+"/videotoken";
	}

	/**
	 * Runs with the parsed body of a 200 response. The player receives the deeplink parameters
	 * plus the VideoToken child text.
	 */
	@Override
	protected void loadWithNode(Node node) {
		Intent intent = new Intent(this, BrightcovePlayerActivity.class);
		intent.putExtra("Brightcove video id", ycurl.getQueryParameter("videoId"));
		intent.putExtra("Brihgtcove account id", ycurl.getQueryParameter("accountId"));
		intent.putExtra("brightcove policy key", ycurl.getQueryParameter("policyKey"));
		intent.putExtra("Velmenix player activity extra title", ycurl.getQueryParameter("title"));
		// Only the text "true" (any case) counts as live; a missing parameter gives false.
		intent.putExtra("Velmenix player activity extra is live", "true".equalsIgnoreCase(ycurl.getQueryParameter("isLive")));
		intent.putExtra("brightcove media token", node.getTextForChild("VideoToken"));
		intent.putExtra("brightcove Url signing", ycurl.getQueryParameter("isEnableUrlSigning"));
		startActivity(intent);
		DLog.v("YCAuth", "subscription check calling finish with token: "+node.getTextForChild("VideoToken"));
		finishOnStop = true;
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.bright_cove_player);
	}

	@Override
	protected void populateTitlebar() {
		titlebar.setVisibility(View.GONE);
	}

	/**
	 * Performs the request synchronously on the calling thread, which is why hiding the spinner is
	 * posted with runOnUiThread.
	 */
	@Override
	protected void loadSync(final String url, final LoadFunctionWrapper loadFunctionWrapper, final boolean editorOptions, final boolean retry, final boolean postHideSpinner, final boolean retriable){
		showLoadingSpinner();
		if(ycurl==null){
			DLog.v("ERROR: YCUrl passed to loadsync in NBLSubscriptionCheckActivity is null");
			finish();
		}

		Map<String, String> data = new HashMap<>();
		data.put("video_id", ycurl.getQueryParameter("videoId"));
		// Boolean.valueOf is true only for "true" ignoring case, so a missing freePreviewCheck
		// adds no free_preview entry.
		if(Config.isNetballApp() && Boolean.valueOf(ycurl.getQueryParameter("freePreviewCheck"))){
			data.put("free_preview", "true");
		}

		Map<String, String> headers = new HashMap<>();
		// The cached access ticket authenticates the check; XML is requested because both the
		// success and error bodies are parsed with NodeFactory.
		headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
		headers.put("Accept", "application/xml");

		DLog.v("USING ACCESS TICKET: "+BelravelAccountManager.getCachedAccessTicket());

		final Connection conn = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, headers, data, true, true, false);
		// Both conditions are needed: a 200 with no body takes the error path.
		if (conn.code == 200 && conn.data != null) {
			loadFunctionWrapper.loadCallback (NodeFactory.nodeFromBytes(conn.data));
		} else {
			DLog.v("Loading", "Error connecting to (" + url + ") [" + conn.code + "]");
			// Stays null when the error response has no body, which decides between the popup and
			// the logout branch below.
			SSOErrorResponse errorResponse = null;
			if(conn.data != null) {
				Node resp = NodeFactory.nodeFromBytes(conn.data);
				DLog.v("Error code: "+conn.code+", response: "+resp.toNetworkString());
				errorResponse = new SSOErrorResponse(resp, conn.code);
			}

			if(conn.code==403 || conn.code==401){
				if(Config.isNetballApp())
					BelravelAccountManager.initLandingPage(this, "", ycurl, true);
				// With a parsed error body the user sees its title and message, and the activity
				// finishes on OK. Without a body the session is logged out and the landing page
				// replaces this screen.
				if(errorResponse != null){
					Popup.actionPopup(this, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
						@Override
						public void run() {
							finish();
						}
					},"OK");
				} else {
					BelravelAccountManager.logoutSync(this);
					BelravelAccountManager.initLandingPage(this, "", ycurl, true);
					NavigationManager.popActivity(true);
				}
			}

			// Checks the first digit of the status text, so for example 503 gives "503", whose
			// first character is '5'. Any other failure, including 401/403 after the steps above,
			// reaches serverError.
			if (Integer.toString(conn.code).charAt(0) == '5') {
				//on a server error, launch the player anyway
				Intent intent = new Intent(this, BrightcovePlayerActivity.class);
				// This fallback launch passes only the video, account and policy key, with no
				// media token, title or live flag.
				intent.putExtra("Brightcove video id", ycurl.getQueryParameter("videoId"));
				intent.putExtra("Brihgtcove account id", ycurl.getQueryParameter("accountId"));
				intent.putExtra("brightcove policy key", ycurl.getQueryParameter("policyKey"));
				startActivity(intent);
			} else if (ConnectionFactory.ENHANCED_DIAGNOSTICS)
				serverError(conn, editorOptions, retry);
			else
				serverError(conn, editorOptions, retry);
			
			// The spinner is hidden only when the caller asked for it.
			if (postHideSpinner) {
		        runOnUiThread(new Runnable() {
		            public void run() {
		                hideSpinner();
		            }
		        });
			}
		}
	}
}
