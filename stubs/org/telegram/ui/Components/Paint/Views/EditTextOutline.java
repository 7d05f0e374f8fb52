/*
 * Stand-in for the messenger's EditTextOutline (a text field from its paint tools). Here it is a
 * plain EditText.
 */
package org.telegram.ui.Components.Paint.Views;

import android.content.Context;
import android.widget.EditText;

public class EditTextOutline extends EditText {

    public EditTextOutline(Context context) {
        super(context);
    }
}
