package com.tools.tabs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores sponsor chat ids in the "sponsor" database, table tbl_sponsor, and hidden chat ids in
 * table tbl_hidden; schema version 2 (version 2 added tbl_hidden).
 */
public class SponsorDatabaseHelper extends SQLiteOpenHelper {

    public SponsorDatabaseHelper(Context context) {
        super(context, "sponsor", null, 2);
    }

    /**
     * Returns every stored chat id in query order; an empty table gives an empty list, never null.
     */
    public ArrayList<Long> getSponsorChatIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<Long> temp = null;
        try {
            temp = new ArrayList<>();
            cursor = db.query("tbl_sponsor", new String[]{"chat_id"}, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    temp.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
            // The database is closed after each read, so the next call reopens it.
            db.close();
        } catch (Exception e) {
            // on a query error the ids read so far are returned
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
        }
        // On a query error the ids read so far are returned.
        return temp;
    }

    /**
     * No uniqueness is enforced, so adding an id twice stores two rows.
     */
    public void addSponsorChat(Long chatId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chat_id", chatId);
        db.insert("tbl_sponsor", null, values);
        db.close();
    }

    /**
     * Deletes every row with this id, including duplicates.
     */
    public void removeSponsorChat(Long chatId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("tbl_sponsor", "chat_id = ?", new String[]{String.valueOf(chatId)});
        db.close();
    }

    /**
     * Returns every hidden chat id in query order; an empty table gives an empty list, never null.
     */
    public ArrayList<Long> getHiddenChatIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<Long> temp = new ArrayList<>();
        try {
            cursor = db.query("tbl_hidden", new String[]{"chat_id"}, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    temp.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (Exception e) {
            // on a query error the ids read so far are returned
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * No uniqueness is enforced, so hiding an id twice stores two rows.
     */
    public void addHiddenChat(Long chatId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chat_id", chatId);
        db.insert("tbl_hidden", null, values);
        db.close();
    }

    /**
     * Deletes every row with this id, including duplicates.
     */
    public void removeHiddenChat(Long chatId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("tbl_hidden", "chat_id = ?", new String[]{String.valueOf(chatId)});
        db.close();
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_SPONSOR_TABLE = "CREATE TABLE tbl_sponsor(id INTEGER PRIMARY KEY AUTOINCREMENT,chat_id INTEGER)";
        sqLiteDatabase.execSQL(CREATE_SPONSOR_TABLE);
        // IF NOT EXISTS, because onUpgrade calls onCreate and keeps this table.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_hidden(id INTEGER PRIMARY KEY AUTOINCREMENT,chat_id INTEGER)");
    }

    /**
     * Any version change drops the sponsor table, so all stored sponsor ids are lost; the hidden
     * table is kept, and created when it is missing (upgrade from version 1).
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "tbl_sponsor");
        onCreate(sqLiteDatabase);
    }
}
