/*
 * Base contract for a source of content bytes plus response metadata. Subclasses supply init, the
 * stream, the headers, the MIME type and close. Header lookup and joining are shared here, while
 * status, realm and host return fixed defaults that subclasses can override.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class IDxDataReader {
	public abstract InputStream getDataStream();
    public abstract void init(Map<String, List<String>> requestProperties) throws DrmGeneralFailureException, DrmCommunicationFailureException;
	public abstract void close();
	
	/**
	 * Joins the values in list order with ";" and no spaces: ["a","b","c"] gives "a;b;c", a single
	 * value gives itself, and an empty list gives "".
	 */
	public static String concatenateHeaders(List<String> headers) {
		String ret = new String();
		
        Iterator<String> iter = headers.iterator();
        if (iter.hasNext()) {
            ret += iter.next();
        }
        while (iter.hasNext()) {
            ret += ";" + iter.next();
        }
        return ret;
	}
	
	public String getHeaderByName(String name) {
		if (null == name) {
			// A null name is rejected with IllegalStateException instead of being looked up.
			throw new IllegalStateException();
		}

		// An exact-key lookup, so whether case matters depends on the map the subclass returns.
		List<String> headers = getHeaders().get(name);
		if (null != headers) {
			return concatenateHeaders(headers);
		} else {
			return null;
		}

	}
	
	public int getHttpResult() {
        // Default for readers that have no protocol status; HttpDataReader overrides it with the
        // real status.
        return 200;
    }
	
	public abstract String getMimeType();
	public abstract Map<String, List<String>> getHeaders();
	public String getRealm() {
	    return null;
	}
    public String getHost() {
        return null;
    }
}
