/*
 * Wires a TabletPlayerActivity's bio-card views and the read-more label's click handler, looking
 * them up in the activity's decor view or in any given source view, and undoes it all in unbind.
 * Every lookup here is optional, so a layout lacking any of these ids leaves that field null
 * instead of failing. The click listener is attached only when the read-more label exists, and its
 * view is remembered so unbind can detach it.
 */
package com.belravel.nba.mobile.statistics.player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

public class TabletPlayerActivity_ViewBinding implements Unbinder {
  private TabletPlayerActivity target;

  /**
   * Held only so unbind can remove the listener; stays null when the layout has no read-more
   * label.
   */
  private View readMoreLabelView;

  public TabletPlayerActivity_ViewBinding(TabletPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TabletPlayerActivity_ViewBinding(final TabletPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.playerActivityBioCardText = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card_text, "field 'playerActivityBioCardText'", TextView.class);
    view = source.findViewById(R.id.player_read_more_label);
    target.playerReadMoreLabel = Utils.castView(view, R.id.player_read_more_label, "field 'playerReadMoreLabel'", TextView.class);
    // findViewById returns null for an absent id, so the listener is guarded here and again in
    // unbind.
    if (view != null) {
      readMoreLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.PlayerBioButtonClick(clicked);
        }
      });
    }
    target.playerBioCard = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card, "field 'playerBioCard'", CardView.class);
    target.playerTwitterLabel = Utils.findOptionalViewAsType(source, R.id.player_twitter_label, "field 'playerTwitterLabel'", TextView.class);
    target.playerActivityBioCardLayout = Utils.findOptionalViewAsType(source, R.id.player_activity_bio_card_layout, "field 'playerActivityBioCardLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabletPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerActivityBioCardText = null;
    target.playerReadMoreLabel = null;
    target.playerBioCard = null;
    target.playerTwitterLabel = null;
    target.playerActivityBioCardLayout = null;

    if (readMoreLabelView != null) {
      readMoreLabelView.setOnClickListener(null);
      readMoreLabelView = null;
    }
  }
}
