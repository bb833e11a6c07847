/*
 * Binds LeaderPlayer rows through data binding and handles taps on them. With a click callback, a
 * tap clears the previous selection, marks the tapped row selected and passes its id to the
 * callback. Without one, a tap starts AflPlayerPagerActivity with every id in the list plus the
 * tapped id. setPlayersData must run before rows are shown, since it also rebuilds the id array.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.player.AflPlayerPagerActivity;
import com.belravel.nba.mobileapp.R;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBinding;

import java.util.ArrayList;

public class LeadersRecyclerViewAdapter extends RecyclerView.Adapter<LeadersRecyclerViewAdapter.LeadersRecyclerViewHolder> {

    ArrayList<LeaderPlayer> playersData;
    private Context context;
    private String[] playerIds;
    private LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface;
    /**
     * Starts at 0, and the range check in onClick skips clearing it when the index is past the end
     * of the current list.
     */
    private int selectedId;

    public void setPlayersData(ArrayList<LeaderPlayer> playersData) {

        this.playersData = playersData;

        // Keeps the ids in the same order as playersData, to be sent as the pager's id array.
        playerIds = new String[playersData.size()];
        for (int i = 0; i < playersData.size(); i++) {
            playerIds[i] = this.playersData.get(i).id;
        }

    }

    public LeadersRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public LeadersRecyclerViewAdapter(Context context, LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface) {
        this.context = context;
        this.onPlayerClickedInterface = onPlayerClickedInterface;
    }

    @Override
    public LeadersRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaders_player_view, parent, false);
        return new LeadersRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeadersRecyclerViewHolder holder, int position) {
        // The click listener is set again on every bind, so it captures the position of that bind.
        holder.binding.setPlayer(playersData.get(position));

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(onPlayerClickedInterface != null) {
                    // For example, with selectedId 2, tapping row 5 unselects and redraws row 2,
                    // then selects row 5 and sets selectedId to 5.
                    if (selectedId >= 0 && selectedId < playersData.size()) {
                        playersData.get(selectedId).isSelected = false;
                        notifyItemChanged(selectedId);
                    }

                    playersData.get(position).isSelected = true;
                    selectedId = position;
                    notifyItemChanged(position);

                    onPlayerClickedInterface.onPlayerClicked(playersData.get(position).id);

                }else if(context != null) {
                    Intent intent = new Intent(context, AflPlayerPagerActivity.class);
                        intent.putExtra("AflPlayerPagerActivity Player Id Array", playerIds);

                    intent.putExtra("AflPlayerPagerActivity Current Player Id", playersData.get(position).id);
                    context.startActivity(intent);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // Before the first setPlayersData call, the list is null and shows as empty.
        return playersData == null ? 0 : playersData.size();
    }

    class LeadersRecyclerViewHolder extends RecyclerView.ViewHolder {

        View view;
        LeadersPlayerViewBinding binding;
        public LeadersRecyclerViewHolder(View view) {
            super(view);
            this.view = view;
            this.binding = LeadersPlayerViewBinding.bind(view);
        }
    }
}
