package com.tools.stickerMaker;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size until the text fits its width, but never below the
 * minimum set with setMinTextSize. The size given with setTextSize is the largest it uses.
 */
public class AutoSizeTextView extends TextView {

    /**
     * In pixels.
     */
    private float minTextSize;
    /**
     * In pixels: the size asked for with setTextSize, which fitting never goes above.
     */
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme becomes the upper bound.
        maxTextSize = getTextSize();
    }

    /**
     * Sets the smallest text size, in pixels. Text smaller than this is raised to it.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        // Math.max makes a minimum above the maximum win. For example, max 12px and min 16px shows
        // 16px.
        applyTextSize(Math.max(maxTextSize, minTextSize));
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converted to pixels. For example, 20sp at a scaled density of 2 gives 40px.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        applyTextSize(Math.max(maxTextSize, minTextSize));
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text may be wider or narrower, so it is fitted again on the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gives no limit to fit to, so the current size stays.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Compound padding includes drawables, so this is the width left for the text.
            int availableWidth = MeasureSpec.getSize(widthMeasureSpec)
                    - getCompoundPaddingLeft() - getCompoundPaddingRight();
            // Set before super.onMeasure so the measured height uses the fitted size.
            applyTextSize(fittedTextSize(availableWidth));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The largest size up to maxTextSize at which every line of the text fits the width, or the
     * minimum when even that does not fit.
     */
    private float fittedTextSize(int availableWidth) {
        float size = Math.max(maxTextSize, minTextSize);
        String text = getText().toString();
        // A zero width or empty text gives nothing to fit, so the largest size is used.
        if (availableWidth <= 0 || text.length() == 0) {
            return size;
        }
        // A copy, so trial sizes never touch the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        float width = widestLine(paint, text);
        if (width <= availableWidth) {
            return size;
        }
        // Text width grows about in proportion to the size, so start from the proportional guess
        // and step down from there.
        size = Math.max(minTextSize, size * availableWidth / width);
        paint.setTextSize(size);
        // Steps 1px down until the text fits or the minimum is reached. The floor at minTextSize
        // ends the loop.
        while (size > minTextSize && widestLine(paint, text) > availableWidth) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        return size;
    }

    private static float widestLine(TextPaint paint, String text) {
        float widest = 0;
        // Each explicit line must fit on its own. Automatic wrapping is not taken into account.
        for (String line : text.split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }

    private void applyTextSize(float sizePx) {
        // Every size change requests a layout. Skipping an equal size keeps onMeasure from
        // scheduling another pass each time.
        if (getTextSize() != sizePx) {
            // super, not this: the override would overwrite maxTextSize with the fitted size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }
}
