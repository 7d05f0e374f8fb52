/*
 * Stand-in for the messenger's TextCheckCell: a settings row with a label and a switch showing
 * the setting's state. The switch only shows the state; the list's item click does the toggling
 * and then calls setChecked.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class TextCheckCell extends RowCell {

    private final TextView textView;
    private final Switch checkBox;

    public TextCheckCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.ceil(density * 16);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) Math.ceil(density * 48));
        setPadding(padding, 0, padding, 0);

        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        checkBox = new Switch(context);
        // Not clickable or focusable, so taps reach the list row.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
        setDivider(divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
