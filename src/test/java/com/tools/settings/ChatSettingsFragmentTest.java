/*
 * Drives the Chat settings screen through its list. Each tap on a switch row is checked in three
 * places: the stored key in prefs(), the row's checked state, and the static flag in
 * SettingsHelper. Turning voice changer off must also reset its stored type to 0. The vertical
 * quick bar flag must be restored from preferences when the application's onCreate runs again.
 */
package com.tools.settings;

import static com.tools.SettingsScreens.checked;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tools.AppTestBase;
import com.tools.SettingsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.Theme;

/** Job 7: Chat settings: a switch stores its key, shows it, and the settings cache holds it. */
public class ChatSettingsFragmentTest extends AppTestBase {

    /**
     * Row positions in the Chat settings list; tap and row address rows by index, so these shift
     * if rows are added or reordered.
     */
    private static final int VOICE_CHANGER = 3, VERTICAL_QUICK_BAR = 4, GIF_AS_VIDEO = 6, DATE_TOAST = 9, EXACT_MEMBERS = 10;

    @Test
    public void switchStoresKeyShowsStateAndCacheHoldsIt() {
        ListView list = list(open(launch(), "Chat settings"));

        tap(list, GIF_AS_VIDEO);        // read from the cache, off at first
        assertTrue(prefs().getBoolean("show_gif_as_video", false));
        assertTrue(checked(row(list, GIF_AS_VIDEO)));
        assertTrue(SettingsHelper.showGifAsVideo);

        tap(list, DATE_TOAST);          // read from the store, on at first
        assertFalse(prefs().getBoolean("show_date_toast", true));
        assertFalse(checked(row(list, DATE_TOAST)));
        assertFalse(SettingsHelper.showDateToast);

        // After two taps, the key, the row and the cached flag all read true. The showGifAsVideo
        // flag set earlier is still true, so toggling one switch leaves the other cached flags as
        // they were.
        tap(list, EXACT_MEMBERS);
        tap(list, EXACT_MEMBERS);
        assertTrue(prefs().getBoolean("show_exact_members_and_views", false));
        assertTrue(checked(row(list, EXACT_MEMBERS)));
        assertTrue(SettingsHelper.showExactMembersAndViews);
        assertTrue(SettingsHelper.showGifAsVideo);
    }

    @Test
    public void turningVoiceChangerOffResetsItsType() {
        // The type is stored as 3 before the screen opens. Turning the switch on keeps the 3, so
        // the later 0 can only come from turning it off.
        prefs().edit().putInt("voice_changer_type", 3).commit();
        ListView list = list(open(launch(), "Chat settings"));

        tap(list, VOICE_CHANGER);
        assertTrue(SettingsHelper.voiceChanger);
        assertEquals(3, prefs().getInt("voice_changer_type", -1));

        tap(list, VOICE_CHANGER);
        assertFalse(prefs().getBoolean("voice_changer", true));
        assertFalse(checked(row(list, VOICE_CHANGER)));
        assertFalse(SettingsHelper.voiceChanger);
        assertEquals(0, prefs().getInt("voice_changer_type", -1));
    }

    @Test
    public void verticalQuickBarIsLoadedAgainWhenTheAppStarts() {
        tap(list(open(launch(), "Chat settings")), VERTICAL_QUICK_BAR);
        assertTrue(prefs().getBoolean("verticalQuickBarxx", false));

        // Clearing the static flag first means the true seen afterwards can only come from
        // onCreate reading verticalQuickBarxx back.
        Theme.plusVerticalQuickBar = false;    // a new process starts without it
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(checked(row(list(open(launch(), "Chat settings")), VERTICAL_QUICK_BAR)));
        assertTrue(Theme.plusVerticalQuickBar);
    }
}
