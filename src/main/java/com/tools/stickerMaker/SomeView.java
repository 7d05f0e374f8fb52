package com.tools.stickerMaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a photo fitted into the view and lets the user trace an outline over it with a finger.
 * The traced points, in the view's pixels, are kept in the static points list, which
 * SelectedImgActivity cuts the photo with; getShownBitmap gives the photo in those same pixels.
 */
public class SomeView extends View {

    /**
     * The outline of the last trace, in the view's pixels, in the order they were touched.
     */
    public static List<Point> points = new ArrayList<Point>();

    private Bitmap photo;
    private final Matrix photoMatrix = new Matrix();
    private final Paint photoPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outlinePath = new Path();

    public SomeView(Context context) {
        this(context, null);
    }

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 5 density-independent pixels, so at density 3 the outline is 15 px wide
        // whatever the screen.
        outlinePaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Shows a new photo and starts a new outline.
     */
    public void setImageBitmap(Bitmap bitmap) {
        photo = bitmap;
        // A new photo clears the old outline first, so points never mixes traces made over two
        // different photos.
        clearOutline();
        // Before the first layout the view has no size, so the matrix stays identity;
        // onSizeChanged fits the photo once the size is known.
        updatePhotoMatrix();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return photo;
    }

    /**
     * The photo as it is shown: a bitmap of the view's size with the photo fitted in, so that
     * its pixels line up with points. Null without a photo; the photo itself before the view has
     * a size.
     */
    public Bitmap getShownBitmap() {
        if (photo == null) {
            return null;
        }
        // Before layout there is no fitted placement to copy, so the photo is handed back at its
        // own size.
        if (getWidth() == 0 || getHeight() == 0) {
            return photo;
        }
        // ARGB_8888 keeps an alpha channel. The bands outside the fitted photo stay transparent,
        // because the view's grey background is not drawn into this canvas.
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(shown).drawBitmap(photo, photoMatrix, photoPaint);
        return shown;
    }

    private void clearOutline() {
        points.clear();
        outlinePath.reset();
    }

    /**
     * Fits the whole photo into the view, centred, keeping its proportions.
     */
    private void updatePhotoMatrix() {
        photoMatrix.reset();
        if (photo == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Worked example: a 1080x1500 view and a 2000x1000 photo give scale min(0.54, 1.5) = 0.54,
        // so the photo is shown at 1080x540.
        float scale = Math.min((float) getWidth() / photo.getWidth(), (float) getHeight() / photo.getHeight());
        photoMatrix.setScale(scale, scale);
        // The translate comes after the scale, so the offsets are in view pixels: (1080 - 1080) /
        // 2 = 0 across and (1500 - 540) / 2 = 480 down.
        photoMatrix.postTranslate((getWidth() - photo.getWidth() * scale) / 2f,
                (getHeight() - photo.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The photo moves within the view, so an outline traced before no longer matches it.
        clearOutline();
        updatePhotoMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo != null) {
            canvas.drawBitmap(photo, photoMatrix, photoPaint);
        }
        canvas.drawPath(outlinePath, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new outline.
                clearOutline();
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The historical samples are the positions batched since the last event; without
                // them a fast stroke would cut corners between frames.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPoint(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                addPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                addPoint(event.getX(), event.getY());
                // Closing joins the last point back to the first for drawing only; points does not
                // repeat the first point.
                outlinePath.close();
                break;
            default:
                // Other actions still return true so the gesture stays with this view, but they
                // add nothing and do not redraw.
                return true;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the MOVE and UP events of the same gesture
        // arrive here.
        return true;
    }

    private void addPoint(float x, float y) {
        // Coordinates are rounded to whole pixels. 10.4 and 10.2 both become 10, so they count as
        // the same point.
        Point point = new Point(Math.round(x), Math.round(y));
        // A point equal to the previous one is dropped, so points never holds two equal
        // neighbours.
        if (!points.isEmpty() && points.get(points.size() - 1).equals(point)) {
            return;
        }
        // Only the first point of an outline moves the pen; every later point draws a line from
        // the one before.
        if (points.isEmpty()) {
            outlinePath.moveTo(point.x, point.y);
        } else {
            outlinePath.lineTo(point.x, point.y);
        }
        points.add(point);
    }
}
