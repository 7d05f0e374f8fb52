/*
 * Shows each category's name in a list_item_cats row, with a count of its items. The count is read
 * from a CategoryDatabase that is opened and closed every time a row is drawn.
 */
package com.tools.cat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import iv.nile.com.R;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<category> {

    /**
     * Used in getView to open the CategoryDatabase and to read the items_few format string.
     */
    Context c;

    public CategoryAdapter(Context context, int resourceId, List<category> categories) {
        super(context, resourceId, categories);
        c = context;

    }

    @Override
    public View getView(int pos, View vi, ViewGroup parent) {

        // A recycled row is reused as it is. A new row is inflated, without a parent, only when
        // the list passes null.
        if (vi == null) {
            LayoutInflater inf = LayoutInflater.from(getContext());
            vi = inf.inflate(R.layout.list_item_cats, null);
        }
        category cat_tmp = getItem(pos);

        TextView name, size;

        if (cat_tmp != null) {

            name = (TextView) vi.findViewById(R.id.name);
            size = (TextView) vi.findViewById(R.id.size);


            if (name != null) {
                name.setText(cat_tmp.getName());
            }
            // One database open, one count query and one close happen for each row bound, so
            // scrolling repeats this work for every row that comes into view.
            CategoryDatabase db = new CategoryDatabase(c);
            db.openDatabase();
            String items = String.format(c.getResources().getString(R.string.items_few), db.countItems(cat_tmp.getId()));
            size.setText(items);

            db.closeDatabase();

        }

        return vi;
    }

}
