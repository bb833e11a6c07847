/*
 * Shows a news article on top of LoadingActivity. onCreate reads the article id and optional list
 * item, and the loading hooks tell the base class to fetch the article once, only when there is an
 * id. loadWithNode parses the node into NewsData and fills missing previous / next links from the
 * item's neighbours. populate then fills the header, html body, disclaimer and buttons and hands
 * the links to the navigation fragment. The text zoom is static, so the reader's choice carries
 * over to later articles while the process lives.
 */
package com.belravel.nba.mobile.media.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.NewsArticleFragmentBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * News article screen: loads the article with the id of extra "YinzMenuActivity id param" from
 * the article feed and shows image, title, subtitle, author, date and time, the html body, the
 * disclaimer and, in {@link NewsNavigationFragment}, cards to the previous / next story. The share button shares title and web url, the web button opens the web version,
 * A-/A+ change the body's text size. AFL passes the list item as "news activity extra media item";
 * its neighbours stand in for links the feed does not give.
 */
public class NewsActivity extends LoadingActivity implements NewsNavigationFragment.NewsNavigationHeightListener {

    public static final String EXTRA_ID = "YinzMenuActivity id param";
    public static final String EXTRA_MEDIA_ITEM = "news activity extra media item";

    private static final int MIN_TEXT_ZOOM = 70;
    private static final int MAX_TEXT_ZOOM = 200;
    /**
     * Shared by all instances and only changed through setTextZoom, which keeps it within 70 to
     * 200.
     */
    private static int textZoom = 100;

    private String articleId;
    private MediaItem mediaItem;
    private NewsData data;
    private NewsArticleFragmentBinding binding;
    private NewsNavigationFragment navigation;

    /** The intent that opens the article with this id. */
    public static Intent getIntent(Activity activity, String id) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra(EXTRA_ID);
        Object item = getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        // A missing extra, or one of another type, leaves mediaItem null, so there is no
        // provisional header and no neighbour links.
        mediaItem = item instanceof MediaItem ? (MediaItem) item : null;
        // Both fields are set before super.onCreate, so they are already in place for whatever the
        // base onCreate calls.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        binding = NewsArticleFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The article html runs without JavaScript.
        binding.newsContentHtml.getSettings().setJavaScriptEnabled(false);
        // The static zoom is applied to each new page, so a reader's earlier A-/A+ choice carries
        // over.
        binding.newsContentHtml.getSettings().setTextZoom(textZoom);
        binding.newsShareButton.setOnClickListener(this);
        binding.newsWebButton.setOnClickListener(this);
        binding.newsArticleTextSmaller.setOnClickListener(this);
        binding.newsArticleTextLarger.setOnClickListener(this);
        navigation = NewsNavigationFragment.getInstance(null);
        // commitNow attaches the fragment at once rather than later, so it already exists when
        // populate hands it the links.
        getSupportFragmentManager().beginTransaction().replace(R.id.news_navigation_frame, navigation).commitNow();
        // The listener is registered through a static setter of the fragment class; heights then
        // arrive in onNavigationHeightReceived.
        NewsNavigationFragment.setNewsNavigationHeightListener(this);
        // Both buttons stay hidden until populate knows whether the article has a url or share
        // text.
        binding.newsShareButton.setVisibility(View.GONE);
        binding.newsWebButton.setVisibility(View.GONE);
        if (mediaItem != null) {
            // Provisional header from the list item, without subtitle or author, shown while the
            // article loads; populate replaces it.
            showHeader(mediaItem.title, "", "", mediaItem.dateObject, mediaItem.featureImageUrl);
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_NEWS_ARTICLE;
    }

    @Override
    protected String getLoadingId() {
        // A missing id becomes an empty one here; loadRequired then stops any load.
        return articleId == null ? "" : articleId;
    }

    @Override
    protected boolean loadRequired() {
        // Loads at most once: after loadWithNode sets data nothing is reloaded, and without an id
        // nothing is loaded at all.
        return data == null && !TextUtils.isEmpty(articleId);
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new NewsData(node);
        if (mediaItem != null) {
            // Feed links win; the item only fills the types the feed left out, e.g. a feed with
            // only "Next" gets its "Previous" from mediaItem.prevItem.
            if (!data.linkMap.containsKey("Previous") && mediaItem.prevItem != null) {
                data.linkMap.put("Previous", new Link("Previous", mediaItem.prevItem));
            }
            if (!data.linkMap.containsKey("Next") && mediaItem.nextItem != null) {
                data.linkMap.put("Next", new Link("Next", mediaItem.nextItem));
            }
        }
    }

