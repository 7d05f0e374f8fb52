/*
 * Lets the user pick a photo from any app that can provide an image, shows it on a SomeView that
 * fills the screen above two buttons, and then opens SelectedImgActivity. The pick button starts
 * the system chooser. Its result is decoded in onActivityResult and handed to SomeView, which
 * resets the traced outline. The done button can only be pressed once a photo has decoded. It
 * stores the photo in ApplicationLoader's foreground slot, drawn at the view's size, so it matches
 * SomeView's static points.
 */
package com.tools.stickerMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import iv.nile.com.R;

import java.io.IOException;
import java.io.InputStream;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

/**
 * The sticker maker's first screen: pick a photo, trace the outline of the part to keep on
 * SomeView, then open the editor with the photo as the foreground.
 */
public class Start_Up extends Activity {

    /**
     * The request code of the photo pick.
     */
    public static final int REQUEST_PICK_PHOTO = 11;

    SomeView someView;
    Button pickButton;
    Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        someView = new SomeView(this);
        // A height of 0 with weight 1 makes the drawing view take all the height the button row
        // leaves. A later change of that height clears any outline through SomeView.onSizeChanged.
        root.addView(someView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        pickButton = new Button(this);
        pickButton.setText(LocaleController.getString("StickerAddCharacter", R.string.StickerAddCharacter));
        pickButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        buttons.addView(pickButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setText(LocaleController.getString("OK", R.string.OK));
        doneButton.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        // There is nothing to cut before a photo is shown.
        doneButton.setEnabled(false);
        buttons.addView(doneButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setContentView(root);

        pickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });

        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo is stored as it is shown, so the traced points are its pixels.
                ((ApplicationLoader) getApplicationContext()).setBitmap_forground(someView.getShownBitmap());
                // The done button is only enabled after a non-null photo, so the bitmap stored
                // here is a new view-sized copy and not null.
                Intent intent = new Intent(Start_Up.this, SelectedImgActivity.class);
                intent.putExtra("isBackgroundSet", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK and possibly without data or a uri, so it
        // leaves the shown photo, its outline and the button state as they were.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap photo = decodePhoto(data.getData());
            // This runs even when decoding failed. A null photo then empties the view and its
            // outline, and the done button is switched off.
            someView.setImageBitmap(photo);
            doneButton.setEnabled(photo != null);
        }
    }

    /**
     * Null when the uri cannot be opened or does not hold an image.
     */
    private Bitmap decodePhoto(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                // BitmapFactory gives null for data it cannot decode. The finally block closes the
                // stream whether decoding returns or throws.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.i("Start_Up", "cannot read " + uri + ": " + e);
            return null;
        } catch (SecurityException e) {
            Log.i("Start_Up", "cannot read " + uri + ": " + e);
            return null;
        }
    }
}
