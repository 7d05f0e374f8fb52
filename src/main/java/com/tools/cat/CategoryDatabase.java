package com.tools.cat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "categories" database: table tbl_category (id, name) and table tbl_item, whose category_id
 * names the category each item belongs to. Schema version 1.
 */
public class CategoryDatabase extends SQLiteOpenHelper {

    /**
     * Null until openDatabase runs and again after closeDatabase. countItems then throws
     * NullPointerException.
     */
    private SQLiteDatabase database;

    public CategoryDatabase(Context context) {
        // Raising the version runs onUpgrade, which drops all data.
        super(context, "categories", null, 1);
    }

    /**
     * Must be called before countItems.
     */
    public void openDatabase() {
        database = this.getWritableDatabase();
    }

    /**
     * Number of items in the given category; an unknown category gives 0.
     */
    public int countItems(int categoryId) {
        Cursor cursor = null;
        try {
            // The id is bound as text. SQLite applies the column's INTEGER affinity to it, so it
            // still matches integer values.
            cursor = database.rawQuery("SELECT COUNT(*) FROM tbl_item WHERE category_id = ?", new String[]{String.valueOf(categoryId)});
            // COUNT(*) always yields one row. The 0 fallback only guards the cursor.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            // Cleared, so a second close does nothing and openDatabase can open again.
            database = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE tbl_category(id INTEGER PRIMARY KEY,name TEXT)");
        // category_id has no foreign key. Items may name a missing category, and countItems still
        // counts them.
        sqLiteDatabase.execSQL("CREATE TABLE tbl_item(id INTEGER PRIMARY KEY AUTOINCREMENT,category_id INTEGER,name TEXT)");
    }

    /**
     * Any version change drops both tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_item");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_category");
        onCreate(sqLiteDatabase);
    }
}
