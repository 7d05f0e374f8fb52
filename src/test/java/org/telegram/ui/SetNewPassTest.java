/*
 * Checks the set-new-password row on Personal settings. While the password reads "default", the
 * row opens SetNewPass at once, and its save cell refuses an empty field with a toast and
 * otherwise stores the text and closes. With another password set, a dialog asks for it first, and
 * the right one opens SetNewPass.
 */
package org.telegram.ui;

import static com.tools.SettingsScreens.find;
import static com.tools.SettingsScreens.idle;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.tools.AppTestBase;
import com.tools.filter.Settings2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextSettingsCell;

import iv.nile.com.R;

/** Job 2: the password, from Personal settings' "set new password" row. */
public class SetNewPassTest extends AppTestBase {

    /**
     * Row index of the password row in the Personal settings list.
     */
    private static final int SET_NEW_PASSWORD = 1;

    @Test
    public void withoutPasswordRowOpensSetNewPassWhichStoresIt() {
        LaunchActivity activity = launch();
        BaseFragment settings = open(activity, "Personal settings");
        tap(list(settings), SET_NEW_PASSWORD);
        BaseFragment screen = top(activity);
        assertTrue(screen instanceof SetNewPass);

        TextSettingsCell save = find(screen.getFragmentView(), TextSettingsCell.class);
        save.performClick();
        idle();
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        // An empty save leaves both the password and the screen as they were.
        assertEquals("default", Settings2.getPass());
        assertSame(screen, top(activity));

        find(screen.getFragmentView(), EditText.class).setText("n3w pass");
        save.performClick();
        idle();
        assertEquals("n3w pass", Settings2.getPass());
        assertSame(settings, top(activity));
    }

    @Test
    public void withPasswordDialogRefusesEmptyAndWrongAndOpensSetNewPassOnRight() {
        Settings2.setPass("1234");
        LaunchActivity activity = launch();
        BaseFragment settings = open(activity, "Personal settings");
        tap(list(settings), SET_NEW_PASSWORD);
        // With a password set, the tap shows a dialog instead of a new screen.
        assertSame(settings, top(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.edit_01);

        dialog.findViewById(R.id.ly_pass).performClick();
        idle();
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());

        entry.setText("12345");
        dialog.findViewById(R.id.ly_pass).performClick();
        idle();
        assertEquals("The password is wrong", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
        assertSame(settings, top(activity));

        // Toasts are cleared so the null check below proves the right password shows none.
        ShadowToast.reset();
        entry.setText("1234");
        dialog.findViewById(R.id.ly_pass).performClick();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(top(activity) instanceof SetNewPass);
        // Passing the check leaves the stored password unchanged.
        assertEquals("1234", Settings2.getPass());
    }
}
