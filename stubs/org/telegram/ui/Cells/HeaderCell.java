/*
 * Stand-in for the messenger's HeaderCell: a section title in a settings list, one line of
 * accent-coloured bold text.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HeaderCell extends FrameLayout {

    private final TextView textView;

    public HeaderCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.ceil(density * 16);

        textView = new TextView(context);
        textView.setTextColor(0xff3f7cbf);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight((int) Math.ceil(density * 40));
        textView.setPadding(padding, 0, padding, 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
