package com.tools.stickerMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.telegram.messenger.ApplicationLoader;

/**
 * Opened after a gallery background was loaded: crops the background to the screen's shape
 * (the display's proportions, centred), stores it, and reopens the editor with it.
 */
public class Crop_background extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationLoader appLoader = (ApplicationLoader) getApplicationContext();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The editor opens this only after a picture was loaded; started without one, it
        // reopens the editor without a background.
        boolean isBackgroundSet = appLoader.getBitmap_background() != null;
        if (isBackgroundSet) {
            appLoader.setBitmap_background(cropToShape(appLoader.getBitmap_background(),
                    displaymetrics.widthPixels, displaymetrics.heightPixels));
        }

        Intent intent = new Intent(Crop_background.this, SelectedImgActivity.class);
        // Tells the editor whether a background exists.
        intent.putExtra("isBackgroundSet", isBackgroundSet);
        startActivity(intent);
        // Finished, so going back from the editor does not return here.
        finish();
    }

    /**
     * The largest centred part of the source with the proportions shapeWidth : shapeHeight.
     */
    static Bitmap cropToShape(Bitmap source, int shapeWidth, int shapeHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Done in double, so width * shapeHeight cannot overflow int. For example, source 1000x800
        // on a 1080x1920 screen gives 1778, which is more than 800. The crop becomes 450x800 at x
        // 275, y 0.
        int cropHeight = (int) Math.round((double) width * shapeHeight / shapeWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) Math.round((double) height * shapeWidth / shapeHeight);
        }
        // Rounding may pass the source size by one. createBitmap throws on a zero size or on
        // bounds outside the source.
        cropWidth = Math.max(1, Math.min(width, cropWidth));
        cropHeight = Math.max(1, Math.min(height, cropHeight));
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
    }
}
