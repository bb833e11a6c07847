/*
 * Base of every sign-on request. A subclass fixes the address, the method and the ticket in its
 * constructor, supplies parse and may override body. execute then sends the request, decodes the
 * XML and wraps either the parsed resource or an SSOErrorResponse in an SSOResourceResponse.
 */
package com.belravel.nba.mobile.accounts.api.base;

import android.text.TextUtils;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One blocking request to the sign-on server (run it off the main thread): sends the access
 * ticket when given, reads the XML answer into the resource of the subclass, or the error.
 */
public abstract class SSORequest<T> {
    private final String url;
    private final ConnectionFactory.RequestMethod method;
    private final String accessTicket;

    protected SSORequest(String url, ConnectionFactory.RequestMethod method, String accessTicket) {
        this.url = url;
        this.method = method;
        this.accessTicket = accessTicket;
    }

    /** Reads the resource from the server's XML; null when the answer holds none. */
    protected abstract T parse(Node node);

    /** The JSON body of a POST or PUT; none by default. */
    protected String body() {
        return null;
    }

    public SSOResourceResponse<T> execute() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/xml");
        // A null or empty ticket sends no ticket header, so anonymous requests carry only the
        // Accept header.
        if (!TextUtils.isEmpty(accessTicket)) {
            headers.put(BelravelAccountManager.TICKET_HEADER, accessTicket);
        }
        Connection connection = ConnectionFactory.getConnection(url, method, body(), headers, null,
                true, true, true, true, 30000, 30000, true);
        // Without data the node stays null, which the error branch below still accepts.
        Node node = connection.data == null ? null : NodeFactory.nodeFromBytes(connection.data);
        // A successful status with no readable XML still takes the error branch, so the caller
        // gets an error object alongside that code.
        if (connection.successfulResponse() && node != null) {
            // parse may return null, which gives a success status with no resource.
            return new SSOResourceResponse<>(new SSOResponse(connection.code, null), parse(node));
        }
        // The error is built even from a null node, so a failed response always carries a non-null
        // error with default title and message.
        return new SSOResourceResponse<>(new SSOResponse(connection.code, new SSOErrorResponse(node, connection.code)), null);
    }
}
