package com.tools.util;

import android.graphics.Color;

import com.tools.filter.Settings2;

import org.telegram.ui.ActionBar.Theme;

/**
 * Switches the ghost look: the action bar colour that screens read from Theme.
 */
public class ThemeManager {

    /**
     * The action bar takes the nice colour from Settings2.
     */
    public static void enable() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "#12345". Only the action bar colour key is changed.
        Theme.setColor(Theme.key_actionBarDefault, Color.parseColor(Settings2.getNiceColor()));
    }

    /**
     * The action bar goes back to its default colour.
     */
    public static void disable() {
        // Restores only the action bar key; any other colour set elsewhere stays as it is.
        Theme.setColor(Theme.key_actionBarDefault, Theme.getDefaultColor(Theme.key_actionBarDefault));
    }
}
