/*
 * Stores the search words of one username in a single SQLite table, opened through a private
 * SQLiteOpenHelper that creates the table the first time the database file is opened. Each write
 * method gets the writable database, changes only the rows whose username matches this object's
 * username, then calls notifyChanged. getRecordsByNumber reads the same rows back, ordered by time
 * and then by id. Several RecordsDao objects for different users share one database file and one
 * table, kept apart only by the username column.
 */
package com.cyratec.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录：the search words of one user, kept in SQLite, newest first. A word is stored once;
 * searching it again moves it to the top. Every change is reported to the NotifyDataChanged
 * listener on the thread that made it.
 */
public class RecordsDao {

    /**
     * These names are used both in the CREATE statement and in every query, so renaming one
     * changes both.
     */
    private static final String DB_NAME = "search_records.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "records";
    private static final String COL_ID = "_id";
    private static final String COL_USERNAME = "username";
    private static final String COL_KEYWORD = "keyword";
    private static final String COL_TIME = "time";

    /**
     * Each RecordsDao has its own helper and connection, closed by closeDatabase.
     */
    private final RecordsOpenHelper mHelper;
    private final String mUsername;
    /**
     * There is at most one listener; setting another replaces it.
     */
    private NotifyDataChanged mNotifyDataChanged;

    public RecordsDao(Context context, String username) {
        // The application context keeps the helper from holding on to the calling activity.
        mHelper = new RecordsOpenHelper(context.getApplicationContext());
        mUsername = username;
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        mNotifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        mNotifyDataChanged = null;
    }

    /**
     * Adds a search word, or moves it to the top when it is already stored.
     */
    public void addRecords(String record) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The new time is set before the update so that an existing row and a new row both get it.
        values.put(COL_TIME, System.currentTimeMillis());
        // The update returns how many rows matched. For example, if "phone" was stored at time 100
        // and is added again at time 200, updated is 1, no row is inserted, and the word now sorts
        // first.
        int updated = db.update(TABLE, values, COL_USERNAME + " = ? AND " + COL_KEYWORD + " = ?",
                new String[]{mUsername, record});
        // No row matched, so this word is new for this user and gets a row with the same time.
        if (updated == 0) {
            values.put(COL_USERNAME, mUsername);
            values.put(COL_KEYWORD, record);
            db.insert(TABLE, null, values);
        }
        notifyChanged();
    }

    public void deleteRecord(String record) {
        // Deleting a word that is not stored changes nothing, but the listener is still told.
        mHelper.getWritableDatabase().delete(TABLE, COL_USERNAME + " = ? AND " + COL_KEYWORD + " = ?",
                new String[]{mUsername, record});
        notifyChanged();
    }

    /**
     * Clears this user's whole history.
     */
    public void deleteUsernameAllRecords() {
        mHelper.getWritableDatabase().delete(TABLE, COL_USERNAME + " = ?", new String[]{mUsername});
        notifyChanged();
    }

    /**
     * Up to number of this user's words, newest first, in a new list.
     */
    public List<String> getRecordsByNumber(int number) {
        List<String> records = new ArrayList<>();
        // A negative number becomes a limit of "0", which gives an empty list. Rows with the same
        // millisecond time are ordered newest id first.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COL_KEYWORD},
                COL_USERNAME + " = ?", new String[]{mUsername}, null, null,
                COL_TIME + " DESC, " + COL_ID + " DESC", String.valueOf(Math.max(number, 0)));
        try {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return records;
    }

    public void closeDatabase() {
        mHelper.close();
    }

    /**
     * Runs on the thread that made the change, so a listener that touches views needs its caller
     * on the main thread.
     */
    private void notifyChanged() {
        if (mNotifyDataChanged != null) {
            mNotifyDataChanged.notifyDataChanged();
        }
    }

    private static class RecordsOpenHelper extends SQLiteOpenHelper {

        RecordsOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_USERNAME + " TEXT NOT NULL, "
                    + COL_KEYWORD + " TEXT NOT NULL, "
                    + COL_TIME + " INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
