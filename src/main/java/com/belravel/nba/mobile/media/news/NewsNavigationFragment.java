/*
 * Shows a story's neighbouring-story panel: a previous link always and, on tablets only, a next
 * link, each filled from a map keyed "Previous" and "Next" taken from the NewsData argument.
 * onCreateView inflates the layout, builds a LinkHolder for each link view and fills it through
 * load, and clicks read the same map to restart NewsActivity on the chosen story's id. After each
 * global layout the panel's height is kept in a static field and sent to a static listener, so
 * both are shared by every instance and a listener set later gets the last measured height at
 * once.
 */
package com.belravel.nba.mobile.media.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

public class NewsNavigationFragment extends YinzSupportFragment {

	View mPreviousLink;

	private LinkHolder mPreviousLinkHolder;

	View mNextLink;

	private LinkHolder mNextLinkHolder;

	private Map<String, Link> mLinks;

	public static NewsNavigationHeightListener heightListener;

	private static int height;

	/**
	 * The next link is found and wired only on tablets, so mNextLink stays null elsewhere.
	 */
	private void bind(View view) {
		mPreviousLink = view.findViewById(R.id.previous_link);
		ButterKnife2.OnClick(view, R.id.previous_link, this::onClickPrevious);
		if (Config.isTABLET) {
			mNextLink = view.findViewById(R.id.next_link);
			ButterKnife2.OnClick(view, R.id.next_link, this::onClickNext);
		}
	}

	/**
	 * The data is stored as a Serializable under "data", the key onCreate reads back to fill
	 * mLinks.
	 */
	public static NewsNavigationFragment getInstance (NewsData newsData) {
		NewsNavigationFragment fragment = new NewsNavigationFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", newsData);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A non-zero height means a layout was already measured, so the new listener is called right
	 * away instead of waiting for the next layout.
	 */
	public static void setNewsNavigationHeightListener(NewsNavigationHeightListener listener){
		heightListener = listener;
		if(height != 0) heightListener.onNavigationHeightReceived(height);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			NewsData newsData = (NewsData) getArguments().getSerializable("data");
			if (newsData != null) {
				mLinks = newsData.linkMap;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_navigation, container, false);
		bind(view);

		mPreviousLinkHolder = new LinkHolder();
		mPreviousLinkHolder.bind(mPreviousLink);
		// root must be set before load calls bind(Link), because that method changes root's
		// visibility.
		mPreviousLinkHolder.root = mPreviousLink;

		if (Config.isTABLET) {
			mNextLinkHolder = new LinkHolder();
			mNextLinkHolder.bind(mNextLink);
			mNextLinkHolder.root = mNextLink;
			mNextLinkHolder.mNewsLinkText.setText(getResources().getString(R.string.news_link_previous));
		}

		if (mLinks != null) {
			load(mLinks);
		}

		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Posting defers the height read to a later pass of the message loop; this runs
				// after every global layout, so the listener may get the same height many times.
				view.post(new Runnable() {
					@Override
					public void run() {
						height = view.getHeight();
						if(heightListener != null) heightListener.onNavigationHeightReceived(height);
					}
				});
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void load(Map<String, Link> links) {
		// Nothing is stored or shown unless the fragment is added; holders are null before
		// onCreateView, and the next holder stays null off tablets, so each is filled only when it
		// exists.
		if (this.isAdded()) {
			mLinks = links;

			if (mPreviousLinkHolder != null) {
				mPreviousLinkHolder.bind(links.get("Previous"));
				mPreviousLinkHolder.mNewsLinkText.setText(getString(R.string.news_link_next));
			}

			if (mNextLinkHolder != null) {
				mNextLinkHolder.bind(links.get("Next"));
			}
		}
	}

	/**
	 * A missing map key gives a null link and nothing happens; otherwise the current NewsActivity
	 * finishes and a new one starts for link.id.
	 */
	private void navigate (Link link) {
		if (link == null) {
			return;
		}

		if (getActivity() instanceof NewsActivity) {
			getActivity().finish();
			getActivity().startActivity(NewsActivity.getIntent(getActivity(), link.id));
		}
	}

	public void onClickPrevious() {
		if (mLinks != null) {
			navigate(mLinks.get("Previous"));
		}
	}

	public void onClickNext() {
		if (mLinks != null) {
			navigate(mLinks.get("Next"));
		}
	}

	// View holder.
	public static class LinkHolder {
		public View root;

		public FontTextView mNewsLinkText;

		public FontTextView mStoryTitle;

		public FontTextView mStoryDate;

		public ImageView mPicture;

		private void bind(View view) {
			mNewsLinkText = view.findViewById(R.id.news_link_text);
			mStoryTitle = view.findViewById(R.id.story_title);
			mStoryDate = view.findViewById(R.id.story_date);
			mPicture = view.findViewById(R.id.picture);
		}

		/**
		 * A null link hides the whole row and returns, while a non-null one makes the row visible
		 * again, so it can reappear on a later load.
		 */
		private void bind(Link link) {
			if (link == null) {
				root.setVisibility(View.GONE);
				return;
			} else {
				root.setVisibility(View.VISIBLE);
			}

			if (mNewsLinkText != null && !"Previous".equals(link.type)) {
				mNewsLinkText.setText("");
			}

			if (link.timestamp != null) {
				// The date shows the day, short month name and four-digit year; without a
				// timestamp the date text keeps its earlier value.
				DateFormat newsDateDisplay = new SimpleDateFormat("dd MMM yyyy");
				mStoryDate.setText(newsDateDisplay.format(link.timestamp));
			}
			mStoryTitle.setText(link.title);

			// An empty or null URL hides the picture; otherwise loading is posted to the image
			// view, and Picasso scales the image to fit its bounds.
			if(!TextUtils.isEmpty(link.imageUrl)) {
				mPicture.post(new Runnable() {
					@Override
					public void run() {
						Picasso.get().load(link.imageUrl).fit().into(mPicture);
					}
				});
			} else {
				mPicture.setVisibility(View.GONE);
			}
		}
	}

	public interface NewsNavigationHeightListener {
		/**
		 * Called with the height of the panel for NewsNavigationFragment
		 * @param height the height of the panel
		 */
		void onNavigationHeightReceived(int height);
	}
}
