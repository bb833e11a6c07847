/*
 * Feeds a RecyclerView from one list of StatisticsPlayer entries, in which header entries show a
 * section heading and every other entry shows a player row whose layout is picked by a card preset
 * string. getItemViewType returns a layout resource id, onCreateViewHolder inflates that id and
 * maps it to a holder class, and onBindViewHolder passes the entry at that position to the
 * holder's bind. Sorting reorders the held list in place, first by section and then by a string
 * key chosen by the sort selection. Neither updatePlayers, updateSort nor setPlayerCardPreset
 * notifies the RecyclerView, so their effect shows only after a notify call made elsewhere. The
 * static context is written by every constructor and read by setCircularImage, so an adapter must
 * exist before any row binds an image.
 */
package com.belravel.nba.mobile.roster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Class handling loading Roster items into RecyclerView
 *
 */
public class RosterRecyclerViewAdapter extends RecyclerView.Adapter<Bindable<StatisticsPlayer>> {
    /**
     * Static, so each new adapter overwrites it; only setCircularImage reads it, to decode the
     * placeholder bitmap.
     */
    private static Context context;
    private ArrayList<StatisticsPlayer> players;
    /**
     * Stays null unless the constructor's context implements View.OnClickListener; only
     * PlayerViewHolder installs it, while the card holders accept it but set their own click
     * handlers in bind.
     */
    private View.OnClickListener listener;
    /**
     * Applies to every non-header row, and starts as DEFAULT until setPlayerCardPreset is called.
     */
    private PlayerCardPreset playerCardPreset = PlayerCardPreset.DEFAULT;

    /**
     * Each comparator orders by sectionOrder first, so entries never cross sections, and then by
     * its own string field.
     */
    private Comparator<StatisticsPlayer> nameComparator;
    private Comparator<StatisticsPlayer> numberComparator;
    private Comparator<StatisticsPlayer> positionComparator;

    private enum PlayerCardPreset{
        DEFAULT, F2, F35, NFL_F1;

        /**
         * A null preset is mapped to the empty string so the switch does not throw; it then falls
         * to DEFAULT, as does any unmatched value, and matching is case-sensitive, so "f2" also
         * gives DEFAULT.
         */
        private static PlayerCardPreset getEnumFromString(String preset){
            switch(preset == null ? "" : preset){
                case "F2":
                    return F2;
                case "F35":
                    return F35;
                case "NFL_F1":
                    return NFL_F1;
                default:
                    return DEFAULT;
            }
        }
    }

