/*
 * Fills tbl_item through CategoryDatabase, then checks that CategoryAdapter rows show each
 * category's name and item count, including in a recycled row.
 */
package com.tools.cat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.AppTestBase;
import com.tools.DataKit;

import iv.nile.com.R;

import org.junit.Test;

public class CategoryAdapterTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryShowsItsItemCount() {
        SQLiteDatabase db = new CategoryDatabase(DataKit.app()).getWritableDatabase();
        // Three items for category 1, one for 2 and one for 9, which no listed category has;
        // category 3 gets none.
        for (int categoryId : new int[]{1, 1, 1, 2, 9}) {
            db.execSQL("INSERT INTO tbl_item(category_id, name) VALUES(?, ?)", new Object[]{categoryId, "item"});
        }
        db.close();

        CategoryAdapter adapter = new CategoryAdapter(DataKit.app(), R.layout.list_item_cats,
                asList(new category(1, "Work"), new category(2, "Family"), new category(3, "Empty")));
        ListView list = new ListView(DataKit.app());
        View row = adapter.getView(0, null, list);
        assertEquals("Work", text(row, R.id.name));
        assertEquals("3 items", text(row, R.id.size));
        // a recycled row is filled again
        for (int i = 1; i < 3; i++) {
            // Passing the row back as the recycled view must return that same view, filled with
            // the next category: Family with 1 items, then Empty with 0 items.
            assertEquals(row, adapter.getView(i, row, list));
            assertEquals(i == 1 ? "Family" : "Empty", text(row, R.id.name));
            assertEquals(i == 1 ? "1 items" : "0 items", text(row, R.id.size));
        }
    }
}
