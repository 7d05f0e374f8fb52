package com.tools;

import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.stack;
import static com.tools.SettingsScreens.tap;
import static com.tools.SettingsScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tools.filter.Settings2;

import org.junit.Test;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** GAPS.md's "Font" screen: its rows sit where no menu reaches, so a parent screen presents it. */
public class ExtraSettingsFragmentTest extends AppTestBase {

    @Test
    public void tapStoresFontPathUnderFontTypeAndCloses() {
        LaunchActivity activity = launch();
        BaseFragment parent = top(activity);
        parent.presentFragment(new ExtraSettingsFragment());

        tap(list(top(activity)), 1);

        assertEquals("fonts/byekan.ttf", prefs().getString("font_type", null));
        assertSame(parent, top(activity));
        assertEquals(1, stack(activity).fragmentsStack.size());
        assertEquals("1", Settings2.getFontSelectDialogCell());
    }
}
