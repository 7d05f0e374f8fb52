/*
 * Stand-in for the messenger's TextBlockCell: a tappable row holding one block of text, with an
 * optional divider line along its bottom.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TextBlockCell extends RowCell {

    private final TextView textView;

    public TextBlockCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) Math.ceil(density * 16);
        int vertical = (int) Math.ceil(density * 10);

        textView = new TextView(context);
        textView.setTextColor(0xff212121);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight((int) Math.ceil(density * 48));
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        setDivider(divider);
    }
}
