/*
 * Shows a player's media as two tabs, articles and videos. onCreate reads the MediaItem list from
 * the arguments and splits it by type, dropping items that are neither NEWS nor VIDEO.
 * onCreateView sorts each group by MediaItem's natural order, keeps at most six of each, and
 * inflates one card per item into the matching container. It also wires the two buttons to switch
 * which container is visible, with articles shown first. Tapping a card plays it through
 * MediaActivity with the context saved in onAttach.
 */
package com.belravel.nba.mobile.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.AflPlayerMediaFragmentBinding;

import java.util.ArrayList;
import java.util.Collections;

public class AflPlayerMediaFragment extends Fragment {

    private static final String ARG1 = "player media fragment one";

    private ArrayList<MediaItem> data;
    /**
     * Full type lists built in onCreate; the next two fields hold what is shown.
     */
    private ArrayList<MediaItem> articles;
    private ArrayList<MediaItem> videos;
    /**
     * Either a copy of the first six items or, for six or fewer, the same list object as articles
     * or videos.
     */
    private ArrayList<MediaItem> articlesItems;
    private ArrayList<MediaItem> videosItems;
    /**
     * Non-null between onAttach and onDetach; the card click handlers read it when tapped.
     */
    private Context mContext;


    private AflPlayerMediaFragmentBinding mBinding;

    public static AflPlayerMediaFragment newInstance(ArrayList<MediaItem> mediaItems) {
        AflPlayerMediaFragment fragment = new AflPlayerMediaFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG1, mediaItems);

        fragment.setArguments(args);
        return fragment;
    }

    public AflPlayerMediaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects a non-null list, since the loop below iterates it directly.
        data = (ArrayList<MediaItem>) getArguments().getSerializable(ARG1);

        articles = new ArrayList<>();
        videos = new ArrayList<>();

        for (MediaItem item : data) {
            if (item.type == MediaItem.Type.NEWS)
                articles.add(item);
            else if (item.type == MediaItem.Type.VIDEO)
                videos.add(item);
        }



    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When detached, no view is created.
        if (mContext == null)
            return null;

        mBinding = DataBindingUtil.inflate(inflater, R.layout.afl_player_media_fragment, container, false);


        // The buttons act as a toggle: each selects itself, deselects the other, and shows only
        // its own container.
        mBinding.articlesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.articlesButton.setSelected(true);
                mBinding.videoButton.setSelected(false);
                mBinding.playerMediaFragmentArticleItems.setVisibility(View.VISIBLE);
                mBinding.playerMediaFragmentVideoItems.setVisibility(View.GONE);
            }
        });


        mBinding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.articlesButton.setSelected(false);
                mBinding.videoButton.setSelected(true);
                mBinding.playerMediaFragmentArticleItems.setVisibility(View.GONE);
                mBinding.playerMediaFragmentVideoItems.setVisibility(View.VISIBLE);
            }
        });

        mBinding.articlesButton.setSelected(true);

        // Sorting relies on MediaItem being Comparable; its compareTo decides which items fall in
        // the first six.
        Collections.sort(articles);
        Collections.sort(videos);

        // For example, 9 articles give a new list of the first 6, while 4 articles reuse the
        // articles list itself.
        if (articles.size() > 6) {
            articlesItems = new ArrayList<>(articles.subList(0,6));
        } else {
            articlesItems = articles;
        }
        if (videos.size() > 6) {
            videosItems = new ArrayList<>(videos.subList(0,6));
        } else {
            videosItems = videos;
        }


        mBinding.playerMediaFragmentArticleItems.removeAllViews();
        boolean is_first = true;
        for (final MediaItem item : articlesItems) {

            View itemView = inflater.inflate(R.layout.tablet_player_activity_mobile_media_item, mBinding.playerMediaFragmentArticleItems, false);

            View recentLabel = itemView.findViewById(R.id.card_most_recent_label);
            // Only the first card, the first in sorted order, shows the most-recent label.
            recentLabel.setVisibility(is_first ? View.VISIBLE : View.GONE);
            is_first = false;

            FontTextView title = (FontTextView)itemView.findViewById(R.id.media_card_title);
            if (title != null) {
                title.setText(item.title);
            }

            FontTextView date = (FontTextView)itemView.findViewById(R.id.media_card_date);
            if (date != null) {
                date.setText(item.date_string);
            }

            ImageView image = (ImageView)itemView.findViewById(R.id.media_card_image);
            // The image load is skipped when the view is absent or the URL is empty.
            if (image != null && !TextUtils.isEmpty(item.featureImageUrl)) {
                Picasso.get().load(item.featureImageUrl).into(image);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Videos are played with "VOD"; others pass null.
                    MediaActivity.playMediaItem(mContext, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null);
                }
            });

            mBinding.playerMediaFragmentArticleItems.addView(itemView);
        }




        mBinding.playerMediaFragmentVideoItems.removeAllViews();
        // The flag is reset so the first video card also gets the most-recent label.
        is_first = true;
        for (final MediaItem item : videosItems) {

            View itemView = inflater.inflate(R.layout.tablet_player_activity_mobile_media_item, mBinding.playerMediaFragmentVideoItems, false);

            View recentLabel = itemView.findViewById(R.id.card_most_recent_label);
            recentLabel.setVisibility(is_first ? View.VISIBLE : View.GONE);
            is_first = false;

            FontTextView title = (FontTextView)itemView.findViewById(R.id.media_card_title);
            if (title != null) {
                title.setText(item.title);
            }
            FontTextView date = (FontTextView)itemView.findViewById(R.id.media_card_date);
            if (date != null) {
                date.setText(item.date_string);
            }
            ImageView image = (ImageView)itemView.findViewById(R.id.media_card_image);
            if (image != null && !TextUtils.isEmpty(item.featureImageUrl)) {
                Picasso.get().load(item.featureImageUrl).into(image);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MediaActivity.playMediaItem(mContext, item, item.type == MediaItem.Type.VIDEO ? "VOD" : null);
                }
            });

            mBinding.playerMediaFragmentVideoItems.addView(itemView);
        }


        // The initial visibility matches the articles button selected above.
        mBinding.playerMediaFragmentArticleItems.setVisibility(View.VISIBLE);
        mBinding.playerMediaFragmentVideoItems.setVisibility(View.GONE);


        return mBinding.getRoot();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, card taps pass a null context to playMediaItem.
        mContext = null;
    }
}
