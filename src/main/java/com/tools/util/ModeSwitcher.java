/*
 * Saves the ghost mode flag and syncs ThemeManager, enabling it only when the flag and
 * Settings2.getNotifi() are both true; restoreMode reapplies the saved flag.
 */
package com.tools.util;

import com.tools.filter.Settings2;

public class ModeSwitcher {

    public static void setMode(final boolean mode) {
            Settings2.setGhostmode(mode);
            if(mode && Settings2.getNotifi()){
                ThemeManager.enable();
            }else{
                ThemeManager.disable();
            }
    }

    public static void restoreMode(){
        setMode(Settings2.getGhostmode());
    }
}
