/*
 * Shows a list of ValidPlayer entries in a RecyclerView, each row inflated from
 * top22_player_holder with a name and, when a URL is present, an image loaded by Picasso.
 * onCreateViewHolder inflates a row and the ViewHolder caches its two views. onBindViewHolder
 * fills those views from the list entry at that position and wires a tap on the name to the
 * GetPlayerSelected listener. The list given to the constructor is held by reference, so
 * getItemCount follows its current size.
 */
package com.example.afltop22library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.afltop22library.model.ValidPlayer;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Top22PlayersListAdapter extends RecyclerView.Adapter<Top22PlayersListAdapter.ViewHolder> {

    List<ValidPlayer> validPlayerList;
    Context mContext;
    private GetPlayerSelected getPlayerSelectedListener;

    public Top22PlayersListAdapter(List<ValidPlayer> validPlayers, Context context) {
        this.validPlayerList = validPlayers;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top22_player_holder, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.playerName.setText(validPlayerList.get(position).getName());

        // Picasso is called only for a non-null, non-empty URL; otherwise the ImageView is left as
        // it was.
        if (validPlayerList.get(position).getImageUrl() != null && !TextUtils.isEmpty(validPlayerList.get(position).getImageUrl())) {
            Picasso.get()
                    .load(validPlayerList.get(position).getImageUrl())
                    .into(holder.playerImage);

        }
        // A tap on the name passes the player at the bound position to the listener, so
        // setGetPplayerSelectedListener must be called before any name is tapped, since onClick
        // calls the listener without a null check.
        holder.playerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlayerSelectedListener.getPlayerSelected(validPlayerList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return validPlayerList.size();
    }

    public void setGetPplayerSelectedListener(GetPlayerSelected getPplayerSelectedListener) {
        this.getPlayerSelectedListener = getPplayerSelectedListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        ImageView playerImage;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            playerName = itemView.findViewById(R.id.player_name);
            playerImage = itemView.findViewById(R.id.player_image);
        }
    }
}
