/*
 * Reads a reader's status and its whole data stream into memory in one call, so the body size can
 * be asked for before the bytes are copied out. When the reader gives no stream, the body stays as
 * it was, which is empty on a new object.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A server's answer to a request of the native client: its status and whole body. */
class CDxHttpResponse {
    private int httpResult;
    private byte[] body = new byte[0];

    void initwithHttpReader(IDxDataReader reader) throws DrmCommunicationFailureException {
        httpResult = reader.getHttpResult();
        InputStream in = reader.getDataStream();
        if (in == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The new exception carries the IOException's text. body keeps its earlier value
            // because it is assigned only after the loop.
            throw new DrmCommunicationFailureException(e.toString());
        }
        body = out.toByteArray();
    }

    int GetHttpBodySize() {
        return body.length;
    }

    /** Copies the body into {@code buffer}, as much as fits; the number of bytes copied. */
    int ReadHttpBody(byte[] buffer) {
        // Copies from the start every time: a 3-byte buffer against a 10-byte body returns 3, and
        // a second call returns the same 3 bytes.
        int length = Math.min(buffer.length, body.length);
        System.arraycopy(body, 0, buffer, 0, length);
        return length;
    }

    int getHttpResult() {
        return httpResult;
    }
}
