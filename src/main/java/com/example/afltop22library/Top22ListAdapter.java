/*
 * Turns a GameData layout into a flat RecyclerView list of section headings and position slots.
 * Each slot shows either its position name or the player picked for it. The constructor walks
 * sections, rows and positions once, building listItems and a map from position UUID to that
 * position's players. Binding reads the static Top22MainFragment.selectedPlayerForposition to
 * decide what a slot shows. A tap on any part of a slot hands the slot's UUID and a copy of its
 * players to the GetPositionIdListener, which must be set before the first tap.
 */
package com.example.afltop22library;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.afltop22library.model.GameData;
import com.example.afltop22library.model.PlayersByPosition;
import com.example.afltop22library.model.PlayersRow;
import com.example.afltop22library.model.PlayersSection;
import com.example.afltop22library.model.ValidPlayer;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Top22ListAdapter extends RecyclerView.Adapter<Top22ListAdapter.ViewHolder> {

    private GameData data;
    /**
     * Maps each position UUID to its player list; the first list seen for a UUID is the one kept.
     */
    private HashMap<String, List<ValidPlayer>> positiontoPlayersMap;
    /**
     * Set through setGetPositionIdListener and null until then.
     */
    private GetPositionIdListener listener;
    /**
     * Scratch list, reassigned in the constructor and in each click handler; it holds no lasting
     * state.
     */
    private List<ValidPlayer> validPlayers;

    /**
     * These values match the type stored in each Item: 0 for headings, 1 for slots.
     */
    public static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    private ArrayList<PlayersByPosition> positions;
    private ArrayList<String> sections;
    /**
     * Rows in display order, so an index here equals the adapter position.
     */
    private ArrayList<Item> listItems;

    Context mContext;

    public Top22ListAdapter(GameData data, Context context) {
        this.data = data;
        this.mContext = context;
        positions = new ArrayList<>();
        sections = new ArrayList<>();
        listItems = new ArrayList<>();
        positiontoPlayersMap = new HashMap<>();

        // Example: one section with two rows of three positions gives a heading followed by six
        // slots, seven items in all.
        List<PlayersSection> playersSection = data.getLayout().getPlayersSection();
        for (PlayersSection pls : playersSection) {
            listItems.add(new Item(pls.getName()));

            List<PlayersRow> pl = pls.getPlayersRow();
            for (PlayersRow pRow : pl) {
                List<PlayersByPosition> plbPosition = pRow.getPlayersByPositions();
                for (PlayersByPosition ps : plbPosition) {

                    // A fresh list for each position, so map entries and items do not all share
                    // one list.
                    validPlayers = new ArrayList<>();
                    List<ValidPlayer> validPlayers1 = ps.getValidPlayers();
                    for (ValidPlayer vp : validPlayers1) {
                        validPlayers.add(vp);
                    }

                    // If two positions share a UUID, the map keeps the first one's list, but both
                    // still get a slot.
                    if (positiontoPlayersMap.get(ps.getUUID()) == null) {
                        positiontoPlayersMap.put(ps.getUUID(), validPlayers);

                    }
                    listItems.add(new Item(ps, validPlayers));

                }

            }
        }
        // Counts distinct UUIDs rather than slots, and writes the result into a static field of
        // Top22MainFragment.
        Top22MainFragment.totalPositionsCount = positiontoPlayersMap.size();


    }

    /**
     * Only the reference changes. listItems and the map stay as the constructor built them, so the
     * rows shown do not change.
     */
    public void setData(GameData data){
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top22_heading, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.top22_position_holder, parent, false);
        }

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_HEADER) {
            holder.headerText.setText(listItems.get(position).sectionName);
        } else {
            // Slot views are recycled, so every bind first resets to the position-name state
            // before checking for a selection.
            holder.positionText.setText(listItems.get(position).playersByPosition.getName());
            holder.positionText.setVisibility(View.VISIBLE);
            holder.playerImage.setVisibility(View.GONE);
            holder.playerName.setVisibility(View.GONE);
            // Selection keys are compared with the slot UUID ignoring case; a match switches the
            // slot to the player's image and name.
            for (String str: Top22MainFragment.selectedPlayerForposition.keySet()){
                if (str.equalsIgnoreCase(listItems.get(position).playersByPosition.getUUID())){
                    holder.positionText.setVisibility(View.GONE);
                    holder.playerImage.setVisibility(View.VISIBLE);
                    holder.playerName.setVisibility(View.VISIBLE);
                    // The picked player is looked up by UUID across every position's list, not
                    // only this slot's, also ignoring case.
                    for (String mstr: positiontoPlayersMap.keySet() ){
                        for (ValidPlayer validP: positiontoPlayersMap.get(mstr)){
                            if (validP.getUuid().equalsIgnoreCase(Top22MainFragment.selectedPlayerForposition.get(str).getUuid())){
                                holder.playerName.setText(validP.getName());
                                // When there is no URL, no new image is loaded into the view.
                                if (validP.getImageUrl()!=null && !TextUtils.isEmpty(validP.getImageUrl())){
                                    Picasso.get().load(validP.getImageUrl()).into(holder.playerImage);
                                }
                            }
                        }
                    }
                }
            }

            // The three listeners behave the same way, so a tap on the label, image or name all
            // open the player list; position is the value captured at bind time.
            holder.positionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slot's players are copied out of the map by exact, case-sensitive UUID
                    // match, so the listener gets a new list it can change without touching the
                    // map.
                    validPlayers = new ArrayList<>();
                    for (Map.Entry<String, List<ValidPlayer>> entry : positiontoPlayersMap.entrySet()) {
                        if (listItems.get(position).playersByPosition.getUUID().equals(entry.getKey())) {
                            List<ValidPlayer> validPlayers1 = entry.getValue();
                            for (ValidPlayer valP : validPlayers1) {
                                validPlayers.add(valP);
                            }
                        }

                    }
                    // Throws a NullPointerException if setGetPositionIdListener has not been
                    // called yet.
                    listener.getPlayersbyPosition(listItems.get(position).playersByPosition.getUUID(), validPlayers);
                }
            });

            holder.playerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validPlayers = new ArrayList<>();
                    for (Map.Entry<String, List<ValidPlayer>> entry : positiontoPlayersMap.entrySet()) {
                        if (listItems.get(position).playersByPosition.getUUID().equals(entry.getKey())) {
                            List<ValidPlayer> validPlayers1 = entry.getValue();
                            for (ValidPlayer valP : validPlayers1) {
                                validPlayers.add(valP);
                            }
                        }

                    }
                    listener.getPlayersbyPosition(listItems.get(position).playersByPosition.getUUID(), validPlayers);
                }
            });

            holder.playerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validPlayers = new ArrayList<>();
                    for (Map.Entry<String, List<ValidPlayer>> entry : positiontoPlayersMap.entrySet()) {
                        if (listItems.get(position).playersByPosition.getUUID().equals(entry.getKey())) {
                            List<ValidPlayer> validPlayers1 = entry.getValue();
                            for (ValidPlayer valP : validPlayers1) {
                                validPlayers.add(valP);
                            }
                        }

                    }
                    listener.getPlayersbyPosition(listItems.get(position).playersByPosition.getUUID(), validPlayers);
                }
            });
        }

    }

    /**
     * Looks up only the views for its own type and leaves the rest null, so binding must use the
     * fields that match getItemViewType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView positionText;
        ImageView playerImage;
        TextView playerName;
        TextView headerText;


        public ViewHolder(View v, int viewType) {
            super(v);

            if (viewType == TYPE_ITEM) {
                positionText = v.findViewById(R.id.position_text);
                // The cast requires player_image in the layout to be a CircleImageView.
                playerImage = (CircleImageView) v.findViewById(R.id.player_image);
                playerName = v.findViewById(R.id.player_name);
            } else if (viewType == TYPE_HEADER) {
                headerText = v.findViewById(R.id.section_heading);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored in the Item, which onCreateViewHolder and ViewHolder compare
        // with TYPE_HEADER and TYPE_ITEM.
        return listItems.get(position).type;
    }


    @Override
    public int getItemCount() {
        Log.d("items size ", " " + listItems.size());
        return listItems.size();
    }

    public void setGetPositionIdListener(GetPositionIdListener listener) {
        this.listener = listener;
    }

    /**
     * One row of the list. Headings carry sectionName, slots carry the position and its players,
     * and type tells which fields are set.
     */
    private class Item {
        int type;
        String sectionName;
        PlayersByPosition playersByPosition;
        List<ValidPlayer> validPlayers;


        Item(String s) {
            sectionName = s;
            type = 0;
        }

        Item(PlayersByPosition ps) {
            playersByPosition = ps;
            type = 1;
        }

        Item(PlayersByPosition ps, List<ValidPlayer> validPlayers) {
            playersByPosition = ps;
            this.validPlayers = validPlayers;
            type = 1;
        }
    }
}
