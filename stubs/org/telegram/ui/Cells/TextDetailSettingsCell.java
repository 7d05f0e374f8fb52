/*
 * Stand-in for the messenger's TextDetailSettingsCell: a settings row with a label and, under it,
 * the setting's current value. The value is one line cut with an ellipsis unless multiline
 * detail is switched on.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextDetailSettingsCell extends RowCell {

    private final TextView textView;
    private final TextView valueTextView;

    public TextDetailSettingsCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) Math.ceil(density * 16);
        int vertical = (int) Math.ceil(density * 8);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) Math.ceil(density * 64));
        setPadding(horizontal, vertical, horizontal, vertical);

        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(0xff8a8a8a);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        addView(valueTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMultilineDetail(false);
    }

    public void setMultilineDetail(boolean value) {
        if (value) {
            valueTextView.setSingleLine(false);
            valueTextView.setMaxLines(Integer.MAX_VALUE);
            valueTextView.setEllipsize(null);
        } else {
            valueTextView.setSingleLine(true);
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        setDivider(divider);
    }
}
