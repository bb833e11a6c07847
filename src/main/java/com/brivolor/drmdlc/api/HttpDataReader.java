/*
 * Fetches one HTTP response through a CDxJavaHttpAgent and exposes its status, headers and body
 * through the IDxDataReader contract. A reader is built either from a URL or from a prepared
 * CDxHttpRequest with starting headers. Credentials can then be set, and init() creates the agent,
 * merges the headers, fetches the URL or sends the request, and records the status. Every accessor
 * except getHttpResult, getMimeType and close reads from the agent, so init must have run first.
 * close releases the response, and finalize also calls it when the object is garbage collected.
 */
package com.brivolor.drmdlc.api;

import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HttpDataReader extends IDxDataReader {
    /**
     * Passed to the CDxJavaHttpAgent constructor in init.
     */
    private int                         mHttpTimeoutInSec;
    /**
     * Null until init runs; getMimeType and close check for that, but the other accessors do not.
     */
    private CDxJavaHttpAgent            mHttpAgent;
    /**
     * The user and password are applied only if both are non-null when init runs; the realm may be
     * null.
     */
    private String                      mHttpUser;
    private String                      mHttpPass;
    private String                      mRealm;
    /**
     * Set only by the Uri constructor; when non-null, init uses it instead of mHttpRequest.
     */
    private String                      mUrl;
    /**
     * Stays 0 until init completes, including when the fetch throws.
     */
    private int                         mHttpResult;
    private CDxHttpRequest              mHttpRequest;
    /**
     * Headers to send: the constructor's map, plus anything init adds.
     */
    private Map<String, List<String>>   mHttpHeaders;

    public HttpDataReader(Uri url, int httpTimeoutInSec) {
        mUrl            = url.toString();
        mHttpResult     = 0;
        mHttpRequest    = null;
        mHttpHeaders    = new HashMap<String, List<String>>();
        mHttpTimeoutInSec = httpTimeoutInSec;
    }
    
    /**
     * The HashMap copy means later changes to the caller's map are not seen here, though the value
     * lists themselves are shared. mUrl stays null, so init sends the request.
     */
    public HttpDataReader(CDxHttpRequest request, Map<String, List<String>> requestProperties, int httpTimeoutInSec) {
        mHttpRequest   = request;
        mHttpResult    = 0;
        mHttpHeaders   = new HashMap<String, List<String>>(requestProperties);
        mHttpTimeoutInSec = httpTimeoutInSec;
    }
    
    @Override
    public void init(Map<String, List<String>> requestProperties) throws DrmGeneralFailureException, DrmCommunicationFailureException {
        mHttpAgent = new CDxJavaHttpAgent(mHttpTimeoutInSec);
        
        // Credentials set by setHttpCredentials after init has run are never applied.
        if (null != mHttpPass && null != mHttpUser) {
            mHttpAgent.setHttpCredentials(mRealm, mHttpUser, mHttpPass);
        }

        if (null != requestProperties) {
            // putAll replaces the whole list for a key: a constructor entry "Accept"->["a"] and an
            // init entry "Accept"->["b"] send ["b"].
            mHttpHeaders.putAll(requestProperties);
        }

        if(null != mUrl) {
            mHttpAgent.getUrl(mUrl, mHttpHeaders);
        } else {
            if (null != mHttpRequest) {
                mHttpAgent.sendRequest(mHttpRequest, mHttpHeaders);
            } else {
                // Reached only through the request constructor when it was given a null request.
                throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
            }
        }
        
        mHttpResult = mHttpAgent.getHttpResult();
    }
    
    @Override
    protected void finalize(){
        close();
    }
    
    public void setHttpCredentials(String realm, String user, String pass) {
        mHttpUser = user;
        mHttpPass = pass;
        mRealm    = realm;
    }
    
    public int getHttpResult() {
        return mHttpResult;
    }
    
    public String getMimeType() {
        // Before init this gives null; afterwards it gives null when the response has no
        // Content-Type, and several values are joined as "v1;v2".
        return mHttpAgent==null ? null : this.getHeaderByName("Content-Type");
    }
    
    @Override
    public void close() {
        // Before init there is no response to close, so nothing happens.
        if(null != mHttpAgent) {
            mHttpAgent.closeResponse();
        }
    }
    
    @Override
    public InputStream getDataStream() {
        return mHttpAgent.getResponseBody();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return mHttpAgent.getResponseHeaders();
    }
    
    @Override
    public String getHost() {
        return mHttpAgent.getHost();
    }
    
    public String getRealm() {
        return mHttpAgent.getRealm(); 
    }
}
