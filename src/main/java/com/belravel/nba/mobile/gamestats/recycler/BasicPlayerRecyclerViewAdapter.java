/*
 * Shows a flat list that mixes section headings and players in one RecyclerView. setData copies
 * the caller's rows into the adapter's own list. Each row's isHeader flag picks the view type, and
 * that type picks both the layout and the holder. Binding then checks the holder's class to fill
 * either the heading text or the number and name. A tapped player row starts AflPlayerActivity
 * with the player's id, and rows with an empty id do nothing.
 */
package com.belravel.nba.mobile.gamestats.recycler;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.gamestats.teams.TeamListData;
import com.belravel.nba.mobile.player.AflPlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain team list of the teams tab: a heading row per section, then one row per player
 * (number and name); a tap on a player opens the player screen.
 */
public class BasicPlayerRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLAYER = 1;

    /**
     * The adapter keeps its own copy of the rows, so changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<TeamListData.Player> players = new ArrayList<>();

    public BasicPlayerRecyclerViewAdapter() {
    }

    /**
     * Replaces all rows at once. A null list leaves the adapter empty, and the full
     * notifyDataSetChanged makes every row be bound again.
     */
    public void setData(List<TeamListData.Player> data) {
        players.clear();
        if (data != null) {
            players.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's header flag decides the type, so each position gets the holder class that
        // matches it.
        return players.get(position).isHeader() ? TYPE_HEADER : TYPE_PLAYER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.basic_player_header_view, parent, false));
        }
        return new PlayerHolder(inflater.inflate(R.layout.basic_player_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamListData.Player player = players.get(position);
        // The holder's class follows from getItemViewType, so a header position always arrives
        // here with a HeaderHolder.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).heading.setText(player.getHeading());
        } else {
            ((PlayerHolder) holder).bind(player);
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView heading;

        HeaderHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.basic_player_header_text);
        }
    }

    static final class PlayerHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;

        PlayerHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.basic_player_number);
            name = itemView.findViewById(R.id.basic_player_name);
        }

        void bind(final TeamListData.Player player) {
            number.setText(player.getNumber());
            name.setText(player.getName());
            // The listener is set again on every bind, so a recycled holder opens the player it
            // now shows and not one it showed before.
            itemView.setOnClickListener(v -> {
                // A row with an empty id is not opened, so tapping it does nothing.
                if (player.getId().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), AflPlayerActivity.class);
                // The cast makes Java pick the CharSequence overload of putExtra instead of the
                // String one.
                intent.putExtra("player activity player id", (CharSequence) player.getId());
                v.getContext().startActivity(intent);
            });
        }
    }
}
