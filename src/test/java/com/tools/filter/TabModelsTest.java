/*
 * Checks that TabModels.addTabs puts seven tabs into a TabLayout, each with its grey icon. It also
 * checks that getTabIcon and getTabId map each index to the grey and the selected drawable in the
 * same order.
 */
package com.tools.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.design.widget.TabLayout;

import com.tools.AppTestBase;
import com.tools.SettingsScreens;

import iv.nile.com.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;

public class TabModelsTest extends AppTestBase {

    @Test
    public void addTabsPutsSevenGreyTabsInRegistryOrder() {
        // A TabLayout needs an activity context, which the running LaunchActivity supplies.
        TabLayout layout = new TabLayout(SettingsScreens.launch());
        ArrayList<TabLayout.Tab> tabs = TabModels.addTabs(layout);
        int[] grey = {R.drawable.tab_favs1, R.drawable.tab_bot1, R.drawable.tab_channel1,
                R.drawable.tab_supergroup1, R.drawable.tab_group1, R.drawable.tab_user1, R.drawable.tab_all1};
        int[] selected = {R.drawable.tab_favs, R.drawable.tab_bot, R.drawable.tab_channel,
                R.drawable.tab_supergroup, R.drawable.tab_group, R.drawable.tab_user, R.drawable.tab_all};
        assertEquals(7, layout.getTabCount());
        assertEquals(7, tabs.size());
        for (int i = 0; i < 7; i++) {
            assertSame(layout.getTabAt(i), tabs.get(i));
            // Robolectric's shadow records which resource the drawable was created from. This
            // checks the icon actually set on the tab, not just what getTabIcon reports.
            assertEquals(grey[i], Shadows.shadowOf(tabs.get(i).getIcon()).getCreatedFromResId());
            assertEquals(grey[i], TabModels.getTabIcon(i));
            assertEquals(selected[i], TabModels.getTabId(i));
        }
    }
}
