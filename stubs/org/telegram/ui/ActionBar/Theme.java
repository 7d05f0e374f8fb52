/*
 * Stand-in for the messenger's Theme. Here it is a map of colours keyed by name, with a default
 * for each key the project reads; setColor overrides a key until it is set again.
 * getThemedDrawable tints a drawable resource with a key's colour, and plusVerticalQuickBar is a
 * plain flag that the chat settings screen flips.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class Theme {

    public static final String key_actionBarDefault = "actionBarDefault";
    public static final String key_player_button = "player_button";
    public static final String key_windowBackgroundGrayShadow = "windowBackgroundGrayShadow";

    /** Whether the quick bar in chats is shown vertically. Off until something turns it on. */
    public static boolean plusVerticalQuickBar;

    /** Colour used for a key that has neither a default nor an override. */
    private static final int FALLBACK_COLOR = 0xff000000;

    private static final HashMap<String, Integer> defaultColors = new HashMap<>();
    private static final HashMap<String, Integer> currentColors = new HashMap<>();

    static {
        defaultColors.put(key_actionBarDefault, 0xff3f7cbf);
        defaultColors.put(key_player_button, 0xff4a8fd9);
        defaultColors.put(key_windowBackgroundGrayShadow, 0xffb5b5b5);
    }

    public static int getColor(String key) {
        synchronized (currentColors) {
            Integer color = currentColors.get(key);
            if (color != null) {
                return color;
            }
        }
        return getDefaultColor(key);
    }

    public static void setColor(String key, int color) {
        synchronized (currentColors) {
            currentColors.put(key, color);
        }
    }

    public static int getDefaultColor(String key) {
        Integer color = defaultColors.get(key);
        return color != null ? color : FALLBACK_COLOR;
    }

    /**
     * Loads the drawable resource and tints a private copy of it with the key's current colour,
     * so other users of the same resource keep their look.
     */
    public static Drawable getThemedDrawable(Context context, int resId, String key) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme()).mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(key), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }
}
