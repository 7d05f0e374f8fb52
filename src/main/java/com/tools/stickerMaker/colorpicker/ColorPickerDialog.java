/*
 * Builds a grid of colour swatches from PALETTE, COLUMNS to a row, inside a vertical LinearLayout
 * that becomes the dialog's content. Each swatch is a plain View with a rounded GradientDrawable
 * background in its colour. It is marked when its colour equals the initial colour exactly. Its
 * click handler passes the colour to the listener and then closes the dialog. Sizes are given in
 * dp and converted to pixels by dp().
 */
package com.tools.stickerMaker.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import iv.nile.com.R;

/**
 * A dialog with a palette of colour swatches. A tap on a swatch reports its colour to the
 * listener and closes the dialog. The swatch of the initial colour, when the palette has it, is
 * outlined.
 */
public class ColorPickerDialog extends Dialog {

    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    /**
     * Twenty colours in four columns give five full rows. A length that is not a multiple of
     * COLUMNS leaves a shorter last row.
     */
    static final int[] PALETTE = new int[]{
            Color.BLACK, 0xff616161, 0xff9e9e9e, Color.WHITE,
            0xffd32f2f, 0xffe91e63, 0xff9c27b0, 0xff673ab7,
            0xff3f51b5, 0xff2196f3, 0xff00bcd4, 0xff009688,
            0xff4caf50, 0xff8bc34a, 0xffffeb3b, 0xffff9800,
            0xffff5722, 0xff795548, 0xff1da1f2, 0xff607d8b};
    private static final int COLUMNS = 4;
    private static final int SWATCH_DP = 48;
    private static final int MARGIN_DP = 4;

    private final int initialColor;
    private final ColorChangeListener listener;

    public ColorPickerDialog(Context context, int initialColor, ColorChangeListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.colorText));
        int swatchSize = dp(SWATCH_DP);
        int margin = dp(MARGIN_DP);

        LinearLayout palette = new LinearLayout(getContext());
        palette.setOrientation(LinearLayout.VERTICAL);
        // Padding of two margins plus each swatch's own margin puts three margins at the edges,
        // against two between neighbouring swatches.
        palette.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            // At i = 0 this is true, so row is set before the first swatch is added. That relies
            // on COLUMNS being above zero.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                palette.addView(row);
            }
            // The listener needs a final copy of the colour for its own swatch.
            final int color = PALETTE[i];
            View swatch = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(margin);
            // Every swatch has a thin grey edge so white shows on a white dialog; the current
            // colour gets a thick one.
            shape.setStroke(color == initialColor ? margin : dp(1), color == initialColor ? 0xff1da1f2 : 0xffbdbdbd);
            swatch.setBackground(shape);
            swatch.setTag(color);
            // The match is an exact int comparison, alpha included, so a colour such as 0x80ffffff
            // does not mark the white swatch.
            swatch.setSelected(color == initialColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the dialog closes and is used without a null
                    // check, so one must be passed in.
                    listener.onColorChanged(color);
                    dismiss();
                }
            });
            row.addView(swatch);
        }
        setContentView(palette);
    }

    private int dp(int value) {
        // The result is truncated, not rounded: at density 2.75, 48 dp gives 132 px and 4 dp gives
        // 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
