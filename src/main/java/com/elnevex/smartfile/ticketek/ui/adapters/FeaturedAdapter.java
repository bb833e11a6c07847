/*
 * Binds a list of Products to event rows that show the title, weekday, date, and time with venue,
 * plus ticket, info and purchase buttons that each get their own click listener. The ticket button
 * is enabled only when the product has a ticket; otherwise it is disabled and greyed. The row
 * count comes from the products list alone.
 */
package com.elnevex.smartfile.ticketek.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevex.smartfile.ticketek.db.models.MyTickets;
import com.elnevex.smartfile.ticketek.db.models.Products;
import com.elnevex.smartfile.ticketek.ui.adapters.viewholders.GameItemViewHolder;
import com.elnevex.smartfile.ticketek.utils.GeneralUtils;
import com.elnevex.smartfile.ticketek.utils.listeners.PurchaseTicketClickListener;
import com.elnevex.smartfile.ticketek.utils.listeners.ShowEventInfoClickListener;
import com.elnevex.smartfile.ticketek.utils.listeners.ShowTicketClickListener;
import com.belravel.integrations.ticketeklibrary.R;

import java.util.ArrayList;
import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<GameItemViewHolder> {

    private List<Products> showsList = new ArrayList<>();
    private List<MyTickets> ticketsList = new ArrayList<>();
    private Context context;
    /**
     * The ticket button's text colours as inflated, saved once so that a greyed row can be
     * restored when it is rebound to a product with a ticket.
     */
    private ColorStateList defaultTicketTextColors;

    public FeaturedAdapter(Context context, List<Products> mShowsList) {
        this.context = context;
        this.showsList = mShowsList;
    }


    public FeaturedAdapter(Context context, List<Products> mShowsList, List<MyTickets> mTicketsList) {
        this.context = context;
        this.showsList = mShowsList;
        this.ticketsList = mTicketsList;
    }

    @Override
    public int getItemCount() {
        return showsList.size();
    }


    @Override
    public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_my_games, parent, false);
        GameItemViewHolder holder = new GameItemViewHolder(view);
        // Taken from the first holder before any bind has changed it; every later holder is
        // inflated from the same layout.
        if (defaultTicketTextColors == null) {
            defaultTicketTextColors = holder.gameShowTicket.getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GameItemViewHolder viewHolder, int position) {

        Products products = showsList.get(position);
        // A null title leaves the view's current text as it is.
        if (products.getTitle() != null) {
            viewHolder.gameShowTitle.setText(products.getTitle());
        }
        // Stays empty when the date is null, so the venue line reads " - Name (CODE)"; with a date
        // it reads like "07:30 PM - Name (CODE)".
        String eventTime = "";
        if (products.getDate() != null) {
            // The same date is formatted with three patterns, and each result is upper-cased in
            // the default locale.
            viewHolder.gameShowDay.setText(GeneralUtils.getFormatedDate(products.getDate(), "EEE").toUpperCase());
            viewHolder.gameShowDate.setText(GeneralUtils.getFormatedDate(products.getDate(), "dd MMM").toUpperCase());
            eventTime = GeneralUtils.getFormatedDate(products.getDate(), "hh:mm a").toUpperCase();
        }
        // getVenue() is used without a null check, so every product is expected to carry a venue.
        if (products.getVenue().getName() != null) {
            viewHolder.gameShowVenueDetails.setText(eventTime + " - " + products.getVenue().getName() + " (" + products.getVenue().getCode() + ")");
        }

        // A missing ticket disables the button and greys its text; the enabled branch restores
        // the layout's original colour for recycled rows.
        if (products.getTicket() != null) {
            viewHolder.gameShowTicket.setEnabled(true);
            viewHolder.gameShowTicket.setTextColor(defaultTicketTextColors);
        }
        else {
            viewHolder.gameShowTicket.setEnabled(false);
            viewHolder.gameShowTicket.setTextColor(ContextCompat.getColor(context,R.color.grey_main_list_disc));
        }
        // New listeners are made on each bind so a recycled row acts on the product it now shows.
        viewHolder.gameShowTicket.setOnClickListener(new ShowTicketClickListener(context, products));
        viewHolder.gameShowInfo.setOnClickListener(new ShowEventInfoClickListener(context, products));
        viewHolder.gameShowPurchase.setOnClickListener(new PurchaseTicketClickListener(context, products));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addDataSet(List<Products> mShowsList) {
        this.showsList = mShowsList;
        notifyDataSetChanged();
    }


    public void addDataSet(List<Products> mShowsList, List<MyTickets> mTicketList) {
        this.showsList = mShowsList;
        this.ticketsList = mTicketList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object the adapter holds, which is the one the caller passed in, not a
     * copy.
     */
    public void clearAdapter(){
        this.showsList.clear();
        notifyDataSetChanged();
    }
}
