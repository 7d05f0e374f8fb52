/*
 * Part of the stand-in cells: a settings row that can draw a thin divider line along its bottom,
 * between its left and right padding, as the messenger's cells do.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

abstract class RowCell extends LinearLayout {

    private final Paint dividerPaint = new Paint();
    private boolean needDivider;

    RowCell(Context context) {
        super(context);
        dividerPaint.setColor(0xffd9d9d9);
        setWillNotDraw(true);
    }

    void setDivider(boolean divider) {
        needDivider = divider;
        setWillNotDraw(!divider);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, dividerPaint);
        }
    }
}
