/*
 * Opens the notification screen from row 6 of Personal settings and checks that its switch is the
 * flag ghost mode reads. With mode on, the action bar uses the default colour while the switch is
 * off and the Settings2 nice colour while it is on. Turning mode off returns the default colour.
 * The colour is read back through Theme.getColor after every change.
 */
package com.tools.settings;

import static com.tools.SettingsScreens.checked;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ListView;

import com.tools.AppTestBase;
import com.tools.filter.Settings2;
import com.tools.util.ModeSwitcher;

import org.junit.Test;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

/** Job 3: the notification switch (from Personal settings) is what ghost mode reads. */
public class NotificationSettingsFragmentTest extends AppTestBase {

    /**
     * NOTIFICATION_ROW indexes the Personal settings list; SWITCH is the first row of the
     * notification screen.
     */
    private static final int NOTIFICATION_ROW = 6, SWITCH = 0;

    @Test
    public void switchIsTheFlagGhostModeNeeds() {
        LaunchActivity activity = launch();
        tap(list(open(activity, "Personal settings")), NOTIFICATION_ROW);
        BaseFragment screen = top(activity);
        assertTrue(screen instanceof NotificationSettingsFragment);
        ListView list = list(screen);
        int plain = Theme.getDefaultColor(Theme.key_actionBarDefault);
        // The expected colour is parsed from the same string Settings2 gives, so the test holds
        // whatever that colour is.
        int nice = Color.parseColor(Settings2.getNiceColor());

        ModeSwitcher.setMode(true);
        // Mode on alone leaves the bar plain, because the switch is still off.
        assertEquals(plain, Theme.getColor(Theme.key_actionBarDefault));

        tap(list, SWITCH);
        assertTrue(Settings2.getNotifi());
        assertTrue(checked(row(list, SWITCH)));
        assertEquals(nice, Theme.getColor(Theme.key_actionBarDefault));

        // Mode is turned off and on again while the switch stays on, showing the colour follows
        // both flags on every change, not only the first.
        ModeSwitcher.setMode(false);
        assertEquals(plain, Theme.getColor(Theme.key_actionBarDefault));
        ModeSwitcher.setMode(true);
        assertEquals(nice, Theme.getColor(Theme.key_actionBarDefault));

        tap(list, SWITCH);
        assertFalse(Settings2.getNotifi());
        assertFalse(checked(row(list, SWITCH)));
        assertEquals(plain, Theme.getColor(Theme.key_actionBarDefault));
    }
}
