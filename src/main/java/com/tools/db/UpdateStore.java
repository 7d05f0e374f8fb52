package com.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tools.Models.UpdateModel;

/**
 * Stores contact updates (username, name, photo and phone changes) in the "updates" database,
 * table tbl_updates, schema version 1.
 */
public class UpdateStore extends SQLiteOpenHelper {

    public UpdateStore(Context context) {
        super(context, "updates", null, 1);
    }

    /**
     * Adds one row; the new flag is stored as 1 or 0.
     */
    public void addUpdate(UpdateModel update) {
        // Opens the helper's shared database and closes it again below. Anyone else holding that
        // database object finds it closed after this call.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", update.getUserId());
        values.put("type", update.getType());
        values.put("value", update.getValue());
        values.put("date", update.getDate());
        values.put("is_new", update.isNew() ? 1 : 0);
        // The returned row id is not used.
        db.insert("tbl_updates", null, values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // date is TEXT, so ordering by it compares strings. That only matches time order while all
        // values have the same number of digits.
        sqLiteDatabase.execSQL("CREATE TABLE tbl_updates(id INTEGER PRIMARY KEY AUTOINCREMENT,user_id INTEGER,type INTEGER,value TEXT,date TEXT,is_new INTEGER)");
    }

    /**
     * Any version change drops the table, so all stored updates are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_updates");
        onCreate(sqLiteDatabase);
    }
}
