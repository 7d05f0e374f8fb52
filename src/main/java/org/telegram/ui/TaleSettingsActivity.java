/*
 * Builds a settings screen whose rows are toggles, pickers, links to other screens, a password
 * prompt and a free-text box, all backed by the private shared-preferences file "SitoTg_sh".
 * onFragmentCreate gives each row its list position in an int field. createView then attaches a
 * ListAdapter that uses those positions to choose a cell type and fill it from preferences. The
 * click listener compares the clicked position with the same fields to flip a boolean, store a
 * picker choice, open another fragment or show a password dialog. Because the adapter's count and
 * cell types come from these positions, onFragmentCreate must run before the list is displayed.
 */
package org.telegram.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.filter.Settings2;
import com.tools.TagSettingsFragment;
import com.tools.NiceWriterSettingsFragment;
import com.tools.settings.NotificationSettingsFragment;

import iv.nile.com.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Adapters.BaseFragmentAdapter;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextBlockCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.Paint.Views.EditTextOutline;

/**
 * Implements NotificationCenterDelegate so it can redraw the list when other code posts
 * notificationsSettingsUpdated. It registers for that event in onFragmentCreate and unregisters in
 * onFragmentDestroy.
 */
public class TaleSettingsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createView and read later by dialog callbacks, the notification handler and
     * onActivityResultFragment, so each of those refreshes the same list.
     */
    private ListView listView;

    /**
     * Each int field below holds a list position rather than a setting value. onFragmentCreate
     * sets the positions, and getItemViewType, getView, isEnabled and the click listener all test
     * against them.
     */
    private int messageSectionRow;
    private int securitySectionRow;

    private int setNewPasswordRow;
    private int ActiveAnswer;
    private int HiddenKeyRow;
    private int VoiceDoneRow;
    private int PaintingRow;
    private int TabSetting;
    private int niceWriterSetting;
    private int NotificationToastRow;
    private int ChanneleManager;
    private int setFontSelect;
    private int listSecurityRow;
    private int setFontSelect2;

    private int StickerDoneRow;
    private int ShamsiRow;
    private int HidenTypeRow;
    private int channelConutTypeRow;
    private int HiddeMenuRow;
    private int hidenNumberRow;
    private int setNewRowTheme;

    private int AnswerMachineRow;

    private int EditBox;
    private int noDelleRow;
    private int noAddeRow;
    private int noEditeRow;
    private int rtlConutTypeRow;

    private int voiceChangerSectionRow;
    private int voiceChangerRow;

    private int HiddenHelpRow;
    private int noDellHelpRow;

    private int ProfileCheckerRow;
    private int ProfileCheckerHelpRow;
    private int noEditeRowRowHelpRow;
    private int noEditlHelpRow;

    /**
     * Spacer positions, drawn as shadow cells (view type 4) and excluded from clicks by isEnabled.
     */
    private int empty01;
    private int empty02;
    private int empty03;
    private int empty04;
    private int empty05;
    private int SwipeRow;
    private boolean reseting = false;
    /**
     * While onFragmentCreate runs, this is the next free position; afterwards it is the total row
     * count returned by getCount.
     */
    private int rowCount = 0;
    /**
     * Builds the action bar and a full-size ListView with no dividers, then routes every row click
     * through one listener that dispatches on position. The returned FrameLayout is also stored in
     * fragmentView.
     */
    @Override
    public View createView(final Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NotificationsAndSounds", R.string.personalsetting));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled here; it closes this fragment. Any other id is
                // ignored.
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
        // The adapter reads the row fields, so onFragmentCreate must already have numbered the
        // rows by this point.
        listView.setAdapter(new ListAdapter(context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The tests below are mostly independent if-statements rather than one chain, so every
            // test whose field equals the position runs. Toggle branches set val to the stored
            // value before the click, and the last step uses it to flip the clicked checkbox
            // without rebinding the row.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // value of the toggled option before the click
                boolean val = false;

                if(position == VoiceDoneRow) {
                    // Every toggle reads and writes the same private "SitoTg_sh" file that
                    // ListAdapter.getView reads. Renaming a key on only one side would make the
                    // checkbox and the stored value drift apart.
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == VoiceDoneRow) {
                        // The default given here (true) matches the default getView uses for this
                        // key, so a key that was never saved shows as checked and the first tap
                        // stores false.
                        val = preferences.getBoolean("VoiceDoneRow", true);
                        editor.putBoolean("VoiceDoneRow", !val);
                    }

                    // commit() writes to disk synchronously before the method returns, so the
                    // value is already saved when the checkbox is flipped below.
                    editor.commit();
                }
                if(position == SwipeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == SwipeRow) {
                        // Reads "SwipeRow" with a default of true and stores the negation. For
                        // example, on a fresh install val is true, so false is written and the
                        // cell is later set to unchecked.
                        val = preferences.getBoolean("SwipeRow", true);
                        editor.putBoolean("SwipeRow", !val);
                    }

                    editor.commit();
                }
                if(position == PaintingRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == PaintingRow) {
                        // Same read-negate-commit pattern as the other toggles, under the
                        // "PaintingRow" key with a default of true.
                        val = preferences.getBoolean("PaintingRow", true);
                        editor.putBoolean("PaintingRow", !val);
                    }
                    editor.commit();
                }
                if(position == ProfileCheckerRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == ProfileCheckerRow) {
                        // The preference key is "ProfileChecker", without the "Row" suffix the
                        // field name has; getView reads the same key.
                        val = preferences.getBoolean("ProfileChecker", true);
                        editor.putBoolean("ProfileChecker", !val);
                    }
                    editor.commit();
                }
                if(position == StickerDoneRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == StickerDoneRow) {
                        // This toggle defaults to false both here and in getView, so a fresh
                        // install shows it unchecked and the first tap stores true.
                        val = preferences.getBoolean("StickerDoneRow", false);
                        editor.putBoolean("StickerDoneRow", !val);
                    }

                    editor.commit();
                }
                if(position == ShamsiRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == ShamsiRow) {
                        // Flips the "ShamsiRow" boolean; with no saved value it starts at true, so
                        // the first tap stores false.
                        val = preferences.getBoolean("ShamsiRow", true);
                        editor.putBoolean("ShamsiRow", !val);
                    }
                    editor.commit();
                }

                if(position == HidenTypeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == HidenTypeRow) {
                        // Flips the "HidenTypeRow" boolean, treating an unsaved key as true when
                        // computing the new value.
                        val = preferences.getBoolean("HidenTypeRow", true);
                        editor.putBoolean("HidenTypeRow", !val);
                    }

                    editor.commit();
                }
                if(position == channelConutTypeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == channelConutTypeRow) {
                        // Flips "channelConutTypeRow", default true. Like the other toggles, only
                        // the preference changes here; this screen uses it only to draw the
                        // checkbox.
                        val = preferences.getBoolean("channelConutTypeRow", true);
                        editor.putBoolean("channelConutTypeRow", !val);
                    }

                    editor.commit();
                }
                if(position == HiddeMenuRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == HiddeMenuRow) {
                        // Defaults to false, so the first tap stores true.
                        val = preferences.getBoolean("HiddeMenuRow", false);
                        editor.putBoolean("HiddeMenuRow", !val);
                    }
                    editor.commit();
                    // Restarts the app right after the synchronous commit. The commit has to come
                    // first so the restarted process reads the new value.
                    AndroidUtilities.restartApp();
                }
                if(position == noAddeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == noAddeRow) {
                        // Flips "noAddeRow", default true, the same default getView uses for the
                        // AddBlockTitle toggle.
                        val = preferences.getBoolean("noAddeRow", true);
                        editor.putBoolean("noAddeRow", !val);
                    }
                    editor.commit();
                }
                 if(position == noDelleRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == noDelleRow) {
                        // Flips "noDelleRow", treating a missing key as false.
                        val = preferences.getBoolean("noDelleRow", false);
                        editor.putBoolean("noDelleRow", !val);
                    }
                    editor.commit();
                }
                 if(position == noEditeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (position == noEditeRow) {
                        // Flips "noEditeRow", treating a missing key as false.
                        val = preferences.getBoolean("noEditeRow", false);
                        editor.putBoolean("noEditeRow", !val);
                    }
                    editor.commit();

                }
                if(position == rtlConutTypeRow) {
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    if (position == rtlConutTypeRow) {
                        // Flips "rtlConutTypeRow" using a default of true, then commits and
                        // restarts the app, like HiddeMenuRow.
                        val = preferences.getBoolean("rtlConutTypeRow", true);
                        editor.putBoolean("rtlConutTypeRow", !val);
                    }

                    editor.commit();
                    // The voice changer and hidden-key branches below are else branches of this
                    // test, so they run only when the position is not rtlConutTypeRow.
                    AndroidUtilities.restartApp();
                } else if (position == voiceChangerRow) {
                    // KITKAT_WATCH is API level 20. On devices below it the picker is never shown;
                    // only a short toast appears.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                        Toast.makeText(getParentActivity(), R.string.upAndroidFive, Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                        builder.setTitle(LocaleController.getString("PopupNotification1", R.string.PopupNotification1));
                        // The six labels are offered in order, so the index passed to onClick runs
                        // from 0 to 5 and is saved as is.
                        builder.setItems(new CharSequence[]{
                                LocaleController.getString("voicechanger1", R.string.voicechanger1),
                                LocaleController.getString("voicechanger2", R.string.voicechanger2),
                                LocaleController.getString("voicechanger3", R.string.voicechanger3),
                                LocaleController.getString("voicechanger4", R.string.voicechanger4),
                                LocaleController.getString("voicechanger5", R.string.voicechanger5),
                                LocaleController.getString("voicechanger6", R.string.voicechanger6)
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();

                                if (position == voiceChangerRow) {

                                    // Stores the chosen index under "voicechanger". getView maps 0
                                    // to 4 to the first five labels and any other value to the
                                    // sixth. For example, picking the last item stores 5, which
                                    // reaches the else branch and shows voicechanger6.
                                    editor.putInt("voicechanger", which);

                                }
                                editor.commit();

                                // listView is only set by createView; the check keeps a late
                                // dialog callback from failing when the list was never created.
                                // invalidateViews rebinds the visible rows so the detail text
                                // shows the new choice.
                                if (listView != null) {
                                    listView.invalidateViews();
                                }
                            }
                        });
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                        showDialog(builder.create());
                    }
                } else if (position == HiddenKeyRow) {
                    // Two-item picker for which icon the hidden feature uses. The chosen index, 0
                    // or 1, is stored as an int under "HiddenKeyRow".
                    AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                        builder.setTitle(LocaleController.getString("KeyShowHidden", R.string.KeyShowHidden));
                        builder.setItems(new CharSequence[]{
                                LocaleController.getString("eyeIcon", R.string.eyeIcon),
                                LocaleController.getString("NewChatIcon", R.string.NewChatIcon)
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();

                                if (position == HiddenKeyRow) {

                                    // getView shows eyeIcon for 0 and NewChatIcon for any other
                                    // stored value.
                                    editor.putInt("HiddenKeyRow", which);

                                }
                                // Committed before invalidateViews so the rebinding reads the new
                                // index.
                                editor.commit();

                                if (listView != null) {
                                    listView.invalidateViews();
                                }
                            }
                        });
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                        showDialog(builder.create());
                    }
                if(position == niceWriterSetting) {
                    // The next three rows only push another fragment onto this fragment's stack;
                    // none of them changes preferences here.
                    presentFragment(new NiceWriterSettingsFragment());
                }
                if(position == ChanneleManager) {
                    presentFragment(new TagSettingsFragment());
                }
                if(position == NotificationToastRow) {
                    presentFragment(new NotificationSettingsFragment());
                }
                if(position == TabSetting) {
                }
                if(position == setFontSelect) {
                    // Opens FontSelector with a null argument.
                    presentFragment(new FontSelector(null));
                }

                if(position == setNewPasswordRow) {

                    // When the stored password equals the literal "default", SetNewPass opens
                    // directly with no prompt. Otherwise the current password must be entered in a
                    // dialog first.
                    if (Settings2.getPass().equals("default")) {
                        presentFragment(new SetNewPass(null));
                    } else {
                        // A plain Dialog using the dialog_security layout. It stays cancelable, so
                        // dismissing it leaves the password unchanged.
                        final Dialog dialog_co = new Dialog(getParentActivity());
                        dialog_co.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_co.setCancelable(true);
                        dialog_co.setContentView(R.layout.dialog_security);
                        // The typeface is loaded from app assets each time the dialog opens and
                        // applied to the input, the title and the save label.
                        Typeface fonts = Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/byekan.ttf");

                        final EditText st_ed = (EditText) dialog_co.findViewById(R.id.edit_01);
                        final TextView st_tv1 = (TextView) dialog_co.findViewById(R.id.text_title);
                        final TextView st_tv2 = (TextView) dialog_co.findViewById(R.id.text_save);

                        RelativeLayout ly_color = (RelativeLayout) dialog_co.findViewById(R.id.ly_01);
                        // The layout's background takes the current theme's player-button color,
                        // so it follows theme changes.
                        ly_color.setBackgroundColor(Theme.getColor(Theme.key_player_button));

                        st_ed.setTypeface(fonts);
                        st_tv2.setTypeface(fonts);
                        st_tv1.setTypeface(fonts);

                        RelativeLayout rl_save = (RelativeLayout) dialog_co.findViewById(R.id.ly_pass);
                        rl_save.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the stored password again at click time, so the comparison
                                // uses the value saved at that moment, not at dialog creation.
                                String storedPass = Settings2.getPass();
                                // Empty input only shows a toast and keeps the dialog open. A
                                // match opens SetNewPass and closes the dialog; any other input
                                // shows the wrong-password toast and leaves the dialog up.
                                if (st_ed.getText().toString().equals("")) {
                                    Toast.makeText(getParentActivity(), R.string.Pleaseenteryourpassword, Toast.LENGTH_SHORT).show();
                                } else if (st_ed.getText().toString().equals(storedPass)) {
                                    presentFragment(new SetNewPass(null));
                                    dialog_co.dismiss();
                                } else {
                                    Toast.makeText(getParentActivity(), R.string.Thepasswordiswrong, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialog_co.show();
                    }
                }

            if(position == listSecurityRow) {

                // Same gate as the set-password row: "default" skips the prompt and opens
                // SetNewPass directly.
                if (Settings2.getPass().equals("default")) {
                    presentFragment(new SetNewPass(null));
                } else {
                    final Dialog dialog_co = new Dialog(getParentActivity());
                    dialog_co.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_co.setCancelable(true);
                    dialog_co.setContentView(R.layout.dialog_security);
                    // Builds the same dialog_security layout and font as the password-change
                    // prompt above.
                    Typeface fonts = Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/byekan.ttf");

                    final EditText st_ed = (EditText) dialog_co.findViewById(R.id.edit_01);
                    final TextView st_tv1 = (TextView) dialog_co.findViewById(R.id.text_title);
                    final TextView st_tv2 = (TextView) dialog_co.findViewById(R.id.text_save);

                    RelativeLayout ly_color = (RelativeLayout) dialog_co.findViewById(R.id.ly_01);
                    ly_color.setBackgroundColor(Theme.getColor(Theme.key_player_button));

                    st_ed.setTypeface(fonts);
                    st_tv2.setTypeface(fonts);
                    st_tv1.setTypeface(fonts);

                    RelativeLayout rl_save = (RelativeLayout) dialog_co.findViewById(R.id.ly_pass);
                    rl_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compares the typed text with the stored password read at click time.
                            String storedPass = Settings2.getPass();
                            // A correct password here only closes the dialog; no other screen is
                            // opened. An empty entry uses a different toast string from the
                            // set-password dialog.
                            if (st_ed.getText().toString().equals("")) {
                                Toast.makeText(getParentActivity(), R.string.please_enter_your_pass, Toast.LENGTH_SHORT).show();
                            } else if (st_ed.getText().toString().equals(storedPass)) {
                                dialog_co.dismiss();
                            } else {
                                Toast.makeText(getParentActivity(), R.string.Thepasswordiswrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog_co.show();
                }
            }

            if (position == ActiveAnswer) {
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                if (position == ActiveAnswer) {
                    // "txtanswering" is the key for the answering-machine switch. It defaults to
                    // false here and in getView.
                    val = preferences.getBoolean("txtanswering", false);
                    editor.putBoolean("txtanswering", !val);
                }

                editor.commit();
            }
            if (position == hidenNumberRow) {
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                if (position == hidenNumberRow) {
                    // Flips "hidenNumberRow" with a default of false, then restarts the app once
                    // the commit has finished.
                    val = preferences.getBoolean("hidenNumberRow", false);
                    editor.putBoolean("hidenNumberRow", !val);
                }

                editor.commit();
                AndroidUtilities.restartApp();
            }

            // Flips the tapped checkbox to the new stored value without rebinding the row. Other
            // row types are skipped because the view is not a TextCheckCell.
            if (view instanceof TextCheckCell) {
                ((TextCheckCell) view).setChecked(!val);
            }
            }
        });

        // fragmentView was set earlier in this method and is returned as the screen's root.
        return fragmentView;
    }

    /**
     * Invoked for events this fragment observes. Only notificationsSettingsUpdated is acted on:
     * invalidateViews makes every visible row re-read its preference.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.notificationsSettingsUpdated) {
            listView.invalidateViews();
        }
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Runs only when the result code is RESULT_OK. The picked ringtone URI is read from the
        // extra RingtoneManager defines for the picked URI.
        if (resultCode == Activity.RESULT_OK) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (ringtone != null) {
                Ringtone rng = RingtoneManager.getRingtone(getParentActivity(), ringtone);
                // getRingtone can return null, so the title lookup and stop() are guarded.
                if (rng != null) {
                    if (ringtone.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                        LocaleController.getString("SoundDefault", R.string.SoundDefault);
                    } else {
                       rng.getTitle(getParentActivity());
                    }
                    // Stops any playback held by the Ringtone object obtained for the picked URI.
                    rng.stop();
                }
            }

            SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();
            editor.commit();

            // Redraws the visible rows from preferences once the result has been handled.
            listView.invalidateViews();
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Rows are numbered in display order. With the assignments below, securitySectionRow is 0,
        // setNewPasswordRow 1, HiddenKeyRow 2, voiceChangerRow 19, EditBox 23 and
        // setFontSelect2 27, so rowCount ends at 28. Inserting a line shifts every later position.
        securitySectionRow = rowCount++;
        // setNewPasswordRow is 1, so the set-password link is the first clickable row, just below
        // the header at 0.
        setNewPasswordRow = rowCount++;
        HiddenKeyRow = rowCount++;
        HiddenHelpRow = rowCount++;
        empty01 = rowCount++;
        TabSetting = rowCount++;
        NotificationToastRow =rowCount++;
        noAddeRow = rowCount++;
        ProfileCheckerRow = rowCount++;
        ProfileCheckerHelpRow = rowCount++;

        // The second header starts the messaging group; its toggles run from VoiceDoneRow at 11 to
        // HiddeMenuRow at 16.
        messageSectionRow = rowCount++;
        VoiceDoneRow = rowCount++;
        PaintingRow = rowCount++;
        StickerDoneRow = rowCount++;
        ShamsiRow = rowCount++;
        channelConutTypeRow = rowCount++;
        HiddeMenuRow = rowCount++;
        empty02 = rowCount++;
        voiceChangerSectionRow = rowCount++;
        voiceChangerRow = rowCount++;

        empty03 = rowCount++;

        // Answering-machine group: header 21, switch 22 and the text box 23.
        AnswerMachineRow = rowCount++;
        ActiveAnswer = rowCount++;

        EditBox = rowCount++;
        empty04 = rowCount++;

        // setNewRowTheme at 25 is a header, and setFontSelect at 26 is the link to FontSelector.
        setNewRowTheme = rowCount++;
        setFontSelect = rowCount++;
        setFontSelect2 = rowCount++;

        // Registers for notificationsSettingsUpdated; onFragmentDestroy removes this observer with
        // the same event id.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
        // The row numbers are assigned before delegating to the base class, whose return value
        // decides whether creation succeeds.
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // The base class is torn down first, then the observer is removed, so no further events
        // reach didReceivedNotification.
        super.onFragmentDestroy();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
    }

    /**
     * Adapter that maps each position to one of seven cell kinds through getItemViewType. getView
     * reuses a recycled cell of the same kind and fills it from the row fields and the "SitoTg_sh"
     * preferences.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        /**
         * The context passed from createView, used only to build new cells and read display
         * density.
         */
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false tells ListView to ask isEnabled for each position, so headers and
            // spacers can be made unclickable.
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            // Headers and spacers return false, so taps on them never reach the click listener.
            // Every other position, including the text box, counts as enabled.
            return i != messageSectionRow && i != securitySectionRow && i != voiceChangerSectionRow && i != setNewRowTheme && i != AnswerMachineRow
                    && i != empty01 && i != empty02 && i != empty03 && i != empty04 && i != empty05;
        }

        @Override
        public int getCount() {
            // rowCount is final once onFragmentCreate finishes, so the list length stays fixed for
            // the screen's lifetime.
            return rowCount;
        }

        @Override
        public Object getItem(int i) {
            // No backing data objects exist; each cell is filled directly from preferences in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; with hasStableIds false, ListView does not rely on
            // ids across data changes.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The view type drives cell creation. A non-null recycled view always has the same
            // type, so the casts below are consistent with what ListView passes back.
            int type = getItemViewType(i);
            if (type == 0) {
                if (view == null) {
                    view = new HeaderCell(mContext);
                }
                // Header text depends on which header position is being bound. A recycled header
                // keeps its previous text when no test matches.
                if (i == messageSectionRow) {
                    ((HeaderCell) view).setText(LocaleController.getString("MessageNotifications", R.string.personalsetting));
                }
                if (i == securitySectionRow) {
                    ((HeaderCell) view).setText(LocaleController.getString("securitylist", R.string.Security));
                }
                if (i == voiceChangerSectionRow) {
                    ((HeaderCell) view).setText(LocaleController.getString("voicechanger", R.string.voicechanger));
                }

                if (i == HiddenKeyRow) {
                    ((HeaderCell) view).setText(LocaleController.getString("HiddenKeyRow", R.string.voicechanger));
                }
                if (i == setNewRowTheme) {
                    ((HeaderCell) view).setText(LocaleController.getString("alldialogsd", R.string.alldialogsd));
                }
                if (i == AnswerMachineRow) {
                    ((HeaderCell) view).setText(LocaleController.getString("alldialogsg", R.string.alldialogsg));
                }
            } else if (type == 1) {
                // Every toggle shares one cell class. Its label and checked state are reset on
                // each bind from the preference key used by the click listener.
                if (view == null) {
                    view = new TextCheckCell(mContext);
                }
                TextCheckCell textCell = (TextCheckCell) view;

                // The preference file is read again on every bind, so a rebind always reflects the
                // last commit.
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if(i == VoiceDoneRow){
                    // Label and key differ in name but go together: this row shows the TaidVoice
                    // label with the "VoiceDoneRow" boolean, default true.
                    textCell.setTextAndCheck(LocaleController.getString("TaidSticker", R.string.TaidVoice), preferences.getBoolean("VoiceDoneRow", true), true);
                }
                if(i == PaintingRow){
                    textCell.setTextAndCheck(LocaleController.getString("DrawingFeature", R.string.DrawingFeature), preferences.getBoolean("PaintingRow", true), true);
                }
                if(i == ProfileCheckerRow){
                    textCell.setTextAndCheck(LocaleController.getString("ProfileCheckerRow", R.string.ProfileChecker), preferences.getBoolean("ProfileChecker", true), true);
                }
                if(i == SwipeRow){
                    textCell.setTextAndCheck(LocaleController.getString("SwipeToReply", R.string.SwipeToReply), preferences.getBoolean("SwipeRow", true), true);
                }
                if(i == StickerDoneRow){
                    textCell.setTextAndCheck(LocaleController.getString("StickerDoneRow", R.string.TaidSticker), preferences.getBoolean("StickerDoneRow", false), true);
                }
                if(i == ShamsiRow){
                    textCell.setTextAndCheck(LocaleController.getString("ShamsiRow", R.string.ShamsiClender), preferences.getBoolean("ShamsiRow", true), true);
                }
                if(i == HidenTypeRow){
                    textCell.setTextAndCheck(LocaleController.getString("HidenTypeRow", R.string.Typeinhiding), preferences.getBoolean("HidenTypeRow", false), true);
                }
                if(i == channelConutTypeRow){
                    textCell.setTextAndCheck(LocaleController.getString("channelConutTypeRow", R.string.CountN), preferences.getBoolean("channelConutTypeRow", true), true);
                }
                if(i == HiddeMenuRow){
                    // Defaults to false, matching the click listener, and is the only toggle here
                    // whose last argument is false.
                    textCell.setTextAndCheck(LocaleController.getString("HiddeMenuRow", R.string.Listrightup), preferences.getBoolean("HiddeMenuRow", false), false);
                }
                if(i == rtlConutTypeRow){
                    textCell.setTextAndCheck(LocaleController.getString("rtlConutTypeRow", R.string.Listrightup), preferences.getBoolean("rtlConutTypeRow", false), true);
                }
                if (i == ActiveAnswer) {
                    // The "txtanswering" key is also flipped by the ActiveAnswer click branch,
                    // default false on both sides.
                    textCell.setTextAndCheck(LocaleController.getString("txtanswering2", R.string.activatean2), preferences.getBoolean("txtanswering", false), true);
                }
                if (i == hidenNumberRow) {
                    textCell.setTextAndCheck(LocaleController.getString("hidenNumberRow", R.string.activatean3), preferences.getBoolean("hidenNumberRow", false), true);
                }
                if (i == noAddeRow) {
                    textCell.setTextAndCheck(LocaleController.getString("AddBlockTitle", R.string.AddBlockTitle), preferences.getBoolean("noAddeRow", true), true);
                }
                if (i == noDelleRow) {
                    textCell.setTextAndCheck(LocaleController.getString("noDell", R.string.noDell), preferences.getBoolean("noDelleRow", false), true);
                }
                if (i == noEditeRow) {
                    textCell.setTextAndCheck(LocaleController.getString("EditShow", R.string.EditShow), preferences.getBoolean("noEditeRow", false), true);
                }
            } else if (type == 2) {
                // Type 2 rows show a title with the current choice as detail text under it.
                if (view == null) {
                    view = new TextDetailSettingsCell(mContext);
                }
                TextDetailSettingsCell textCell = (TextDetailSettingsCell) view;
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                if (i == voiceChangerRow) {
                    // Single-line detail keeps the chosen label to one line.
                    textCell.setMultilineDetail(false);
                    int value = 0;
                    if (i == voiceChangerRow) {
                        // Missing values read as 0, so a fresh install shows the first voice
                        // changer label.
                        value = preferences.getInt("voicechanger", 0);
                    }
                    String text;
                    // Indexes 0 to 4 pick their matching label. Anything else, including 5 or an
                    // out-of-range stored value, falls to the last label.
                    if (value == 0) {
                        text = LocaleController.getString("voicechanger1", R.string.voicechanger1);
                    }else if (value == 1) {
                        text = LocaleController.getString("voicechanger2", R.string.voicechanger2);
                    }else if (value == 2) {
                        text = LocaleController.getString("voicechanger3", R.string.voicechanger3);
                    }else if (value == 3) {
                        text = LocaleController.getString("voicechanger4", R.string.voicechanger4);
                    }else if (value == 4) {
                        text = LocaleController.getString("voicechanger5", R.string.voicechanger5);
                    }else{
                        text = LocaleController.getString("voicechanger6", R.string.voicechanger6);
                    }
                    textCell.setTextAndValue(LocaleController.getString("PopupNotification1", R.string.PopupNotification1), text, true);
                }
                if (i == HiddenKeyRow) {
                    textCell.setMultilineDetail(false);
                    int value = 0;
                    if (i == HiddenKeyRow) {
                        // Missing values read as 0, which shows eyeIcon; any non-zero value shows
                        // NewChatIcon.
                        value = preferences.getInt("HiddenKeyRow", 0);
                    }
                    String text;
                    if (value == 0) {
                        text = LocaleController.getString("eyeIcon", R.string.eyeIcon);
                    }else{
                        text = LocaleController.getString("NewChatIcon", R.string.NewChatIcon);
                    }
                    textCell.setTextAndValue(LocaleController.getString("KeyShowHidden", R.string.KeyShowHidden), text, true);
                }

            }
            // This test starts a new if rather than continuing the else chain; because a row has
            // exactly one type, it makes no difference.
            if (type == 3) {
                if (view == null) {
                    // Link rows carry only a label; the action happens in the click listener.
                    view = new TextBlockCell(mContext);
                }
                TextBlockCell textCell = (TextBlockCell) view;
                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
                // Each label test is independent, so exactly one matches for a given link
                // position.
                if (i == setFontSelect) {
                    textCell.setText(LocaleController.getString("MeFontsDialogs", R.string.MeFontsDialogs), true);
                }
                if (i == TabSetting) {
                    textCell.setText(LocaleController.getString("TabSettings", R.string.TabSettings), true);
                }
                if (i == niceWriterSetting) {
                    textCell.setText(LocaleController.getString("NiceWriter", R.string.NiceWriter), true);
                }
                if (i == ChanneleManager) {
                    textCell.setText(LocaleController.getString("ChannelManagement", R.string.ChannelManagement), true);
                }
                if (i == NotificationToastRow) {
                    textCell.setText(LocaleController.getString("NotficationSetting", R.string.NotficationSetting), true);
                }
                if (i == setNewPasswordRow) {
                    textCell.setText(LocaleController.getString("SetNewPassword", R.string.SetNewPassword), true);
                }
                if (i == listSecurityRow) {
                    textCell.setText(LocaleController.getString("ManagementPassword", R.string.ManagementPassword), true);
                }

            }  else if (type == 4) {
                // Spacer cells have no content to bind, so a recycled one is returned as is.
                if (view == null) {
                    view = new ShadowSectionCell(mContext);
                }
            }else if (type == 5) {
                // Only the EditBox position gets an EditTextOutline. Any other position reaching
                // type 5 would return the passed view unchanged.
                if (i == EditBox) {
                    final boolean recycled = view != null;
                    if (view == null) {
                        view = new EditTextOutline(mContext);
                    }
                    final EditTextOutline textCell = (EditTextOutline) view;
                    // Horizontal padding is 10 dp converted to pixels; at density 2.0 that is
                    // (int)(10 * 2.0) = 20 px on each side, while top and bottom use a raw 5 px.
                    int p = (int) (10 * mContext.getResources().getDisplayMetrics().density);
                    textCell.setPadding(p, 5, p, 5);
                    // A new cell gets the text before its one watcher is attached, so filling the
                    // box does not go through that watcher; a recycled cell keeps its watcher.
                    textCell.setText(Settings2.getAnsweringmachineanswer());
                    if (!recycled) textCell.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit saves the whole current text through Settings2, so the
                            // stored answer follows the box after every keystroke.
                            Settings2.setAnsweringmachineanswer(textCell.getText().toString());
                        }
                    });
                }
            }else if (type  == 6) {
                // The themed grey divider background is set only when the cell is created;
                // recycled info cells keep it.
                if (view == null) {
                    view = new TextInfoPrivacyCell(mContext);
                    view.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow));
                }
                TextInfoPrivacyCell textCell = (TextInfoPrivacyCell) view;
                // Picks the help text for the help position being bound. A recycled cell keeps its
                // old text when no test matches.
                if (i == HiddenHelpRow) {
                    textCell.setText(LocaleController.getString("HelpHidden", R.string.HelpHidden));
                }
                if (i == ProfileCheckerHelpRow) {
                    textCell.setText(LocaleController.getString("ProfileCheckerRowDes", R.string.ProfileCheckerRowDes));
                }
                if (i == noDellHelpRow) {
                    textCell.setText(LocaleController.getString("noDellHelp", R.string.noDellHelp1));
                }
                if (i == noEditlHelpRow) {
                    textCell.setText(LocaleController.getString("noEditlHelpRow", R.string.EditShowHelp));
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Headers are type 0; isEnabled lists these same positions so they stay unclickable.
            if (i == messageSectionRow || i == securitySectionRow || i == voiceChangerSectionRow || i == setNewRowTheme || i == AnswerMachineRow) {
                // Some alternatives use the non-short-circuit | operator; for boolean operands it
                // gives the same result as ||, only evaluating every side.
                return 0;
            } else if (i == VoiceDoneRow || i == PaintingRow || i == ProfileCheckerRow || i == StickerDoneRow || i == ShamsiRow || i == HidenTypeRow || i == hidenNumberRow || i == ActiveAnswer | i == channelConutTypeRow | i == HiddeMenuRow || i == rtlConutTypeRow
                    || i ==  noDelleRow || i == noAddeRow || i == noEditeRow) {
                return 1;
            } else if (i == voiceChangerRow || i == HiddenKeyRow) {
                return 2;
            } else if (i == setFontSelect || i == setNewPasswordRow || i == TabSetting || i == niceWriterSetting || i == NotificationToastRow || i == ChanneleManager || i == listSecurityRow) {
                return 3;
            } else if (i == empty01 || i == empty02 || i == empty03 || i == empty04 || i == empty05) {
                return 4;
            }else if (i == EditBox ) {
                return 5;
            } else if (i == HiddenHelpRow || i == noDellHelpRow || i == ProfileCheckerHelpRow || i == noEditlHelpRow) {
                return 6;
            }
            // Any position not listed above, such as setFontSelect2 at 27, is drawn as a shadow
            // spacer.
            return 4;
        }

        @Override
        public int getViewTypeCount() {
            // Must be one more than the highest type returned above (6), so ListView keeps a
            // separate recycle pool for each cell kind.
            return 7;
        }

        @Override
        public boolean isEmpty() {
            // The list always has rows once onFragmentCreate has run, so the adapter never reports
            // itself as empty.
            return false;
        }
    }
}
