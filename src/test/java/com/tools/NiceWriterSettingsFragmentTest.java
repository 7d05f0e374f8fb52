/*
 * Opens the Nice writer screen, sets its mode through the sheet and checks the stored int and the
 * row's label.
 */
package com.tools;

import static com.tools.SettingsScreens.choose;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

/** Job 5: the Nice writer mode sheet. */
public class NiceWriterSettingsFragmentTest extends AppTestBase {

    /**
     * The mode row sits at position 2 of the screen's list.
     */
    private static final int MODE_ROW = 2;

    @Test
    public void sheetStoresModeAndRowShowsItsLabel() {
        ListView list = list(open(launch(), "Nice writer"));
        assertTrue(text(row(list, MODE_ROW)).contains("|Off|"));

        // The tap opens the mode sheet and choose picks the item by its label.
        tap(list, MODE_ROW);
        choose("Underline");
        // Underline is stored as 5 under NiceWriter, and Off as 0; -1 would mean nothing was
        // stored.
        assertEquals(5, prefs().getInt("NiceWriter", -1));
        assertTrue(text(row(list, MODE_ROW)).contains("|Underline|"));

        tap(list, MODE_ROW);
        choose("Off");
        assertEquals(0, prefs().getInt("NiceWriter", -1));
        assertTrue(text(row(list, MODE_ROW)).contains("|Off|"));
    }
}
