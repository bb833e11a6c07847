/*
 * Connects a NetLeagueTeamActivity to its layout: ten required views are cast into the activity's
 * fields, and the roster and schedule buttons get click listeners that call rosterClick and
 * scheduleClick. The one-argument constructor searches the activity's decor view, while the
 * two-argument form accepts any source. unbind must be called at most once: it nulls every field,
 * then strips both listeners and forgets the button views, which this binding keeps only for that
 * purpose.
 */
package com.belravel.nba.mobile.team.aflw;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

public class NetLeagueTeamActivity_ViewBinding implements Unbinder {
  private NetLeagueTeamActivity target;

  /**
   * Kept so unbind can detach the roster listener; set in the constructor and cleared in unbind.
   */
  private View rosterButtonView;

  private View scheduleButtonView;

  public NetLeagueTeamActivity_ViewBinding(NetLeagueTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetLeagueTeamActivity_ViewBinding(final NetLeagueTeamActivity target, View source) {
    this.target = target;

    View view;
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'teamLogo'", ImageView.class);
    target.teamLogoAffiliate = Utils.findRequiredViewAsType(source, R.id.team_logo_affiliate, "field 'teamLogoAffiliate'", ImageView.class);
    target.teamNameAffiliate = Utils.findRequiredViewAsType(source, R.id.team_name_affiliate, "field 'teamNameAffiliate'", TextView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.teamDivision = Utils.findRequiredViewAsType(source, R.id.team_division, "field 'teamDivision'", TextView.class);
    target.mTeamInfoCardView = Utils.findRequiredViewAsType(source, R.id.team_info_card, "field 'mTeamInfoCardView'", CardView.class);
    target.mTeamInfoWebView = Utils.findRequiredViewAsType(source, R.id.player_activity_bio_card_text, "field 'mTeamInfoWebView'", WebView.class);
    target.mTeamStatsGridLayout = Utils.findRequiredViewAsType(source, R.id.team_stats_grid_layout, "field 'mTeamStatsGridLayout'", GridLayout.class);
    target.mStandingsCard = Utils.findRequiredViewAsType(source, R.id.standings_card, "field 'mStandingsCard'", CardView.class);
    target.teamStandings = Utils.findRequiredViewAsType(source, R.id.team_standings, "field 'teamStandings'", ViewGroup.class);
    // The description string names the method, so a missing button produces an error pointing at
    // rosterClick; the lookup throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.button_team_activity_roster, "method 'rosterClick'");
    rosterButtonView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // which helps keep a quick double tap from calling rosterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rosterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_team_activity_schedule, "method 'scheduleClick'");
    scheduleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scheduleClick();
      }
    });
  }

  @Override
  public void unbind() {
    NetLeagueTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamLogo = null;
    target.teamLogoAffiliate = null;
    target.teamNameAffiliate = null;
    target.teamName = null;
    target.teamDivision = null;
    target.mTeamInfoCardView = null;
    target.mTeamInfoWebView = null;
    target.mTeamStatsGridLayout = null;
    target.mStandingsCard = null;
    target.teamStandings = null;

    // No null checks are needed here because both button lookups are required, and the constructor
    // would have thrown if either was missing.
    rosterButtonView.setOnClickListener(null);
    rosterButtonView = null;
    scheduleButtonView.setOnClickListener(null);
    scheduleButtonView = null;
  }
}
