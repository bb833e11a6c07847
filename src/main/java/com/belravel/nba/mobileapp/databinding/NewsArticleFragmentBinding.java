/*
 * Holds typed references to every view of the news article layout: header texts and images,
 * several buttons, the plain-text and HTML content views with their scroll container, and the
 * previous and next story rows. The static inflate methods build the layout and route it to bind,
 * the only place instances are created. bind resolves twenty-five children by id in a fixed order
 * and fails on the first one missing, so code holding a binding can read every field without null
 * checks. The RelativeLayout root is returned by getRoot.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.media.news.ScrollingCallbackWebView;
import com.belravel.nba.mobileapp.R;

public final class NewsArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout newsAllButWebview;

  @NonNull
  public final FontTextView newsArticleTextLarger;

  @NonNull
  public final FontTextView newsArticleTextSmaller;

  @NonNull
  public final FontTextView newsAuthor;

  @NonNull
  public final FontTextView newsContent;

  @NonNull
  public final ScrollingCallbackWebView newsContentHtml;

  @NonNull
  public final ScrollView newsContentScrollview;

  @NonNull
  public final FontTextView newsDate;

  @NonNull
  public final FontTextView newsDisclaimer;

  @NonNull
  public final LinearLayout newsHeader;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ImageView newsImageMediaOverlay;

  @NonNull
  public final ImageView newsShareButton;

  @NonNull
  public final FontTextView newsSubtitle;

  @NonNull
  public final FontTextView newsTime;

  @NonNull
  public final FontTextView newsTitle;

  @NonNull
  public final ImageView newsWebButton;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final FontTextView nextStoryDate;

  @NonNull
  public final FontTextView nextStoryHeading;

  @NonNull
  public final LinearLayout prevLayout;

  @NonNull
  public final FontTextView prevStoryDate;

  @NonNull
  public final FontTextView prevStoryHeading;

  @NonNull
  public final LinearLayout prevnextlayout;

  /**
   * The constructor only assigns. Many arguments share a type (FontTextView, LinearLayout,
   * ImageView), so a swapped pair here or in bind's call would still compile; the order must match
   * the field list.
   */
  private NewsArticleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull LinearLayout newsAllButWebview,
      @NonNull FontTextView newsArticleTextLarger, @NonNull FontTextView newsArticleTextSmaller,
      @NonNull FontTextView newsAuthor, @NonNull FontTextView newsContent,
      @NonNull ScrollingCallbackWebView newsContentHtml, @NonNull ScrollView newsContentScrollview,
      @NonNull FontTextView newsDate, @NonNull FontTextView newsDisclaimer,
      @NonNull LinearLayout newsHeader, @NonNull ImageView newsImage,
      @NonNull ImageView newsImageMediaOverlay, @NonNull ImageView newsShareButton,
      @NonNull FontTextView newsSubtitle, @NonNull FontTextView newsTime,
      @NonNull FontTextView newsTitle, @NonNull ImageView newsWebButton,
      @NonNull LinearLayout nextLayout, @NonNull FontTextView nextStoryDate,
      @NonNull FontTextView nextStoryHeading, @NonNull LinearLayout prevLayout,
      @NonNull FontTextView prevStoryDate, @NonNull FontTextView prevStoryHeading,
      @NonNull LinearLayout prevnextlayout) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.newsAllButWebview = newsAllButWebview;
    this.newsArticleTextLarger = newsArticleTextLarger;
    this.newsArticleTextSmaller = newsArticleTextSmaller;
    this.newsAuthor = newsAuthor;
    this.newsContent = newsContent;
    this.newsContentHtml = newsContentHtml;
    this.newsContentScrollview = newsContentScrollview;
    this.newsDate = newsDate;
    this.newsDisclaimer = newsDisclaimer;
    this.newsHeader = newsHeader;
    this.newsImage = newsImage;
    this.newsImageMediaOverlay = newsImageMediaOverlay;
    this.newsShareButton = newsShareButton;
    this.newsSubtitle = newsSubtitle;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.newsWebButton = newsWebButton;
    this.nextLayout = nextLayout;
    this.nextStoryDate = nextStoryDate;
    this.nextStoryHeading = nextStoryHeading;
    this.prevLayout = prevLayout;
    this.prevStoryDate = prevStoryDate;
    this.prevStoryHeading = prevStoryHeading;
    this.prevnextlayout = prevnextlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, which is the inflated layout root when the binding was
    // created through inflate.
    return rootView;
  }

  @NonNull
  public static NewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root's XML layout params are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and not the
    // parent, which is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.news_article_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; the view is added
      // after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsArticleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared field order, and each one sets id first. On a null result the
    // break carries out the id of the first missing view, and later views are not searched.
    missingId: {
      // findChildViewById returns null when no view under rootView has this id, and that is the
      // case that breaks out of the block.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.news_all_but_webview;
      LinearLayout newsAllButWebview = ViewBindings.findChildViewById(rootView, id);
      if (newsAllButWebview == null) {
        break missingId;
      }

      id = R.id.news_article_text_larger;
      FontTextView newsArticleTextLarger = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextLarger == null) {
        break missingId;
      }

      id = R.id.news_article_text_smaller;
      FontTextView newsArticleTextSmaller = ViewBindings.findChildViewById(rootView, id);
      if (newsArticleTextSmaller == null) {
        break missingId;
      }

      id = R.id.news_author;
      FontTextView newsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthor == null) {
        break missingId;
      }

      id = R.id.news_content;
      FontTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      // The HTML content view must be a ScrollingCallbackWebView in the layout. A view of another
      // class surfaces here as ClassCastException, not as the missing-id exception.
      id = R.id.news_content_html;
      ScrollingCallbackWebView newsContentHtml = ViewBindings.findChildViewById(rootView, id);
      if (newsContentHtml == null) {
        break missingId;
      }

      id = R.id.news_content_scrollview;
      ScrollView newsContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (newsContentScrollview == null) {
        break missingId;
      }

      id = R.id.news_date;
      FontTextView newsDate = ViewBindings.findChildViewById(rootView, id);
      if (newsDate == null) {
        break missingId;
      }

      id = R.id.news_disclaimer;
      FontTextView newsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (newsDisclaimer == null) {
        break missingId;
      }

      id = R.id.news_header;
      LinearLayout newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_media_overlay;
      ImageView newsImageMediaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (newsImageMediaOverlay == null) {
        break missingId;
      }

      id = R.id.news_share_button;
      ImageView newsShareButton = ViewBindings.findChildViewById(rootView, id);
      if (newsShareButton == null) {
        break missingId;
      }

      id = R.id.news_subtitle;
      FontTextView newsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsSubtitle == null) {
        break missingId;
      }

      id = R.id.news_time;
      FontTextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      FontTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_web_button;
      ImageView newsWebButton = ViewBindings.findChildViewById(rootView, id);
      if (newsWebButton == null) {
        break missingId;
      }

      id = R.id.next_layout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_story_date;
      FontTextView nextStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryDate == null) {
        break missingId;
      }

      id = R.id.next_story_heading;
      FontTextView nextStoryHeading = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryHeading == null) {
        break missingId;
      }

      id = R.id.prev_layout;
      LinearLayout prevLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }

      id = R.id.prev_story_date;
      FontTextView prevStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (prevStoryDate == null) {
        break missingId;
      }

      id = R.id.prev_story_heading;
      FontTextView prevStoryHeading = ViewBindings.findChildViewById(rootView, id);
      if (prevStoryHeading == null) {
        break missingId;
      }

      // prevnextlayout is looked up last, so it is reported missing only when all twenty-four
      // earlier views are present.
      id = R.id.prevnextlayout;
      LinearLayout prevnextlayout = ViewBindings.findChildViewById(rootView, id);
      if (prevnextlayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here even when every child was found.
      return new NewsArticleFragmentBinding((RelativeLayout) rootView, buttons, newsAllButWebview,
          newsArticleTextLarger, newsArticleTextSmaller, newsAuthor, newsContent, newsContentHtml,
          newsContentScrollview, newsDate, newsDisclaimer, newsHeader, newsImage,
          newsImageMediaOverlay, newsShareButton, newsSubtitle, newsTime, newsTitle, newsWebButton,
          nextLayout, nextStoryDate, nextStoryHeading, prevLayout, prevStoryDate, prevStoryHeading,
          prevnextlayout);
    }
    // Reached only through a break. getResourceName expands id to its full name, in
    // package:id/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never need to null-check bind's
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
