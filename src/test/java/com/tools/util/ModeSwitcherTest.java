/*
 * Checks ghost mode: setMode stores the flag in the Stors preferences, but the action bar takes
 * the NICE colour only while Settings2's notification switch is on, and restoreMode applies this
 * look again when the app starts.
 */
package com.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.tools.AppTestBase;
import com.tools.DataKit;
import com.tools.SettingsScreens;
import com.tools.filter.Settings2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

import java.util.Map;

public class ModeSwitcherTest extends AppTestBase {

    private static final int NICE = Color.parseColor("#ff0051");

    private static int barColor() {
        return Theme.getColor(Theme.key_actionBarDefault);
    }

    private static boolean storedMode() {
        return DataKit.prefs("Stors").getBoolean("ghostmode", false);
    }

    @Test
    public void ghostModeColoursTheScreensActionBar() {
        LaunchActivity activity = SettingsScreens.launch();
        assertEquals(Theme.getDefaultColor(Theme.key_actionBarDefault), DataKit.topBarColor(activity));
        Settings2.setNotifi(true);
        ModeSwitcher.setMode(true);
        assertTrue(storedMode());
        assertEquals(NICE, barColor());
        // A screen opened after the switch must pick up the new colour too.
        SettingsScreens.open(activity, "Chat settings");
        assertEquals(NICE, DataKit.topBarColor(activity));
    }

    @Test
    public void theLookNeedsTheNotificationSwitchAndIsRestoredAtStart() throws Exception {
        int plain = Theme.getDefaultColor(Theme.key_actionBarDefault);
        ModeSwitcher.setMode(true);
        assertTrue(storedMode());
        // The mode is stored as on, yet the colour stays plain because the notification switch is
        // still off.
        assertEquals(plain, barColor());

        Settings2.setNotifi(true);
        ModeSwitcher.setMode(false);
        assertFalse(storedMode());
        assertEquals(plain, barColor());
        // The mode is left on so the restart below has a stored mode to restore.
        ModeSwitcher.setMode(true);

        // a new process: no theme colours, then the app starts and restores the mode
        AppTestBase.<Map<?, ?>>get(Theme.class, "currentColors").clear();
        set(Settings2.class, "prefs", null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(NICE, barColor());

        Settings2.setNotifi(false);
        ModeSwitcher.restoreMode();
        // With the switch off, restoring gives the plain colour but leaves the stored flag
        // untouched.
        assertEquals(plain, barColor());
        assertTrue(storedMode());
    }
}
