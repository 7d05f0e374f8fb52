/*
 * Checks the anti-filter switch on View settings: each tap flips useproxy in the settings prefs,
 * the row's check mark and the proxy_enabled flag in mainconfig together.
 */
package org.telegram.ui;

import static com.tools.SettingsScreens.checked;
import static com.tools.SettingsScreens.launch;
import static com.tools.SettingsScreens.list;
import static com.tools.SettingsScreens.open;
import static com.tools.SettingsScreens.prefs;
import static com.tools.SettingsScreens.row;
import static com.tools.SettingsScreens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.tools.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 8: View settings: the anti-filter switch and the connection layer's proxy flag. */
public class AppSettingProxyTest extends AppTestBase {

    /**
     * Row index of the switch in the View settings list.
     */
    private static final int ANTI_FILTER = 2;

    @Test
    public void antiFilterSwitchStoresUseproxyAndHandsItToProxyToggler() {
        ListView list = list(open(launch(), "View settings"));
        SharedPreferences mainconfig = RuntimeEnvironment.getApplication().getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        // The switch starts on.
        assertTrue(checked(row(list, ANTI_FILTER)));

        tap(list, ANTI_FILTER);
        assertFalse(prefs().getBoolean("useproxy", true));
        assertFalse(checked(row(list, ANTI_FILTER)));
        // Each default is passed opposite to the expected value, so a missing key fails the check.
        assertFalse(mainconfig.getBoolean("proxy_enabled", true));

        tap(list, ANTI_FILTER);
        assertTrue(prefs().getBoolean("useproxy", false));
        assertTrue(checked(row(list, ANTI_FILTER)));
        assertTrue(mainconfig.getBoolean("proxy_enabled", false));
    }
}
