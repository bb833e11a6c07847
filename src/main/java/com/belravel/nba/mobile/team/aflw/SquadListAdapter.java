package com.belravel.nba.mobile.team.aflw;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.data.Section;
import com.belravel.nba.mobile.data.Team;
import com.belravel.nba.mobile.data.TeamList;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * Turns a TeamList into one flat list in which each section header is followed by that section's
 * teams. RecyclerView asks getItemViewType for each position, then creates a holder from the
 * header or item layout and binds it. Team cells load their logo with Picasso, and a tap opens
 * NetLeagueTeamActivity with the team id. The public TYPE_ITEM lets the activity's span lookup
 * tell team cells from full-width rows.
 */
public class SquadListAdapter extends RecyclerView.Adapter<SquadListAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    public static final int TYPE_ITEM = 1;
    private static final int TYPE_INSTRUCTIONS = 2;
    private TeamList data;
    /**
     * Built once in the constructor; setData swaps only the reference that getItemCount checks and
     * leaves this list as it was.
     */
    private ArrayList<SquadListItem> squadItems;
    Context mContext;
    public SquadListAdapter(TeamList data, Context context) {
        this.data = data;
        mContext = context;
        squadItems = new ArrayList<SquadListItem>();
        // data and its sections must be non-null here. A section "East" with teams X and Y gives
        // [header East, X, Y], which keeps each header right before its teams.
        for(Section section : data.sections) {
            squadItems.add(new SquadListItem(section.name));
            for (Team team : section.teams) {
                squadItems.add(new SquadListItem(team));

            }

        }

    }

    public void setData(TeamList data)
    {
        this.data = data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Instruction rows use the header layout too; onBindViewHolder restyles them.
        if (viewType == TYPE_HEADER || viewType == TYPE_INSTRUCTIONS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.squad_list_header, parent, false);
            return new ViewHolder(v,viewType);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.squad_list_item, parent, false);
            return new ViewHolder(v,viewType);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            holder.text.setText(squadItems.get(position).sectionName);
        }
        else if(type == TYPE_ITEM) {
            // The team's tri code picks the logo URL, using the light-background variant.
            String teamTriCode = squadItems.get(position).team.triCode;
            String logoUrl = LogoFactory.logoUrl(teamTriCode, LogoFactory.BackgroundType.LIGHT);
            Picasso.get().load(logoUrl).into(holder.logo);
            // The id is captured for this bind, and the listener is set again on every bind, so a
            // recycled cell opens the team it now shows.
            final String id = squadItems.get(position).team.id;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(),NetLeagueTeamActivity.class);
                    i.putExtra("net_league_team_id_extra",id);
                    view.getContext().startActivity(i);
                }
            });
        }

        else if (type == TYPE_INSTRUCTIONS) {
            // Instruction rows hide the divider and show larger 18sp text than headers.
            holder.divider.setVisibility(View.GONE);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }
    @Override
    public int getItemViewType(int position) {

        // position must lie within squadItems, or get throws.
        return squadItems.get(position).type;

    }
    @Override
    public int getItemCount() {
        int count =0;
        // Returns zero while data or the list is null, so no rows are requested.
        if(data != null && squadItems != null) {
            return squadItems.size();
        }

        return count;
    }



    /**
     * A row is either a header, which sets sectionName, or a team, which sets team. The
     * two-argument constructor takes an explicit type such as TYPE_INSTRUCTIONS.
     */
    private class SquadListItem{

        int type;
        Team team;
        String sectionName;

        SquadListItem(Team team){
            this.team = team;
            this.type = TYPE_ITEM;
        }

        SquadListItem(String sectionName){
            this.sectionName = sectionName;
            this.type = TYPE_HEADER;
        }

        SquadListItem(String sectionName, int type){
            this.sectionName = sectionName;
            this.type = type;
        }
    }

    //ViewHolder class for both header and item layouts
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView logo;
        View divider;

        /**
         * Views are looked up by type: all holders get text, team holders get logo and instruction
         * holders get divider. The other fields stay null.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            if (viewType == TYPE_ITEM ) {
                logo = itemView.findViewById(R.id.team_logo);
            }
            else if (viewType == TYPE_INSTRUCTIONS ) {
                divider = itemView.findViewById(R.id.divider);
            }

        }
    }

}
