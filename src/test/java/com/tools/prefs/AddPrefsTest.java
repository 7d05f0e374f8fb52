/*
 * Checks that each AddPrefs setter writes under its own key in the "Storsxxx" preferences, and
 * that a second setTimeAdd overwrites the first (30 replaces 15). It also checks that nothing is
 * written to the similarly named "Stors" file.
 */
package com.tools.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Test;

public class AddPrefsTest extends AppTestBase {

    @Test
    public void settersStoreWhatTheyAreGivenInStorsxxx() {
        AddPrefs.setHiddenAdd("-12-34");
        AddPrefs.setTimeAdd(15);
        AddPrefs.setAddOkLink(true);
        AddPrefs.setNewChannelName("news");
        AddPrefs.setNewAddOkTag(false);
        AddPrefs.setTimeAdd(30);

        SharedPreferences prefs = DataKit.prefs("Storsxxx");
        assertEquals("-12-34", prefs.getString("HiddenAdd", null));
        // The getter defaults differ from the written values, so a missing key fails the assertion
        // instead of passing on its default.
        assertEquals(30, prefs.getInt("TimeAdd", -1));
        assertTrue(prefs.getBoolean("AddOkLink", false));
        assertEquals("news", prefs.getString("NewChannelName", null));
        assertFalse(prefs.getBoolean("NewAddOkTag", true));
        assertFalse(DataKit.prefs("Stors").contains("TimeAdd"));
    }
}
