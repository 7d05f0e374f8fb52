/*
 * Drives the Channel management screen's three tag modes and its two text rows. modes reads each
 * mode's stored flag and checks that its row's checkbox shows the same value, so every assertion
 * covers both preferences and screen. Turning a mode on clears the other two, while turning one
 * off leaves them alone. type opens a row's edit dialog, fills it and presses a button, checking
 * what is stored and shown.
 */
package com.tools;

import static com.tools.SettingsScreens.checked;
import static com.tools.SettingsScreens.idle;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.Global;

import iv.nile.com.R;

/** Job 6: Channel management (TagSettingsFragment): tag modes and the saved tag and link. */
public class TagSettingsFragmentTest extends AppTestBase {

    /**
     * Positions of the rows in the screen's list.
     */
    private static final int JUST_REMOVE = 2, PUBLIC = 3, PRIVATE = 4, SAVED_TAG = 5, SAVED_LINK = 6;
    private static final int[] MODES = {JUST_REMOVE, PUBLIC, PRIVATE};
    /**
     * KEYS[i] is the preference of the row at MODES[i].
     */
    private static final String[] KEYS = {"just_remove_tag", "PublicTag", "PrivateLink"};

    /** Stored and shown state of the three modes, e.g. "100". */
    private static String modes(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Only just_remove_tag defaults to on, which is why a fresh screen reads "100".
            boolean stored = prefs().getBoolean(KEYS[i], i == 0);
            // The checkbox must show the stored value, so the stored value alone stands for both.
            assertEquals(KEYS[i], stored, checked(row(list, MODES[i])));
            out.append(stored ? '1' : '0');
        }
        return out.toString();
    }

    @Test
    public void turningOneTagModeOnClearsTheOthers() {
        ListView list = list(open(launch(), "Channel management"));
        assertEquals("100", modes(list));

        tap(list, PUBLIC);
        assertEquals("010", modes(list));
        tap(list, PRIVATE);
        assertEquals("001", modes(list));
        tap(list, JUST_REMOVE);
        assertEquals("100", modes(list));
    }

    @Test
    public void turningATagModeOffLeavesTheOthers() {
        // Written and committed before launch so the screen reads them; with just_remove_tag on by
        // default, all three start on.
        prefs().edit().putBoolean("PublicTag", true).putBoolean("PrivateLink", true).commit();
        ListView list = list(open(launch(), "Channel management"));
        assertEquals("111", modes(list));

        // Tapping a mode that is on turns off only that one: "111" becomes "101".
        tap(list, PUBLIC);
        assertEquals("101", modes(list));
        tap(list, JUST_REMOVE);
        assertEquals("001", modes(list));
        tap(list, PRIVATE);
        assertEquals("000", modes(list));
    }

    private static void type(ListView list, int row, String text, int button) {
        tap(list, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(text);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void savedTagAndInviteLinkStoreWhatIsTypedAndRowsShowIt() {
        ListView list = list(open(launch(), "Channel management"));
        // Before anything is saved, the tag row shows "@" followed by Global.channel.
        assertTrue(text(row(list, SAVED_TAG)).contains("|@" + Global.channel + "|"));

        // The leading and trailing spaces are kept, so the typed text is stored untrimmed.
        type(list, SAVED_TAG, " @my_tag ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(" @my_tag ", prefs().getString("MySavedTag", null));
        assertTrue(text(row(list, SAVED_TAG)).contains("| @my_tag |"));

        // The negative button must leave the saved tag as it was.
        type(list, SAVED_TAG, "@other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(" @my_tag ", prefs().getString("MySavedTag", null));

        String link = "https://t.me/joinchat/AbC-123";
        type(list, SAVED_LINK, link, DialogInterface.BUTTON_POSITIVE);
        assertEquals(link, prefs().getString("MySavedPublicTag", null));
        assertTrue(text(row(list, SAVED_LINK)).contains("|" + link + "|"));
        // Saving the link under its own key leaves the saved tag unchanged.
        assertEquals(" @my_tag ", prefs().getString("MySavedTag", null));
    }
}
