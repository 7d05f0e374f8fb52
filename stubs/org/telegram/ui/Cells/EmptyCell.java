/*
 * Stand-in for the messenger's EmptyCell: a blank list row of fixed height used as a spacer.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

public class EmptyCell extends FrameLayout {

    private final int cellHeight;

    public EmptyCell(Context context) {
        super(context);
        cellHeight = (int) Math.ceil(context.getResources().getDisplayMetrics().density * 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
