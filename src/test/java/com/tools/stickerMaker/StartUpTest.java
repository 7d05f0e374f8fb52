/*
 * Tests Start_Up, the sticker maker's first screen. A picture is chosen through an
 * ACTION_GET_CONTENT request, an outline is traced on SomeView, and Done opens SelectedImgActivity
 * with the outlined cut-out. Outline points are kept in the static SomeView.points, which the
 * editor also reads, so tests check its contents after each trace. Only a decodable picture
 * enables Done. Unreadable or missing files leave Done off, and a cancelled pick keeps the earlier
 * picture. Back from the editor starts Start_Up again.
 */
package com.tools.stickerMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.tools.AppTestBase;
import com.tools.SettingsScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.tools.stickerMaker.StickerHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric render real pixels, so getPixel returns the colours the
 * code painted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest extends AppTestBase {

    /**
     * Clicks the pick button and checks that the started request is a get-content intent. It then
     * answers that request with the given result code and uri, as the system picker would.
     */
    private static void pick(Start_Up startUp, int result, Uri uri) {
        startUp.pickButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(startUp).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(startUp).receiveResult(request.intent, result, new Intent().setData(uri));
    }

    /** A finger down at the first point, through the others, up at the last. */
    private static void trace(View view, int... xy) {
        // last is the index of the final x. For four points (eight values) it is 6, so i = 0 sends
        // DOWN, 2 and 4 send MOVE, and 6 sends UP. With a single point, last is 0, so only DOWN is
        // sent.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    xy[i], xy[i + 1]);
        }
    }

    @Test
    public void launcherEntryPickTraceAndDoneOpenTheEditorWithTheCutOut() throws Exception {
        LaunchActivity launcher = SettingsScreens.launch();
        SettingsScreens.open(launcher, "Sticker maker");
        // Start_Up is built from the intent the launcher entry started, so the menu entry itself
        // is checked to open this screen.
        Start_Up startUp = Robolectric.buildActivity(Start_Up.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertFalse(startUp.doneButton.isEnabled());

        // A 100x80 photo, red left half and blue right half, fitted into the view.
        pick(startUp, Activity.RESULT_OK, png(stripes(100, 80, Color.RED, Color.BLUE), cacheFile("photo.png")));
        assertTrue(startUp.doneButton.isEnabled());
        SomeView someView = startUp.someView;
        int cx = someView.getWidth() / 2;
        int cy = someView.getHeight() / 2;
        // The outline is a 240 by 120 rectangle centred on the view.
        trace(someView, cx - 120, cy - 60, cx + 120, cy - 60, cx + 120, cy + 60, cx - 120, cy + 60);
        // One point is recorded per traced event, four in all.
        assertEquals(4, SomeView.points.size());
        startUp.doneButton.performClick();

        Intent opened = shadowOf(startUp).getNextStartedActivity();
        assertEquals(SelectedImgActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("isBackgroundSet", true));
        // The foreground is the photo as shown, in the same pixels as the outline.
        Bitmap foreground = app().getBitmap_forground();
        assertEquals(someView.getWidth(), foreground.getWidth());
        assertEquals(someView.getHeight(), foreground.getHeight());
        assertEquals(Color.RED, foreground.getPixel(cx - 60, cy));
        assertEquals(Color.BLUE, foreground.getPixel(cx + 60, cy + 100));
        assertEquals(Color.TRANSPARENT, foreground.getPixel(cx, 10));

        // The cut-out keeps only what lies inside the rectangle, whose rows reach 60 from centre.
        // Points 100 above or below are transparent, although the foreground had photo there.
        Bitmap cutOut = shown(open(opened).previewImage);
        assertEquals(Color.RED, cutOut.getPixel(cx - 60, cy));
        assertEquals(Color.BLUE, cutOut.getPixel(cx + 60, cy));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(cx + 60, cy + 100));
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(cx - 60, cy - 100));
    }

    @Test
    public void unreadablePicksKeepDoneOffAndEachTouchStartsANewOutline() throws Exception {
        // Built with no intent; the launcher path is covered by the first test.
        Start_Up startUp = Robolectric.buildActivity(Start_Up.class).setup().get();
        File text = cacheFile("notes.png");
        // The file has a .png name but holds text, so decoding gives no bitmap and Done stays off.
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        pick(startUp, Activity.RESULT_OK, Uri.fromFile(text));
        assertNull(startUp.someView.getImageBitmap());
        assertFalse(startUp.doneButton.isEnabled());
        // A uri to a file that does not exist also leaves Done off.
        pick(startUp, Activity.RESULT_OK, Uri.fromFile(cacheFile("missing.png")));
        assertFalse(startUp.doneButton.isEnabled());

        pick(startUp, Activity.RESULT_OK, png(stripes(60, 60, Color.GREEN), cacheFile("ok.png")));
        Bitmap photo = startUp.someView.getImageBitmap();
        assertNotNull(photo);
        trace(startUp.someView, 10, 10, 50, 10, 50, 50);
        // A cancelled pick changes nothing.
        pick(startUp, Activity.RESULT_CANCELED, null);
        assertSame(photo, startUp.someView.getImageBitmap());
        assertTrue(startUp.doneButton.isEnabled());
        // The three points traced before the cancelled pick are still there.
        assertEquals(3, SomeView.points.size());

        trace(startUp.someView, 70, 70, 90, 90);
        // A new DOWN starts a fresh outline, so only the two new points remain, not the earlier
        // three.
        assertEquals(Arrays.asList(new Point(70, 70), new Point(90, 90)), SomeView.points);
    }

    @Test
    public void backFromTheEditorOpensStartUp() {
        // openEditor sets the foreground and outline as Start_Up's done would.
        SelectedImgActivity editor = openEditor();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // Back finishes the editor and starts Start_Up again.
        assertEquals(Start_Up.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
