/*
 * Stand-in for the messenger's TextInfoPrivacyCell: a row of small grey help text under a
 * setting. The screens give it its background.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextInfoPrivacyCell extends FrameLayout {

    private final TextView textView;

    public TextInfoPrivacyCell(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int horizontal = (int) Math.ceil(density * 16);
        int vertical = (int) Math.ceil(density * 10);

        textView = new TextView(context);
        textView.setTextColor(0xff808080);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