    @Override
    protected void populate() {
        if (data == null) {
            // Nothing loaded, so whatever populateViews showed stays as it is.
            return;
        }
        // Neither title nor content means the article is treated as not found; only the title
        // shows the message, and the buttons stay hidden.
        if (TextUtils.isEmpty(data.title) && TextUtils.isEmpty(data.content)) {
            binding.newsTitle.setText(R.string.news_not_found);
            return;
        }
        showHeader(data.title, data.subtitle, data.author, data.dateObject, data.imageUrl);
        binding.newsImageMediaOverlay.setVisibility(data.hasVideo ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(data.content)) {
            // The article url is the base so relative links and images in the body resolve against
            // it; without a url there is no base.
            binding.newsContentHtml.loadDataWithBaseURL(TextUtils.isEmpty(data.url) ? null : data.url,
                    articleHtml(data.content), "text/html", "UTF-8", null);
        }
        setText(binding.newsDisclaimer, data.disclaimer);
        // Share shows when either the url or the social text exists, since share() can build its
        // text from either.
        binding.newsShareButton.setVisibility(TextUtils.isEmpty(data.url) && TextUtils.isEmpty(data.social) ? View.GONE : View.VISIBLE);
        binding.newsWebButton.setVisibility(TextUtils.isEmpty(data.url) ? View.GONE : View.VISIBLE);
        navigation.load(data.linkMap);
    }

    /** Keeps the end of the article clear of the previous / next card laid over it. */
    @Override
    public void onNavigationHeightReceived(int height) {
        // Bottom padding equal to the card height lets the last lines scroll clear of the card.
        binding.newsContentScrollview.setPadding(0, 0, 0, height);
    }

    private void showHeader(String title, String subtitle, String author, Date date, String imageUrl) {
        setText(binding.newsTitle, title);
        setText(binding.newsSubtitle, subtitle);
        setText(binding.newsAuthor, author);
        if (date != null) {
            // AFL apps put the day before the month, others the month first; month names follow
            // the device locale.
            setText(binding.newsDate, new SimpleDateFormat(Config.isAFLApp() ? "d MMM yyyy" : "MMM d, yyyy", Locale.getDefault()).format(date));
            setText(binding.newsTime, DateFormatter.formatTime(date, false));
        } else {
            // Empty text hides both lines through setText.
            setText(binding.newsDate, "");
            setText(binding.newsTime, "");
        }
        loadImage(binding.newsImage, imageUrl);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.newsShareButton) {
            share();
        } else if (v == binding.newsWebButton) {
            Intent intent = new Intent(this, WebActivity.class);
            // data is set here because the web button only becomes visible in populate, after the
            // null check on data.
            intent.putExtra("YinzMenuActivity url param", data.url);
            intent.putExtra("YinzMenuActivity title param", data.title);
            intent.putExtra("YinzMenuActivity major res param", getString(R.string.analytics_res_major_web_news));
            intent.putExtra("YinzMenuActivity minor res param", data.id);
            startActivity(intent);
        } else if (v == binding.newsArticleTextSmaller) {
            // Steps of 10; setTextZoom clamps, so at 70 A- leaves the zoom at 70.
            setTextZoom(textZoom - 10);
        } else if (v == binding.newsArticleTextLarger) {
            setTextZoom(textZoom + 10);
        }
        // The base onClick runs for every click, these buttons included.
        super.onClick(v);
    }

    private void share() {
        // Social text wins; otherwise title and url joined by a space, e.g. title "X" and url "u"
        // give "X u", or the url alone when there is no title.
        String text = !TextUtils.isEmpty(data.social) ? data.social
                : (TextUtils.isEmpty(data.title) ? data.url : data.title + " " + data.url);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, data.title);
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, getString(R.string.news_share)));
    }

    private void setTextZoom(int zoom) {
        // Clamped to 70..200, e.g. a request for 210 becomes 200.
        textZoom = Math.max(MIN_TEXT_ZOOM, Math.min(MAX_TEXT_ZOOM, zoom));
        binding.newsContentHtml.getSettings().setTextZoom(textZoom);
    }

    /** The article body in a page that fits the screen width. */
    static String articleHtml(String body) {
        // The body goes in as is; the viewport tag and max-width rule keep images and embedded
        // media within the screen width.
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:12px;font-family:sans-serif;line-height:1.5}img,iframe,video{max-width:100%;height:auto}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    private static void setText(TextView view, String text) {
        // Null shows as empty, and empty hides the view, so absent parts of the header take no
        // space.
        view.setText(text == null ? "" : text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void loadImage(final ImageView image, final String url) {
        if (TextUtils.isEmpty(url)) {
            // Unlike the list rows, no url hides the header image completely.
            image.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        if (ImageCache.containsImageForUrl(url)) {
            image.setImageBitmap(ImageCache.cachedImageForUrl(url));
            return;
        }
        ImageCache.retreiveImage(mainHandler, url, new ImageCache.ImageCacheListener() {
            @Override
            public void onImageRetreived(String imageUrl, final Bitmap bitmap, Object state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is applied on the UI thread, and skipped once the activity is
                        // finishing.
                        if (bitmap != null && !isFinishing()) {
                            image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, null);
    }

    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_news);
    }

    @Override
    public String getAnalyticsMinorString() {
        return articleId;
    }
}
