/*
 * Tests text on stickers and the editor's gestures. The text dialog puts trimmed text on textView
 * in the font chosen by the spinner and the colour chosen by the picker, and reopens on those
 * choices. Blank text is refused with a toast, and delete hides the text. AutoSizeTextView shrinks
 * its size to fit the width but not below its minimum. A drag moves the cut-out, and a two-finger
 * pinch scales and turns the text about its midpoint. After a drag, the text is saved whole and
 * can still be grabbed where it is shown.
 */
package com.tools.stickerMaker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.tools.AppTestBase;
import com.tools.stickerMaker.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import iv.nile.com.R;

import static com.tools.SettingsScreens.touchAt;
import static com.tools.stickerMaker.StickerHelper.*;
import static org.junit.Assert.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest extends AppTestBase {

    /**
     * An opaque red that tags one swatch in the colour picker; findViewWithTag locates that swatch
     * by this value.
     */
    private static final int RED_SWATCH = 0xffd32f2f;

    /** Opens the text dialog, types the text and taps OK; gives the dialog. */
    private static Dialog enterText(SelectedImgActivity editor, String text) {
        editor.editTextButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
        return dialog;
    }

    @Test
    public void theTextDialogSetsTheTextInTheChosenFontAndColour() {
        SelectedImgActivity editor = openEditor();
        editor.editTextButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText("  Hello  ");
        ((Spinner) dialog.findViewById(R.id.spinner_text_style)).setSelection(3);
        // Idling the main looper delivers the spinner's selection callback before the colour and
        // OK are used.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        picker.getWindow().getDecorView().findViewWithTag(RED_SWATCH).performClick();
        // Clicking a swatch closes the picker.
        assertFalse(picker.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, editor.textView.getVisibility());
        // The spaces typed around "Hello" are trimmed.
        assertEquals("Hello", editor.textView.getText().toString());
        assertEquals(RED_SWATCH, editor.textView.getCurrentTextColor());
        assertSame(Typeface.createFromAsset(editor.getAssets(), "fonts/hama.ttf"), editor.textView.getTypeface());

        // The dialog opens again on the text and font chosen.
        editor.editTextButton.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) again.findViewById(R.id.et_view)).getText().toString());
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner_text_style)).getSelectedItemPosition());
    }

    @Test
    public void emptyTextGetsTheToastAndDeleteHidesTheText() {
        SelectedImgActivity editor = openEditor();
        // Text of only spaces counts as empty: a toast is shown, the dialog stays open and the
        // text is unchanged.
        Dialog dialog = enterText(editor, "   ");
        assertEquals(editor.getString(R.string.StickerAddTextDialogPlease), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", editor.textView.getText().toString());

        assertFalse(enterText(editor, "Hi").isShowing());
        assertEquals("Hi", editor.textView.getText().toString());

        editor.editTextButton.performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.btn_delete).performClick();
        assertFalse(delete.isShowing());
        assertEquals(View.GONE, editor.textView.getVisibility());
    }

    private static float fittedSize(AutoSizeTextView view, int width) {
        // AT_MOST width with UNSPECIFIED height makes the fitted size depend only on the width
        // allowed.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getTextSize();
    }

    @Test
    public void autoSizeTextShrinksToFitButNeverBelowItsMinimum() {
        AutoSizeTextView view = new AutoSizeTextView(app());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        view.setMinTextSize(20);
        view.setText("sticker text");
        float fullWidth = view.getPaint().measureText("sticker text");
        // Ten pixels of spare width let the full size of 60 fit unchanged.
        assertEquals(60, fittedSize(view, (int) fullWidth + 10), 0);

        // Sixty percent of the full width forces a shrink: the fitted size falls between 20 and
        // 60, and the text then fits.
        int narrow = (int) (fullWidth * 0.6f);
        float fitted = fittedSize(view, narrow);
        assertTrue(fitted > 20 && fitted < 60);
        assertTrue(view.getPaint().measureText("sticker text") <= narrow);

        // Ten pixels is too narrow for any size, so the size stops at the minimum of 20.
        assertEquals(20, fittedSize(view, 10), 0);
        view.setMinTextSize(80);
        // A minimum above the set size raises it: the size is 80 even with three times the room,
        // so the minimum wins over the set 60.
        assertEquals(80, fittedSize(view, (int) fullWidth * 3), 0);
    }

    @Test
    public void aDragMovesTheCutOutAndAPinchZoomsAndTurnsTheText() {
        SelectedImgActivity editor = openEditor();
        ImageView cutOut = editor.previewImage;
        touch(cutOut, MotionEvent.ACTION_DOWN, 100, 100);
        // Moving from (100, 100) to (130, 90) adds the finger's change, +30 and -10, to the
        // translation.
        touch(cutOut, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(30, cutOut.getTranslationX(), 0.01);
        assertEquals(-10, cutOut.getTranslationY(), 0.01);
        // The finger moved on with the image: it is still on the same point of the image.
        touch(cutOut, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(60, cutOut.getTranslationX(), 0.01);
        assertEquals(-20, cutOut.getTranslationY(), 0.01);
        touch(cutOut, MotionEvent.ACTION_UP, 130, 90);

        enterText(editor, "Hi");
        View text = editor.textView;
        touch(text, MotionEvent.ACTION_DOWN, 100, 50);
        // A second finger goes down at pointer index 1, coded in the action's upper bits. The
        // fingers at (100, 50) and (0, 50) are 100 apart horizontally, with midpoint (50, 50).
        touch(text, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 50, 0, 50);
        // Twice as far apart, a quarter turn, around the same midpoint.
        touch(text, MotionEvent.ACTION_MOVE, 50, 150, 50, -50);
        assertEquals(2, text.getScaleX(), 0.01);
        assertEquals(2, text.getScaleY(), 0.01);
        assertEquals(90, text.getRotation(), 0.01);
        assertEquals(0, text.getTranslationX(), 0.01);
        assertEquals(0, text.getTranslationY(), 0.01);
        // The first finger lifts; the one that stays, unmoved, does not move the text.
        touch(text, MotionEvent.ACTION_POINTER_UP, 50, 150, 50, -50);
        touch(text, MotionEvent.ACTION_MOVE, 50, -50);
        assertEquals(0, text.getTranslationX(), 0.01);
        assertEquals(0, text.getTranslationY(), 0.01);
    }

    private static long count(Bitmap bitmap, int colour) {
        // Counts pixels exactly equal to the colour, read row by row through getPixels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(pixels).filter(pixel -> pixel == colour).count();
    }

    @Test
    public void aDraggedTextIsSavedWholeAndCanBeGrabbedWhereItIsShown() throws Exception {
        SelectedImgActivity editor = openEditor();
        enterText(editor, "Hi");
        ShadowLooper.idleMainLooper();
        View text = editor.textView;
        // A finger drags it wholly off the box it first had.
        touchAt(editor, text, MotionEvent.ACTION_DOWN, 0, 0);
        // A move of 110 along both axes carries the text wholly past the box it first had.
        touchAt(editor, text, MotionEvent.ACTION_MOVE, 110, 110);
        touchAt(editor, text, MotionEvent.ACTION_UP, 110, 110);
        // tap sends down and up through the window, then idles, so the save runs as a real click.
        tap(editor, editor.saveButton);
        Bitmap alone = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(alone));
        assertTrue(count(alone, Color.BLACK) > 0);
        // The saved file has as many black pixels as the text drawn alone, so the text was saved
        // whole and not clipped to its first box.
        assertEquals(count(alone, Color.BLACK), count(decode(editor.savedFile), Color.BLACK));

        touchAt(editor, text, MotionEvent.ACTION_DOWN, 0, 0);
        touchAt(editor, text, MotionEvent.ACTION_MOVE, 10, 0);
        // Touching at the view's own origin after the drag still grabs the text, and moving 10
        // adds to the 110 already there, giving 120.
        assertEquals(120, text.getTranslationX(), 0.01);
    }
}
