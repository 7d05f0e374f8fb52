/*
 * Shows a settings screen as a list whose row positions are set in onFragmentCreate, drawn by the
 * inner ListAdapter and handled by one item-click listener built in createView. Every setting this
 * class reads or writes lives in the private SharedPreferences file "SitoTg_sh". getView reads
 * each row's value with a default, and each toggle in the click listener reads the same key with
 * the same default before writing its inverse. Picker rows open a BottomSheet and store the chosen
 * index as an int. Between onFragmentCreate and onFragmentDestroy the fragment observes
 * notificationsSettingsUpdated and redraws the list when it arrives.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tools.ExtraSettingsFragment;
import com.tools.SettingsHelper;
import com.tools.proxy.ProxyToggler;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;

/**
 * Settings fragment that also acts as a NotificationCenter observer, so it can redraw its rows
 * when notification settings change elsewhere.
 */
public class AppSettingProxy extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createView; the notification callback, the activity result and the picker dialogs
     * all redraw through it with invalidateViews.
     */
    private ListView listView;

    private boolean reseting = false;

    /**
     * Next free list position; each row assignment in onFragmentCreate takes the current value and
     * increments it, so it ends equal to the number of rows and getCount returns it.
     */
    private int rowCount = 0;

    /**
     * Each row field below holds its row's list position, or -1 when onFragmentCreate leaves the
     * row out; getItemViewType, isEnabled, getView and the click listener all find a row by
     * comparing the position with these fields.
     */
    private int font;
    private int ShamsiRow;
    private int useProxyRow;
    private int ShowGhostIcon;
    private int ShowGhostStateIcon;
    private int messageSectionRow;
    private int SeparateMutualContacts;
    private int AutoSyncContactsRow;
    /**
     * The empty rows are separators: isEnabled returns false for them and getItemViewType draws
     * them as ShadowSectionCell through its fallback type 4.
     */
    private int empty01;
    private int empty02;
    private int empty03;
    private int empty04;


    private int EditBox;
    private int TouchOnContactAvatar;
    private int TouchOnGroupAvatar;
    private int NiceWriter;

    @Override
    public View createView(Context context) {

        // Back arrow plus a localized title; the click handler below treats id -1 as leaving the
        // screen.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ViewSetting", R.string.ViewSetting));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 closes this fragment and returns to the previous one.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // BaseFragment shows fragmentView; it is a FrameLayout whose only child is the full-size
        // list.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView);
        // The params are read after addView, because addView gives the child the
        // FrameLayout.LayoutParams that this cast needs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);
        // The adapter is created here, after onFragmentCreate has assigned positions, so getCount
        // already returns the final rowCount.
        listView.setAdapter(new ListAdapter(context));
        // Each branch below is a separate if comparing the tapped position with one row field;
        // onFragmentCreate gives active rows distinct positions, so one tap matches at most one
        // active row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // The font row opens ExtraSettingsFragment instead of changing a value here.
                if (position == font) {
                    presentFragment(new ExtraSettingsFragment());
                }

                // Toggle pattern: read the current boolean with its default, write the inverse,
                // commit synchronously, then update the tapped cell directly instead of redrawing
                // the whole list. Example: key absent, default true, so check is true, false is
                // stored and the cell shows unchecked.
                if (position == ShamsiRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    boolean check = false;
                    if(position == ShamsiRow) {
                        check = preferences.getBoolean("ShamsiRow", true);
                        editor.putBoolean("ShamsiRow", !check);
                    }
                    editor.commit();
                    // The instanceof test protects the cast, since the view passed in is whatever
                    // cell getView made for this position.
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell) view).setChecked(!check);
                    }
                }
                // Same flip for "useproxy", default true, which also switches the proxy through
                // ProxyToggler.
                if (position == useProxyRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    boolean check = false;
                    if(position == useProxyRow) {
                        check = preferences.getBoolean("useproxy", true);
                        editor.putBoolean("useproxy", !check);
                    }
                    editor.commit();
                    // The commit must come first: the value read back here is the one just
                    // written, so ProxyToggler gets the new state. Example: absent key gives check
                    // true, false is stored, and setEnabled(false) is called.
                    ProxyToggler.setEnabled(preferences.getBoolean("useproxy", true));
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!check);
                    }
                }
                if (position == SeparateMutualContacts) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    boolean check = false;
                    if(position == SeparateMutualContacts) {
                        check = preferences.getBoolean("SeparateMutualContacts", true);
                        editor.putBoolean("SeparateMutualContacts", !check);
                    }
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!check);
                    }
                }

                // This toggle defaults to false, both here and in getView, so the first tap stores
                // true.
                if (position == ShowGhostIcon) {
                            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            boolean check = false;
                            if (position == ShowGhostIcon) {
                                check = preferences.getBoolean("ShowGhostIcon", false);
                                editor.putBoolean("ShowGhostIcon", !check);
                            }
                            editor.commit();
                            if (view instanceof TextDetailCheckCell) {
                                ((TextDetailCheckCell) view).setChecked(!check);
                            }
                            // Rebuilds the views of every fragment in the parent layout so other
                            // open screens redraw with the new value, not just this row.
                            parentLayout.rebuildAllFragmentViews(false, false);
                        }

                if (position == ShowGhostStateIcon) {
                            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            boolean check = false;
                            if (position == ShowGhostStateIcon) {
                                check = preferences.getBoolean("ShowGhostStateIcon", true);
                                editor.putBoolean("ShowGhostStateIcon", !check);
                            }
                            editor.commit();
                            if (view instanceof TextDetailCheckCell) {
                                ((TextDetailCheckCell) view).setChecked(!check);
                            }
                        }

                // Picker rows show a BottomSheet; the index of the tapped item is stored as the
                // setting's int value.
                if (position == TouchOnContactAvatar) {
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar));
                    // Item order defines the stored value: 0 Disabled, 1 OpenProfile, 2
                    // OpenProfilePhotos, the same mapping getView uses to label the row.
                    builder.setItems(new CharSequence[]{
                                    LocaleController.getString("Disabled", R.string.Disabled),
                                    LocaleController.getString("OpenProfile", R.string.OpenProfile),
                                    LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    // The listener captures the final position of the row that
                                    // opened the sheet, so this check tells which key to write.
                                    if (position == TouchOnContactAvatar) {
                                        editor.putInt("touch_contact_avatar", which);
                                    }
                                    editor.commit();
                                    if (listView != null) {
                                        // Redraws the visible rows so getView reads and shows the
                                        // committed value.
                                        listView.invalidateViews();
                                    }
                                    // Called after the commit, so any read
                                    // SettingsHelper.loadSettings makes from the preferences sees
                                    // the new choice.
                                    SettingsHelper.loadSettings();
                                }
                            }
                    );
                    showDialog(builder.create());
                }
                if (position == TouchOnGroupAvatar) {
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar));
                    builder.setItems(new CharSequence[]{
                                    LocaleController.getString("Disabled", R.string.Disabled),
                                    LocaleController.getString("OpenProfile", R.string.OpenProfile),
                                    LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos)
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    if (position == TouchOnGroupAvatar) {
                                        editor.putInt("touch_group_avatar", which);
                                    }
                                    editor.commit();
                                    if (listView != null) {
                                        listView.invalidateViews();
                                    }
                                    SettingsHelper.loadSettings();
                                }
                            }
                    );
                    showDialog(builder.create());
                }
                if (position == NiceWriter) {
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("NiceWriter", R.string.NiceWriter));
                    // Six entries give stored values 0 to 5; getView maps each of these back to
                    // the same string.
                    builder.setItems(new CharSequence[]{LocaleController.getString("NiceWriter0", R.string.NiceWriter0),
                                    LocaleController.getString("NiceWriter1", R.string.NiceWriter1),
                                    LocaleController.getString("NiceWriter2", R.string.NiceWriter2),
                                    LocaleController.getString("NiceWriter3", R.string.NiceWriter3),
                                    LocaleController.getString("NiceWriter4", R.string.NiceWriter4),
                                    LocaleController.getString("NiceWriter5", R.string.NiceWriter5)
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    if (position == NiceWriter) {
                                        editor.putInt("NiceWriter", which);
                                    }
                                    editor.commit();
                                    if (listView != null) {
                                        listView.invalidateViews();
                                    }
                                    SettingsHelper.loadSettings();
                                }
                            }
                    );
                    showDialog(builder.create());
                }
                }
        });

        // createView returns the root FrameLayout built above, which holds the list.
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only notificationsSettingsUpdated is handled; it redraws the rows so their values are
        // read again.
        if (id == NotificationCenter.notificationsSettingsUpdated) {
            listView.invalidateViews();
        }
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Handles a ringtone picker result by working out a display name for the picked sound.
        if (resultCode == Activity.RESULT_OK) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String name = null;
            if (ringtone != null) {
                Ringtone rng = RingtoneManager.getRingtone(getParentActivity(), ringtone);
                if (rng != null) {
                    // The system default notification URI gets the localized "SoundDefault" label
                    // instead of the ringtone's own title.
                    if (ringtone.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                        name = LocaleController.getString("SoundDefault", R.string.SoundDefault);
                    } else {
                        name = rng.getTitle(getParentActivity());
                    }
                    // The Ringtone is obtained only to read its title, so it is stopped straight
                    // away.
                    rng.stop();
                }
            }

            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.commit();

            listView.invalidateViews();
        }
    }

    /**
     * Assigns row positions in display order: font 0, empty01 1, useProxyRow 2, empty02 3,
     * leaving rowCount at 4. The other row fields are set to -1, so they match no position. This
     * must run before the list is built, since getCount returns rowCount.
     */
    @Override
    public boolean onFragmentCreate() {
        ShamsiRow = ShowGhostIcon = ShowGhostStateIcon = messageSectionRow = SeparateMutualContacts = AutoSyncContactsRow = -1;
        empty03 = empty04 = EditBox = TouchOnContactAvatar = TouchOnGroupAvatar = NiceWriter = -1;
        font = rowCount++;
        empty01 = rowCount++;
        useProxyRow = rowCount++;
        empty02 = rowCount++;

        // Registered here and removed in onFragmentDestroy, so the callback only runs while the
        // fragment is alive.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
    }

    /**
     * Adapter for the list: getItemViewType maps a position to a cell type, and getView builds or
     * reuses that cell and fills it from the preferences file.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
                // Separator rows are disabled. Example with the current layout: positions 1
                // (empty01) and 3 (empty02) return false; 0 (font) and 2 (useProxyRow) return
                // true.
                return i != messageSectionRow
                        && i != empty02
                        && i != empty01
                        && i != empty03
                        && i != empty04
                        ;
        }

        @Override
        public int getCount() {
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id; hasStableIds returns false, so the list
            // does not track rows by id.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The ListView passes back a recycled view only from the same view type, which is why
            // each branch can cast a non-null view to its cell class.
            int type = getItemViewType(i);
            if (type == 0) {
                if (view == null) {
                    view = new EmptyCell(mContext);
                }
            } else if (type == 1) {
                if (view == null) {
                    view = new TextCheckCell(mContext);
                }
                TextCheckCell textCell = (TextCheckCell) view;
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);

                // Check row; default true, matching the toggle in the click listener.
                if (i == ShamsiRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ShamsiForAllLocales", R.string.ShamsiForAllLocales), preferences.getBoolean("ShamsiRow", true), true);
                }

            } else if (type == 2) {
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if (view == null) {
                    view = new TextSettingsCell(mContext);
                }
                TextSettingsCell textCell = (TextSettingsCell) view;
                if (i == font) {
                    // Shows the stored "font_type" string, or the localized FontSample01 label
                    // when none is stored.
                    textCell.setTextAndValue(LocaleController.getString("Font", R.string.Font), preferences.getString("font_type", LocaleController.getString("FontSample01", R.string.FontSample01)), true);
                }
            } else if (type == 3) {
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if (view == null) {
                    view = new TextDetailCheckCell(mContext);
                }
                TextDetailCheckCell textCell = (TextDetailCheckCell) view;
                // Check rows with a detail line; each reads its key with the same default its
                // toggle uses.
                if (i == useProxyRow) {
                    textCell.setTextAndCheck(LocaleController.getString("activeAntiFilter", R.string.activeAntiFilter), LocaleController.getString("activeAntiFilter2", R.string.activeAntiFilter2), preferences.getBoolean("useproxy", true), true);
                }

                if (i == SeparateMutualContacts) {
                    textCell.setTextAndCheck(LocaleController.getString("SeparateMutualContacts", R.string.SeparateMutualContacts), LocaleController.getString("SeparateMutualContactsDetail", R.string.SeparateMutualContactsDetail), preferences.getBoolean("SeparateMutualContacts", true), true);
                }

                if (i == ShowGhostIcon) {
                textCell.setTextAndCheck(LocaleController.getString("ShowGhostIcon", R.string.ShowGhostIcon), LocaleController.getString("ShowGhostIconDetail", R.string.ShowGhostIconDetail), preferences.getBoolean("ShowGhostIcon", false), true);
                }
                if (i == ShowGhostStateIcon) {
                textCell.setTextAndCheck(LocaleController.getString("ShowGhostStateIcon", R.string.ShowGhostStateIcon), LocaleController.getString("ShowGhostStateIconDetail", R.string.ShowGhostStateIconDetail), preferences.getBoolean("ShowGhostStateIcon", true), true);
                }
            } else if (type == 4) {

                if (view == null) {
                    view = new ShadowSectionCell(mContext);
                }
            } else if (type == 5) {

                TextDetailSettingsCell textCell;
                if (view == null) {
                    view = new TextDetailSettingsCell(mContext);
                }
                textCell = (TextDetailSettingsCell) view;

                // Both avatar rows share one cell type: the key and title follow the row, and the
                // stored int 0 to 2 picks the label in the dialog's item order.
                if (i == TouchOnContactAvatar || i == TouchOnGroupAvatar) {
                    textCell.setMultilineDetail(false);
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    int value = preferences.getInt(i == TouchOnContactAvatar ? "touch_contact_avatar" : "touch_group_avatar", 0);
                    String text = null;
                    if (i == TouchOnContactAvatar) {
                        text = LocaleController.getString("TouchOnContactAvatar", R.string.TouchOnContactAvatar);
                    } else {
                        text = LocaleController.getString("TouchOnGroupAvatar", R.string.TouchOnGroupAvatar);
                    }

                    if (value == 0) {
                        textCell.setTextAndValue(text, LocaleController.getString("Disabled", R.string.Disabled), true);
                    } else if (value == 1) {
                        textCell.setTextAndValue(text, LocaleController.getString("OpenProfile", R.string.OpenProfile), true);
                    } else if (value == 2) {
                        textCell.setTextAndValue(text, LocaleController.getString("OpenProfilePhotos", R.string.OpenProfilePhotos), true);
                    }
                }
                // The stored NiceWriter value 0 to 5 selects the matching NiceWriter0 to
                // NiceWriter5 label.
                if (i == NiceWriter) {
                    textCell.setMultilineDetail(false);
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    int value = preferences.getInt("NiceWriter", 0);
                    String text = LocaleController.getString("NiceWriter", R.string.NiceWriter);
                    if (value == 0) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter0", R.string.NiceWriter0), true);
                    } else if (value == 1) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter1", R.string.NiceWriter1), true);
                    } else if (value == 2) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter2", R.string.NiceWriter2), true);
                    } else if (value == 3) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter3", R.string.NiceWriter3), true);
                    } else if (value == 4) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter4", R.string.NiceWriter4), true);
                    } else if (value == 5) {
                        textCell.setTextAndValue(text, LocaleController.getString("NiceWriter5", R.string.NiceWriter5), true);
                    }
                }
            } else if (type == 6) {
                if (view == null) {
                    view = new TextInfoPrivacyCell(mContext);
                    // The themed divider background is set only when the cell is created; a
                    // recycled cell keeps it.
                    view.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // The checks run in order and the first match wins; a position matching none of them
            // falls through to 4. Example: position 1 (empty01) fails every check and becomes a
            // ShadowSectionCell.
            if (i == messageSectionRow) {
                return 0;
            }
            if (i == ShamsiRow) {
                return 1;
            }
            if (i == font) {
                return 2;
            }
            if (i == useProxyRow || i == ShowGhostIcon || i == ShowGhostStateIcon || i == SeparateMutualContacts) {
                return 3;
            }
            if (i == TouchOnContactAvatar || i == TouchOnGroupAvatar || i == NiceWriter) {
                return 5;
            }

            // Separators and any other unmatched position become shadow section cells.
            return 4;
        }

        @Override
        public int getViewTypeCount() {
            // Seven types cover the values 0 to 6 handled in getView; a ListView requires every
            // getItemViewType result to be below this count.
            return 7;
        }

        @Override
        public boolean isEmpty() {
            // Always reports content, so the list is never treated as empty even though getItem
            // returns null.
            return false;
        }
    }
}
