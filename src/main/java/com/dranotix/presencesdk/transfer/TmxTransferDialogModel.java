/*
 * Holds the state of a ticket transfer dialog (recipient contact, selected tickets, note) and
 * turns it into a transfer POST queued on the shared request queue. The expected sequence is: set
 * the contact and the selected tickets, then call initiateTransfer. Next, feed the result to
 * handleTransferResponse or handleTransferErrorResponse. Finally, fetch details and pass them to
 * processTransferDetailsResponse, which copies transfer ids onto the tickets. Building the body
 * sets transferringTickets and mIsArchticsRequest. Those two fields then decide the MFA check, the
 * headers, the details lookup and which backend's token is refreshed.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.mfa.ValidatorApi;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TransferUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class TmxTransferDialogModel {

    /**
     * Stored as the contact email whenever the recipient is entered as a phone number, so the
     * recipient still carries an email value.
     */
    private static final String DEFAULT_EMAIL = "noreply@ticketing.example";

    private final Context mContext;
    private final Pattern mEmailPattern;
    private final TmxNetworkRequestQueue mRequestQueue;
    private final List<TmxEventTicketsResponseBody.EventTicket> mEventTickets;
    private final TmxTransferDetailsRepo mTransferDetailsRepo;
    private final ValidatorApi mValidatorApi;
    private List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets;
    private TmxInitiateTransferPostBody.TransferRecipient mRecipient;
    private UserInfoManager mUserInfoManager;

    /**
     * Selected tickets that actually went into the last built body; null before any body is built,
     * after clearTransferringTickets and after an error response.
     */
    private ArrayList<TmxEventTicketsResponseBody.EventTicket> transferringTickets;
    private TmxInitiateTransferResponseBody tmxInitiateTransferResponseBody;
    /**
     * Set while building the body from the host flag of the last selected ticket; stays false
     * until a body has been built.
     */
    private boolean mIsArchticsRequest;

    private String contactFirstName;
    private String contactLastName;
    private String contactEmail;
    private String contactPhone;
    private String mNote;
    private TransferRecipientType mTransferRecipientType;

    TmxTransferDialogModel(Context applicationContext,
                           Pattern emailPattern,
                           TmxNetworkRequestQueue requestQueue,
                           List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
                           TmxTransferDetailsRepo transferDetailsRepo,
                           ValidatorApi validatorApi,
                           final UserInfoManager userInfoManager) {
        mContext = applicationContext;
        mEmailPattern = emailPattern;
        mRequestQueue = requestQueue;
        mEventTickets = eventTickets;
        mTransferDetailsRepo = transferDetailsRepo;
        mValidatorApi = validatorApi;
        mUserInfoManager = userInfoManager;
    }

    /**
     * Input matching the email pattern selects email delivery; anything else is treated as a phone
     * for SMS, for example "(555) 123-4567" becomes contactPhone "5551234567". The email branch
     * leaves contactPhone unchanged. Input must be non-null, since Pattern.matcher throws on null.
     */
    void setEmailOrPhone(final String emailOrPhone) {
        if (mEmailPattern.matcher(emailOrPhone).matches()) {
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_EMAIL;
            contactEmail = emailOrPhone;
        } else {
            mTransferRecipientType = TransferRecipientType.RECIPIENT_TYPE_SMS;
            contactEmail = DEFAULT_EMAIL;
            parseNumbersFromPhone(emailOrPhone);
        }
    }

    /**
     * Keeps only the digits; if the replacement throws, the raw input is kept as the phone.
     */
    private void parseNumbersFromPhone(final String phone) {
        try {
            contactPhone = phone.replaceAll("[^0-9]", "");
        } catch (Exception e) {
            Log.e("TmxTransferDialogModel", "getPhoneNumber :" + e);
            contactPhone = phone;
        }
    }

    /**
     * Null names become empty strings and other names are trimmed, so the recipient never holds
     * null names.
     */
    void setContactName(String contactFirstName, String contactLastName) {
        this.contactFirstName = contactFirstName != null ? contactFirstName.trim() : "";
        this.contactLastName = contactLastName != null ? contactLastName.trim() : "";
    }

    /**
     * Clears only the contact fields; the recipient type, note and selected tickets keep their
     * values.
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

    private String getDvt() {
        return mValidatorApi.readDvt();
    }

    public String getNote() {
        return mNote;
    }

    /**
     * Decided by the first selected ticket alone; false when nothing is selected.
     */
    boolean isHost() {
        return mSelectedTickets != null && !mSelectedTickets.isEmpty() && mSelectedTickets.get(0).mIsHostTicket;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets() {
        return mSelectedTickets;
    }

    List<TmxEventTicketsResponseBody.EventTicket> getEventTickets() {
        return mEventTickets;
    }

    void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        mSelectedTickets = tickets;
    }

    ArrayList<TmxEventTicketsResponseBody.EventTicket> getTransferringTickets() {
        return transferringTickets;
    }

    void setTransferNote(String note) {
        this.mNote = note;
    }

    void clearTransferringTickets() {
        transferringTickets = null;
    }

    TmxInitiateTransferResponseBody getTransferInitiateResponseBody() {
        return tmxInitiateTransferResponseBody;
    }

    /**
     * Tokens are read from TokenManager on every call, so headers pick up a token refreshed after
     * the request was built.
     */
    private String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    private String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * Returns null without queuing anything when no tickets are selected; otherwise returns the
     * JSON body that was queued.
     */
    String initiateTransfer(final TmxNetworkRequestListener requestListener) {
        if (mSelectedTickets == null || mSelectedTickets.isEmpty()) return null;

        // Must run before isMfaEnabled below, because building the body sets mIsArchticsRequest,
        // which picks the MFA flag and therefore the URL.
        final String postBody = createTransferPostBody(mSelectedTickets);
        String url = isMfaEnabled() ? TransferUrlUtils.getTransferUrlForMfa(mSelectedTickets.get(0)) : TransferUrlUtils.getTransferUrl(mSelectedTickets.get(0));

        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(mContext, Request.Method.POST,
                url, postBody,
                new TmxNetworkResponseListener(requestListener), new TmxNetworkResponseErrorListener(requestListener)) {
            // Evaluated when the request is sent, so DVT, member id and tokens are read at that
            // time; a null map from super is replaced by a new one.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (isMfaEnabled()) {
                    // The DVT header is added only when a non-empty DVT is stored; the member id
                    // header is added only when host member info exists.
                    if (!TextUtils.isEmpty(getDvt()))
                        headers.put("x-tmx-dvt", getDvt());

                    String memberId = getMemberId();
                    if (memberId != null) {
                        headers.put("x-host-member-id", memberId);
                    }
                }

                // Each token header is added independently when non-empty, so both can be sent on
                // one request.
                if (!TextUtils.isEmpty(getHostAccessToken()))
                    headers.put("Access-Token-Host",
                            getHostAccessToken());

                if (!TextUtils.isEmpty(getArchticsAccessToken()))
                    headers.put("Access-Token-Archtics",
                            getArchticsAccessToken());

                return headers;
            }
        };
        // The Archtics flag follows whether an Archtics token exists, while the host flag follows
        // the backend chosen while building the body.
        tmxNetworkRequest.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
        tmxNetworkRequest.enableHostRequest(!mIsArchticsRequest);
        tmxNetworkRequest.setTag(RequestTag.START_TRANSFER);
        mRequestQueue.addNewRequest(tmxNetworkRequest);

        return postBody;
    }

    /**
     * Reads through the UserInfoManager singleton rather than the injected mUserInfoManager;
     * returns null when no host member info is stored.
     */
    private String getMemberId() {
        UserInfoManager.MemberInfo memberInfo = UserInfoManager.getInstance(mContext)
                .getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        return memberInfo != null ? memberInfo.getMemberId() : null;
    }

    /**
     * MFA is per backend: the host flag applies to host requests and the Archtics flag to Archtics
     * requests, so the same config can give different answers before and after a body is built.
     */
    private boolean isMfaEnabled() {
        return (ConfigManager.getInstance(mContext).mMfaHostEnabled && !mIsArchticsRequest)
                || (ConfigManager.getInstance(mContext).mMfaArchticsEnabled && mIsArchticsRequest);
    }

    /**
     * Every selected ticket is matched against the first ticket's order id (host) or event id
     * (Archtics), ignoring case. Each iteration also resets the other kind's fields, so the last
     * ticket decides the body type and mIsArchticsRequest. Example: host tickets with order ids
     * "A", "A", "B" give two seat transfer ids and two transferring tickets. This call replaces
     * transferringTickets and mRecipient.
     */
    private String createTransferPostBody(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        if (selectedTickets == null || selectedTickets.size() == 0)
            return null;

        transferringTickets = new ArrayList<>();
        TmxInitiateTransferPostBody postBody = new TmxInitiateTransferPostBody();
        postBody.mEventId = selectedTickets.get(0).mEventId;
        postBody.mSeatTransferIds = new ArrayList<>();
        postBody.mTicketIds = new ArrayList<>();
        // The recipient is snapshotted here; handleTransferResponse later attaches this same
        // object to the parsed response.
        mRecipient = new TmxInitiateTransferPostBody.TransferRecipient(getContactFirstName(),
                getContactLastName(),
                getContactEmail(),
                getContactPhone());
        postBody.mRecipient = mRecipient;
        postBody.mNote = mNote;
        String id = selectedTickets.get(0).mIsHostTicket ? selectedTickets.get(0).mOrderId : selectedTickets.get(0).mEventId;
        for (int i = 0; i < selectedTickets.size(); i++) {
            TmxEventTicketsResponseBody.EventTicket ticket = selectedTickets.get(i);
            if (ticket.mIsHostTicket) {
                mIsArchticsRequest = false;
                if (postBody.mSeatTransferIds == null) {
                    postBody.mSeatTransferIds = new ArrayList<>();
                }
                if (ticket.mOrderId != null && postBody.mSeatTransferIds.size() < selectedTickets.size() && ticket.mOrderId.equalsIgnoreCase(id)) {
                    postBody.mSeatTransferIds.add(ticket.mSeatTransferId);
                    transferringTickets.add(ticket);
                }

                // A host ticket clears any Archtics ticket ids and display-price flag collected
                // from earlier tickets.
                postBody.mIsDisplayPrice = null;
                postBody.mTicketIds = new ArrayList<>();
            } else {
                mIsArchticsRequest = true;
                if (ticket.mEventId != null && postBody.mTicketIds.size() < selectedTickets.size() && ticket.mEventId.equalsIgnoreCase(id)) {
                    postBody.mTicketIds.add(ticket.mTicketId);
                    transferringTickets.add(ticket);
                }

                // An Archtics ticket drops any host seat transfer ids collected from earlier
                // tickets.
                postBody.mSeatTransferIds = null;
                postBody.mIsDisplayPrice = true;
            }
        }
        return TmxInitiateTransferPostBody.toJson(postBody);
    }

    /**
     * Sends one order id per transferring ticket, duplicates included; does nothing when no
     * tickets are transferring.
     */
    void getTransferDetailsHost(final TmxNetworkRequestListener requestListener) {
        if (getTransferringTickets() == null || getTransferringTickets().isEmpty()) return;
        List<String> ordersId = getOrdersId(getTransferringTickets());
        mTransferDetailsRepo.getTransferDetailsHost(ordersId, requestListener);
    }

    /**
     * Uses only the first transferring ticket's event id for the lookup.
     */
    void getTransferDetailsArchtics(final TmxNetworkRequestListener requestListener) {
        if (getTransferringTickets() == null || getTransferringTickets().isEmpty()) return;
        String id = getTransferringTickets().get(0).mEventId;
        mTransferDetailsRepo.getTransferDetailsArchtics(id, requestListener);
    }

    private List<String> getOrdersId(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        List<String> ordersId = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket : selectedTickets) {
            ordersId.add(ticket.mOrderId);
        }
        return ordersId;
    }

    /**
     * Clears transferringTickets on every error. A 400 whose details contain "Unauthorized"
     * refreshes the token of the backend used and still returns GENERIC. A 403 returns INVALID_DVT
     * only when MFA applies to that backend. For example, 403 with MFA off gives GENERIC.
     */
    TmxTransferError handleTransferErrorResponse(int transferError, String errorDetails) {
        transferringTickets = null;
        if (transferError == 400 && !TextUtils.isEmpty(errorDetails)
                && errorDetails.contains("Unauthorized")) {
            TokenManager.getInstance(mContext).refreshAccessToken(mIsArchticsRequest ?
                    TMLoginApi.BackendName.ARCHTICS :
                    TMLoginApi.BackendName.HOST);
        } else if (transferError == 403 && isMfaEnabled()) {
            return TmxTransferError.INVALID_DVT;
        }
        return TmxTransferError.GENERIC;
    }

    /**
     * The recipient, delivery type and note come from this model rather than the server body; when
     * parsing yields null, the stored response becomes null.
     */
    void handleTransferResponse(String transferResponse) {
        tmxInitiateTransferResponseBody = TmxInitiateTransferResponseBody.fromJson(transferResponse);
        if (tmxInitiateTransferResponseBody != null) {
            tmxInitiateTransferResponseBody.recipient = mRecipient;
            tmxInitiateTransferResponseBody.transferType = mTransferRecipientType;
            tmxInitiateTransferResponseBody.note = mNote;
        }
    }

    /**
     * Matches tickets by a "seat-section-row" key compared without case; for example seat "5",
     * section "101", row "C" gives "5-101-C". Null labels format as "null" on both sides. A later
     * detail item matching the same seat overwrites the earlier transfer id. Does nothing when
     * there are no transferring tickets or parsing yields null.
     */
    void processTransferDetailsResponse(String responseData) {
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailItems = TmxTransferDetailsResponseBody.fromJson(responseData);
        if (getTransferringTickets() == null || transferDetailItems == null) return;
        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem transferDetailItem : transferDetailItems) {
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> tickets = transferDetailItem.getTickets();
            if (tickets == null) continue;
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket ticket : tickets) {
                for (TmxEventTicketsResponseBody.EventTicket transferringTicket : getTransferringTickets()) {
                    String ticketSeatRow = String.format("%s-%s-%s", transferringTicket.mSeatLabel, transferringTicket.mSectionLabel, transferringTicket.mRowLabel);
                    String transferSeatRow = String.format("%s-%s-%s", ticket.getSeatLabel(), ticket.getSectionLabel(), ticket.getRowLabel());
                    if (ticketSeatRow.equalsIgnoreCase(transferSeatRow)) {
                        transferringTicket.mTransferId = transferDetailItem.getTransferId();
                    }
                }
            }
        }
    }

    /**
     * Without stored host member info the sender email is empty, so only an empty contactEmail (as
     * left by resetContactDetails) matches; a null contactEmail never matches.
     */
    public boolean isRecipientEqualSender() {
        final UserInfoManager.MemberInfo memberInfo =
                mUserInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        final String senderEmail = memberInfo != null ? memberInfo.getEmail() : "";
        return senderEmail.equalsIgnoreCase(contactEmail);
    }
}
