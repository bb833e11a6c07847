/*
 * Shows a Twitter timeline list for one or more configured accounts or searches, with a compose
 * button in the title bar. The feed configuration arrives either as a serialized TwitterKitData
 * intent extra or, without one, from the node passed to loadWithNode. populate shows the default
 * item's feed and, when there is more than one item, fills an account spinner whose selection
 * swaps the list adapter. An auth failure on a tweet action starts Twitter authorization.
 * onActivityResult forwards every result to the auth client and, after a successful compose, also
 * logs analytics and a loyalty action.
 */
package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.afl.afl_stk.android.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.CollectionTimeline;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.TwitterListTimeline;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.nba.mobile.util.config.Config;

public class TwitterKitActivity extends LoadingActivity implements View.OnClickListener
{
    /**
     * Lets onActivityResult tell a finished tweet composer apart from other results, such as the
     * auth client's.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;
    public static final String TWITTER_KIT_DATA = "twitter kit data extra data";
    private TwitterKitData twitterKitData;

    private View    tweetButton;
    private ListView twitterView;
    private Spinner mAccountsSpinner;
    private View mSpinnerFrame;
    private TwitterAuthClient authClient;

    /**
     * Spinner positions match list indexes because populate adds titles in twitterKitItems order;
     * with three items, position 2 loads twitterKitItems.get(2).
     */
    private AdapterView.OnItemSelectedListener mOnAccountSelected = new AdapterView.OnItemSelectedListener()
    {
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Show the feed of the account at the selected position
            TwitterKitData.Item item = twitterKitData.twitterKitItems.get(pos);
            updateTwitterFeed(item);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void updateTwitterFeed(TwitterKitData.Item item)
    {
        item.getQuery();
        Timeline userTimeline = null;
        // A null type, or a type with no case here, leaves userTimeline null and ends in the error
        // dialog instead of a feed.
        if (item.type != null) switch (item.type)
        {
            case SEARCH:
                userTimeline = new SearchTimeline.Builder()
                        .query(item.getQuery())
                        .build();
                break;
            case COLLECTION:
                // For a collection the query must be a numeric id; otherwise Long.valueOf throws
                // NumberFormatException.
                userTimeline = new CollectionTimeline.Builder()
                        .id(Long.valueOf(item.getQuery()))
                        .build();
                break;
            case LIST:
                // List timelines use listSlug and owner rather than the query.
                userTimeline = new TwitterListTimeline.Builder()
                        .slugWithOwnerScreenName(item.listSlug, item.owner)
                        .build();
                break;
        }
        if(userTimeline!=null) {
            // Each call builds a new adapter that replaces the list contents, and actionCallback
            // receives the outcome of actions taken on tweets in the list.
            final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this)
                    .setTimeline(userTimeline)
                    .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                    .setOnActionCallback(actionCallback)
                    .build();
            twitterView.setAdapter(adapter);
        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("We are having problems loading content at this time. If you continue having issues please send app feedback via app settings");
            AlertDialog theAlertDialog = builder.create();
            theAlertDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        authClient = new TwitterAuthClient();
            // The extra is read before super.onCreate, so twitterKitData is already set for
            // anything the base class does during creation. Once it is set, loadRequired returns
            // false.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(TWITTER_KIT_DATA)) {
                twitterKitData = (TwitterKitData) getIntent().getExtras().getSerializable(TWITTER_KIT_DATA);
            }

        // Grab group id parameter from query parameters
        groupQueryParamName = "group";

        super.onCreate(savedInstanceState);
        // Without intent data the loading spinner stays visible until populate hides it.
        if(twitterKitData==null){
            // Show spinner if there is no twitter data
            showSpinner();
        }
    }

    @Override
    protected String getLoadingUrl()
    {
        // The server URL comes from UrlSettingsManager, which is given the config_base_url
        // resource. The social path is appended with no separator, so any slash must be in one of
        // the two strings.
        final String baseUrl = UrlSettingsManager.getInstance().serverUrl(this, getResources().getString(R.string.config_base_url));
        return baseUrl + getResources().getString(R.string.LOADING_PATH_SOCIAL);
    }

