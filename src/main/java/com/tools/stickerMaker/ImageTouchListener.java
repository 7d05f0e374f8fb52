package com.tools.stickerMaker;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, zooms and rotates the touched view with its translation, scale and rotation: one finger
 * drags it, two fingers pinch to zoom and turn to rotate (about the view's centre) while their
 * midpoint drags it. Works on any view, the images and the text alike.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Below this finger distance, in pixels, the zoom ratio is too jumpy to use.
     */
    private static final float MIN_SPACING = 10f;
    /**
     * Scale bounds are factors of the view's own size.
     */
    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;

    private int mode = NONE;
    // Where the gesture started, in the parent's coordinates, and the view's state then.
    private final PointF startPoint = new PointF();
    private float startTranslationX;
    private float startTranslationY;
    private float startSpacing;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The first finger is always index 0.
                startDrag(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointers 0 and 1 always define the zoom. A third finger restarts it from the
                // first two.
                if (event.getPointerCount() >= 2) {
                    startZoom(view, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The gesture goes on as a drag with a finger that stays down.
                int lifted = event.getActionIndex();
                // The lifted pointer is still in this event, so the other of index 0 and 1 is
                // taken. Resetting the start point prevents a jump.
                startDrag(view, event, lifted == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // After a lift, later events list the remaining finger at index 0.
                if (mode == DRAG) {
                    PointF point = pointInParent(view, event, 0);
                    view.setTranslationX(startTranslationX + point.x - startPoint.x);
                    view.setTranslationY(startTranslationY + point.y - startPoint.y);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    PointF first = pointInParent(view, event, 0);
                    PointF second = pointInParent(view, event, 1);
                    float spacing = spacing(first, second);
                    // When either spacing is too small, the scale stays, but rotation and the drag
                    // still follow.
                    if (spacing > MIN_SPACING && startSpacing > MIN_SPACING) {
                        // For example, scale 1.0 with spacing going from 100 to 200 gives 2.0,
                        // held within 0.1 to 10.
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * spacing / startSpacing));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // When atan2 crosses ±180 the result jumps by 360, which is the same visible
                    // orientation.
                    view.setRotation(startRotation + angle(first, second) - startAngle);
                    view.setTranslationX(startTranslationX + (first.x + second.x) / 2 - startPoint.x);
                    view.setTranslationY(startTranslationY + (first.y + second.y) / 2 - startPoint.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // True, so this view receives the rest of the gesture.
        return true;
    }

    private void startDrag(View view, MotionEvent event, int pointerIndex) {
        PointF point = pointInParent(view, event, pointerIndex);
        startPoint.set(point.x, point.y);
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
        mode = DRAG;
    }

    private void startZoom(View view, MotionEvent event) {
        PointF first = pointInParent(view, event, 0);
        PointF second = pointInParent(view, event, 1);
        startPoint.set((first.x + second.x) / 2, (first.y + second.y) / 2);
        startSpacing = spacing(first, second);
        startAngle = angle(first, second);
        // Only X is read, because this listener always sets X and Y to the same value.
        startScale = view.getScaleX();
        startRotation = view.getRotation();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
        mode = ZOOM;
    }

    /**
     * The pointer's position in the parent's coordinates. Event coordinates are in the view's
     * own, already moved, scaled and rotated frame, so they are mapped out of it first; that
     * keeps the gesture steady while the view moves under the finger.
     */
    private static PointF pointInParent(View view, MotionEvent event, int pointerIndex) {
        float[] point = new float[]{event.getX(pointerIndex), event.getY(pointerIndex)};
        view.getMatrix().mapPoints(point);
        return new PointF(point[0] + view.getLeft(), point[1] + view.getTop());
    }

    private static float spacing(PointF first, PointF second) {
        float dx = first.x - second.x;
        float dy = first.y - second.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The angle of the line from the second point to the first, in degrees.
     */
    private static float angle(PointF first, PointF second) {
        // Degrees, the unit setRotation takes.
        return (float) Math.toDegrees(Math.atan2(first.y - second.y, first.x - second.x));
    }
}
