package com.tools.stickerMaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static com.tools.SettingsScreens.touchAt;
import static org.junit.Assert.assertTrue;

/**
 * Shared steps of the sticker maker's tests: pictures made here, the editor opened the way
 * Start_Up opens it, touches, and bounded waits that idle the main looper.
 */
final class StickerHelper {

    /**
     * The application is an ApplicationLoader, which holds the foreground and background bitmaps.
     */
    static ApplicationLoader app() {
        return (ApplicationLoader) RuntimeEnvironment.getApplication();
    }

    /** Equal vertical stripes, one per colour, left to right. */
    static Bitmap stripes(int width, int height, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colours.length; i++) {
            paint.setColor(colours[i]);
            // Integer division spreads the remainder: 100 wide with three colours gives 0..33,
            // 33..66 and 66..100; 300 wide gives 100 each.
            canvas.drawRect(width * i / colours.length, 0, width * (i + 1) / colours.length, height, paint);
        }
        return bitmap;
    }

    /** Writes the bitmap as a PNG file and gives its file:// uri. */
    static Uri png(Bitmap bitmap, File file) throws IOException {
        // Creates nested folders such as list2/2; an existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static File cacheFile(String name) {
        return new File(app().getCacheDir(), name);
    }

    /**
     * As Start_Up's done does: a blue foreground of the screen's size, the outline of the square
     * 40..200 in SomeView.points, then the editor with isBackgroundSet false.
     */
    static SelectedImgActivity openEditor() {
        // A 320x470 foreground; the outline is added to whatever SomeView.points already holds.
        app().setBitmap_forground(stripes(320, 470, Color.BLUE));
        int[] outline = {40, 40, 200, 40, 200, 200, 40, 200};
        for (int i = 0; i < outline.length; i += 2) {
            SomeView.points.add(new Point(outline[i], outline[i + 1]));
        }
        return open(new Intent(app(), SelectedImgActivity.class).putExtra("isBackgroundSet", false));
    }

    /** Opens the editor with the given intent, storage permission granted. */
    static SelectedImgActivity open(Intent intent) {
        // Granted before the activity is built, so its setup already has the permission.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SelectedImgActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle; the 20 ms sleep lets other threads make
        // progress.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked once more, so a condition met right at the deadline still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Idles the main looper for a while, letting answers from other threads arrive. */
    static void idleFor(int millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Unlike waitFor this always runs the full time, for cases where nothing can be
            // watched.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Dispatches a touch event to the view; xy holds x, y of each pointer, in the view's frame. */
    static void touch(View view, int action, float... xy) {
        // A trailing odd value is ignored; pointer ids run from 0 to count - 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times 0, precision 1, no meta state or flags; the touchscreen source marks it as a
        // finger event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled at once and must not be kept by the view.
        event.recycle();
    }

    /** A finger's tap on the view: down and up through the window, then the click it posts. */
    static void tap(Activity activity, View view) {
        touchAt(activity, view, MotionEvent.ACTION_DOWN, 0, 0);
        touchAt(activity, view, MotionEvent.ACTION_UP, 0, 0);
        // Runs the click that the UP posted.
        ShadowLooper.idleMainLooper();
    }

    /** Decodes an image file (read whole, not through a file descriptor). */
    static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static Bitmap shown(ImageView view) {
        // The view must show a BitmapDrawable; anything else throws.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
