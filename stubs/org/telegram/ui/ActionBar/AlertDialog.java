/*
 * Stand-in for the messenger's AlertDialog: Android's own AlertDialog and Builder under the name
 * the project imports.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
