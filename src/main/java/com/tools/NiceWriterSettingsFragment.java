/*
 * Builds a settings list whose rows read and write values in the private SharedPreferences file
 * "SitoTg_sh". onFragmentCreate numbers the visible rows, SettingsAdapter maps each position to a
 * view type and fills each cell from the stored values, and the click listener set in createView
 * toggles booleans or opens a bottom sheet whose chosen index is stored as an int. After a dialog
 * choice the list is invalidated so getView rereads the preferences, and
 * SettingsHelper.loadSettings is called. Between onFragmentCreate and onFragmentDestroy the
 * fragment also observes notificationsSettingsUpdated and redraws the list when it fires.
 */
package com.tools;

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
import android.widget.ListAdapter;
import android.widget.ListView;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.EmptyCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class NiceWriterSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private boolean dirty = false;

    /**
     * Set in createView. The dialog listeners, the notification handler and the activity result
     * handler all redraw the list through it.
     */
    private ListView listView;

    /**
     * Rows are numbered in onFragmentCreate by taking rowCount++ in display order, so rowCount
     * ends as the number of list items. Row fields that are not shown are set to -1 there, so they
     * match no position.
     */
    private int rowCount = 0;
    private int emptyRow;
    private int fontRow;
    private int shamsiRow;
    private int contactStatusRow;
    private int mutualContactsRow;
    private int ghostIconRow;
    private int ghostStateRow;
    private int contactAvatarRow;
    private int groupAvatarRow;
    private int niceWriterRow;
    /**
     * Divider rows match no check in getItemViewType, so they fall through to type 4 and render as
     * ShadowSectionCell; isEnabled keeps them unclickable.
     */
    private int dividerRow1;
    private int dividerRow2;
    private int dividerRow3;
    private int dividerRow4;

    /**
     * Read once when the fragment is constructed, so the observer is added and removed on the same
     * account's NotificationCenter even if the selected account changes later.
     */
    protected int currentAccount = UserConfig.selectedAccount;

    /**
     * Builds the action bar, a FrameLayout root holding a full-size ListView, and the list's
     * adapter and click handler. listView stays null until this method runs.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NiceWriter", R.string.NiceWriter));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes the fragment; any other id is ignored.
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
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);

        // The adapter reads the row fields numbered in onFragmentCreate, so that numbering decides
        // both what is drawn and what a click at a position does.
        ListAdapter listAdapter = new SettingsAdapter(context);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pos is a final copy of the clicked position so the anonymous dialog listeners
                // below can read it after this method returns.
                final int pos = position;
                // Each branch compares the position with one row field. Fields set to -1 never
                // match, because ListView positions start at 0, so with the current numbering only
                // a click on niceWriterRow leads to an action.
                if (position == shamsiRow) {
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The old value is read before it is flipped so the cell can show the new
                    // state without rereading. For example, with nothing stored the default true
                    // is read, false is written, and the cell is unchecked.
                    boolean value = false;
                    if (position == shamsiRow) {
                        value = sharedPreferences.getBoolean("ShamsiRow", true);
                        editor.putBoolean("ShamsiRow", !value);
                    }
                    // commit writes synchronously, so the new value is on disk before the cell is
                    // updated.
                    editor.commit();
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell) view).setChecked(!value);
                    }
                }
                // Toggles with a default of true when the key is missing. No redraw follows, so
                // the list only shows the change on its next refresh.
                if (position == contactStatusRow) {
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (position == contactStatusRow) {
                        editor.putBoolean("ShowContactStatus", !sharedPreferences.getBoolean("ShowContactStatus", true));
                    }
                    editor.commit();
                }
                if (position == mutualContactsRow) {
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (position == mutualContactsRow) {
                        editor.putBoolean("SeparateMutualContacts", !sharedPreferences.getBoolean("SeparateMutualContacts", true));
                    }
                    editor.commit();
                }
                if (position == ghostIconRow) {
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (position == ghostIconRow) {
                        editor.putBoolean("ShowGhostIcon", !sharedPreferences.getBoolean("ShowGhostIcon", false));
                    }
                    editor.commit();
                    // Runs after commit so that every fragment in the parent layout rebuilds its
                    // views with the new flag already stored.
                    parentLayout.rebuildAllFragmentViews(false, false);
                }
                if (position == ghostStateRow) {
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (position == ghostStateRow) {
                        editor.putBoolean("ShowGhostStateIcon", !sharedPreferences.getBoolean("ShowGhostStateIcon", true));
                    }
                    editor.commit();
                }
                if (position == contactAvatarRow) {
                    // The item index i chosen in the sheet is stored as "touch_contact_avatar".
                    // The items are in the same order getView uses to turn 0, 1 and 2 back into
                    // labels.
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnContactAvatar", R.string.Disabled));
                    builder.setItems(new CharSequence[]{
                            LocaleController.getString("Disabled", R.string.Disabled),
                            LocaleController.getString("OpenProfile", R.string.Disabled),
                            LocaleController.getString("OpenProfilePhotos", R.string.Disabled)
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            if (pos == contactAvatarRow) {
                                editor.putInt("touch_contact_avatar", i);
                            }
                            editor.commit();
                            // listView is checked because the dialog can answer after the view is
                            // gone. SettingsHelper.loadSettings is then called so other readers see the
                            // new value.
                            if (listView != null) {
                                listView.invalidateViews();
                            }
                            SettingsHelper.loadSettings();
                        }
                    });
                    showDialog(builder.create());
                }
                if (position == groupAvatarRow) {
                    // Same flow as the contact avatar sheet, but the chosen index goes to
                    // "touch_group_avatar".
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnGroupAvatar", R.string.Disabled));
                    builder.setItems(new CharSequence[]{
                            LocaleController.getString("Disabled", R.string.Disabled),
                            LocaleController.getString("OpenProfile", R.string.Disabled),
                            LocaleController.getString("OpenProfilePhotos", R.string.Disabled)
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            if (pos == groupAvatarRow) {
                                editor.putInt("touch_group_avatar", i);
                            }
                            editor.commit();
                            if (listView != null) {
                                listView.invalidateViews();
                            }
                            SettingsHelper.loadSettings();
                        }
                    });
                    showDialog(builder.create());
                }
                // Offers six modes, and the chosen index 0 to 5 is stored as "NiceWriter". For
                // example, picking the fourth item stores 3, and after invalidateViews getView
                // shows the NiceWriter3 label on this row.
                if (position == niceWriterRow) {
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("NiceWriter", R.string.NiceWriter));
                    builder.setItems(new CharSequence[]{
                            LocaleController.getString("NiceWriter0", R.string.NiceWriter0),
                            LocaleController.getString("NiceWriter1", R.string.NiceWriter1),
                            LocaleController.getString("NiceWriter2", R.string.NiceWriter2),
                            LocaleController.getString("NiceWriter3", R.string.NiceWriter3),
                            LocaleController.getString("NiceWriter4", R.string.NiceWriter4),
                            LocaleController.getString("NiceWriter5", R.string.NiceWriter5)
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            if (pos == niceWriterRow) {
                                editor.putInt("NiceWriter", i);
                            }
                            editor.commit();
                            if (listView != null) {
                                listView.invalidateViews();
                            }
                            SettingsHelper.loadSettings();
                        }
                    });
                    showDialog(builder.create());
                }
            }
        });

        return fragmentView;
    }

    /**
     * Registered in onFragmentCreate. A settings update only needs a redraw, because every cell
     * rereads its value from preferences in getView.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.notificationsSettingsUpdated) {
            listView.invalidateViews();
        }
    }

    /**
     * Adapter over rowCount positions. No values are cached: each cell is refilled from
     * preferences every time getView runs, so invalidateViews is enough to show a new value.
     */
    private class SettingsAdapter extends BaseFragmentAdapter {
        private Context context;

        public SettingsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes ListView ask isEnabled for each position, which is how the
            // spacer and divider rows stay unclickable.
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            // emptyRow and the divider rows are not clickable; ListView does not deliver clicks
            // for disabled items.
            return i != emptyRow && i != dividerRow1 && i != dividerRow2 && i != dividerRow3 && i != dividerRow4;
        }

        @Override
        public int getCount() {
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            // Rows carry no data object. The click listener works only from the position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, and hasStableIds returns false, so ids are not kept
            // across changes to the list.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A non-null view is a recycled cell that ListView created for the same type. Only
            // missing cells are constructed, and the casts below match the type.
            int type = getItemViewType(i);
            if (type == 0) {
                if (view == null) {
                    view = new EmptyCell(context);
                }
            }
            else if (type == 1) {
                if (view == null) {
                    view = new TextCheckCell(context);
                }
                TextCheckCell textCell = (TextCheckCell) view;
                // Default true, which is the same default the click handler reads before it
                // toggles.
                SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if (i == shamsiRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ShamsiForAllLocales", R.string.ShamsiForAllLocales), sharedPreferences.getBoolean("ShamsiRow", true), true);
                }
            }
            else if (type == 2) {
                SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if (view == null) {
                    view = new TextSettingsCell(context);
                }
                TextSettingsCell textCell = (TextSettingsCell) view;
                // Shows the stored "font_type" string, or the FontSample01 label when nothing has
                // been stored.
                if (i == fontRow) {
                    textCell.setTextAndValue(LocaleController.getString("Font", R.string.Font), sharedPreferences.getString("font_type", LocaleController.getString("FontSample01", R.string.FontSample01)), true);
                }
            }
            else if (type == 3) {
                if (view == null) {
                    view = new TextSettingsCell(context);
                }
            }
            else if (type == 4) {
                if (view == null) {
                    view = new ShadowSectionCell(context);
                }
            }
            else if (type == 5) {
                if (view == null) {
                    view = new TextDetailSettingsCell(context);
                }
                TextDetailSettingsCell textCell = (TextDetailSettingsCell) view;
                // Stored values map 0 to Disabled, 1 to OpenProfile and 2 to OpenProfilePhotos,
                // matching the order of the items in the click handler's sheets.
                if (i == contactAvatarRow || i == groupAvatarRow) {
                    textCell.setMultilineDetail(false);
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    // One lookup serves both rows: the row decides which key is read, and 0 is
                    // used when the key is missing.
                    int value = sharedPreferences.getInt(i == contactAvatarRow ? "touch_contact_avatar" : "touch_group_avatar", 0);
                    String val = LocaleController.getString(i == contactAvatarRow ? "TouchOnContactAvatar" : "TouchOnGroupAvatar", R.string.Disabled);
                    if (value == 0) {
                        textCell.setTextAndValue(val, LocaleController.getString("Disabled", R.string.Disabled), true);
                    }
                    else if (value == 1) {
                        textCell.setTextAndValue(val, LocaleController.getString("OpenProfile", R.string.Disabled), true);
                    }
                    else if (value == 2) {
                        textCell.setTextAndValue(val, LocaleController.getString("OpenProfilePhotos", R.string.Disabled), true);
                    }
                }
                if (i == niceWriterRow) {
                    textCell.setMultilineDetail(false);
                    SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    // With nothing stored this is 0, so the NiceWriter0 label is shown before any
                    // choice has been made.
                    int value = sharedPreferences.getInt("NiceWriter", 0);
                    String val = LocaleController.getString("SelectNiceWriterMode", R.string.SelectNiceWriterMode);
                    if (value == 0) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter0", R.string.NiceWriter0), true);
                    }
                    else if (value == 1) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter1", R.string.NiceWriter1), true);
                    }
                    else if (value == 2) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter2", R.string.NiceWriter2), true);
                    }
                    else if (value == 3) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter3", R.string.NiceWriter3), true);
                    }
                    else if (value == 4) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter4", R.string.NiceWriter4), true);
                    }
                    else if (value == 5) {
                        textCell.setTextAndValue(val, LocaleController.getString("NiceWriter5", R.string.NiceWriter5), true);
                    }
                }
            }
            else if (type == 6) {
                // The grey divider background is set only when the cell is created; recycled cells
                // keep it.
                if (view == null) {
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Anything not matched falls through to type 4, which gives the shadow divider rows.
            if (i == emptyRow) {
                return 0;
            }
            // Hidden rows hold -1 and positions are never negative, so their checks fail and the
            // first matching check decides the type. With the current numbering, position 0 gives
            // type 2, position 2 gives type 5, and positions 1 and 3 fall through to type 4.
            if (i == shamsiRow) {
                return 1;
            }
            if (i == fontRow) {
                return 2;
            }
            if (i == contactStatusRow || i == mutualContactsRow || i == ghostIconRow || i == ghostStateRow) {
                return 3;
            }
            if (i == contactAvatarRow || i == groupAvatarRow || i == niceWriterRow) {
                return 5;
            }
            return 4;
        }

        @Override
        public int getViewTypeCount() {
            // ListView keeps one recycle pool per type, so this must be larger than any value
            // getItemViewType returns. getView handles types 0 to 6.
            return 7;
        }

        @Override
        public boolean isEmpty() {
            // Always reports content so ListView never shows an empty state, even though getCount
            // comes from rowCount.
            return false;
        }
    }

    /**
     * Handles a ringtone picker result. On RESULT_OK it reads the picked URI, loads a Ringtone for
     * it and stops it, commits an editor on the same preferences file, and redraws the list. Any
     * other result code leaves everything untouched.
     */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                Ringtone ringtone = RingtoneManager.getRingtone(getParentActivity(), uri);
                if (ringtone != null) {
                    if (uri.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                        LocaleController.getString("SoundDefault", R.string.SoundDefault);
                    } else {
                        ringtone.getTitle(getParentActivity());
                    }
                    ringtone.stop();
                }
            }
            SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit();
            editor.commit();
            listView.invalidateViews();
        }
    }

    /**
     * Numbers the visible rows in display order. With the current lines fontRow is 0, dividerRow1
     * is 1, niceWriterRow is 2 and dividerRow2 is 3, leaving rowCount at 4. To reorder rows, move
     * these rowCount++ lines.
     */
    @Override
    public boolean onFragmentCreate() {
        // Every row not taken below is set to -1 so it matches no position in getItemViewType,
        // isEnabled or the click listener. To show one of these rows, give it a rowCount++ line
        // instead.
        emptyRow = shamsiRow = contactStatusRow = mutualContactsRow = ghostIconRow = ghostStateRow = contactAvatarRow = groupAvatarRow = dividerRow3 = dividerRow4 = -1;
        fontRow = rowCount++;
        dividerRow1 = rowCount++;
        niceWriterRow = rowCount++;
        dividerRow2 = rowCount++;
        // Registered on the account captured in currentAccount. onFragmentDestroy removes the same
        // observer, which keeps the two calls paired.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removing the observer stops NotificationCenter from calling didReceivedNotification,
        // which touches listView, once the fragment is destroyed.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
    }
}
