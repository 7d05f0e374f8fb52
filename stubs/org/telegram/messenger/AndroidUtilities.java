/*
 * Stand-in for the messenger's AndroidUtilities, with the few helpers the project calls:
 * typefaces from the app's assets (cached), clearing an EditText's cursor drawable, the tablet
 * check, and restarting the app by relaunching its launcher activity.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;

public class AndroidUtilities {

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /** The typeface of an asset file such as "fonts/rmedium.ttf"; null if it can't be loaded. */
    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    Log.e("AndroidUtilities", "Could not get typeface '" + assetPath + "'", e);
                    return null;
                }
            }
            return typeface;
        }
    }

    /** Removes the cursor drawable, so the field draws no themed cursor (API 29 and up). */
    public static void clearCursorDrawable(EditText editText) {
        if (editText == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(null);
        }
    }

    public static boolean isTablet() {
        return ApplicationLoader.applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Starts the launcher activity in a fresh task and finishes the current one; the process stays. */
    public static void restartApp() {
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
        Activity activity = ApplicationLoader.currentActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
