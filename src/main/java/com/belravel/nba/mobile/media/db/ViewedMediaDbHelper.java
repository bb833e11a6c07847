/*
 * Keeps a one-table SQLite database of media ids with a read flag. The open helper creates the
 * table on first open and drops and recreates it on any version change. Lookups go through isRead,
 * which opens a readable database and reads the flag of the first row matching the id.
 */
package com.belravel.nba.mobile.media.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of media the user has opened: table {@code entry(mediaid, isread)}, one row per
 * media (or group) id. Media lists use it to show already-read items.
 */
public class ViewedMediaDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ViewedMedia.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE = "entry";
    public static final String COLUMN_MEDIA_ID = "mediaid";
    public static final String COLUMN_IS_READ = "isread";

    public ViewedMediaDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_MEDIA_ID + " TEXT, " + COLUMN_IS_READ + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards all stored read flags; old rows are not carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Whether the media with this id was marked read. */
    public boolean isRead(String mediaId) {
        // A null id never reaches the query, since rawQuery cannot bind null arguments; it simply
        // counts as unread.
        if (mediaId == null) {
            return false;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT " + COLUMN_IS_READ + " FROM " + TABLE + " WHERE " + COLUMN_MEDIA_ID + " = ?",
                new String[]{mediaId});
        try {
            // Only the first matching row is read, so with duplicate rows for one id that row
            // decides; no row at all means unread.
            return c.moveToFirst() && c.getInt(0) != 0;
        } finally {
            // Closed in finally so the cursor is released even if reading it throws.
            c.close();
        }
    }
}
