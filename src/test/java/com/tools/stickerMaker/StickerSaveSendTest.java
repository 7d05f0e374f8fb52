/*
 * Tests the editor's save and share buttons. Save renders the canvas layout to a PNG in
 * Sitogram/stickers under external storage and shows a toast. If the folder cannot be made, a
 * failure toast is shown instead. The first share opens a help dialog whose switch writes the
 * choice to Settings2 as it changes. Its pass row sends a PNG from the .temp folder to
 * SelectedImgActivity.dialogId through SendMessagesHelper, posts myPaint once and finishes the
 * editor. With the switch set, the next share sends at once without a new dialog.
 */
package com.tools.stickerMaker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Switch;

import com.tools.AppTestBase;
import com.tools.filter.Settings2;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import iv.nile.com.R;

import static com.tools.stickerMaker.StickerHelper.*;
import static org.junit.Assert.*;

/**
 * Native graphics mode makes the saved PNG and getPixel hold real rendered colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerSaveSendTest extends AppTestBase {

    /** The point of the saved canvas where the cut-out's pixel (x, y) is shown. */
    private static int[] onCanvas(SelectedImgActivity editor, float x, float y) {
        float[] point = {x, y};
        // The ImageView's image matrix maps a cut-out bitmap pixel to view coordinates in place.
        // The result is then truncated to whole pixels for getPixel.
        editor.previewImage.getImageMatrix().mapPoints(point);
        return new int[]{(int) point[0], (int) point[1]};
    }

    @Test
    public void saveWritesTheCanvasAsAPngUnderExternalStorageAndToasts() throws Exception {
        SelectedImgActivity editor = openEditor();
        editor.saveButton.performClick();
        assertEquals(editor.getString(R.string.StickerSavedInGallery), ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Sitogram/stickers")
                .listFiles((folder, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        // Bytes 1 to 3 of every PNG file are the ASCII letters "PNG" of its signature, so this
        // checks the format, not just the file name.
        assertEquals("PNG", new String(Files.readAllBytes(saved[0].toPath()), 1, 3, "US-ASCII"));

        Bitmap png = decode(saved[0]);
        assertEquals(editor.canvasLayout.getWidth(), png.getWidth());
        assertEquals(editor.canvasLayout.getHeight(), png.getHeight());
        // (120, 120) lies inside the 40..200 outline square set by openEditor. (300, 400) lies
        // outside it, so it must be transparent.
        int[] inside = onCanvas(editor, 120, 120);
        int[] outside = onCanvas(editor, 300, 400);
        assertEquals(Color.BLUE, png.getPixel(inside[0], inside[1]));
        assertEquals(Color.TRANSPARENT, png.getPixel(outside[0], outside[1]));
        // The logo (32dp, 8dp in from the bottom right corner) is in the picture, not on screen.
        int logoMiddle = Math.round(24 * editor.getResources().getDisplayMetrics().density);
        assertNotEquals(Color.TRANSPARENT, png.getPixel(png.getWidth() - logoMiddle, png.getHeight() - logoMiddle));
        // The logo is hidden on screen yet drawn into the saved PNG.
        assertEquals(View.GONE, editor.logoView.getVisibility());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoInsteadOfSaved() throws Exception {
        File stickers = new File(Environment.getExternalStorageDirectory(), "Sitogram/stickers");
        stickers.getParentFile().mkdirs();
        // A plain file at the folder's path means the folder cannot be created, so the save fails.
        // Exactly one toast is shown, and it is the failure text.
        assertTrue(stickers.createNewFile());    // a file stands where the folder goes
        SelectedImgActivity editor = openEditor();
        editor.saveButton.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(editor.getString(R.string.StickerSaveFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendGoesThroughTheHelpDialogUntilItsSwitchSaysNotTo() throws Exception {
        List<Integer> posted = new ArrayList<>();
        // Records every id posted as myPaint on the selected account, to show that a send posts
        // exactly once.
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(
                (id, account, args) -> posted.add(id), NotificationCenter.myPaint);
        // dialogId is static and set before the editor opens; the sent photo must carry it.
        SelectedImgActivity.dialogId = 4242;
        SelectedImgActivity editor = openEditor();
        editor.shareButton.performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertTrue(SendMessagesHelper.sentPhotos.isEmpty());
        Switch dontShow = (Switch) help.findViewById(R.id.sw_no_show);
        dontShow.setChecked(true);
        // Settings2 follows the switch on each change, before the dialog closes.
        assertTrue(Settings2.getShowStickerDialog());
        dontShow.setChecked(false);
        assertFalse(Settings2.getShowStickerDialog());
        dontShow.setChecked(true);

        help.findViewById(R.id.ly_pass).performClick();
        assertFalse(help.isShowing());
        assertTrue(editor.isFinishing());
        assertEquals(1, SendMessagesHelper.sentPhotos.size());
        SendMessagesHelper.SentPhoto sent = SendMessagesHelper.sentPhotos.get(0);
        assertEquals(4242, sent.dialogId);
        File sticker = new File(sent.uri.getPath());
        // The sent file sits in the .temp folder under the stickers folder. It has the canvas
        // width, so it is the rendered canvas.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Sitogram/stickers/.temp"), sticker.getParentFile());
        assertEquals(editor.canvasLayout.getWidth(), decode(sticker).getWidth());
        assertEquals(Arrays.asList(NotificationCenter.myPaint), posted);

        // The next sticker goes straight away.
        SelectedImgActivity.dialogId = 77;
        SelectedImgActivity next = openEditor();
        next.shareButton.performClick();
        // The latest dialog is still the first one, so share showed no new help dialog.
        assertSame(help, ShadowDialog.getLatestDialog());
        assertTrue(next.isFinishing());
        assertEquals(2, SendMessagesHelper.sentPhotos.size());
        assertEquals(77, SendMessagesHelper.sentPhotos.get(1).dialogId);
        // The second send posted myPaint once more, two posts in all.
        assertEquals(2, posted.size());
    }
}
