/*
 * Holds one active and one inactive icon value, both read at construction from the same position
 * in the shared IconRegistry collections; the no-argument constructor leaves both at zero.
 */
package com.tools.Models;

import com.tools.util.IconRegistry;

public class IconPair {

    public IconPair() {
    }

    public IconPair(int index, int key) {
        this.index = index;
        this.key = key;
        activeIcon = IconRegistry.getInstance().getActiveIcons().get(index);
        inactiveIcon = IconRegistry.getInstance().getInactiveIcons().get(index);
    }

    public int getActiveIcon() {
        return activeIcon;
    }

    public int getInactiveIcon() {
        return inactiveIcon;
    }

    private int index;
    private int key;
    private int activeIcon;
    private int inactiveIcon;
}
