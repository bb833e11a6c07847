/*
 * Supplies LoadingActivity's hooks: a loading path, an id, a check for whether loading is still
 * needed, a parse step and a populate step. The id is read from the intent before super.onCreate,
 * so it is already set for any base-class work that asks for it. The image and tickets button
 * start hidden and appear only when the event supplies them. Tapping tickets hands the link to the
 * app's URL resolver.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.EventItem;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * Event detail screen: loads the event with the id of extra "YinzMenuActivity id param" from the
 * event feed and shows its image, title and date, with a tickets button when the event has a
 * tickets link.
 */
public class EventDetailActivity extends LoadingActivity {

    public static final String EXTRA_ID = "YinzMenuActivity id param";

    private String eventId;
    private EventItem event;

    private TextView titleView;
    private TextView dateView;
    private ImageView imageView;
    private Button ticketsButton;

    /** The intent that opens this screen; the caller adds the event id as {@link #EXTRA_ID}. */
    public static Intent createIntent(Context context) {
        return new Intent(context, EventDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getLoadingId and loadRequired already see the id if the
        // base class calls them during its own onCreate.
        eventId = getIntent().getStringExtra(EXTRA_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.event_detail_activity);
        titleView = findViewById(R.id.event_detail_title);
        dateView = findViewById(R.id.event_detail_date);
        imageView = findViewById(R.id.event_detail_image);
        ticketsButton = findViewById(R.id.event_detail_tickets);
        // Hidden until populate finds an image or a tickets link, so an event without them never
        // shows an empty image or button.
        ticketsButton.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_EVENT_DETAIL;
    }

    @Override
    protected String getLoadingId() {
        // Never returns null; when the id is missing this returns an empty string and loadRequired
        // asks for no load.
        return eventId == null ? "" : eventId;
    }

    @Override
    protected boolean loadRequired() {
        // Loads at most once per screen instance and never without an id: id "42" with no event
        // yet gives true, and after loadWithNode it gives false.
        return event == null && !TextUtils.isEmpty(eventId);
    }

    @Override
    protected void loadWithNode(Node node) {
        // The feed answers either the <Event> itself or a wrapper holding it
        Node eventNode = node == null || "Event".equals(node.name) ? node : node.getChildWithName("Event");
        // Once this assignment runs, loadRequired turns false, so the event is not loaded again.
        event = new EventItem(eventNode);
    }

    @Override
    protected void populate() {
        // Nothing has loaded yet, so the views keep their initial hidden state.
        if (event == null) {
            return;
        }
        // An event without a title counts as not found: the message replaces the title, and the
        // date, image and tickets stay empty or hidden.
        if (TextUtils.isEmpty(event.title)) {
            titleView.setText(R.string.event_detail_not_found);
            return;
        }
        titleView.setText(event.title);
        // Prefers the preformatted date and falls back to the raw date when that is empty.
        dateView.setText(TextUtils.isEmpty(event.date_formatted) ? event.date : event.date_formatted);
        if (!TextUtils.isEmpty(event.image_url)) {
            imageView.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously into the view made visible just above.
            Picasso.get().load(event.image_url).into(imageView);
        }
        // Both the flag and a non-empty link are needed; a flag without a link keeps the button
        // hidden.
        if (event.has_tickets_link && !TextUtils.isEmpty(event.tickets_url)) {
            // A label from the feed wins; an empty label falls back to the default string.
            ticketsButton.setText(TextUtils.isEmpty(event.tickets_label)
                    ? getString(R.string.event_detail_tickets) : event.tickets_label);
            // The activity itself is the listener; onClick tells this button apart by its id.
            ticketsButton.setOnClickListener(this);
            ticketsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Handled here only for the tickets button with a loaded event; every other click goes to
        // the base class.
        if (v.getId() == R.id.event_detail_tickets && event != null) {
            YCUrlResolver resolver = YCUrlResolver.get();
            // Without a resolver the tap does nothing.
            if (resolver != null) {
                resolver.resolveUrl(event.tickets_url, this);
            }
            return;
        }
        super.onClick(v);
    }
}
