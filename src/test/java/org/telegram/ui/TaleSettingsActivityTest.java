/*
 * Checks the Personal settings screen reached from the launcher's menu: switches store booleans in
 * the settings prefs and show their state, choice rows store the chosen index and show its label,
 * the hide-menu switch restarts the app, and the answering-machine text is saved as typed.
 */
package org.telegram.ui;

import static com.tools.SettingsScreens.checked;
import static com.tools.SettingsScreens.choose;
import static com.tools.SettingsScreens.find;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tools.AppTestBase;
import com.tools.filter.Settings2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 1: Personal settings (TaleSettingsActivity), opened from the launcher's menu. */
public class TaleSettingsActivityTest extends AppTestBase {

    // Row positions as onFragmentCreate numbers them.
    private static final int HIDDEN_KEY = 2, NO_ADD = 7, VOICE_DONE = 11, STICKER_DONE = 13,
            HIDE_MENU = 16, VOICE_CHANGER = 19, ACTIVE_ANSWER = 22, EDIT_BOX = 23;

    @Test
    public void switchStoresItsFlagAndShowsIt() {
        ListView list = list(open(launch(), "Personal settings"));

        tap(list, VOICE_DONE);          // default on
        assertFalse(prefs().getBoolean("VoiceDoneRow", true));
        // The row's check mark follows the stored flag.
        assertFalse(checked(row(list, VOICE_DONE)));
        tap(list, STICKER_DONE);        // default off
        assertTrue(prefs().getBoolean("StickerDoneRow", false));
        assertTrue(checked(row(list, STICKER_DONE)));
        tap(list, NO_ADD);
        tap(list, NO_ADD);              // back on
        assertTrue(prefs().getBoolean("noAddeRow", false));
        assertTrue(checked(row(list, NO_ADD)));
        // Taps on other rows leave this earlier flag alone.
        assertFalse(prefs().getBoolean("VoiceDoneRow", true));
    }

    @Test
    public void hideMenuSwitchStoresFlagAndRestartsApp() {
        LaunchActivity activity = launch();
        ListView list = list(open(activity, "Personal settings"));

        tap(list, HIDE_MENU);

        assertTrue(prefs().getBoolean("HiddeMenuRow", false));
        // Robolectric records started activities, so the next one must be a new LaunchActivity
        // while this one finishes.
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choicesStoreIndexAndRowShowsLabel() {
        ListView list = list(open(launch(), "Personal settings"));
        // With nothing stored, the row shows the Normal voice label.
        assertTrue(text(row(list, VOICE_CHANGER)).contains("Normal voice"));

        tap(list, VOICE_CHANGER);
        choose("Deep voice");
        // The stored value is the choice's index, 3 for Deep voice, not its label.
        assertEquals(3, prefs().getInt("voicechanger", -1));
        assertTrue(text(row(list, VOICE_CHANGER)).contains("Deep voice"));

        tap(list, HIDDEN_KEY);
        choose("New chat icon");
        // HiddenKeyRow stores the index too, 1 for New chat icon.
        assertEquals(1, prefs().getInt("HiddenKeyRow", -1));
        assertTrue(text(row(list, HIDDEN_KEY)).contains("New chat icon"));
    }

    @Test
    public void answeringMachineSwitchAndTextSavedAsTyped() {
        ListView list = list(open(launch(), "Personal settings"));

        tap(list, ACTIVE_ANSWER);
        assertTrue(prefs().getBoolean("txtanswering", false));
        assertTrue(checked(row(list, ACTIVE_ANSWER)));

        EditText box = find(row(list, EDIT_BOX), EditText.class);
        // The box starts with the stored answer.
        assertEquals(Settings2.getAnsweringmachineanswer(), box.getText().toString());
        box.setText("  Back at 5, call later ");
        // Text is stored on each change with its spaces kept, and there is no save step.
        assertEquals("  Back at 5, call later ", Settings2.getAnsweringmachineanswer());
    }
}
