/*
 * Stand-in for the messenger's PhotoViewer. The project only tells the one viewer which activity
 * it belongs to before a photo is sent; this viewer opens nothing itself, so it keeps that
 * activity (weakly, so a finished activity is not held) and nothing more.
 */
package org.telegram.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PhotoViewer {

    private static volatile PhotoViewer instance;

    private WeakReference<Activity> parentActivity = new WeakReference<>(null);

    public static PhotoViewer getInstance() {
        PhotoViewer local = instance;
        if (local == null) {
            synchronized (PhotoViewer.class) {
                local = instance;
                if (local == null) {
                    instance = local = new PhotoViewer();
                }
            }
        }
        return local;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = new WeakReference<>(activity);
    }
}
