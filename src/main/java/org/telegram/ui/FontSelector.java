package org.telegram.ui;

import android.os.Bundle;

import com.tools.ExtraSettingsFragment;
import com.tools.filter.Settings2;

import iv.nile.com.R;

import org.telegram.messenger.LocaleController;

/**
 * The dialog-list font: the same font list as ExtraSettingsFragment, but the choice is stored
 * with Settings2.setFontSelectDialogCell as the font's 1-based position in the list, as a String
 * ("1" is the first font, which is also what getFontSelectDialogCell gives when nothing is
 * stored).
 */
public class FontSelector extends ExtraSettingsFragment {

    public FontSelector(Bundle args) {
        super(args);
    }

    @Override
    protected String getScreenTitle() {
        return LocaleController.getString("MeFontsDialogs", R.string.MeFontsDialogs);
    }

    @Override
    protected int getSelectedFont() {
        int index;
        try {
            // A stored "3" gives index 2. A value that is not a number gives -1, which means no
            // font is marked.
            index = Integer.parseInt(Settings2.getFontSelectDialogCell()) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
        // Out-of-range values such as "0", or a number above the list length, also give -1.
        return index >= 0 && index < fontPaths.length ? index : -1;
    }

    @Override
    protected void storeFont(int index) {
        // The inverse of getSelectedFont: index 0 is stored as "1".
        Settings2.setFontSelectDialogCell(String.valueOf(index + 1));
    }
}
