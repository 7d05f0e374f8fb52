/*
 * Stand-in for the messenger's TextDetailCheckCell: a settings row with a label, a grey detail
 * line under it and a switch showing the setting's state. The switch only shows the state; the
 * list's item click does the toggling and then calls setChecked.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class TextDetailCheckCell extends RowCell {

    private final TextView textView;
    private final TextView valueTextView;
    private final Switch checkBox;

    public TextDetailCheckCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) Math.ceil(density * 16);
        int vertical = (int) Math.ceil(density * 8);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) Math.ceil(density * 64));
        setPadding(horizontal, vertical, horizontal, vertical);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);

        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        texts.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff8a8a8a);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        texts.addView(valueTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        checkBox = new Switch(context);
        // Not clickable or focusable, so taps reach the list row.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextAndCheck(String text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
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
