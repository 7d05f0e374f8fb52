package com.tools.util;

import com.tools.Models.TabIconSet;

import java.util.ArrayList;

/**
 * The tab icons: the "selected" set for active tabs and the "grey" set for inactive ones, in the
 * same order.
 */
public class IconRegistry {
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static IconRegistry instance;
    private TabIconSet iconSet;

    private IconRegistry() {
        iconSet = new TabIconSet(0, null, 0, 0, null, "selected", "grey");
    }

    public static IconRegistry getInstance() {
        if (instance == null) {
            instance = new IconRegistry();
        }
        return instance;
    }

    /**
     * Returns the icon set's list itself, in the same order as getInactiveIcons.
     */
    public ArrayList<Integer> getActiveIcons() {
        return iconSet.getSelectedIcons();
    }

    public ArrayList<Integer> getInactiveIcons() {
        return iconSet.getGreyIcons();
    }
}
