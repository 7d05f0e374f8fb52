/*
 * Stand-in for the messenger's SecurityDialogCell: a chat row in the security list. Nothing in
 * the project creates one; adapters only ask an attached cell to bring itself up to date, which
 * here is a redraw.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

public class SecurityDialogCell extends FrameLayout {

    public SecurityDialogCell(Context context) {
        super(context);
    }

    public void checkCurrentDialogIndex() {
        invalidate();
    }
}
