/*
 * Keeps message-centre entries as one JSON array in a private app file and rewrites the whole file
 * on every change. retrieveMessageList parses the file into Message objects. markRead and remove
 * read the list, change it in memory and write it back through store. All public methods are
 * synchronized on the class, so one read-modify-write never interleaves with another in the same
 * process.
 */
package com.belravel.nba.mobile.messagecentre;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages kept for the message centre (the notifications the app received), stored as JSON
 * in the app's files ({@code message_centre.json}), newest first.
 */
public final class MessageCache {
    private static final String FILE_NAME = "message_centre.json";

    private MessageCache() {
    }

    /** One kept message. */
    public static class Message {
        public final String id;
        public final String title;
        public final String body;
        /** Link the message opens (an app link or a web address); "" when none. */
        public final String url;
        public final long timestamp;
        /**
         * The only mutable field; markRead flips it before the list is written back.
         */
        public boolean read;

        public Message(String id, String title, String body, String url, long timestamp, boolean read) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.url = url;
            this.timestamp = timestamp;
            this.read = read;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("id", id).put("title", title).put("body", body).put("url", url)
                    .put("timestamp", timestamp).put("read", read);
        }

        /**
         * Missing keys default through the opt getters: empty strings for text, 0 for timestamp
         * and false for read.
         */
        static Message fromJson(JSONObject json) {
            return new Message(json.optString("id"), json.optString("title"), json.optString("body"),
                    json.optString("url"), json.optLong("timestamp"), json.optBoolean("read"));
        }
    }

    /** The kept messages, newest first; empty when there are none. */
    public static synchronized List<Message> retrieveMessageList(Context context) {
        List<Message> messages = new ArrayList<>();
        File file = new File(context.getFilesDir(), FILE_NAME);
        // When there is no file yet, or something other than a regular file, an empty list is
        // returned.
        if (!file.isFile()) {
            return messages;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so the loop keeps reading. At end of stream
            // it stops, and only the bytes actually read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONArray array = new JSONArray(new String(data, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the whole
                // list.
                if (json != null) {
                    messages.add(Message.fromJson(json));
                }
            }
        } catch (IOException | JSONException e) {
            // On unreadable or malformed content the error is logged and the messages parsed so
            // far are returned. That list is empty when the array itself cannot be parsed.
            DLog.e("Message centre could not be read", e);
        }
        return messages;
    }

    /** Records that the message with {@code id} was opened. */
    public static synchronized void markRead(Context context, String id) {
        List<Message> messages = retrieveMessageList(context);
        for (Message message : messages) {
            // Every entry with that id is marked, so duplicates all become read. An unknown id
            // still rewrites the file unchanged.
            if (message.id.equals(id)) {
                message.read = true;
            }
        }
        store(context, messages);
    }

    /** Removes the message with {@code id}. */
    public static synchronized void remove(Context context, String id) {
        List<Message> messages = retrieveMessageList(context);
        List<Message> kept = new ArrayList<>();
        for (Message message : messages) {
            // All entries with a matching id are dropped, and the rest keep their order.
            if (!message.id.equals(id)) {
                kept.add(message);
            }
        }
        store(context, kept);
    }

    /**
     * Runs only from the synchronized methods above. The JSON is built completely before the file
     * is opened, so a conversion error returns without truncating the old file.
     */
    private static void store(Context context, List<Message> messages) {
        JSONArray array = new JSONArray();
        try {
            for (Message message : messages) {
                array.put(message.toJson());
            }
        } catch (JSONException e) {
            DLog.e("Message centre could not be written", e);
            return;
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            DLog.e("Message centre could not be written", e);
        }
    }
}
