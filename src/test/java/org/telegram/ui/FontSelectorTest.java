/*
 * Checks the font row on Personal settings: it opens FontSelector, a tap on a font stores its
 * 1-based number through Settings2 and closes the list, and the check mark then moves to the
 * chosen row.
 */
package org.telegram.ui;

import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.text;
import static com.tools.SettingsScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.tools.AppTestBase;
import com.tools.filter.Settings2;

import org.junit.Test;
import org.telegram.ui.ActionBar.BaseFragment;

/** Job 4: the dialog-list font, from Personal settings' font row. */
public class FontSelectorTest extends AppTestBase {

    private static final int FONT_ROW = 26;

    @Test
    public void tapStoresChoiceThroughSettings2AndCloses() {
        LaunchActivity activity = launch();
        BaseFragment settings = open(activity, "Personal settings");
        tap(list(settings), FONT_ROW);
        activity.onBackPressed();
        assertSame(settings, top(activity));
        tap(list(settings), FONT_ROW);          // the screen shown again after Back takes taps
        assertTrue(top(activity) instanceof FontSelector);
        ListView fonts = list(top(activity));
        // Before any choice the first row carries the check mark.
        assertTrue(text(row(fonts, 0)).contains("\u2713"));

        tap(fonts, 3);

        // Row index 3 is stored as the string "4", and not under font_type in the prefs.
        assertEquals("4", Settings2.getFontSelectDialogCell());
        assertFalse(prefs().contains("font_type"));
        assertSame(settings, top(activity));
        tap(list(settings), FONT_ROW);
        fonts = list(top(activity));
        // The chosen row now holds the mark after a '|'.
        assertTrue(text(row(fonts, 3)).contains("hama|\u2713"));
        assertFalse(text(row(fonts, 0)).contains("\u2713"));
    }
}
