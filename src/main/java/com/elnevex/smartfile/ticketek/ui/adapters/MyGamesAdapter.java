/*
 * Binds Products to the same row layout and view holder the featured list uses, filling in the
 * title, weekday, date, time with venue and the three button listeners. It also shows a seat block
 * with section, row and seat, each passed with its label to GeneralUtils.getColoredText. Unlike
 * the featured list, it never disables the ticket button.
 */
package com.elnevex.smartfile.ticketek.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.adapters.viewholders.GameItemViewHolder;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.listeners.PurchaseTicketClickListener;
import com.elnevex.smartfile.ticketek.utils.listeners.ShowEventInfoClickListener;
import com.elnevex.smartfile.ticketek.utils.listeners.ShowTicketClickListener;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

public class MyGamesAdapter extends RecyclerView.Adapter<GameItemViewHolder> {

    private List<Products> showsList = new ArrayList<>();
    private Context context;

    /**
     * Starts with an empty list, so the count is zero until addDataSet supplies products.
     */
    public MyGamesAdapter(Context context) {
        this.context = context;
    }
    public MyGamesAdapter(Context context, List<Products> mShowsList) {
        this.context = context;
        this.showsList = mShowsList;
    }

    @Override
    public int getItemCount() {
        return showsList.size();
    }

    @Override
    public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_games, parent, false);
        return new GameItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameItemViewHolder viewHolder, int position) {
        Products products = showsList.get(position);
        if (products.getTitle() != null) {
            viewHolder.gameShowTitle.setText(products.getTitle());
        }
        String eventTime = "";
        // Without a date, the day and date views keep their current text and the venue line starts
        // with " - ".
        if (products.getDate() != null) {
            viewHolder.gameShowDay.setText(GeneralUtils.getFormatedDate(products.getDate(), "EEE").toUpperCase());
            viewHolder.gameShowDate.setText(GeneralUtils.getFormatedDate(products.getDate(), "dd MMM").toUpperCase());
            eventTime = GeneralUtils.getFormatedDate(products.getDate(), "hh:mm a").toUpperCase();
        }
        // getVenue() is used directly, so each product needs a venue; a null name leaves the line
        // unchanged.
        if (products.getVenue().getName() != null) {
            viewHolder.gameShowVenueDetails.setText(eventTime + " - " + products.getVenue().getName() + " (" + products.getVenue().getCode() + ")");
        }
        viewHolder.gameShowTicket.setOnClickListener(new ShowTicketClickListener(context, products));
        viewHolder.gameShowInfo.setOnClickListener(new ShowEventInfoClickListener(context, products));
        viewHolder.gameShowPurchase.setOnClickListener(new PurchaseTicketClickListener(context, products));
        // The seat block is made visible on every bind, and the next three lines read getTicket()
        // without a check, so every product given to this adapter must carry a ticket.
        viewHolder.linearLayoutSeatInfo.setVisibility(View.VISIBLE);
        // For example, a section value S gives "SECTION: " followed by S, styled by
        // getColoredText.
        viewHolder.gameShowSeatSection.setText(GeneralUtils.getColoredText("SECTION: ", products.getTicket().getSection()));
        viewHolder.gameShowSeatRow.setText(GeneralUtils.getColoredText("ROW: ", products.getTicket().getRow()));
        viewHolder.gameShowSeatNo.setText(GeneralUtils.getColoredText("SEAT: ", products.getTicket().getSeat()));
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void addDataSet(List<Products> mShowsList) {
        this.showsList = mShowsList;
        notifyDataSetChanged();
    }
}
