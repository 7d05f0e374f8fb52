/*
 * Checks the font row at the top of the settings screens and the font list it opens. One test
 * picks a font and checks the stored path, the selected cell, the closed screen and the row's new
 * text. The other walks four screens and checks which of them open the font list.
 */
package com.tools;

import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.stack;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.text;
import static com.tools.SettingsScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tools.filter.Settings2;

import org.junit.Test;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** GAPS.md's "Font" screen, opened by the font row that heads the settings screens. */
public class ExtraSettingsFragmentTest extends AppTestBase {

    @Test
    public void fontRowOpensTheListWhoseTapStoresFontPathUnderFontTypeAndCloses() {
        LaunchActivity activity = launch();
        BaseFragment chat = open(activity, "Chat settings");
        // Row 0 of Chat settings is its font row.
        tap(list(chat), 0);
        assertTrue(top(activity) instanceof ExtraSettingsFragment);

        tap(list(top(activity)), 1);

        // Row 1 of the font list stores this path under font_type in the SitoTg_sh preferences.
        assertEquals("fonts/byekan.ttf", prefs().getString("font_type", null));
        assertSame(chat, top(activity));
        // Two screens remain, the menu and Chat settings, so the font list has closed itself.
        assertEquals(2, stack(activity).fragmentsStack.size());
        assertEquals("1", Settings2.getFontSelectDialogCell());
        // The row now shows the label and the chosen path, each followed by the "|" that text
        // appends.
        assertEquals("Font|fonts/byekan.ttf|", text(row(list(chat), 0)));
    }

    @Test
    public void eachScreenShowsItsFontRowFirstAndItsTapTouchesNoOtherRow() {
        String[] entries = {"Chat settings", "View settings", "Nice writer", "Channel management"};
        for (int i = 0; i < entries.length; i++) {
            LaunchActivity activity = launch();
            BaseFragment screen = open(activity, entries[i]);
            assertTrue(entries[i], text(row(list(screen), 0)).startsWith("Font|"));

            tap(list(screen), 0);
            // The font tap must not touch any other row's setting, such as ShamsiRow.
            assertFalse(entries[i], prefs().contains("ShamsiRow"));
            // Only the first two entries (i < 2) expect the font list to open; the others stay on
            // their own screen.
            assertEquals(entries[i], i < 2, top(activity) instanceof ExtraSettingsFragment);
        }
    }
}