    @Override
    protected boolean loadRequired()
    {
        return twitterKitData==null;
    }

    @Override
    protected void loadWithNode(Node data)
    {
        // The loaded node is parsed into the same twitterKitData field that the intent extra would
        // otherwise have filled.
        twitterKitData = new TwitterKitData(data);
    }

    @Override
    public boolean shouldAutoupdate()
    {
        return false;
    }

    @Override
    protected boolean shouldRefreshOnResume()
    {
        return false;
    }

    @Override
    protected void populate()
    {
        super.populate();

        // The default feed is shown only when the default item exists and has a type, so a missing
        // default leaves the list empty without the error dialog.
        TwitterKitData.Item defaultItem = twitterKitData.getDefault();
        if(defaultItem!=null && defaultItem.type!=null){
            updateTwitterFeed(defaultItem);
        }
        // With one item, or none, the account picker is hidden because there is nothing to switch
        // to.
        if(twitterKitData.twitterKitItems.size()>1) {

            spinnerFrame.setVisibility(View.VISIBLE);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.twitterkit_account_item);

            for(TwitterKitData.Item item : twitterKitData.twitterKitItems)
            {
                adapter.add(item.title);
            }

            mAccountsSpinner.setAdapter(adapter);
            mAccountsSpinner.setOnItemSelectedListener(mOnAccountSelected);
        }
        else{
            // Hide spinner if there is only one account.
            mAccountsSpinner.setVisibility(View.GONE);
            spinnerFrame.setVisibility(View.GONE);
        }

        hideSpinner();
    }

    @Override
    protected void populateTitlebar()
    {
        titlebar.setCenterTitle("Twitter");

        // This activity is the click listener, so onClick compares the clicked view against
        // tweetButton.
        tweetButton = titlebar.setRightIconButton(R.drawable.icon_compose, this, Config.RESOURCE_VERSION);
        tweetButton.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_compose_tweet));
    }


    @Override
    public void onClick(View v)
    {
        if(v.equals(tweetButton))
        {
            final Intent intent = new TweetComposer.Builder(this)
                    .text(twitterKitData.composeText)
                    .createIntent();
            // The composer's result comes back to onActivityResult under
            // TWEET_COMPOSER_REQUEST_CODE.
            startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
        }
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_twitter;
    }

    @Override
    public String getAnalyticsMinorString()
    {
        // Returns an empty string when the intent carries no group id extra.
        if(getIntent()!=null && getIntent().hasExtra("Extra string group id parameter value"))
        {
            return getIntent().getStringExtra("Extra string group id parameter value");
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Analytics and the loyalty TWEET action are recorded only when the composer reports
        // RESULT_OK.
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            AnalyticsManager.registerEvent(getAnalyticsMajorString(),
                    getAnalyticsMinorString(),
                    getResources().getString(R.string.analytics_event_minor_tweet_submit));

            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
        }
        // Every result is forwarded, whatever its request code, so an authorization started from
        // actionCallback can complete.
        authClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.activity_twitterkit);
        twitterView = (ListView)findViewById(R.id.twitter_kit_list_view);
        mAccountsSpinner = (Spinner)findViewById(R.id.accounts_spinner);
        mSpinnerFrame = findViewById(R.id.spinner_frame);
    }

    /**
     * Set by a field initializer, so it exists before any feed adapter uses it. Successful actions
     * need nothing. An auth failure starts Twitter authorization, and nothing here acts on its
     * outcome.
     */
    final Callback<Tweet> actionCallback =new Callback<Tweet>() {
        public void success(Result<Tweet> result) {
        }
        public void failure(TwitterException exception) {
            if(exception instanceof TwitterAuthException){
                 authClient.authorize(TwitterKitActivity.this, new Callback<TwitterSession>()
                 {
                     @Override
                     public void success(Result<TwitterSession> result)
                     {

                     }

                     @Override
                     public void failure(TwitterException exception)
                     {

                     }
                 });
            }
        }
    };
}
