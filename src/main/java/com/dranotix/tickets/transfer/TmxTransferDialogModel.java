/*
 * Holds the state of one ticket transfer dialog (selected tickets, recipient and note), turns it
 * into the initiate-transfer POST, and folds the server's answers back into that state.
 * initiateTransfer needs the tickets and recipient to be set first. It builds the JSON body first,
 * which fills transferringTickets and sets mIsArchticsRequest, and only then picks the MFA or
 * plain URL and the headers, both of which depend on that flag. After a successful Archtics
 * transfer, getTransferDetailsArchtics and processTransferDetailsResponse attach transfer ids to
 * the transferring tickets by matching seat, section and row labels. Error handling clears
 * transferringTickets and may ask TokenManager to refresh a token.
 */
package com.dranotix.tickets.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.mfa.MFATokenVerifier;
import com.dranotix.tickets.mfa.ValidatorApi;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.TransferUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TmxTransferDialogModel {
    /**
     * Stored as contactEmail for SMS recipients, so an SMS transfer still carries an email value.
     * isRecipientEqualSender compares against this value for those recipients.
     */
    private static final String DEFAULT_EMAIL = "noreply@sender.example";

    private Context mContext;
    private List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets;
    private List<TmxEventTicketsResponseBody.EventTicket> mEventTickets;
    private String contactFirstName;
    private String contactLastName;
    private String contactEmail;
    private String contactPhone;
    private String mSelectedGroupKey;
    /**
     * Tickets actually included in the last built POST body, a subset of mSelectedTickets.
     * createTransferPostBody fills it and processTransferDetailsResponse gives its tickets
     * transfer ids. clearTransferringTickets and handleTransferErrorResponse set it to null.
     */
    private ArrayList<TmxEventTicketsResponseBody.EventTicket> transferringTickets;
    private TmxTransferDetailsRepo mTransferDetailsRepo;
    private ValidatorApi mValidatorApi;
    private TmxNetworkRequestQueue mRequestQueue;
    private Pattern emailPattern;
    private UserInfoManager mUserInfoManager;
    private TmxInitiateTransferResponseBody tmxInitiateTransferResponseBody;
    private String mNote;
    private TransferRecipientType mTransferRecipientType;
    private TmxInitiateTransferPostBody.TransferRecipient mRecipient;
    /**
     * True when the last Host or Archtics ticket seen by createTransferPostBody was Archtics, and
     * false until a body has been built. It drives MFA selection, the Host flag on the request and
     * which token is refreshed on errors.
     */
    private boolean mIsArchticsRequest;


    TmxTransferDialogModel(Context context, Pattern emailAdressPattern, TmxNetworkRequestQueue requestQueue,
                           List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
                           TmxTransferDetailsRepo transferDetailsRepo,
                           ValidatorApi validatorApi, UserInfoManager userInfoManager) {
        mContext = context;
        emailPattern = emailAdressPattern;
        mRequestQueue = requestQueue;
        mEventTickets = eventTickets;
        mTransferDetailsRepo = transferDetailsRepo;
        mValidatorApi = validatorApi;
        mUserInfoManager = userInfoManager;
    }

    /**
     * Input that fully matches the email pattern is treated as an email, and anything else is
     * taken as a phone number for SMS. The email path leaves contactPhone as it was, while the SMS
     * path replaces contactEmail with DEFAULT_EMAIL.
     */
    void setEmailOrPhone(String destinationEmailOrPhone) {
        Matcher matcher = emailPattern.matcher(destinationEmailOrPhone);
        if (matcher.matches()) {
            // Email
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL;
            contactEmail = destinationEmailOrPhone;
        } else {
            // SMS
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS;
            contactEmail = DEFAULT_EMAIL;
            parseNumbersFromPhone(destinationEmailOrPhone);
        }
    }

    private void parseNumbersFromPhone(String destinationEmailOrPhone) {
        try {
            // Keeps digits only, so "(555) 123-4567" becomes "5551234567" and a leading "+" is
            // dropped.
            contactPhone = destinationEmailOrPhone.replaceAll("[^0-9]", "");
        } catch (final Exception e) {
            Log.e("TmxTransferDialogModel", "getPhoneNumber :" + e);
            contactPhone = destinationEmailOrPhone;
        }
    }

    void setContactName(String firstName, String lastName) {
        // Null names become empty strings and surrounding spaces are trimmed, so the post body
        // never carries null names.
        contactFirstName = firstName != null ? firstName.trim() : "";
        contactLastName = lastName != null ? lastName.trim() : "";
    }

    /**
     * Clears only the four contact fields; the recipient type chosen by setEmailOrPhone is left as
     * it was.
     */
    void resetContactDetails() {
        contactFirstName = "";
        contactLastName = "";
        contactEmail = "";
        contactPhone = "";
    }

    String getContactEmail() {
        return contactEmail;
    }

    String getContactPhone() {
        return contactPhone;
    }

    String getContactFirstName() {
        return contactFirstName;
    }

    String getContactLastName() {
        return contactLastName;
    }

    /**
     * Reads the member id from the UserInfoManager singleton rather than the injected
     * mUserInfoManager, and passes an empty string when there is none.
     */
    private String getDvt() {
        String memberId = UserInfoManager.getInstance(mContext).getMemberId();

        return new MFATokenVerifier().getDVT(memberId != null ? memberId : "");
    }

    public String getNote() {
        return mNote;
    }

    /**
     * The transfer's source is taken from the first selected ticket only. With no selection it is
     * null, which the presenter treats as neither Host nor Archtics.
     */
    EventSource getSource() {
        if (mSelectedTickets != null && !mSelectedTickets.isEmpty()) {
            return mSelectedTickets.get(0).getSource();
        }
        return null;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets() {
        return mSelectedTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getEventTickets() {
        return mEventTickets;
    }

    void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        mSelectedTickets = eventTickets;
    }

    void setSelectedGroupKey(String selectedGroupKey) {
        mSelectedGroupKey = selectedGroupKey;
    }

    public String getSelectedGroupKey() {
        return mSelectedGroupKey;
    }

    ArrayList<TmxEventTicketsResponseBody.EventTicket> getTransferringTickets() {
        return transferringTickets;
    }

    void setTransferNote(String note) {
        mNote = note;
    }

    void clearTransferringTickets() {
        transferringTickets = null;
    }

    TmxInitiateTransferResponseBody getTransferInitiateResponseBody() {
        return tmxInitiateTransferResponseBody;
    }

    private String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    private String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    private String getMfxToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);
    }

    /**
     * Returns null when nothing is selected, without queuing anything. Otherwise it queues the
     * POST and returns the JSON body that was sent, which the presenter parses back for its
     * listener. The body is built before isMfaEnabled runs because building it sets
     * mIsArchticsRequest.
     */
    String initiateTransfer(TmxNetworkRequestListener networkResponseListener) {
        if (mSelectedTickets == null || mSelectedTickets.isEmpty()) {
            return null;
        }
        final String postBody = createTransferPostBody(mSelectedTickets);
        String transferUrl = "";
        if (isMfaEnabled()) {
            transferUrl = TransferUrlUtils.getTransferUrlForMfa(mSelectedTickets.get(0));
        } else {
            transferUrl = TransferUrlUtils.getTransferUrl(mSelectedTickets.get(0));
        }

        TmxNetworkRequest request = new TmxNetworkRequest(
                mContext, Request.Method.POST, transferUrl, postBody,
                new TmxNetworkResponseListener(networkResponseListener),
                new TmxNetworkResponseErrorListener(networkResponseListener)) {
            // Headers are built when the queue asks for them, so tokens and the DVT are read from
            // TokenManager and MFATokenVerifier at that moment. Under MFA the DVT and the host
            // member id are added, and each backend token is added only when it is non-empty.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (isMfaEnabled()) {
                    if (!TextUtils.isEmpty(getDvt())) {
                        headers.put("x-tmx-dvt", getDvt());
                    }
                    //get logged in host member id
                    String memberId = UserInfoManager.getInstance(mContext).getMemberId();
                    if (memberId != null) {
                        headers.put("x-host-member-id", memberId);
                    }
                }
                if (!TextUtils.isEmpty(getHostAccessToken())) {
                    headers.put("Access-Token-Host", getHostAccessToken());
                }
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                }
                if (!TextUtils.isEmpty(getMfxToken())) {
                    headers.put("Access-Token-Mfx", getMfxToken());
                }
                return headers;
            }
        };
        // Archtics and Microflex are enabled when a token exists for them. Host is enabled for any
        // request not marked as Archtics, whatever the Host token.
        request.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
        request.enableHostRequest(!mIsArchticsRequest);
        request.enableMfxRequest(!TextUtils.isEmpty(getMfxToken()));
        request.setTag(RequestTag.START_TRANSFER);
        mRequestQueue.addNewRequest(request);

        return postBody;
    }

    /**
     * Host requests use the host MFA switch and Archtics requests use the Archtics switch.
     * Microflex or null-source selections do not change mIsArchticsRequest, so they follow
     * whichever switch its previous value selects.
     */
    private boolean isMfaEnabled() {
        return (ConfigManager.getInstance(mContext).mMfaHostEnabled && !mIsArchticsRequest) ||
                (ConfigManager.getInstance(mContext).mMfaArchticsEnabled && mIsArchticsRequest);
    }

    /**
     * Returns null for an empty list. The first ticket sets the reference id: its order id for
     * Host, or its event id for Archtics and Microflex. The reference id stays an empty string
     * when that ticket's source is null.
     */
    private String createTransferPostBody(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        if (selectedTickets == null || selectedTickets.size() == 0) {
            return null;
        }

        transferringTickets = new ArrayList<>();
        TmxInitiateTransferPostBody transferPostBody = new TmxInitiateTransferPostBody();
        transferPostBody.mEventId = selectedTickets.get(0).mEventId;
        transferPostBody.mSeatTransferIds = new ArrayList<>();
        transferPostBody.mTicketIds = new ArrayList<>();

        mRecipient = new TmxInitiateTransferPostBody.TransferRecipient(
                getContactFirstName(), getContactLastName(), getContactEmail(), getContactPhone());
        transferPostBody.mRecipient = mRecipient;
        transferPostBody.mNote = mNote;

        String orderId = "";
        if (selectedTickets.get(0).getSource() != null)
        switch (selectedTickets.get(0).getSource()) {
            case HOST:
                orderId = selectedTickets.get(0).mOrderId;
                break;
            case ARCHTICS:
                orderId = selectedTickets.get(0).mEventId;
                break;
            case MICROFLEX:
                orderId = selectedTickets.get(0).mEventId;
                break;
        }

        transferPostBody.mTicketIds = new ArrayList<>();
        // Host tickets with the first ticket's order id go into mSeatTransferIds and
        // transferringTickets, but every Host ticket goes into mTicketIds. For example, Host
        // tickets with orders A, A, B give two seat transfer ids, three ticket ids and two
        // transferring tickets. Archtics tickets count only when their event id matches, and
        // Microflex tickets add nothing.
        for (int i = 0; i < selectedTickets.size(); i++) {
            TmxEventTicketsResponseBody.EventTicket currentTicket =
                    selectedTickets.get(i);
            if (currentTicket.getSource() != null)
            switch (currentTicket.getSource()) {
                case HOST:
                    mIsArchticsRequest = false;
                    if (currentTicket.mOrderId != null && transferPostBody.mSeatTransferIds != null && (transferPostBody.mSeatTransferIds.size() < selectedTickets.size()) &&
                            currentTicket.mOrderId.equalsIgnoreCase(orderId)) {
                        transferPostBody.mSeatTransferIds.add(currentTicket.mSeatTransferId);
                        transferringTickets.add(currentTicket);
                    }
                    transferPostBody.mIsDisplayPrice = null;
                    transferPostBody.mTicketIds.add(currentTicket.mTicketId);
                    break;
                case ARCHTICS:
                    mIsArchticsRequest = true;
                    if (currentTicket.mEventId != null) {
                        if (transferPostBody.mTicketIds.size() < selectedTickets.size() &&
                                currentTicket.mEventId.equalsIgnoreCase(orderId)) {
                            transferPostBody.mTicketIds.add(currentTicket.mTicketId);
                            transferringTickets.add(currentTicket);
                        }
                    }
                    // Archtics bodies send no seat transfer ids and set display price to true,
                    // while Host bodies leave mIsDisplayPrice null.
                    transferPostBody.mSeatTransferIds = null;
                    transferPostBody.mIsDisplayPrice = true;
                    break;
                case MICROFLEX:
                    break;
            }
        }

        return TmxInitiateTransferPostBody.toJson(transferPostBody);
    }

    /**
     * Uses the event id of the first transferring ticket. When there are none it returns without
     * calling the listener, so no callback follows.
     */
    void getTransferDetailsArchtics(TmxNetworkRequestListener transferDetailsListener) {
        if (getTransferringTickets() == null || getTransferringTickets().isEmpty()) {
            return;
        }

        String eventId = getTransferringTickets().get(0).mEventId;

        mTransferDetailsRepo.getTransferDetailsArchtics(eventId, transferDetailsListener);
    }

    private List<String> getOrdersId(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        List<String> orders = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : eventTickets) {
            orders.add(ticket.mOrderId);
        }

        return orders;
    }

    /**
     * Every error clears transferringTickets first. A 400 whose message contains "Unauthorized"
     * refreshes the Host or Archtics token, picked by mIsArchticsRequest, and still reports
     * GENERIC. A 403 under MFA reports INVALID_DVT, and every other case reports GENERIC.
     */
    TmxTransferError handleTransferErrorResponse(int errorCode, String errorMessage) {
        transferringTickets = null;
        if (errorCode == 400 && !TextUtils.isEmpty(errorMessage) && errorMessage.contains("Unauthorized")) {
            //access token error unauthorized
            TokenManager.getInstance(mContext).
                    refreshAccessToken(mIsArchticsRequest ? TMLoginApi.BackendName.ARCHTICS : TMLoginApi.BackendName.HOST);
        } else if (errorCode == 403 && (isMfaEnabled())) {
            return TmxTransferError.INVALID_DVT;
        }
        return TmxTransferError.GENERIC;
    }

    void handleTransferResponse(String response) {
        // Recipient, recipient type and note are copied from this model onto the parsed body, so
        // they describe the request that was sent rather than the server response. If parsing
        // yields null, nothing is attached.
        tmxInitiateTransferResponseBody = TmxInitiateTransferResponseBody.fromJson(response);
        if (tmxInitiateTransferResponseBody != null) {
            tmxInitiateTransferResponseBody.recipient = mRecipient;
            tmxInitiateTransferResponseBody.transferType = mTransferRecipientType;
            tmxInitiateTransferResponseBody.note = mNote;
        }
    }

    /**
     * Each returned ticket is matched to the transferring tickets by a case-insensitive
     * "seat-section-row" key, and matching tickets take the detail item's transfer id. For
     * example, seat 12, section A, row 3 gives "12-A-3". Null labels format as "null" and so match
     * each other, and a later item overwrites an earlier match.
     */
    void processTransferDetailsResponse(String response) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItems =
                TmxTransferDetailsResponseBody.fromJson(response);
        if (getTransferringTickets() != null && transferDetailItems != null) {
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem detailItem : transferDetailItems) {
                List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> tickets =
                        detailItem.getTickets();
                if (tickets != null) {
                    for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket : tickets) {
                        for (TmxEventTicketsResponseBody.EventTicket transferringTicket : getTransferringTickets()) {
                            if (String.format("%s-%s-%s", transferringTicket.mSeatLabel, transferringTicket.mSectionLabel,
                                    transferringTicket.mRowLabel)
                                    .equalsIgnoreCase(String.format("%s-%s-%s", ticket.getSeatLabel(), ticket.getSectionLabel(), ticket.getRowLabel()))) {
                                transferringTicket.mTransferId = detailItem.getTransferId();
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the stored Host member's email with contactEmail, ignoring case, and uses an empty
     * sender email when no member is stored. SMS recipients compare as DEFAULT_EMAIL.
     */
    public boolean isRecipientEqualSender() {
        UserInfoManager.MemberInfo memberInfo = mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        String contactEmailHost;
        contactEmailHost = memberInfo != null ? memberInfo.getEmail() : "";
        return contactEmailHost.equalsIgnoreCase(contactEmail);
    }
}
