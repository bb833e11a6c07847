/*
 * Fetches a game's media feed through GameLoadingFragment, keeps it as a RelatedMedia list of Item
 * entries, and rebuilds the strip's rows each time populate runs. The view starts hidden in
 * onCreateView and is shown only when a load yields at least one item. After each populate, the
 * parent fragment is told with this class's TAG if it listens.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The match centre's related-media strip: news and video items about one game, each with its
 * image, title and date; a tap opens the item's link through the router. The whole strip is
 * hidden while the game has no media. Feed: {@code <Media><Item Type Title Date ImageUrl Link/>...</Media>}.
 */
public class RelatedMediaFragment extends GameLoadingFragment<RelatedMediaFragment.RelatedMedia> {
    public static final String TAG = "RelatedMediaFragment";
    /**
     * The request type handed to the base class; loadWithNode and populate act only when they are
     * given this value.
     */
    private static final int TYPE = 12;

    private View rootView;
    private LinearLayout itemsFrame;

    public RelatedMediaFragment() {
        super(TYPE);
    }

    /**
     * The id goes into the ARG_GAME_ID argument, which the base onCreate reads, so it is still
     * there when Android recreates the fragment.
     */
    public static Fragment createFragment(String gameId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_GAME_ID, gameId);
        RelatedMediaFragment fragment = new RelatedMediaFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_RELATED_MEDIA;
    }

    @Override
    protected void loadWithNode(int type, Node node) {
        if (type == TYPE) {
            setData(new RelatedMedia(node));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.related_media_fragment, container, false);
        itemsFrame = rootView.findViewById(R.id.related_media_items);
        // Hidden until populate finds items, so a game with no media, or a failed load, never
        // shows an empty strip.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected void populate(int type) {
        super.populate(type);
        if (type != TYPE) {
            return;
        }
        // getData() is non-null here because the base class only calls populate after a load that
        // set data.
        List<Item> items = getData().items;
        // Old rows are removed first, because each periodic refresh calls populate again and would
        // otherwise append duplicates.
        itemsFrame.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Item item : items) {
            View row = inflater.inflate(R.layout.related_media_item, itemsFrame, false);
            ((TextView) row.findViewById(R.id.related_media_item_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.related_media_item_date)).setText(item.date);
            ImageView image = row.findViewById(R.id.related_media_item_image);
            // Rows are inflated fresh, so hiding the image view for an item without a URL doesn't
            // carry over to other items.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                Picasso.get().load(item.imageUrl).into(image);
            } else {
                image.setVisibility(View.GONE);
            }
            row.setOnClickListener(v -> {
                // Rows without a link still take taps but do nothing.
                if (!TextUtils.isEmpty(item.link)) {
                    YCUrlResolver.get().resolveUrl(item.link, getContext());
                }
            });
            itemsFrame.addView(row);
        }
        // Zero items hide the whole strip again, even when an earlier refresh had shown it.
        rootView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);

        // Only a parent fragment that implements the listener is told; a host activity is not.
        Fragment parent = getParentFragment();
        if (parent instanceof LoadingCompleteListener) {
            ((LoadingCompleteListener) parent).onLoadingComplete(TAG);
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        // A fixed label, unlike the base version, so it is returned even while the fragment is
        // detached.
        return "GT_MEDIA";
    }

    /** The media items of a game, in feed order. */
    public static class RelatedMedia implements Serializable {
        private static final long serialVersionUID = 2784911950329637011L;

        public final List<Item> items = new ArrayList<>();

        public RelatedMedia(Node node) {
            // Items may sit under an Items child or directly under the root; both give the same
            // list in feed order.
            Node parent = node.hasChildWithName("Items") ? node.getChildWithName("Items") : node;
            for (Node item : parent.getChildrenWithName("Item")) {
                items.add(new Item(item));
            }
        }
    }

    /** One news or video item. */
    public static class Item implements Serializable {
        private static final long serialVersionUID = -2551360914170391117L;

        public final String type;
        public final String title;
        public final String date;
        public final String imageUrl;
        public final String link;

        /**
         * Each attribute is stored as given; no URL or date parsing happens here.
         */
        public Item(Node node) {
            type = node.getAttributeWithName("Type");
            title = node.getAttributeWithName("Title");
            date = node.getAttributeWithName("Date");
            imageUrl = node.getAttributeWithName("ImageUrl");
            link = node.getAttributeWithName("Link");
        }
    }
}
