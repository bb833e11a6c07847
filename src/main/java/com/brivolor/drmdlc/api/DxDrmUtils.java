/*
 * Turns content locations into the strings the native client is given. resolveFile picks a path by
 * URI scheme, and parsDrmFileName strips the file prefix from a name.
 */
package com.brivolor.drmdlc.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

/** File names of content for the native client. */
class DxDrmUtils {
    private static final String FILE_PREFIX = "file://";

    /** The local path of a file or content URI; other URIs (streams) are passed on whole. */
    static String resolveFile(Context context, Uri uri) throws FileNotFoundException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // A content URI is looked up in its _data column. A null cursor, no row or a null
            // value throws FileNotFoundException, and try-with-resources closes the cursor either
            // way.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                return cursor.getString(0);
            }
        }
        return uri.toString();
    }

    /** The name without a leading {@code file://}. */
    static String parsDrmFileName(String fileName) {
        return fileName != null && fileName.startsWith(FILE_PREFIX) ? fileName.substring(FILE_PREFIX.length()) : fileName;
    }
}
