/*
 * Lets a signed-in user submit a rewards code and shows the server's reply in a popup. The submit
 * button starts disabled and follows whether the trimmed field is non-empty. submit sends the code
 * on an IO thread, and the reply returns on the main thread, where success clears the field and
 * failure shows the server's error. Signed-out users are sent to the rewards sign-in instead.
 */
package com.belravel.nba.mobile.rewards;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Entering a rewards code (from a ticket, a venue or a promotion) to earn points: the code is
 * sent for the signed-in user to {@code <base>/SSO/Loyalty/Code}; the server's answer is shown.
 */
public class LoyaltyCodeEntryActivity extends YinzMenuActivity {
    /**
     * Set through the view binding created in populateViews; submit and onCodeAnswer read it.
     */
    EditText value;
    ImageView background;

    /**
     * Kept so onDestroy can unbind it; nulled there so the unbind runs only once.
     */
    private LoyaltyCodeEntryActivity_ViewBinding binding;

    @Override
    protected void populateViews() {
        setContentView(R.layout.loyalty_code_entry_activity);
        binding = new LoyaltyCodeEntryActivity_ViewBinding(this);
        // Disabled until onTextChanged sees a non-blank code.
        findViewById(R.id.loyalty_code_entry_submit_btn).setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "LOYALTY_CODE";
    }

    void onTextChanged(CharSequence text) {
        // Whitespace-only input keeps the button off; submit trims the same way.
        findViewById(R.id.loyalty_code_entry_submit_btn).setEnabled(!TextUtils.isEmpty(text.toString().trim()));
    }

    void submit() {
        final String code = value.getText().toString().trim();
        // Blank codes are dropped without sending a request.
        if (code.isEmpty()) {
            return;
        }
        // For a signed-out user, the rewards entry is the sign-in landing page, so the tap opens
        // that and sends nothing.
        if (!BelravelAccountManager.isUserAuthenticated()) {
            LoyaltyManager.initLandingPage(this, true);
            return;
        }
        // Read on the main thread before the background work, so the request uses the ticket
        // current at tap time.
        final String ticket = BelravelAccountManager.getCachedAccessTicket();
        showSpinner();
        Observable.fromCallable(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("code", code);
            } catch (JSONException ignored) {
                // a String value cannot fail
            }
            Map<String, String> headers = new HashMap<>();
            headers.put(BelravelAccountManager.TICKET_HEADER, ticket);
            // Asks for XML, which onCodeAnswer parses with NodeFactory.
            headers.put("Accept", "application/xml");
            return ConnectionFactory.getConnection(Config.getBaseUrl() + "/SSO/Loyalty/Code",
                    ConnectionFactory.RequestMethod.POST, body.toString(), headers, null, true, true, true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCodeAnswer,
                error -> {
                    // Failures to connect end here; the spinner is hidden on this path and on the
                    // success path alike.
                    hideSpinner();
                    Popup.popup(this, getString(R.string.generic_error_title), error.getMessage());
                });
    }

    private void onCodeAnswer(Connection connection) {
        hideSpinner();
        // An empty body gives a null node, and both branches below handle that.
        Node node = connection.data == null ? null : NodeFactory.nodeFromBytes(connection.data);
        // Any 2xx status, e.g. 201, is success; every other status goes to the error branch.
        if (connection.code >= 200 && connection.code < 300) {
            // The server's Message text is preferred; with no node or an empty message, the app's
            // own accepted text is shown.
            String message = node == null ? "" : node.getTextForChild("Message");
            // Cleared only on success, so a rejected code stays in the field to be corrected and
            // resent.
            value.setText("");
            Popup.popup(this, getString(R.string.loyalty_code_accepted_title),
                    TextUtils.isEmpty(message) ? getString(R.string.loyalty_code_accepted) : message);
        } else {
            // The error title and message are built from the parsed body and the status code.
            SSOErrorResponse error = new SSOErrorResponse(node, connection.code);
            Popup.popup(this, error.errorTitle, error.errorMessage);
        }
    }
}
