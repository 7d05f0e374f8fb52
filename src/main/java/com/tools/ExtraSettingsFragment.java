package com.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.TextSettingsCell;

/**
 * The "Font" screen: one row per font file of the app. A tap stores the font's asset path under
 * "font_type" in the "SitoTg_sh" preferences and closes the screen. Subclasses keep the list and
 * change only the title and where the choice is stored (see FontSelector).
 */
public class ExtraSettingsFragment extends BaseFragment {

    /**
     * The font files in the app's assets, in list order. A row's position is its index here, so
     * appending keeps stored choices valid while reordering does not.
     */
    public static final String[] fontPaths = new String[]{
            "fonts/afsaneh.ttf", "fonts/byekan.ttf", "fonts/dastnevis.ttf", "fonts/hama.ttf",
            "fonts/IRANSansMobile.ttf", "fonts/IRANSansMobile_Bold.ttf", "fonts/IRANSansMobile_Light.ttf", "fonts/IRANSansMobile_Medium.ttf", "fonts/IRANSansMobile_UltraLight.ttf",
            "fonts/morvarid.ttf", "fonts/ritalic.ttf", "fonts/rmedium.ttf", "fonts/iransans_ultra_light.ttf"};

    private ListView listView;

    public ExtraSettingsFragment() {
        super();
    }

    public ExtraSettingsFragment(Bundle args) {
        super(args);
    }

    /**
     * Shown in the action bar.
     */
    protected String getScreenTitle() {
        return LocaleController.getString("Font", R.string.Font);
    }

    /**
     * Index in fontPaths of the stored choice, or -1 when none (or an unknown path) is stored.
     */
    protected int getSelectedFont() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
        // A missing key gives null. No path equals null, so the loop falls through to -1.
        String path = preferences.getString("font_type", null);
        for (int a = 0; a < fontPaths.length; a++) {
            // The call is made on the array entry, not on path, so a null path needs no check.
            if (fontPaths[a].equals(path)) {
                return a;
            }
        }
        return -1;
    }

    /**
     * Stores the font at this index of fontPaths as the choice.
     */
    protected void storeFont(int index) {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The index is a list position. Rows map one to one onto fontPaths, so any tapped position
        // is in range.
        editor.putString("font_type", fontPaths[index]);
        // commit() writes before it returns, so screens that redraw on the notification posted
        // next read the new path.
        editor.commit();
    }

    /**
     * The name shown for a font: its file name without folder and extension, e.g. "byekan".
     */
    public static String getFontName(String path) {
        // With no '/', lastIndexOf gives -1, so the whole path is kept. For example,
        // "fonts/IRANSansMobile_Bold.ttf" gives "IRANSansMobile_Bold".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot, such as ".ttf", whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(getScreenTitle());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button reports.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new ListView(context);
        // No list dividers, because the cells draw their own (see the last argument in getView).
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView);
        // addView gave the list FrameLayout params, so this cast holds only after the list is
        // added.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(new FontListAdapter(context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equals the fontPaths index, because the adapter maps rows one to one.
                storeFont(position);
                // The screens that show the font observe this event and redraw their rows.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.notificationsSettingsUpdated);
                finishFragment();
            }
        });

        return fragmentView;
    }

    /**
     * One TextSettingsCell per font: the font's name, with a check mark as the value of the row
     * that is the current choice.
     */
    private class FontListAdapter extends BaseFragmentAdapter {
        private Context mContext;

        public FontListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return fontPaths.length;
        }

        @Override
        public Object getItem(int i) {
            return fontPaths[i];
        }

        @Override
        public long getItemId(int i) {
            // Ids are positions. They stay stable because fontPaths is a fixed array.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = new TextSettingsCell(mContext);
            }
            TextSettingsCell textCell = (TextSettingsCell) view;
            // The preference is read again for every row drawn. At most one row gets the mark, and
            // none does when the stored path is unknown. The last argument draws a divider under
            // every row but the last.
            textCell.setTextAndValue(getFontName(fontPaths[i]), i == getSelectedFont() ? "\u2713" : null, i != fontPaths.length - 1);
            return view;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
