/*
 * Stand-in for the messenger's PushDialogCell: one chat in a chat list. The message server is
 * not rebuilt, so a chat is shown by its id ("Chat <id>"); a row without a chat (the extra row
 * while more chats may come) shows a loading text. A selected chat gets a tinted background, and
 * useSeparator draws a line under the row.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;

public class PushDialogCell extends FrameLayout {

    /** Whether a separator line is drawn under this row. */
    public boolean useSeparator;

    private final TextView nameTextView;
    private final Paint dividerPaint = new Paint();

    /** The second argument is taken as given; this cell draws no extra parts for it. */
    public PushDialogCell(Context context, boolean needCheck) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) Math.ceil(density * 16);
        dividerPaint.setColor(0xffd9d9d9);

        nameTextView = new TextView(context);
        nameTextView.setTextColor(0xff212121);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setGravity(Gravity.CENTER_VERTICAL);
        nameTextView.setMinHeight((int) Math.ceil(density * 64));
        nameTextView.setPadding(padding, 0, padding, 0);
        addView(nameTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    /** Shows the chat, or the loading text when there is none. */
    public void setDialog(TLRPC.TL_dialog dialog, int index, int type) {
        if (dialog != null) {
            nameTextView.setText("Chat " + dialog.id);
        } else {
            nameTextView.setText("Loading...");
        }
        invalidate();
    }

    public void setDialogSelected(boolean value) {
        setBackgroundColor(value ? 0xffe3ebf4 : 0x00000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSeparator) {
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint);
        }
    }
}
