/*
 * Shows a settings list whose values live in the "SitoTg_sh" shared preferences: the adapter reads
 * each row's value when it binds the row, and a tap writes back the flipped or entered value.
 * onFragmentCreate gives positions to the rows that are shown and sets every other row field to
 * -1. The adapter uses those positions to pick a cell type and its content, and the click listener
 * in createView compares the tapped position with the same fields. The rows keyed just_remove_tag,
 * PublicTag and PrivateLink turn each other off, two rows open text dialogs that save a tag and a
 * link, and the other toggles and choices write preferences and then call
 * SettingsHelper.loadSettings. Between onFragmentCreate and onFragmentDestroy the fragment
 * observes notificationsSettingsUpdated and redraws the list when it fires.
 */
package com.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import iv.nile.com.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Global;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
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
 * The adapter and the click listener both read the row position fields, so onFragmentCreate has to
 * number the rows before the list is built and tapped.
 */
@SuppressWarnings("FieldCanBeLocal")
public class TagSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createView and kept so that click handlers, dialog callbacks and the notification
     * handler can call invalidateViews, which rebinds every visible row from the stored values. It
     * is null until createView runs, which is why several handlers check it first.
     */
    private ListView listView;

    /**
     * Each row field holds that row's list position, or -1 when onFragmentCreate leaves the row
     * out. A ListView position is never -1, so a hidden row gets no cell type, no click branch and
     * no share of getCount.
     */
    private int fontRow;
    private int shamsiRow;
    private int justRemoveTagRow;
    private int publicTagRow;
    private int privateLinkRow;
    private int activeMainTagRow;
    private int savedTagRow;
    private int savedPublicTagRow;
    private int copyTransmitterNameRow;
    private int showDateToastRow;
    private int frontSpeakerRow;
    private int exactMembersRow;
    private int confirmVoiceRow;
    private int confirmStickerRow;
    private int directShareRow;
    private int touchContactAvatarRow;
    private int touchGroupAvatarRow;
    private int emptyRow;
    private int shadowRow;
    private int spacerRow;
    private int infoRow;
    private int footerRow;

    private boolean dirty = false;

    /**
     * onFragmentCreate increments this once per shown row and getCount returns it, so it must
     * equal the number of positions handed out. It starts at 0 and onFragmentCreate does not reset
     * it.
     */
    private int rowCount = 0;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ChannelManagement", R.string.ChannelManagement));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The back button set above reports id -1, and that id closes the fragment.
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
        // FrameLayout.addView gives the child default FrameLayout.LayoutParams, so this cast
        // holds. The list is then stretched to fill the frame in both directions.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(layoutParams);

        // The adapter reads the row fields on every call, so these positions must already be
        // assigned when the list first asks for its rows.
        listView.setAdapter(new ListAdapter(context));

        // Every tap is tested against each row field in turn. Shown rows have distinct positions
        // and hidden ones are -1, so at most one branch acts on a given tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Flips the boolean "ShamsiRow", default false, and updates the check on the
                // tapped cell directly instead of rebinding the whole list.
                if (position == shamsiRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    boolean oldVal = false;
                    if (position == shamsiRow) {
                        oldVal = mPreferences.getBoolean("ShamsiRow", false);
                        editor.putBoolean("ShamsiRow", !oldVal);
                    }
                    // commit writes synchronously, so the stored value has changed before the
                    // check mark is updated.
                    editor.commit();
                    if (view instanceof TextCheckCell) {
                        ((TextCheckCell) view).setChecked(!oldVal);
                    }
                }

                // the tag modes exclude each other: enabling one turns the others off
                if (position == justRemoveTagRow) {
                    // This key defaults to true, here and in getView. With nothing stored, the
                    // first tap reads true, stores false and leaves the other two modes as they
                    // are.
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    boolean oldVal = false;
                    if (position == justRemoveTagRow) {
                        oldVal = mPreferences.getBoolean("just_remove_tag", true);
                        editor.putBoolean("just_remove_tag", !oldVal);
                        // This commit stores the flip alone. The clears below go out in the second
                        // commit through the same editor.
                        editor.commit();

                        // Only switching this mode on clears the other two. Switching it off
                        // clears nothing, so all three modes can end up off together.
                        if (!oldVal) {
                            editor.putBoolean("PrivateLink", false);
                            editor.putBoolean("PublicTag", false);
                        }
                        editor.commit();

                        if (view instanceof TextDetailCheckCell) {
                            ((TextDetailCheckCell) view).setChecked(!oldVal);
                        }
                        // The clears change two other rows that the tapped-cell update does not
                        // touch, so the whole list is rebound to show them unchecked.
                        if (listView != null) {
                            listView.invalidateViews();
                        }
                        // Called after the commits, so anything SettingsHelper reads from these
                        // preferences already holds the new values.
                        SettingsHelper.loadSettings();
                    }
                }

                if (position == publicTagRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Defaults to false. Example with nothing stored: oldVal is false, so one
                    // commit stores PublicTag true and just_remove_tag and PrivateLink false. The
                    // redraw then unchecks the just-remove row, which had been showing its default
                    // of true.
                    boolean oldVal = mPreferences.getBoolean("PublicTag", false);
                    editor.putBoolean("PublicTag", !oldVal);

                    if (!oldVal) {
                        editor.putBoolean("just_remove_tag", false);
                        editor.putBoolean("PrivateLink", false);
                    }

                    editor.commit();

                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    if (listView != null) {
                        listView.invalidateViews();
                    }
                    SettingsHelper.loadSettings();
                }

                // Same rule as the public tag row with the roles swapped: turning PrivateLink on
                // clears just_remove_tag and PublicTag, and turning it off clears nothing.
                if (position == privateLinkRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    boolean oldVal = mPreferences.getBoolean("PrivateLink", false);
                    editor.putBoolean("PrivateLink", !oldVal);

                    if (!oldVal) {
                        editor.putBoolean("just_remove_tag", false);
                        editor.putBoolean("PublicTag", false);
                    }

                    editor.commit();

                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    if (listView != null) {
                        listView.invalidateViews();
                    }
                    SettingsHelper.loadSettings();
                }

                // A separate toggle of "ActiveMainTag", default false. Unlike the three modes
                // above, it clears no other key and does not call SettingsHelper.loadSettings.
                if (position == activeMainTagRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    boolean oldVal = mPreferences.getBoolean("ActiveMainTag", false);
                    editor.putBoolean("ActiveMainTag", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                }

                // Opens a one-field text dialog. OK saves the text as "MySavedTag"; Cancel writes
                // nothing.
                if (position == savedTagRow) {
                    LayoutInflater li = LayoutInflater.from(getParentActivity());
                    View promptsView = li.inflate(R.layout.editbox_dialog, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                    builder.setView(promptsView);

                    final EditText editText = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
                    editText.setHint("@my_tag");
                    editText.setHintTextColor(0xff979797);
                    // Tints the field's background with "dialogColor" from the "theme"
                    // preferences, falling back to "themeColor" and then to 0xff1da1f2 when
                    // neither key is stored.
                    SharedPreferences themePreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Activity.MODE_PRIVATE);
                    int defaultColor = themePreferences.getInt("themeColor", 0xff1da1f2);
                    int color = themePreferences.getInt("dialogColor", defaultColor);
                    editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    AndroidUtilities.clearCursorDrawable(editText);
                    builder.setTitle(LocaleController.getString("EnterPublicTag", R.string.EnterPublicTag));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPreferences.edit();
                            // The text is stored exactly as typed, with no trimming or checks. An
                            // empty field stores an empty string, and getView then shows that
                            // empty value instead of the default, because the key now exists.
                            editor.putString("MySavedTag", editText.getText().toString());
                            editor.commit();
                            // Rebinds the list so the saved-tag row shows the string just stored.
                            listView.invalidateViews();
                            onDialogDismiss(builder.create());
                        }
                    });
                    // A null listener makes Cancel just close the dialog, so nothing is written to
                    // preferences.
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                    showDialog(builder.create());
                }

                // Same dialog as the saved-tag row, but it stores "MySavedPublicTag". The hint is
                // the same example link that getView shows as this row's default.
                if (position == savedPublicTagRow) {
                    LayoutInflater li = LayoutInflater.from(getParentActivity());
                    View promptsView = li.inflate(R.layout.editbox_dialog, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                    builder.setView(promptsView);

                    final EditText editText = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
                    editText.setHint("https://telegram.me/joinchat/ExampleInviteLink");
                    editText.setHintTextColor(0xff979797);
                    SharedPreferences themePreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Activity.MODE_PRIVATE);
                    int defaultColor = themePreferences.getInt("themeColor", 0xff1da1f2);
                    int color = themePreferences.getInt("dialogColor", defaultColor);
                    editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    AndroidUtilities.clearCursorDrawable(editText);
                    builder.setTitle(LocaleController.getString("EnterPrivateLink", R.string.EnterPrivateLink));
                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPreferences.edit();
                            // As with the tag above, the text is saved unchecked, and an empty
                            // field replaces the default shown in the row.
                            editor.putString("MySavedPublicTag", editText.getText().toString());
                            editor.commit();
                            listView.invalidateViews();
                            onDialogDismiss(builder.create());
                        }
                    });
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                    showDialog(builder.create());
                }

                if (position == copyTransmitterNameRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Here the old value comes from the SettingsHelper field, not from
                    // preferences. The next tap only flips correctly if loadSettings below brings
                    // that field in line with "copy_transmitter_name".
                    boolean oldVal = SettingsHelper.copyTransmitterName;
                    editor.putBoolean("copy_transmitter_name", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == showDateToastRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same pattern as the row above on "show_date_toast": read the field, store
                    // its inverse, update the cell, reload.
                    boolean oldVal = SettingsHelper.showDateToast;
                    editor.putBoolean("show_date_toast", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == frontSpeakerRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same field-based toggle, on "use_front_speaker_on_sensor".
                    boolean oldVal = SettingsHelper.useFrontSpeakerOnSensor;
                    editor.putBoolean("use_front_speaker_on_sensor", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == exactMembersRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same field-based toggle, on "show_exact_members_and_views".
                    boolean oldVal = SettingsHelper.showExactMembersAndViews;
                    editor.putBoolean("show_exact_members_and_views", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == confirmVoiceRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same field-based toggle, on "confirm_before_send_voice".
                    boolean oldVal = SettingsHelper.confirmBeforeSendVoice;
                    editor.putBoolean("confirm_before_send_voice", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == confirmStickerRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same field-based toggle, on "confirm_before_send_sticker".
                    boolean oldVal = SettingsHelper.confirmBeforeSendSticker;
                    editor.putBoolean("confirm_before_send_sticker", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }

                if (position == directShareRow) {
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPreferences.edit();
                    // Same field-based toggle, on "show_direct_share_for_my_messages".
                    boolean oldVal = SettingsHelper.showDirectShareForMyMessages;
                    editor.putBoolean("show_direct_share_for_my_messages", !oldVal);
                    editor.commit();
                    if (view instanceof TextDetailCheckCell) {
                        ((TextDetailCheckCell) view).setChecked(!oldVal);
                    }
                    SettingsHelper.loadSettings();
                }


                if (position == touchContactAvatarRow) {
                    // Offers three choices in a bottom sheet and stores the index of the tapped
                    // item, 0 to 2, as "touch_contact_avatar". getView maps those indices back to
                    // the same three labels in the same order, so reordering this array changes
                    // what stored values mean.
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnContactAvatar", R.string.Disabled));
                    builder.setItems(new CharSequence[]{LocaleController.getString("Disabled", R.string.Disabled), LocaleController.getString("OpenProfile", R.string.Disabled), LocaleController.getString("OpenProfilePhotos", R.string.Disabled)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPreferences.edit();

                            // position is the final parameter captured by this listener, so it
                            // still names the row that was tapped when the sheet opened.
                            if (position == touchContactAvatarRow) {
                                editor.putInt("touch_contact_avatar", which);
                            }

                            editor.commit();
                            if (listView != null) {
                                listView.invalidateViews();
                            }

                            // The list is rebound and settings reloaded only after the commit, so
                            // both see the new index.
                            SettingsHelper.loadSettings();
                        }
                    });
                    showDialog(builder.create());
                }

                if (position == touchGroupAvatarRow) {
                    // Same three-choice sheet as the contact avatar row, storing its index as
                    // "touch_group_avatar".
                    BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                    builder.setTitle(LocaleController.getString("TouchOnGroupAvatar", R.string.Disabled));
                    builder.setItems(new CharSequence[]{LocaleController.getString("Disabled", R.string.Disabled), LocaleController.getString("OpenProfile", R.string.Disabled), LocaleController.getString("OpenProfilePhotos", R.string.Disabled)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPreferences.edit();

                            if (position == touchGroupAvatarRow) {
                                editor.putInt("touch_group_avatar", which);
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
     * The observer is registered in onFragmentCreate. On notificationsSettingsUpdated the list is
     * rebound so every row rereads its value; other ids are ignored.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.notificationsSettingsUpdated) {
            listView.invalidateViews();
        }
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The picked sound comes back as a Uri extra. When it is absent, name stays null.
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String name = null;
            if (ringtone != null) {
                Ringtone rng = RingtoneManager.getRingtone(getParentActivity(), ringtone);
                if (rng != null) {
                    // The system default notification URI gets the localized "SoundDefault" label;
                    // any other sound uses its own title.
                    if (ringtone.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                        name = LocaleController.getString("SoundDefault", R.string.SoundDefault);
                    } else {
                        name = rng.getTitle(getParentActivity());
                    }
                    rng.stop();
                }
            }

            ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).edit().commit();
            // The list is rebound after the result.
            listView.invalidateViews();
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // The rows are numbered in display order, starting at 0. Each row takes the next value of
        // rowCount, which getCount returns as the row total. With these seven rows, rowCount ends
        // at 7. The rows not shown are -1, so they match no position.
        shamsiRow = activeMainTagRow = copyTransmitterNameRow = showDateToastRow = frontSpeakerRow = exactMembersRow = confirmVoiceRow = confirmStickerRow = directShareRow = -1;
        touchContactAvatarRow = touchGroupAvatarRow = emptyRow = spacerRow = infoRow = footerRow = -1;
        // shadowRow, at position 1, sits between the font row and the tag modes. isEnabled makes
        // it unclickable, and getItemViewType falls through to type 4 for it.
        fontRow = rowCount++;
        shadowRow = rowCount++;
        justRemoveTagRow = rowCount++;
        publicTagRow = rowCount++;
        privateLinkRow = rowCount++;
        savedTagRow = rowCount++;
        savedPublicTagRow = rowCount++;
        // Paired with removeObserver in onFragmentDestroy. Without that call the fragment would
        // stay registered after it is gone.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removed after the base class has torn down, which ends notification-driven redraws for
        // this fragment.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
    }

    /**
     * Maps list positions to cells. getItemViewType picks a type from the row fields, and getView
     * either creates a cell of that type or reuses one, then fills it from preferences or from
     * SettingsHelper fields.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes ListView ask isEnabled for each position instead of treating
            // every row as clickable.
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            // ListView passes only positions 0 to rowCount-1 here, so the -1 fields never match.
            // With the current numbering only position 1, the shadow, is disabled.
            return i != emptyRow && i != shadowRow && i != spacerRow && i != infoRow && i != footerRow;
        }

        @Override
        public int getCount() {
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            // There are no item objects: getView binds each row by its position alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, which is why hasStableIds reports false.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // ListView only passes in a recycled view that had the same type, so each branch can
            // safely cast it to the cell class it would otherwise create.
            int type = getItemViewType(i);

            if (type == 0) {
                if (view == null) {
                    view = new EmptyCell(context);
                }
            } else if (type == 1) {
                if (view == null) {
                    view = new TextCheckCell(context);
                }
                TextCheckCell textCell = (TextCheckCell) view;
                SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                // Uses the same key and default as the click handler, so the shown check is the
                // value the next tap will flip.
                if (i == shamsiRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ShamsiForAllLocales", R.string.ShamsiForAllLocales), mPreferences.getBoolean("ShamsiRow", false), true);
                }
            } else if (type == 2) {
                SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);

                if (view == null) {
                    view = new TextSettingsCell(context);
                }

                TextSettingsCell textCell = (TextSettingsCell) view;

                if (i == fontRow) {
                    // Shows the stored "font_type" string as the value, or a default font path
                    // when none is stored.
                    textCell.setTextAndValue(LocaleController.getString("Font", R.string.Font), mPreferences.getString("font_type", "fonts/iransans_ultra_light.ttf"), true);
                }
                if (i == savedTagRow) {
                    // Until a value is saved, the row shows "@" followed by Global.channel. The
                    // final false argument leaves out the row divider.
                    textCell.setTextAndValue(LocaleController.getString("MySavedTag", R.string.MySavedTag), mPreferences.getString("MySavedTag", "@"+Global.channel), false);
                }
                if (i == savedPublicTagRow) {
                    // Shows the stored link, or the same example link used as the dialog hint.
                    textCell.setTextAndValue(LocaleController.getString("MySavedPublicTag", R.string.MySavedPublicTag), mPreferences.getString("MySavedPublicTag", "https://telegram.me/joinchat/ExampleInviteLink"), false);
                }
            } else if (type == 3) {
                SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);

                if (view == null) {
                    view = new TextDetailCheckCell(context);
                }

                TextDetailCheckCell textCell = (TextDetailCheckCell) view;

                if (i == justRemoveTagRow) {
                    // just_remove_tag defaults to true here and in the click handler, so a fresh
                    // install shows this mode checked and the other two unchecked.
                    textCell.setTextAndCheck(LocaleController.getString("JustRemoveTag", R.string.JustRemoveTag), LocaleController.getString("JustRemoveTagHelp", R.string.JustRemoveTagHelp), mPreferences.getBoolean("just_remove_tag", true), true);
                }

                if (i == publicTagRow) {
                    textCell.setTextAndCheck(LocaleController.getString("PublicTag", R.string.PublicTag), LocaleController.getString("PublicTagDetail", R.string.PublicTagDetail), mPreferences.getBoolean("PublicTag", false), true);
                }

                if (i == privateLinkRow) {
                    textCell.setTextAndCheck(LocaleController.getString("PrivateLink", R.string.PrivateLink), LocaleController.getString("PrivateLinkDetail", R.string.PrivateLinkDetail), mPreferences.getBoolean("PrivateLink", false), true);
                }

                if (i == activeMainTagRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ActiveMainTag", R.string.ActiveMainTag), LocaleController.getString("ActiveMainTagDetail", R.string.ActiveMainTagDetail), mPreferences.getBoolean("ActiveMainTag", false), true);
                }
                if (i == copyTransmitterNameRow) {
                    // These rows read SettingsHelper fields instead of preferences, so they show
                    // whatever loadSettings last loaded, and the click handlers flip those same
                    // fields.
                    textCell.setTextAndCheck(LocaleController.getString("CopyTransmitterName", R.string.Disabled), LocaleController.getString("CopyTransmitterNameDetail", R.string.Disabled), SettingsHelper.copyTransmitterName, true);
                }

                if (i == showDateToastRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ShowDateToast", R.string.ShowDateToast), LocaleController.getString("ShowDateToastDetail", R.string.ShowDateToastDetail), SettingsHelper.showDateToast, true);
                }

                if (i == frontSpeakerRow) {
                    textCell.setTextAndCheck(LocaleController.getString("UseFrontSpeakerOnProximitySensorTouched", R.string.UseFrontSpeakerOnProximitySensorTouched), LocaleController.getString("UseFrontSpeakerOnProximitySensorTouchedDetail", R.string.UseFrontSpeakerOnProximitySensorTouchedDetail), SettingsHelper.useFrontSpeakerOnSensor, true);
                }

                if (i == exactMembersRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ShowExactMembersAndViews", R.string.ShowExactMembersAndViews), LocaleController.getString("ShowExactMembersAndViewsDetail", R.string.ShowExactMembersAndViewsDetail), SettingsHelper.showExactMembersAndViews, true);
                }

                if (i == confirmVoiceRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ConfirmationBeforSendVoice", R.string.ConfirmationBeforSendVoice), LocaleController.getString("ConfirmationBeforSendVoiceDetail", R.string.ConfirmationBeforSendVoiceDetail), SettingsHelper.confirmBeforeSendVoice, true);
                }

                if (i == confirmStickerRow) {
                    textCell.setTextAndCheck(LocaleController.getString("ConfirmationBeforSendSticker", R.string.ConfirmationBeforSendSticker), LocaleController.getString("ConfirmationBeforSendStickerDetail", R.string.ConfirmationBeforSendStickerDetail), SettingsHelper.confirmBeforeSendSticker, true);
                }

                if (i == directShareRow) {
                    textCell.setTextAndCheck(LocaleController.getString("DirectShareForMyMessages", R.string.Disabled), LocaleController.getString("DirectShareForMyMessagesDetail", R.string.Disabled), SettingsHelper.showDirectShareForMyMessages, true);
                }
            } else if (type == 4) {
                if (view == null) {
                    // Type 4 covers the shadow row and any position getItemViewType matches to
                    // nothing else.
                    view = new ShadowSectionCell(context);
                }
            } else if (type == 5) {
                if (view == null) {
                    view = new TextDetailSettingsCell(context);
                }

                TextDetailSettingsCell textCell = (TextDetailSettingsCell) view;

                if (i == touchContactAvatarRow || i == touchGroupAvatarRow) {

                    // Single-line detail keeps the chosen label on one line under the title.
                    textCell.setMultilineDetail(false);
                    SharedPreferences mPreferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    // The index stored by the bottom sheet, defaulting to 0, which shows as
                    // Disabled.
                    int value = mPreferences.getInt(i == touchContactAvatarRow ? "touch_contact_avatar" : "touch_group_avatar", 0);
                    String text = "";
                    if (value == 0) {
                        text = LocaleController.getString("Disabled", R.string.Disabled);
                    } else if (value == 1) {
                        text = LocaleController.getString("OpenProfile", R.string.Disabled);
                    } else if (value == 2) {
                        text = LocaleController.getString("OpenProfilePhotos", R.string.Disabled);
                    } else {
                        // A stored value outside 0 to 2 returns the cell without setting its title
                        // or value, so a reused cell keeps whatever text it last showed.
                        return textCell;
                    }

                    textCell.setTextAndValue(LocaleController.getString(i == touchContactAvatarRow ? "TouchOnContactAvatar" : "TouchOnGroupAvatar", R.string.Disabled), text, true);
                }

            } else if (type == 6) {
                if (view == null) {
                    view = new TextInfoPrivacyCell(context);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                }
            }

            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Hidden rows are all -1 and real positions are 0 or more, so the order of these tests
            // only matters among shown rows, which never share a position. Example: position 1,
            // the shadow, matches none of them and gets 4.
            if (i == emptyRow) {
                return 0;
            } else if (i == shamsiRow) {
                return 1;
            } else if (i == fontRow || i == savedTagRow || i == savedPublicTagRow) {
                return 2;
            } else if (i == justRemoveTagRow || i == publicTagRow || i == privateLinkRow || i == activeMainTagRow || i == copyTransmitterNameRow || i == showDateToastRow || i == frontSpeakerRow || i == exactMembersRow || i == confirmVoiceRow || i == confirmStickerRow || i == directShareRow) {
                return 3;
            } else if (i == touchContactAvatarRow || i == touchGroupAvatarRow) {
                return 5;
            }
            return 4;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every getItemViewType result to be below this count; the seven
            // types 0 to 6 match the branches in getView.
            return 7;
        }

        @Override
        public boolean isEmpty() {
            // Always reports the list as non-empty, whatever rowCount is.
            return false;
        }
    }
}
