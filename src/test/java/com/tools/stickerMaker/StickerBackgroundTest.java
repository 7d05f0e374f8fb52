package com.tools.stickerMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.tools.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.telegram.api.StickerServer;
import org.telegram.messenger.Global;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import iv.nile.com.R;

import static com.tools.stickerMaker.StickerHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerBackgroundTest extends AppTestBase {

    /** The editor with its pager shown, which adds the category fragments. */
    private static SelectedImgActivity openPager() {
        SelectedImgActivity editor = openEditor();
        // The background button shows the pager, whose fragments add the grids.
        editor.backgroundButton.performClick();
        return editor;
    }

    /** The three category grids, once the pager has added its fragments. */
    private static RecyclerView[] grids(Activity editor) throws InterruptedException {
        // The third grid's arrival is taken as the sign that all three are there.
        waitFor(() -> editor.findViewById(R.id.showThirdCategoryRecyclerView) != null);
        return new RecyclerView[]{(RecyclerView) editor.findViewById(R.id.showFirstCategoryRecyclerView),
                (RecyclerView) editor.findViewById(R.id.showSecondCategoryRecyclerView),
                (RecyclerView) editor.findViewById(R.id.showThirdCategoryRecyclerView)};
    }

    /** The sticker ids a grid shows; null for an item whose image has not come yet. */
    private static List<String> shownIds(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView item = (ImageView) grid.getChildAt(i);
            // An item counts as shown only once it has a bitmap; until then it gives null, which
            // the waits look for.
            boolean shown = item.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) item.getDrawable()).getBitmap() != null;
            ids.add(shown ? item.getContentDescription().toString() : null);
        }
        return ids;
    }

    @Test
    public void eachCategoryLoadsItsListAndATapPutsThatImageOnTheBackground() throws Exception {
        // Files are served from stubs/sticker-server; the second category's second item sits at
        // list2/2/yellow_square.png.
        StickerServer server = StickerServer.start(new File("stubs/sticker-server"));
        try {
            // Set before the editor opens so the category fragments ask the local server.
            Global.urlMain = server.baseUrl();
            SelectedImgActivity editor = openEditor();
            // The pager stays hidden until the background button is pressed.
            assertEquals(View.GONE, editor.pager.getVisibility());
            editor.backgroundButton.performClick();
            assertEquals(View.VISIBLE, editor.pager.getVisibility());
            assertEquals(View.VISIBLE, editor.bltsContainer.getVisibility());
            assertEquals(3, editor.pager.getAdapter().getCount());

            RecyclerView[] grids = grids(editor);
            // Waits, at most 10 s, until every grid has two items and both images have come.
            waitFor(() -> Arrays.stream(grids).allMatch(grid -> grid.getChildCount() == 2 && !shownIds(grid).contains(null)));
            assertEquals("[green_circle, red_square]", shownIds(grids[0]).toString());
            assertEquals("[blue_triangle, yellow_square]", shownIds(grids[1]).toString());
            assertEquals("[orange_diamond, purple_circle]", shownIds(grids[2]).toString());

            // Index 1 of the second grid is yellow_square, as asserted above.
            grids[1].getChildAt(1).performClick();
            Bitmap yellow = decode(new File("stubs/sticker-server/list2/2/yellow_square.png"));
            // The tapped image, decoded like the served file, becomes the main image.
            assertTrue(yellow.sameAs(shown(SelectedImgActivity.mainImage)));

            // A second press hides the pager again.
            editor.backgroundButton.performClick();
            assertEquals(View.GONE, editor.pager.getVisibility());
        } finally {
            // Stopped even when an assertion fails, so the server does not outlive this test.
            server.stop();
        }
    }

    @Test
    public void aListTheServerLacksOrAStoppedServerLeavesTheGridEmpty() throws Exception {
        // A server folder holding only list2/2/only.png.
        File folder = cacheFile("server");
        png(stripes(8, 8, Color.MAGENTA), new File(folder, "list2/2/only.png"));
        StickerServer server = StickerServer.start(folder);
        Global.urlMain = server.baseUrl();
        RecyclerView[] grids = grids(openPager());
        waitFor(() -> grids[1].getAdapter() != null);
        assertEquals(1, grids[1].getAdapter().getItemCount());
        // list1 and list3 answer 404.
        idleFor(1000);
        assertNull(grids[0].getAdapter());
        assertNull(grids[2].getAdapter());

        server.stop();
        // With the server stopped the connections fail, and no grid gets an adapter or items.
        RecyclerView[] refused = grids(openPager());
        idleFor(1500);
        for (RecyclerView grid : refused) {
            assertNull(grid.getAdapter());
            assertEquals(0, grid.getChildCount());
        }
    }

    /** Taps the editor's Gallery button, checks the pick it starts and delivers the picture. */
    private static SelectedImgActivity pickFromGallery(Uri picture) throws Exception {
        SelectedImgActivity editor = openEditor();
        tap(editor, editor.findViewById(R.id.ibtn_gallery));
        // Peek leaves the request queued; getNextStartedActivity below takes it to answer it.
        ShadowActivity.IntentForResult pick = shadowOf(editor).peekNextStartedActivityForResult();
        // The pick must use request code 22 and ask for any image type.
        assertEquals(22, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picture));
        return editor;
    }

    /** Starts the Crop_background screen that the editor opens once the picture is loaded. */
    private static Crop_background cropScreen(SelectedImgActivity editor) throws Exception {
        // The editor finishes only after loading the picture and starting Crop_background, which
        // takes a while.
        waitFor(editor::isFinishing);

        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(Crop_background.class.getName(), crop.getComponent().getClassName());
        return Robolectric.buildActivity(Crop_background.class, crop).setup().get();
    }

    @Test
    public void theGalleryButtonPicksAnImageThatIsCroppedToTheScreenShapeAndBecomesTheBackground() throws Exception {
        Crop_background cropper = cropScreen(pickFromGallery(png(stripes(300, 100, Color.RED, Color.GREEN, Color.BLUE),
                cacheFile("gallery.png"))));
        // Building Crop_background crops, stores the result, reopens the editor and finishes in
        // one go.
        assertTrue(cropper.isFinishing());
        Intent reopened = shadowOf(cropper).getNextStartedActivity();
        assertTrue(reopened.getBooleanExtra("isBackgroundSet", false));

        // The wide picture keeps its height and the middle of its width, in the screen's shape.
        DisplayMetrics screen = new DisplayMetrics();
        cropper.getWindowManager().getDefaultDisplay().getMetrics(screen);
        Bitmap background = app().getBitmap_background();
        assertEquals(100, background.getHeight());
        // For a 480x800 screen the 300x100 picture gives round(100 * 480 / 800) = 60 wide, taken
        // from x 120..180, inside the green band 100..200.
        assertEquals(Math.round(100.0 * screen.widthPixels / screen.heightPixels), background.getWidth());
        assertEquals(Color.GREEN, background.getPixel(0, 0));
        assertEquals(Color.GREEN, background.getPixel(background.getWidth() - 1, 99));
        open(reopened);
        // The reopened editor shows the very bitmap that was stored.
        assertSame(background, shown(SelectedImgActivity.mainImage));
    }

    @Test
    public void aMissingOrUndecodablePickSaysSoAndLeavesTheEditorAsItIs() throws Exception {
        File notAPicture = cacheFile("notes.txt");
        Files.write(notAPicture.toPath(), "not a picture".getBytes("US-ASCII"));
        for (File picked : new File[]{cacheFile("missing.png"), notAPicture}) {
            int toasts = ShadowToast.shownToastCount();
            SelectedImgActivity editor = pickFromGallery(Uri.fromFile(picked));
            // The toast comes after the load attempt, so wait for the count to grow.
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(editor.getString(R.string.StickerPickFailed), ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
            assertNull(shadowOf(editor).getNextStartedActivity());
        }
    }

    @Test
    public void aTallBackgroundKeepsItsWidthAndTheMiddleOfItsHeight() {
        Matrix quarterTurn = new Matrix();
        // A quarter turn makes the 600x100 stripes a 100x600 picture with bands from top to
        // bottom.
        quarterTurn.setRotate(90);
        Bitmap bands = stripes(600, 100, Color.RED, Color.GREEN, Color.BLUE);
        app().setBitmap_background(Bitmap.createBitmap(bands, 0, 0, 600, 100, quarterTurn, false));
        // Crop_background crops whatever background the app holds when it starts; no intent is
        // needed.
        Crop_background cropper = Robolectric.buildActivity(Crop_background.class).setup().get();
        DisplayMetrics screen = new DisplayMetrics();
        cropper.getWindowManager().getDefaultDisplay().getMetrics(screen);
        Bitmap background = app().getBitmap_background();
        assertEquals(100, background.getWidth());
        // For a 480x800 screen the height is round(100 * 800 / 480) = 167, taken from y 217..383,
        // inside the green band 200..400.
        assertEquals(Math.round(100.0 * screen.heightPixels / screen.widthPixels), background.getHeight());
        assertEquals(Color.GREEN, background.getPixel(0, 0));
        assertEquals(Color.GREEN, background.getPixel(99, background.getHeight() - 1));
    }
}
