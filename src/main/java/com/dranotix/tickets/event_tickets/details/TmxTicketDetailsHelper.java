/*
 * Builds the ordered list of label/value rows for one ticket's details. getTicketData calls a
 * series of set* builders, and each one reads the ticket and returns either one pair or null.
 * addResult drops the nulls, so a builder omits its row just by returning null. Three builders
 * (venue, purchase date, price codes) can append to the shared result list themselves instead.
 * Values are mostly strings, but the GA host row carries a TicketDetailsHostUSCAWithGA object and
 * the price row can carry a list of breakdown entries, hence the wildcard pair type.
 */
package com.dranotix.tickets.event_tickets.details;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.SeatSupression;
import com.dranotix.tickets.event_tickets.SeatSupressionLabels;
import com.dranotix.tickets.event_tickets.SeatSupressionManager;
import com.dranotix.tickets.event_tickets.SeatSupressionManagerKt;
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.util.CurrencyExtKt;
import com.dranotix.tickets.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class TmxTicketDetailsHelper {

    static List<Pair<String, ?>> getTicketData(ConfigManager mConfigManager, Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        List<Pair<String, ?>> result = new ArrayList<>();
        // When a ticket is general admission and isTicketHostUSCA holds, the ticket gets a
        // dedicated row object with an empty key in place of the formatted seat location text.
        if (ticketDetails.mGeneralAdmission && SeatSupressionManagerKt.isTicketHostUSCA(ticketDetails, ConfigManager.getInstance(context))) {
            addResult(result, new Pair<String, Object>("", new TicketDetailsHostUSCAWithGA(ticketDetails.mSectionLabel)));
        } else {
            addResult(result, setSeatLocation(mConfigManager, context, ticketDetails));
        }
        // Rows appear in the result in the order of these calls, so moving a call moves its row.
        addResult(result, setEventName(context, ticketDetails));
        addResult(result, setEntryInfo(context, ticketDetails));
        addResult(result, setTicketInfo(context, ticketDetails));
        addResult(result, setBarcodeNumber(context, ticketDetails));
        // setVenueInfo is given the list because, when both venue and venue details exist, it
        // appends that row itself and returns null.
        addResult(result, setVenueInfo(context, ticketDetails, result));
        // Only HOST and MICROFLEX tickets get an order number, and only ARCHTICS tickets get an
        // account number; other sources and a null source add neither.
        if (ticketDetails.getSource() != null) {
            switch (ticketDetails.getSource()){
                case HOST:
                case MICROFLEX:
                    addResult(result, setOrderId(context, ticketDetails));
                    break;
                case ARCHTICS:
                    Pair<String, String> accountInfo = setAccountNumber(context);
                    // The account row is skipped when the looked-up account id is null or empty.
                    if (accountInfo.second != null && !accountInfo.second.isEmpty()) {
                        addResult(result, accountInfo);
                    }
                    break;
            }
        }

        // Ticket type prefers the description over the raw type, and there is no row when both are
        // null or empty.
        String ticketType = getTicketTypeEntry(ticketDetails);
        if (ticketType != null) {
            result.add(new Pair<>(context.getString(R.string.tickets_ticket_details_page_ticket_type), ticketType));
        }
        if (ticketDetails.mSeatAttributes != null && !ticketDetails.mSeatAttributes.isEmpty()) {
            for (TmxEventTicketsResponseBody.SeatAttributes seatAttributes : ticketDetails.mSeatAttributes) {
                if (seatAttributes.label != null && seatAttributes.value != null) {
                    // Each attribute label is upper-cased in the default locale and inserted into
                    // the additional-information format string; attributes missing a label or a
                    // value are skipped.
                    result.add(new Pair<>(String.format(context.getResources().getString(R.string.tickets_ticket_details_page_additional_information), seatAttributes.label.toUpperCase()), seatAttributes.value));
                }
            }
        }

        // A purchase date that cannot be parsed loses only its own row; the error is logged and
        // the remaining rows are still built.
        try {
            setPurchaseDate(context, result, ticketDetails);
        } catch (ParseException e) {
            Log.e("TmxTicketDetailsHelper", e.toString());
        }
        addResult(result, setTicketPrice(context, ticketDetails));
        // Price codes come after the price row, and each code gets its own pair.
        setPriceCodes(result, ticketDetails);
        if (!TextUtils.isEmpty(ticketDetails.mTerms)) {
            result.add(new Pair<>(context.getString(R.string.tickets_ticket_details_page_terms_and_conditions), ticketDetails.getTermsAndConditions()));
        }

        return result;
    }

    private static String getTicketTypeEntry(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if (ticketDetails.mTicketTypeDescription != null && !ticketDetails.mTicketTypeDescription.isEmpty()) {
            return ticketDetails.mTicketTypeDescription;
        }
        if (ticketDetails.mTicketType != null && !ticketDetails.mTicketType.isEmpty()) {
            return ticketDetails.mTicketType;
        }
        return null;
    }

    /**
     * When a breakdown exists, this returns a copy of it with an extra total entry whose amount is
     * the sum of every item. For example, items of 40.0 and 5.5 give a total of 45.5. Because it
     * works on a copy, the ticket's own list is unchanged, and the currency comes from the
     * breakdown. Without a breakdown, a positive flat price is formatted with the ticket currency;
     * a price of zero or below gives no row.
     */
    protected static Pair<String, ?> setTicketPrice(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {

        if (ticketDetails.getTicketPriceBreakdown() != null && !ticketDetails.getTicketPriceBreakdown().isEmpty()) {
            double totalValue = 0;
            for (TmxEventTicketsResponseBody.BreakdownPrice item : ticketDetails.getTicketPriceBreakdown()) {
                totalValue += item.getAmount();
            }
            String currencyCode = CurrencyExtKt.getCurrencyFromPriceBreakdown(ticketDetails.getTicketPriceBreakdown());
            List<TmxEventTicketsResponseBody.BreakdownPrice> priceBreakdownList = new ArrayList<>(ticketDetails.getTicketPriceBreakdown());
            priceBreakdownList.add(new TmxEventTicketsResponseBody.BreakdownPrice(
                    currencyCode,
                    totalValue,
                    context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                    null
            ));

            return new Pair<>(context.getString(R.string.tickets_ticket_details_page_ticket_price), priceBreakdownList);
        } else if (ticketDetails.getTicketPrice() > 0) {
            // String.valueOf of the double, so 25.0 becomes "25.0", which is passed as both price
            // arguments.
            String price = String.valueOf(ticketDetails.getTicketPrice());
            String currencyPrice = CurrencyExtKt.getFormattedPriceWithCurrencyByLocale(ticketDetails.mCurrency, price, price);

            return new Pair<>(
                    context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    currencyPrice
            );
        }

        return null;
    }

    /**
     * The account id is looked up from the stored member id, not from the ticket, and may be null,
     * so the caller checks the value before adding the row.
     */
    protected static Pair<String, String> setAccountNumber(Context context) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance(context);
        String archticsAccountId = UserInfoManager.getArchticsAccountId(userInfoManager.getMemberId());

        return new Pair<>(context.getString(R.string.tickets_ticket_details_page_account_number), archticsAccountId);
    }

    /**
     * replace removes every occurrence of the prefix, so "cop-order-123" becomes "123". An empty
     * order id falls back to the event id, and if both are empty there is no row.
     */
    protected static Pair<String, String> setOrderId(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String orderId;
        if (TextUtils.isEmpty(ticketDetails.mOrderId)) {
            orderId = ticketDetails.mEventId;
        } else {
            orderId = ticketDetails.mOrderId.replace("cop-order-", "");
        }

        if (!TextUtils.isEmpty(orderId)) {
            return new Pair<>(context.getString(R.string.tickets_ticket_details_page_order_number), orderId);
        }

        return null;
    }

    /**
     * There are three outcomes. With venue and details, a row keyed by the venue name itself is
     * added straight to resultList and null is returned. With the venue alone, a venue-name row is
     * returned to the caller. With no venue, nothing is added.
     */
    protected static Pair<String, String> setVenueInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails, List<Pair<String, ?>> resultList) {
        String venue = ticketDetails.mVenue;
        String venueDetails = ticketDetails.mVenueDetails;
        if (!TextUtils.isEmpty(venue) && !TextUtils.isEmpty(venueDetails)) {
            resultList.add(new Pair<>(venue, venueDetails));
        } else if (!TextUtils.isEmpty(venue)) {
            return new Pair<>(context.getString(R.string.tickets_ticket_details_page_venue_name), venue);
        }

        return null;
    }

    /**
     * The barcode is withheld while delivery is still ahead (a non-empty delivery date and a
     * positive duration) or when the delivery service type is CREDITCARD in any letter case. An
     * empty display barcode also gives no row.
     */
    protected static Pair<String, String> setBarcodeNumber(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String barcode = "";
        boolean isFutureDelivery = ticketDetails.getDelivery() != null
                && !TextUtils.isEmpty(ticketDetails.getDelivery().getDeliveryDate())
                && ticketDetails.getDurationToDeliveryDate() > 0;
        boolean isCreditCard = "CREDITCARD".equalsIgnoreCase(ticketDetails.mDeliveryServiceType);
        if (!isFutureDelivery && !isCreditCard) {
            barcode = ticketDetails.getDisplayBarcode();
        }

        if (!TextUtils.isEmpty(barcode)) {
            return new Pair<>(context.getString(R.string.tickets_ticket_details_page_barcode_number), barcode);
        }

        return null;
    }

    /**
     * vipText wins outright. Otherwise HOST tickets join their ticket lines with CRLF, so lines
     * "A" and "B" give "A\r\nB". If that result is empty or the source is not HOST, the ticket
     * description and then the event description are tried in turn.
     */
    protected static Pair<String, String> setTicketInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String ticketInfo;
        if (!TextUtils.isEmpty(ticketDetails.vipText)) {
            ticketInfo = ticketDetails.vipText;
        } else {
            if (ticketDetails.getSource() == EventSource.HOST && ticketDetails.getTicketLines() != null) {
                StringBuilder builder = new StringBuilder();
                for (String line : ticketDetails.getTicketLines()) {
                    if (builder.length() > 0) {
                        builder.append("\r\n");
                    }
                    builder.append(line);
                }
                ticketInfo = builder.toString();
            } else {
                ticketInfo = "";
            }
            if (TextUtils.isEmpty(ticketInfo)) {
                ticketInfo = ticketDetails.getTicketDescription();
            }
            if (TextUtils.isEmpty(ticketInfo)) {
                ticketInfo = ticketDetails.mEventDescription;
            }
        }

        if (!TextUtils.isEmpty(ticketInfo)) {
            return new Pair<>(context.getString(R.string.tickets_ticket_info), ticketInfo);
        }

        return null;
    }

    /**
     * No row when the entry gate is null or empty.
     */
    protected static Pair<String, String> setEntryInfo(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String entryGateInfo = ticketDetails.getEntryGate();

        if (!TextUtils.isEmpty(entryGateInfo)) {
            return new Pair<>(context.getString(R.string.tickets_entry_info), entryGateInfo);
        }

        return null;
    }

    /**
     * Never returns null, so this row is always present. The key is the event name, falling back
     * to the default title, and the value is the event description, which may be empty.
     */
    protected static Pair<String, String> setEventName(Context context, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String eventName = ticketDetails.mEventName;
        String eventDate = ticketDetails.mEventDescription;
        if (TextUtils.isEmpty(eventName)) {
            eventName = context.getString(R.string.title_event_default);
        }

        return new Pair<>(eventName, eventDate);
    }

    /**
     * The anonymous SeatSupressionLabels supplies the ticket's own labels plus localized defaults,
     * and SeatSupressionManager decides which section, row and seat titles and values remain. The
     * text is prefixed with the general admission label when the manager flags a GA side banner or
     * the ticket's seat type is GA. Section, row and seat are then combined by
     * getFormattedSeatInfoLabel, and this row is always returned.
     */
    protected static Pair<String, String> setSeatLocation(ConfigManager mConfigManager, final Context context, final TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        SeatSupressionManager manager = new SeatSupressionManager(mConfigManager, ticketDetails, new SeatSupressionLabels() {
            @Override
            public String getDisplaySeatLabel() {
                return SeatSupressionManagerKt.getSeatInfo(ticketDetails);
            }

            @Override
            public String getDisplayRowLabel() {
                return SeatSupressionManagerKt.getDisplayTextForLabel(ticketDetails.mRowLabel);
            }

            @Override
            public String getDisplaySectionLabel() {
                return SeatSupressionManagerKt.getDisplayTextForLabel(ticketDetails.mSectionLabel);
            }

            @Override
            public String getDefaultSeatLabel() {
                return context.getString(R.string.tickets_seat_label);
            }

            @Override
            public String getDefaultRowLabel() {
                return context.getString(R.string.tickets_row_label);
            }

            @Override
            public String getGeneralAdmission() {
                return context.getString(R.string.tickets_general_admission_label);
            }

            @Override
            public String getDefaultSectionLabel() {
                return context.getString(R.string.tickets_section_label);
            }
        });


        SeatSupression suppressionModel = manager.invoke();
        StringBuilder builder = new StringBuilder();
        if (suppressionModel.getSpecialCase().getShowGASideBanner() || isGeneralAdmission(ticketDetails))
            builder.append(context.getString(R.string.tickets_general_admission_label)).append(" ");

        String sectionLabel = suppressionModel.getSection().getTitle();
        String sectionValue = suppressionModel.getSection().getValue();
        String formattedSection = getFormattedSeatItem(sectionLabel, sectionValue);

        String rowLabel = suppressionModel.getRow().getTitle();
        String rowValue = suppressionModel.getRow().getValue();
        String formattedRow = getFormattedSeatItem(rowLabel, rowValue);

        String seatLabel = suppressionModel.getSeat().getTitle();
        String seatValue = suppressionModel.getSeat().getValue();
        String formattedSeat = getFormattedSeatItem(seatLabel, seatValue);
        builder.append(SeatSupressionManagerKt.getFormattedSeatInfoLabel(formattedSection, formattedRow, formattedSeat));
        return new Pair<>(context.getString(R.string.tickets_ticket_details_page_seat_location), builder.toString());
    }

    /**
     * Joins label and value with one space, so "Row" and "F" give "Row F". A label without a value
     * leaves a trailing space ("Row "), and null or empty parts are dropped.
     */
    private static String getFormattedSeatItem(String label, String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(!TextUtils.isEmpty(label) ? label + " " : "");
        builder.append(!TextUtils.isEmpty(value) ? value : "");
        return builder.toString();
    }

    /**
     * Null items are ignored, which is how each set* builder signals that its row should be
     * absent.
     */
    protected static void addResult(List<Pair<String, ?>> result, Pair<String, ?> item) {
        if (item != null) {
            result.add(item);
        }
    }

    /**
     * Returns false for a null ticket instead of throwing.
     */
    private static boolean isGeneralAdmission(TmxEventTicketsResponseBody.EventTicket ticket) {
        return ticket != null && ticket.isSeatTypeGA();
    }

    private static String getSeatInfo(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if (ticketDetails.mSeatType != null && ticketDetails.mSeatType.equalsIgnoreCase("RANGE")) {
            if (ticketDetails.mThirdPartySeatQty == 1) {
                return !TextUtils.isEmpty(ticketDetails.mThirdPartySeatFrom)
                        ? ticketDetails.mThirdPartySeatFrom
                        : "-";
            } else if (ticketDetails.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s"
                        , ticketDetails.mThirdPartySeatFrom
                        , ticketDetails.mThirdPartySeatThru);
            } else {
                return "-";
            }
        } else {
            return (!isGeneralAdmission(ticketDetails) && ticketDetails.mSeatLabel != null
                    && ticketDetails.mSeatLabel.length() != 0) ?
                    ticketDetails.mSeatLabel
                    : "-";
        }
    }

    /**
     * Each non-empty code becomes its own row, with the code as key and an empty string as value;
     * null or empty codes are skipped.
     */
    static void setPriceCodes(List<Pair<String, ?>> result, TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if (ticketDetails.getPriceCodes() != null && ticketDetails.getPriceCodes().size() > 0) {
            for (String priceCode : ticketDetails.getPriceCodes()) {
                if (priceCode != null && priceCode.length() != 0) {
                    addResult(result, Pair.create(priceCode, ""));
                }
            }
        }
    }

    /**
     * The date is parsed with a minute-precision pattern in the default locale, and the Date is
     * handed to the tickets_date_format string. Text that does not begin with that pattern throws
     * ParseException to the caller, which logs it. A null purchase date adds nothing.
     */
    protected static void setPurchaseDate(Context context, List<Pair<String, ?>> result, TmxEventTicketsResponseBody.EventTicket ticketDetails) throws ParseException {
        if (ticketDetails.mPurchaseDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());

            Date parsedDate = dateFormat.parse(ticketDetails.mPurchaseDate);
            addResult(result, Pair.create(context.getString(R.string.tickets_purchase_date_label),
                    context.getString(R.string.tickets_date_format, parsedDate))
            );
        }
    }
}
