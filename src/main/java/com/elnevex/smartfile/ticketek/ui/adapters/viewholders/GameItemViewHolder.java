/*
 * Caches the views of one game or show row for a RecyclerView: a seat-info container plus ten text
 * labels for day, info, date, title, tickets, seat number, row and section, purchase and venue
 * details. The constructor resolves each by id once, so an adapter binding this holder can set
 * text or visibility directly.
 */
package com.elnevex.smartfile.ticketek.ui.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.integrations.ticketeklibrary.R;

public class GameItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout linearLayoutSeatInfo;
    public TextView gameShowDay;
    public TextView gameShowInfo;
    public TextView gameShowDate;
    public TextView gameShowTitle;
    public TextView gameShowTicket;
    public TextView gameShowSeatNo;
    public TextView gameShowSeatRow;
    public TextView gameShowPurchase;
    public TextView gameShowVenueDetails;
    public TextView gameShowSeatSection;

    public GameItemViewHolder(View itemView) {
        super(itemView);
        linearLayoutSeatInfo = (LinearLayout) itemView.findViewById(R.id.linearlayout_game_seat_info);
        gameShowDay = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_day);
        gameShowInfo = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_info);
        gameShowDate = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_date);
        gameShowTitle = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_title);
        gameShowTicket = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_tickets);
        gameShowSeatNo = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_seat_no);
        gameShowSeatRow = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_seat_row);
        gameShowPurchase = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_purchase);
        // gameShowVenueDetails is bound to the view whose id ends in _disp, not one named for the
        // venue, so layout edits must keep that id.
        gameShowVenueDetails = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_disp);
        gameShowSeatSection = (TextView) itemView.findViewById(R.id.textview_adapter_item_game_show_seat_section);
    }
}
