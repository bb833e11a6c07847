/*
 * Loads the team list feed, flattens it into one mixed row list of section headings and teams, and
 * opens a team's schedule on tap. loadWithNode builds data from the feed, and populate turns that
 * data into rows. The adapter tells the two row kinds apart by type, so heading rows use their own
 * layout and cannot be clicked.
 */
package com.belravel.nba.mobile.schedule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.Section;
import com.belravel.nba.mobile.data.Team;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.nba.mobile.team.aflw.NetLeagueTeamSchedule;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The "teams" side of the scores screen: the league's teams under their section headings
 * ({@link R.string#LOADING_PATH_TEAM_LIST}); a team opens its schedule.
 */
public class TeamListActivity extends LoadingActivity implements AdapterView.OnItemClickListener {
    private ListView list;
    private TeamRowAdapter adapter;
    /**
     * Set by loadWithNode and read by populate, which relies on it having been loaded first.
     */
    private TeamList data;

    @Override
    protected void populateViews() {
        super.populateViews();
        setContentView(R.layout.schedule_list_fragment);
        list = findViewById(R.id.list);
        adapter = new TeamRowAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    protected int getLoadingPath() {
        // Returns the string resource id of the feed path, not the path itself.
        return R.string.LOADING_PATH_TEAM_LIST;
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new TeamList(node);
    }

    @Override
    protected void populate() {
        ArrayList<Object> rows = new ArrayList<>();
        for (Section section : data.sections) {
            // Unnamed sections add no heading row, so their teams follow the previous section's
            // rows directly.
            if (!TextUtils.isEmpty(section.name)) {
                rows.add(section.name);
            }
            // E.g. sections East with 2 teams and West with 3 give the rows East, 2 teams, West, 3
            // teams: 7 rows in all.
            rows.addAll(section.teams);
        }
        adapter.setItems(rows);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are mixed, so only Team rows open anything, and taps on headings are ignored.
        Object row = adapter.itemAtIndex(position);
        if (row instanceof Team) {
            Intent intent = new Intent(this, NetLeagueTeamSchedule.class);
            intent.putExtra(NetLeagueTeamSchedule.EXTRA_TEAM_ID, ((Team) row).id);
            startActivity(intent);
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_scores;
    }

    /** Section headings (String rows) and teams (logo and tricode). */
    private static class TeamRowAdapter extends ArrayListAdapter<Object> {
        TeamRowAdapter(Context context) {
            super(context, new ArrayList<Object>());
        }

        @Override
        protected View getView(View convertView, Object item, int position) {
            // The view type split below means convertView always matches the kind of the item, so
            // reusing it here is consistent.
            if (item instanceof Team) {
                View row = convertView != null ? convertView : inflate.inflate(R.layout.team_list_row, null);
                Team team = (Team) item;
                format.formatTextView(row, R.id.team_list_row_name, team.triCode);
                // The logo comes from the tricode on a light background; without a URL the image
                // is cleared, so a recycled row does not keep an old logo.
                String logo = LogoFactory.logoUrl(team.triCode, LogoFactory.BackgroundType.LIGHT);
                ImageView logoView = row.findViewById(R.id.team_list_row_logo);
                if (!TextUtils.isEmpty(logo)) {
                    Picasso.get().load(logo).into(logoView);
                } else {
                    logoView.setImageDrawable(null);
                }
                return row;
            }
            View header = convertView != null ? convertView : inflate.inflate(R.layout.header_in_page, null);
            // Every non-Team item is taken to be a String heading; a new row type would need its
            // own branch here.
            format.formatTextView(header, R.id.header_in_page_text, (String) item);
            return header;
        }

        @Override
        protected boolean isEnabled(Object item) {
            // Headings are not selectable, so they get no click or focus highlight.
            return item instanceof Team;
        }

        @Override
        protected int getItemViewType(Object item) {
            // 0 is a heading and 1 a team; both must stay below getViewTypeCount, which is 2.
            return item instanceof Team ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }
}
