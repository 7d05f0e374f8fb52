/*
 * Stand-in for the messenger's ShadowSectionCell: a short grey band that separates two sections
 * of a settings list.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class ShadowSectionCell extends View {

    private final int cellHeight;

    public ShadowSectionCell(Context context) {
        super(context);
        cellHeight = (int) Math.ceil(context.getResources().getDisplayMetrics().density * 12);
        setBackgroundColor(0xffefefef);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
