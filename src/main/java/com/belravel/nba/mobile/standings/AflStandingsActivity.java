/*
 * Shows a league ladder as a grid of vertical stat columns built from loaded standings data.
 * onCreate sets up the layout and an overlay that stays hidden for good once tapped. When the base
 * loader delivers StandingsData, onDataAvailable takes the first league and transposes its rows
 * into per-stat columns with getColumns. It then inflates one cell per team under a header cell at
 * the top of each column. The first two columns go into a fixed frame followed by a divider, the
 * rest into a scrolling frame, and the spinner is hidden at the end.
 */
package com.belravel.nba.mobile.standings;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.standings.data.League;
import com.belravel.nba.mobile.standings.data.Standing;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * show AFL team rankings
 */

public class AflStandingsActivity extends RxLoadingActivity<StandingsData> {

    /**
     * Maps a team's 1-based ladder position, as a string, to its team id; filled in ladder order
     * on each data load.
     */
    Map<String, String> team_teamid = new HashMap<String, String>();
    ImageView ladder_overlay;

    /**
     * Inflates the layout and decides once whether the ladder overlay is shown, based on a flag in
     * the "OVERLAYS" preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.afl_standings_activity);
        ladder_overlay = (ImageView) findViewById(R.id.aflw_ladder_overlay);
        // Any stored value, not only "yes", counts as already dismissed; only a missing key shows
        // the overlay.
        String sharedUrl = getSharedPreferences("OVERLAYS", MODE_PRIVATE).getString("showOverlay",null);
        if (sharedUrl != null) {
            ladder_overlay.setVisibility(View.GONE);
        } else {
            ladder_overlay.setVisibility(View.VISIBLE);
            ladder_overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the flag before hiding the overlay keeps it hidden on later
                    // launches; apply writes asynchronously.
                    SharedPreferences.Editor edit = getSharedPreferences("OVERLAYS", MODE_PRIVATE).edit();
                    edit.putString("showOverlay", "yes");
                    edit.apply();
                    ladder_overlay.setVisibility(View.GONE);
                }
            });

        }

    }
    /**
     * Builds the whole grid from the first league only; any further leagues in the data are
     * ignored here.
     */
    @Override
    protected void onDataAvailable(final StandingsData data) {
        int count;
        League league = data.leagues.get(0);

        // Positions start at 1 so they match the row index i used for team cells below, where row
        // 0 is the header.
        count = 1;
        for (Standing standing : league.teams) {
            team_teamid.put( Integer.toString(count), standing.teamId);
            count++;
        }

        int tClientIndex = 0;
        int count1 = 0;
        // Counts teams before the first one flagged as the client team; if none is flagged, the
        // count equals the team total.
        for(Standing standing: league.teams)
        {
            if(standing.is_client_team)
                break;
            else
            {
                count1++;
            }
        }
        // Converts to the 1-based cell row; with 18 teams and no client team this gives 19, which
        // no team row reaches, so nothing is bolded.
        tClientIndex = count1 + 1;

        final int clientIndex = tClientIndex;

        // transpose the data matrix
        ArrayList<ArrayList<SortStat>> columns = getColumns(league);

        // The fixed frame holds the first two columns and the scroll frame holds all the others.
        LinearLayout standings_frame = (LinearLayout) findViewById(R.id.standings_frame);
        LinearLayout standings_scroll_frame = (LinearLayout) findViewById(R.id.standings_scroll_frame);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Each column is headed by its header stat at index 0, followed by one stat per team in
        // ladder order.
        for (ArrayList<SortStat> column : columns) {
            LinearLayout standings_column = (LinearLayout) inflater.inflate(R.layout.card_view_standings_column, null);

            // first row is the header
            final SortStat first = column.get(0);
            // Prefixed to each cell's content description so screen readers announce the column
            // along with the value.
            String ladderheadercontentdesc = first.getContentDescForLadder();
            // Starts at 1 to skip the header stat, which is rendered separately after the loop and
            // then inserted at the top.
            for (int i = 1; i < column.size(); ++i) {
                SortStat stat = column.get(i);
                LinearLayout cell = (LinearLayout) inflater.inflate(R.layout.standings_cell, standings_column, false);
                final FontTextView standings_cell_text = (FontTextView) cell.findViewById(R.id.standings_cell_text);
                final ImageView standings_cell_image = (ImageView)cell.findViewById(R.id.standings_cell_image);


                //LadderLogos is TriCode
                if (stat.type == SortStat.Type.LOGO) {
                    // Only when a logo URL exists is the image shown and the text hidden; an empty
                    // URL leaves the text view visible.
                    String logo_url = LogoFactory.logoUrl(stat.value, LogoFactory.BackgroundType.LIGHT);
                    if(!TextUtils.isEmpty(logo_url)) {
                        Picasso.get().load(logo_url).into(standings_cell_image);
                        standings_cell_image.setVisibility(View.VISIBLE);
                        String team_tricode = stat.value;

                        String ladderteamdesc="";
                        // Scans every Team node in the league teams config and keeps the FullName
                        // of the last one whose TriCode matches; with no match the description is
                        // just the header text.
                        for (Node team : ConfigLoader.retrieveConfig(getApplicationContext().getString(R.string.league_teams_config_name)).getChildrenWithName("Team")) {
                            if(team_tricode.equals(team.getAttributeWithName("TriCode")))
                            {
                                ladderteamdesc=team.getAttributeWithName("FullName");

                            }
                        }
                        standings_cell_image.setContentDescription(ladderheadercontentdesc+" "+ladderteamdesc);
                        standings_cell_text.setVisibility(View.GONE);
                    }
                } else if (stat.type == SortStat.Type.WL) {
                    // Turns the form string into coloured HTML for display and into spoken words
                    // for accessibility, e.g. "WL" is read as "Win Loss ".
                    String value_text = getWLColorsForText(stat.value);
                    String wlcontentdescription = getContentDescriptionWL(stat.value);
                    cell.setGravity(Gravity.CENTER_HORIZONTAL);
                    standings_cell_text.setText(Html.fromHtml(value_text));
                    standings_cell_text.setContentDescription(ladderheadercontentdesc+" "+wlcontentdescription);
                } else {
                    String ranking = Integer.toString(i);
                    // Any other stat type is shown as plain text unchanged.
                    standings_cell_text.setText(stat.value);
                    standings_cell_text.setContentDescription(ladderheadercontentdesc+" "+stat.value);
                }

                // Bolds the row of the client team found above, in every column, so the whole row
                // stands out.
                if (i == clientIndex)
                    standings_cell_text.setTypeface(null, Typeface.BOLD);

                // Draws a bottom border under the eighth team row in each column.
                if (i == 8)
                    cell.setBackground(getDrawable(R.drawable.bottom_border_ladder));

                standings_column.addView(cell);
            }
            // add the header cell
            LinearLayout cell = (LinearLayout) inflater.inflate(R.layout.standings_header_cell, standings_column, false);
            // The header text is the first stat's value; its plural description is used for the
            // tooltip toast and the content description.
            FontTextView standings_header_cell_text = (FontTextView) cell.findViewById(R.id.standings_header_cell_text);
            standings_header_cell_text.setText(first.value);
            if(Config.isAFLWApp()) {
                standings_header_cell_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), first.pluralDesc, Toast.LENGTH_SHORT).show();

                    }
                });
            }
            standings_header_cell_text.setContentDescription(first.pluralDesc);
            standings_header_cell_text.setTextColor(getResources().getColor(R.color.primary_text));
            cell.setBackgroundColor(getResources().getColor(R.color.team_primary));
            cell.setGravity(Gravity.LEFT);
            // Inserted at index 0 because the team cells were added first, so the header ends up
            // above them.
            standings_column.addView(cell, 0);

            // Column position picks the frame; the divider is added only after the second column,
            // separating the fixed columns from the scrolling ones.
            if (columns.indexOf(column) == 0 || columns.indexOf(column) == 1) {

                standings_frame.addView(standings_column);

                if (columns.indexOf(column) == 1) {
                    LinearLayout divider = (LinearLayout) inflater.inflate(R.layout.card_view_divider, standings_frame, false);
                    standings_frame.addView(divider);
                }

            } else {

                standings_scroll_frame.addView(standings_column);
            }
        }

        // Runs only after every column has been added, so the spinner hides once the grid is
        // complete.
        postHideSpinner();
    }

    private void displayToastAboveButton(View v, String text) {
        Rect drawingRect = new Rect();
        int offset = ((View)v.getParent()).getHeight();
        double toastX = 0;
        double toastY = 0;

        if (v.getGlobalVisibleRect(drawingRect)) {
            View rootView = v.getRootView();
            double rootMiddleX = rootView.getRight()/1.9;
            double rootMiddleY = rootView.getBottom()/1.9;
            int locationOfButtonX = drawingRect.left + (drawingRect.right-drawingRect.left)/2;
            double locationOfButtonY = drawingRect.top + (drawingRect.bottom-drawingRect.top)/2;
            if (locationOfButtonY <= rootMiddleY) {
                toastY = -1 * (rootMiddleY-locationOfButtonY);
            }
            else {
                toastY = locationOfButtonY - rootMiddleY;
            }
            toastY -= offset;
            if (locationOfButtonX < rootMiddleX) {
                toastX = -1 * (rootMiddleX - locationOfButtonX);
            }

            if (locationOfButtonX >= rootMiddleX) {
                toastX = locationOfButtonX - rootMiddleX;
            }
        }

        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, (int)toastX, (int)toastY);
        toast.show();

    }
    /**
     * Builds a spoken form string by mapping each W to "Win " and each L to "Loss ", skipping any
     * other character, so "WWL" gives "Win Win Loss ".
     */
    private String getContentDescriptionWL(String stat){
        String str = "";
        for (int i = 0; i < stat.length(); i++) {
            if(stat.charAt(i) == 'W'){
                str += "Win ";
            }else if(stat.charAt(i) == 'L'){
                str += "Loss ";
            }
        }
        return str;
    }

    /**
     * Wraps each W in a green font tag and each L in a red one. Neither inserted tag contains
     * another uppercase W or L, so the second replace does not touch the tags added by the first.
     */
    private String getWLColorsForText (String wl) {
        String value = wl;
        value = value.replace("W", "<font color=#69bf3e>W</font>");
        value = value.replace("L", "<font color=#e4132c>L</font>");
        return value;
    }

    /**
     * Gives the base loader the type that the loaded data is expected to be.
     */
    @Override
    protected Class<StandingsData> getClazz() {
        return StandingsData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable delays reading the string resource until the observable is subscribed to.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_STANDINGS);
            }
        });
    }

    /**
     * Transposes the league table: each output column holds the header stat for that column, then
     * the matching stat from each team in order. For 3 stats and 18 teams it returns 3 lists of 19
     * entries.
     */
    private static ArrayList<ArrayList<SortStat>> getColumns(League league)
    {
        ArrayList<ArrayList<SortStat>> columns = new ArrayList<ArrayList<SortStat>>(league.get(0).size());

        // The number of columns is taken from the header row's count, so every team row is
        // expected to have at least that many stats.
        for (int col = 0; col < league.get(0).count; ++col){
            ArrayList<SortStat> column = new ArrayList<SortStat>(league.teams.size() + 1);
            column.add(league.get(0).get(col));
            for (int row = 0; row < league.teams.size(); ++row)
            {
                // Reads the team's first row at the same column index as the header.
                column.add(league.teams.get(row).get(0).get(col));
            }

            columns.add(column);
        }

        return columns;
    }

    @Override
    public String getAnalyticsMajorString() {
        return "STAND";
    }

    /**
     * Returning false leaves this screen free to rotate rather than being held in portrait.
     */
    @Override
    public boolean getLockToPortrait()
    {
        return false;
    }

}