    public RosterRecyclerViewAdapter(Context context) {
        // Keeping the application context rather than the passed one means the static field holds
        // no reference to the calling screen.
        this.context = context.getApplicationContext();
        players = new ArrayList<>();

        // The check uses the passed context, not the application context stored above, because
        // only the caller can implement the listener.
        if (context instanceof View.OnClickListener) {
            this.listener = (View.OnClickListener) context;
        }

        nameComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer o1, StatisticsPlayer o2) {
                return compareTwoValues(o1.sectionOrder, o2.sectionOrder, o1.name_rank, o2.name_rank);
            }
        };

        numberComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer o1, StatisticsPlayer o2) {
                return compareTwoValues(o1.sectionOrder, o2.sectionOrder, o1.number_rank, o2.number_rank);
            }
        };

        positionComparator = new Comparator<StatisticsPlayer>() {
            @Override
            public int compare(StatisticsPlayer o1, StatisticsPlayer o2) {
                return compareTwoValues(o1.sectionOrder, o2.sectionOrder, o1.position, o2.position);
            }
        };
    }

    /**
     * Section order decides first: sections 1 and 2 compare as negative whatever the strings are.
     * Only on equal sections are the strings compared, and lexically, so "10" sorts before "9".
     * Both section values must be non-null, and both strings must be non-null whenever the
     * sections are equal, or a NullPointerException is thrown.
     */
    public static int compareTwoValues(Integer sectionOrder1, Integer sectionOrder2, String compare1, String compare2) {
        int compare = sectionOrder1.compareTo(sectionOrder2);
        if (compare != 0) return compare;
        return  compare1.compareTo(compare2);
    }

    /**
     * Takes effect the next time getItemViewType runs for a row; rows already on screen keep their
     * layout until rebound.
     */
    public void setPlayerCardPreset(String playerCardPreset) {
        this.playerCardPreset = PlayerCardPreset.getEnumFromString(playerCardPreset);
    }

    /**
     * The list is held by reference and later sorted in place, so sorting also reorders the
     * caller's list.
     */
    public void updatePlayers(ArrayList<StatisticsPlayer> players) {
        this.players = players;
    }

    public void updateSort(SortRosterActivity.SortSelection sortSelection) {
        // A null selection throws in the switch, and any selection without a case leaves the order
        // as it is.
        switch (sortSelection) {
            case NAME:
                // Collections.sort is stable, so players with equal section and name rank keep
                // their current relative order.
                Collections.sort(this.players, nameComparator);
                break;

            case POSITION:
                Collections.sort(this.players, positionComparator);
                break;

            case NUMBER:
                Collections.sort(this.players, numberComparator);
                break;
        }
    }

    @Override
    public Bindable<StatisticsPlayer> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so it can be inflated directly; attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Each id returned by getItemViewType has its own holder here; any other id falls through
        // to the default player holder.
        if (viewType == R.layout.roster_section_header) {
            return new HeaderViewHolder(view);
        }
        if (viewType == R.layout.roster_player) {
            return new RosterRecyclerViewAdapter.PlayerViewHolder(view, listener);
        }

        if (viewType == R.layout.card_roster_f2_player_layout) {
            return new RosterRecyclerViewAdapter.PlayerF2ViewHolder(view, listener);
        }

        if (viewType == R.layout.card_roster_f35_player_layout) {
            return new RosterRecyclerViewAdapter.PlayerF35ViewHolder(view, listener);
        }

        if (viewType == R.layout.card_roster_nfl_f1_player_layout) {
            return new RosterRecyclerViewAdapter.PlayerNFLF1ViewHolder(view, listener);
        }

        return new RosterRecyclerViewAdapter.PlayerViewHolder(view, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes before the preset, so headers look the same under every preset.
        if (this.players.get(position).isHeader()) {
            return R.layout.roster_section_header;
        }
        switch (this.playerCardPreset){
            case F2:
                return R.layout.card_roster_f2_player_layout;
            case F35:
                return R.layout.card_roster_f35_player_layout;
            case NFL_F1:
                return R.layout.card_roster_nfl_f1_player_layout;
            case DEFAULT:
            default:
                return R.layout.roster_player;
        }
    }

    @Override
    public void onBindViewHolder(Bindable<StatisticsPlayer> holder, int position) {
        // The holder picked for this position's view type does all the filling; the adapter passes
        // only the entry.
        holder.bind(this.players.get(position));
    }

    @Override
    public int getItemCount() {
        return this.players.size();
    }

    public static class PlayerViewHolder extends Bindable<StatisticsPlayer> {
        private final Context context;
        public FontTextView rosterPlayerNumber;
        public FontTextView rosterPlayerName;
        public FontTextView rosterPlayerCollege;
        public View rosterPositionDot;
        public FontTextView rosterPlayerHeight;
        public FontTextView rosterPlayerClass;
        public FontTextView rosterPlayerWeight;
        public ImageView rosterPlayerThumb;
        public FontTextView rosterPlayerPosition;
        public View rosterHeightDot;

        /**
         * Looks up every field once; some ids may be missing from a layout, which is why later
         * code checks the number and thumbnail for null.
         */
        public PlayerViewHolder(View v, View.OnClickListener listener) {
            super(v);
            context = v.getContext();
            rosterPlayerNumber = v.findViewById(R.id.roster_player_number);
            rosterPlayerName = v.findViewById(R.id.roster_player_name);
            rosterPlayerCollege = v.findViewById(R.id.roster_player_college);
            rosterPositionDot = v.findViewById(R.id.roster_position_dot);
            rosterPlayerHeight = v.findViewById(R.id.roster_player_height);
            rosterPlayerClass = v.findViewById(R.id.roster_player_class);
            rosterPlayerWeight = v.findViewById(R.id.roster_player_weight);
            rosterPlayerThumb = v.findViewById(R.id.roster_player_thumb);
            rosterPlayerPosition = v.findViewById(R.id.roster_player_position);
            rosterHeightDot = v.findViewById(R.id.roster_height_dot);
            v.setOnClickListener(listener);
        }

        @Override
        public void bind(StatisticsPlayer player) {
            rosterPlayerName.setText(player.name);
            // Only hides views and never shows them again here; this is safe only because the app
            // flag does not change while the app runs.
            if (Config.isNFLApp()){
                rosterPlayerPosition.setVisibility(View.GONE);
                rosterPositionDot.setVisibility(View.GONE);
                rosterHeightDot.setVisibility(View.GONE);
            }
            // The name gets wrap-content params with zero margins, so no margin is left beside the
            // hidden number.
            if (Config.isNRLApp()){
                rosterPlayerNumber.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                rosterPlayerName.setLayoutParams(params);
            } else if (!Config.isNCAAApp()) {
                    if (rosterPlayerNumber != null) {
                        rosterPlayerNumber.setText(String.format("%s %s", player.number, player.position));
                    }
            } else if ("*".equals(player.number) || "".equals(player.number) || player.number == null) {
                rosterPlayerNumber.setVisibility(View.GONE);
            } else {
                rosterPlayerNumber.setVisibility(View.VISIBLE);
                rosterPlayerNumber.setText(player.number);
            }
            // The app flags are checked in order and only the first match applies, so an app with
            // two flags set gets the earlier branch.
            if (Config.isBigEastApp()) {
                rosterPlayerCollege.setText(player.year);
                rosterPositionDot.setVisibility(View.GONE);
            } else if (Config.isNHLApp() || Config.isAHLApp()) {
                // The college view is reused for size, e.g. "6-1" and "190" give "6-1 190", and
                // the height view shows the bold stat line.
                rosterPlayerCollege.setText(String.format("%s %s", player.height, player.weight));
                rosterPlayerHeight.setText(player.statLine);
                rosterPlayerHeight.setTypeface(Typeface.DEFAULT_BOLD);
                rosterPlayerPosition.setVisibility(View.GONE);
                rosterPositionDot.setVisibility(View.GONE);
                rosterPlayerWeight.setVisibility(View.GONE);
            } else if (Config.isNRLApp()){
                // NRL reuses views: position goes in the college view, weight in the height view
                // and height in the position view.
                rosterPlayerCollege.setText(String.format("%s", player.position));
                rosterPlayerHeight.setText(player.weight);
                rosterPlayerPosition.setVisibility(View.VISIBLE);
                rosterPlayerPosition.setText(player.height);
                rosterPositionDot.setVisibility(View.VISIBLE);
                rosterPlayerWeight.setVisibility(View.GONE);
            } else if (Config.isNCAAApp()){
                rosterPlayerCollege.setText(player.college);
                rosterPlayerPosition.setText(player.position);
                // Without a class year both the class and the dot before it are hidden, so no
                // stray separator is left.
                if (player.year == null || "".equals(player.year)){
                    rosterPositionDot.setVisibility(View.GONE); // hide the dot between position and class
                    rosterPlayerClass.setVisibility(View.GONE);
                } else {
                    rosterPositionDot.setVisibility(View.VISIBLE);
                    rosterPlayerClass.setText(player.year);
                    rosterPlayerClass.setVisibility(View.VISIBLE);
                }
            } else if (Config.isAFLApp()) {
                // AFL hides both separators and shows position in the college view with the bare
                // number.
                rosterPositionDot.setVisibility(View.GONE);
                rosterHeightDot.setVisibility(View.GONE);
                rosterPlayerCollege.setText(player.position);
                rosterPlayerNumber.setText(player.number);
            } else {
                // NBL leaves college and position unset and hides the dot between them; every
                // other app not matched above shows both.
                if (!Config.isNBLApp()) {
                    rosterPlayerCollege.setText(player.college);
                    rosterPlayerPosition.setText(player.position);
                } else {
                    rosterPositionDot.setVisibility(View.GONE);
                }
                rosterPlayerHeight.setText(player.height);
                rosterPlayerWeight.setText(player.weight);
                // The height dot becomes visible only when both height and weight are non-empty,
                // so a single value never gets a separator.
                if (!Config.isNFLApp() && player.height != null &&
                        !"".equals(player.height) && player.weight != null &&
                        !"".equalsIgnoreCase(player.weight)) {
                    rosterHeightDot.setVisibility(View.VISIBLE);
                }
            }

            // Skipping the load when the URL is empty or the view or context is missing leaves
            // whatever image the recycled view last had.
            if (!TextUtils.isEmpty(player.imageUrl) && rosterPlayerThumb != null && context != null) {
                Picasso.get()
                        .load(player.imageUrl)
                        .error(setCircularImage(R.drawable.player_missing_male))
                        .placeholder(setCircularImage(R.drawable.player_missing_male))
                        .transform(new ImageViewCircleTransformer())
                        .into(rosterPlayerThumb);
            }

            // Tags the row with its player, so a listener given only the clicked view can recover
            // the entry.
            itemView.setTag(player);
        }
    }

    public static class PlayerF2ViewHolder extends Bindable<StatisticsPlayer> {
        private final Context context;
        public FontTextView playerName;
        public FontTextView playerInfo;
        ImageView playerImage;
        public FontTextView playerPosition;

        /**
         * The listener argument is not used; the click handler is set per bind instead, so it
         * captures the bound player.
         */
        public PlayerF2ViewHolder(View v, View.OnClickListener listener) {
            super(v);
            context = v.getContext();
            playerName = v.findViewById(R.id.card_roster_player_name);
            playerInfo = v.findViewById(R.id.card_roster_player_info);
            playerImage = v.findViewById(R.id.card_roster_player_image);
            playerPosition = v.findViewById(R.id.card_roster_player_position);
        }

        @Override
        public void bind(StatisticsPlayer player) {
            itemView.setBackgroundColor(Color.WHITE);
            playerName.setText(player.name);
            playerPosition.setText(player.position);
            // The position is drawn at 15% opacity.
            playerPosition.setAlpha(0.15f);
            // Produces text like "#23 6-8, 220"; a null number, height or weight prints as "null".
            String playerInfoString = "#"+player.number+" "+player.height +", "+ player.weight;
            playerInfo.setText(playerInfoString);

            // A null or blank URL skips loading and leaves any earlier image in place.
            if (player.imageUrl != null && !TextUtils.isEmpty(player.imageUrl.trim())) {
                Picasso.get()
                        .load(player.imageUrl)
                        .error(setCircularImage(R.drawable.player_missing_male))
                        .placeholder(setCircularImage(R.drawable.player_missing_male))
                        .transform(new ImageViewCircleTransformer())
                        .into(playerImage);
            }

            // Setting the handler on each bind replaces the previous one, so a recycled row always
            // opens the player now bound. getCardData must return non-null or the click throws.
            itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(player.getCardData().getClickthroughURL())) {
                    // A non-empty clickthrough URL takes precedence over the player screen.
                    YCUrlResolver.get().resolveUrl(player.getCardData().getClickthroughURL(), context);
                } else {
                    // Uses the view's own context, not the adapter's static application context,
                    // to start the player screen.
                    context.startActivity(PlayerActivity.getIntent(context, player.id));
                }
            });
        }
    }

    public static class PlayerF35ViewHolder extends Bindable<StatisticsPlayer> {
        private final Context context;
        public FontTextView playerName;
        public FontTextView playerInfo;
        public FontTextView playerNumber;
        ImageView playerImage;
        public FontTextView playerPosition;

        /**
         * Like the F2 holder, ignores the listener and also finds a separate number view.
         */
        public PlayerF35ViewHolder(View v, View.OnClickListener listener) {
            super(v);
            context = v.getContext();
            playerName = v.findViewById(R.id.card_roster_player_name);
            playerInfo = v.findViewById(R.id.card_roster_player_info);
            playerNumber = v.findViewById(R.id.card_roster_player_number);
            playerImage = v.findViewById(R.id.card_roster_player_image);
            playerPosition = v.findViewById(R.id.card_roster_player_position);
        }

        @Override
        public void bind(StatisticsPlayer player) {
            itemView.setBackgroundColor(Color.WHITE);
            playerName.setText(player.name);
            playerNumber.setText(player.number);
            playerPosition.setText(player.position);
            playerPosition.setAlpha(0.15f);
            // AFL shows position in the info line; other apps show "height, weight", with null
            // fields printed as "null".
            if (Config.isAFLApp()) {
                playerInfo.setText(player.position);
            } else {
                String playerInfoString = player.height + ", " + player.weight;
                playerInfo.setText(playerInfoString);
            }

            // Same URL test as the F2 holder, though the untrimmed URL is what gets loaded.
            if (player.imageUrl != null && !TextUtils.isEmpty(player.imageUrl.trim())) {
                Picasso.get()
                        .load(player.imageUrl)
                        .error(setCircularImage(R.drawable.player_missing_male))
                        .placeholder(setCircularImage(R.drawable.player_missing_male))
                        .transform(new ImageViewCircleTransformer())
                        .into(playerImage);
            }

            itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(player.getCardData().getClickthroughURL())) {
                    YCUrlResolver.get().resolveUrl(player.getCardData().getClickthroughURL(), context);
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, player.id));
                }
            });
        }
    }

    public static class PlayerNFLF1ViewHolder extends Bindable<StatisticsPlayer> {
        private final Context context;
        public FontTextView playerName;
        public FontTextView playerAge;
        public FontTextView playerHeight;
        public FontTextView playerWeight;
        public FontTextView playerNumber;
        ImageView playerImage;
        public FontTextView playerPosition;
        public FontTextView playerCollege;
        public FontTextView playerExperience;

        public PlayerNFLF1ViewHolder(View v, View.OnClickListener listener) {
            super(v);
            context = v.getContext();
            playerName = v.findViewById(R.id.card_roster_player_name);
            playerAge = v.findViewById(R.id.card_roster_player_age);
            playerHeight = v.findViewById(R.id.card_roster_player_height);
            playerWeight = v.findViewById(R.id.card_roster_player_weight);
            playerNumber = v.findViewById(R.id.card_roster_player_number);
            playerImage = v.findViewById(R.id.card_roster_player_image);
            playerPosition = v.findViewById(R.id.card_roster_player_position);
            playerCollege = v.findViewById(R.id.card_roster_player_college);
            playerExperience = v.findViewById(R.id.card_roster_player_experience);
        }

        @Override
        public void bind(StatisticsPlayer player) {
            itemView.setBackgroundColor(Color.WHITE);
            // Shows fullName rather than name, and fills each remaining field into its own view
            // with no joining or checks.
            playerName.setText(player.fullName);
            playerNumber.setText(player.number);
            playerPosition.setText(player.position);
            playerAge.setText(player.age);
            playerHeight.setText(player.height);
            playerWeight.setText(player.weight);
            playerCollege.setText(player.college);
            playerExperience.setText(player.experience);

            // The URL is trimmed before loading, and no placeholder or error drawable is given,
            // unlike the other holders.
            if (player.imageUrl != null && !TextUtils.isEmpty(player.imageUrl.trim()))
                Picasso.get().load(player.imageUrl.trim()).transform(new ImageViewCircleTransformer()).into(playerImage);

            // Click handling matches the other card holders: clickthrough URL first, otherwise the
            // player screen by id.
            itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(player.getCardData().getClickthroughURL())) {
                    YCUrlResolver.get().resolveUrl(player.getCardData().getClickthroughURL(), context);
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, player.id));
                }
            });
        }
    }

    /**
     * Decodes the resource with the static context's resources, so it needs a constructed adapter.
     * A radius of half the larger side rounds a square bitmap to a circle, e.g. 200 by 200 gives
     * radius 100; a non-square bitmap gives rounded ends.
     */
    private static RoundedBitmapDrawable setCircularImage(int imageResource){
        Resources res = context.getResources();
        Bitmap src = BitmapFactory.decodeResource(res, imageResource);
        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(res, src);
        dr.setCornerRadius(Math.max(src.getWidth(), src.getHeight()) / 2.0f);
        return dr;
    }

    /**
     * Finds its heading view once in the constructor through a private bind(View) overload, then
     * sets the heading text on each bind.
     */
    static class HeaderViewHolder extends Bindable<StatisticsPlayer> {

        FontTextView mHeading;

        private void bind(View v) {
            mHeading = v.findViewById(R.id.heading);
        }

        public HeaderViewHolder(View v) {
            super(v);
            bind(v);
        }

        @Override
        public void bind(StatisticsPlayer player) {
            // Only the heading field of a header entry is read; its other fields are ignored.
            mHeading.setText(player.heading);
        }
    }
}
