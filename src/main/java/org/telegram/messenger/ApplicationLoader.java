package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.tools.SettingsHelper;
import com.tools.tabs.SponsorDatabaseHelper;
import com.tools.util.ModeSwitcher;

import org.telegram.ui.ActionBar.Theme;

import java.io.File;

/**
 * The app's Application: the shared context, the app folders, the chat database and the sticker
 * editor's state.
 */
public class ApplicationLoader extends Application {

    /**
     * Volatile, so a thread reading it after onCreate sees the value set here.
     */
    public static volatile Context applicationContext;
    public static Activity currentActivity;

    /**
     * The app's folder under external storage and its media folder; they are created by the
     * sticker editor, not here.
     */
    public static String DIR_MY_APPLICATION;
    public static String MEDIA;

    /**
     * Sponsor and hidden chat ids.
     */
    public static SponsorDatabaseHelper databaseHandler;

    // Sticker editor state, kept here so it survives between the editor's screens.
    private Bitmap bitmap_background;
    /**
     * Both bitmaps live only in memory, so they are gone when the process dies.
     */
    private Bitmap bitmap_forground;
    // Index into the editor's font list.
    private int position = 0;
    // Text colour; black until the user picks another.
    private int color = Color.BLACK;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        // These are only path strings under external storage; nothing is created here.
        DIR_MY_APPLICATION = new File(Environment.getExternalStorageDirectory(), "Sitogram").getAbsolutePath();
        MEDIA = new File(DIR_MY_APPLICATION, "media").getAbsolutePath();

        // The database helper exists before the settings load below, for any code they reach.
        databaseHandler = new SponsorDatabaseHelper(this);

        // The settings cache and the quick bar flag are loaded, then the saved ghost mode is applied again.
        SettingsHelper.loadSettings();
        // Reads false when the flag was never stored.
        Theme.plusVerticalQuickBar = getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE).getBoolean("verticalQuickBarxx", false);
        ModeSwitcher.restoreMode();
    }

    public Bitmap getBitmap_background() {
        return bitmap_background;
    }

    public void setBitmap_background(Bitmap bitmap_background) {
        this.bitmap_background = bitmap_background;
    }

    public Bitmap getBitmap_forground() {
        return bitmap_forground;
    }

    /**
     * Keeps the given reference as it is, and null is accepted. Start_Up stores the shown photo
     * here.
     */
    public void setBitmap_forground(Bitmap bitmap_forground) {
        this.bitmap_forground = bitmap_forground;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getColor() {
        return color;
    }

    /**
     * Any int is kept as the colour; nothing checks it against the palette.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
