/*
 * Binds the activity_net_league_team layout, whose root is a ScrollView, into one object with a
 * final field for each required child. inflate creates the tree from the layout resource. bind
 * then looks up fifteen child IDs in a fixed order, stops at the first one that is absent and
 * throws a NullPointerException naming it. The team_standings child is wrapped by
 * TeamStandingsBinding, so the views inside it are reached through that nested binding and not
 * through fields here. Every field is assigned once in the private constructor and never
 * reassigned.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityNetLeagueTeamBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FontButton buttonTeamActivityRoster;

    @NonNull
    public final FontButton buttonTeamActivitySchedule;

    @NonNull
    public final WebView playerActivityBioCardText;

    /**
     * rosterButton and scheduleButton are LinearLayouts, separate from the two FontButton fields
     * above; each of the four is looked up by its own ID.
     */
    @NonNull
    public final LinearLayout rosterButton;

    @NonNull
    public final LinearLayout scheduleButton;

    @NonNull
    public final CardView standingsCard;

    @NonNull
    public final RecyclerView teamCardRecyclerView;

    @NonNull
    public final TextView teamDivision;

    @NonNull
    public final CardView teamInfoCard;

    @NonNull
    public final ImageView teamLogo;

    @NonNull
    public final ImageView teamLogoAffiliate;

    @NonNull
    public final FontTextView teamName;

    @NonNull
    public final TextView teamNameAffiliate;

    /**
     * Holds the nested binding created from the team_standings view; the raw View itself is not
     * kept.
     */
    @NonNull
    public final TeamStandingsBinding teamStandings;

    @NonNull
    public final GridLayout teamStatsGridLayout;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityNetLeagueTeamBinding(@NonNull ScrollView rootView,
            @NonNull FontButton buttonTeamActivityRoster,
            @NonNull FontButton buttonTeamActivitySchedule, @NonNull WebView playerActivityBioCardText,
            @NonNull LinearLayout rosterButton, @NonNull LinearLayout scheduleButton,
            @NonNull CardView standingsCard, @NonNull RecyclerView teamCardRecyclerView,
            @NonNull TextView teamDivision, @NonNull CardView teamInfoCard,
            @NonNull ImageView teamLogo, @NonNull ImageView teamLogoAffiliate,
            @NonNull FontTextView teamName, @NonNull TextView teamNameAffiliate,
            @NonNull TeamStandingsBinding teamStandings, @NonNull GridLayout teamStatsGridLayout) {
        this.rootView = rootView;
        this.buttonTeamActivityRoster = buttonTeamActivityRoster;
        this.buttonTeamActivitySchedule = buttonTeamActivitySchedule;
        this.playerActivityBioCardText = playerActivityBioCardText;
        this.rosterButton = rosterButton;
        this.scheduleButton = scheduleButton;
        this.standingsCard = standingsCard;
        this.teamCardRecyclerView = teamCardRecyclerView;
        this.teamDivision = teamDivision;
        this.teamInfoCard = teamInfoCard;
        this.teamLogo = teamLogo;
        this.teamLogoAffiliate = teamLogoAffiliate;
        this.teamName = teamName;
        this.teamNameAffiliate = teamNameAffiliate;
        this.teamStandings = teamStandings;
        this.teamStatsGridLayout = teamStatsGridLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that is the root of the inflated layout, the view a caller places
        // on screen.
        return rootView;
    }

    @NonNull
    public static ActivityNetLeagueTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetLeagueTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added with addView afterwards, so bind always
        // receives the ScrollView root. If attachToParent is true and parent is null, addView
        // fails.
        View root = inflater.inflate(R.layout.activity_net_league_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetLeagueTeamBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before trying it, and a null result breaks out of this
        // block to the error path. For example, if team_logo_affiliate is absent, the ten lookups
        // before it succeed and id is set to R.id.team_logo_affiliate. The break then skips the
        // return, and the message reports that name. Later IDs such as team_name are not checked,
        // so a second missing view is only found on the next run.
        missingId: {
            id = R.id.button_team_activity_roster;
            // The result of findChildViewById is cast to the type of the variable it is assigned
            // to. If the view with this ID has a different class, the assignment throws
            // ClassCastException instead of taking the missing-ID path.
            FontButton buttonTeamActivityRoster = ViewBindings.findChildViewById(rootView, id);
            if (buttonTeamActivityRoster == null) {
                break missingId;
            }

            id = R.id.button_team_activity_schedule;
            FontButton buttonTeamActivitySchedule = ViewBindings.findChildViewById(rootView, id);
            if (buttonTeamActivitySchedule == null) {
                break missingId;
            }

            id = R.id.player_activity_bio_card_text;
            WebView playerActivityBioCardText = ViewBindings.findChildViewById(rootView, id);
            if (playerActivityBioCardText == null) {
                break missingId;
            }

            id = R.id.roster_button;
            LinearLayout rosterButton = ViewBindings.findChildViewById(rootView, id);
            if (rosterButton == null) {
                break missingId;
            }

            id = R.id.schedule_button;
            LinearLayout scheduleButton = ViewBindings.findChildViewById(rootView, id);
            if (scheduleButton == null) {
                break missingId;
            }

            id = R.id.standings_card;
            CardView standingsCard = ViewBindings.findChildViewById(rootView, id);
            if (standingsCard == null) {
                break missingId;
            }

            id = R.id.team_card_recycler_view;
            RecyclerView teamCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (teamCardRecyclerView == null) {
                break missingId;
            }

            id = R.id.team_division;
            TextView teamDivision = ViewBindings.findChildViewById(rootView, id);
            if (teamDivision == null) {
                break missingId;
            }

            id = R.id.team_info_card;
            CardView teamInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (teamInfoCard == null) {
                break missingId;
            }

            id = R.id.team_logo;
            ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
            if (teamLogo == null) {
                break missingId;
            }

            id = R.id.team_logo_affiliate;
            ImageView teamLogoAffiliate = ViewBindings.findChildViewById(rootView, id);
            if (teamLogoAffiliate == null) {
                break missingId;
            }

            id = R.id.team_name;
            FontTextView teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            id = R.id.team_name_affiliate;
            TextView teamNameAffiliate = ViewBindings.findChildViewById(rootView, id);
            if (teamNameAffiliate == null) {
                break missingId;
            }

            id = R.id.team_standings;
            View teamStandings = ViewBindings.findChildViewById(rootView, id);
            if (teamStandings == null) {
                break missingId;
            }
            // team_standings is bound right after it is found and before team_stats_grid_layout is
            // looked up, so the nested binding's work runs before the last check.
            TeamStandingsBinding binding_teamStandings = TeamStandingsBinding.bind(teamStandings);

            id = R.id.team_stats_grid_layout;
            GridLayout teamStatsGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (teamStatsGridLayout == null) {
                break missingId;
            }

            // The root is cast to ScrollView; a layout with any other root type throws
            // ClassCastException here.
            return new ActivityNetLeagueTeamBinding((ScrollView) rootView, buttonTeamActivityRoster,
                    buttonTeamActivitySchedule, playerActivityBioCardText, rosterButton,
                    scheduleButton, standingsCard, teamCardRecyclerView, teamDivision, teamInfoCard,
                    teamLogo, teamLogoAffiliate, teamName, teamNameAffiliate, binding_teamStandings,
                    teamStatsGridLayout);
        }
        // id still holds the failed lookup, and getResourceName turns it into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
