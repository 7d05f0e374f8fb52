/*
 * Shows a list with one switch row and a shadow row beneath it. onFragmentCreate assigns the row
 * positions, and createView builds a full-size ListView whose adapter and click handler both rely
 * on those positions. The switch row reads its state from Settings2.getNotifi each time it is
 * drawn. A tap flips the stored value, updates the tapped cell directly and calls
 * ModeSwitcher.restoreMode.
 */
package com.tools.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tools.filter.Settings2;
import com.tools.util.ModeSwitcher;

import iv.nile.com.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;

/**
 * Notification settings: the switch that Settings2.getNotifi reads. Ghost mode (ModeSwitcher)
 * turns its look on only while this switch is on, so every change re-applies the saved mode.
 */
public class NotificationSettingsFragment extends BaseFragment {

    private ListView listView;

    /**
     * Rows are numbered in onFragmentCreate in display order; rowCount ends as the item count.
     */
    private int rowCount = 0;
    /**
     * Position of the switch row; the click handler, isEnabled and getItemViewType all compare
     * positions against it.
     */
    private int notifiRow;
    /**
     * Position of the row below the switch; the adapter draws any row other than notifiRow as a
     * ShadowSectionCell.
     */
    private int shadowRow;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NotficationSetting", R.string.NotficationSetting));
        // The action bar reports its back button as id -1, which closes the screen.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView);
        // The params exist only once the list has been added to the frame, so addView has to come
        // first; they are then widened to fill the frame.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(new ListAdapter(context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == notifiRow) {
                    // The old value is read first so the store and the cell both get its opposite,
                    // e.g. a stored false becomes true in both.
                    boolean val = Settings2.getNotifi();
                    Settings2.setNotifi(!val);
                    // Only the tapped view is updated, without redrawing the list; the type check
                    // guards the cast because the adapter also builds ShadowSectionCell rows.
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell) view).setChecked(!val);
                    }
                    // Ghost mode depends on this flag, so the saved mode is applied again.
                    ModeSwitcher.restoreMode();
                }
            }
        });

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        // Gives notifiRow 0, shadowRow 1 and rowCount 2; until this runs, rowCount is 0 and the
        // adapter reports no rows.
        notifiRow = rowCount++;
        shadowRow = rowCount++;
        return super.onFragmentCreate();
    }

    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the ListView ask isEnabled for each row, so only the switch row can be
            // tapped.
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            return i == notifiRow;
        }

        @Override
        public int getCount() {
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            // Rows carry no data item and are told apart only by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is passed in only for a row of the same type, so the casts below
            // hold.
            int type = getItemViewType(i);
            if (type == 0) {
                if (view == null) {
                    view = new TextCheckCell(mContext);
                }
                TextCheckCell textCell = (TextCheckCell) view;
                // The check state is read from Settings2 on every bind, so a recycled cell shows
                // the stored value.
                textCell.setTextAndCheck(LocaleController.getString("NotficationSetting", R.string.NotficationSetting), Settings2.getNotifi(), false);
            } else {
                if (view == null) {
                    view = new ShadowSectionCell(mContext);
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Must agree with isEnabled and the click handler: notifiRow is type 0 and every other
            // row is type 1.
            if (i == notifiRow) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two values from getItemViewType, so the ListView keeps separate recycled
            // views for each type.
            return 2;
        }

        @Override
        public boolean isEmpty() {
            // Reports false even while rowCount is 0.
            return false;
        }
    }
}
