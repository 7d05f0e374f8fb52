package com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tools.tabs.SponsorDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import java.lang.reflect.Field;

/** Shared steps for the data-and-helpers tests: the started app, its stores and its screens. */
public final class DataKit {

    public static Context app() {
        return ApplicationLoader.applicationContext;
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    public static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** What a new process has: a new database handler and no cached ids. */
    public static void restartData() throws Exception {
        ApplicationLoader.databaseHandler = new SponsorDatabaseHelper(app());
        set(com.tools.tabs.HiddenDialogCache.class, "instance", null);
        set(com.tools.tabs.SponsorCache.class, "instance", null);
    }

    public static TLRPC.TL_dialog dialog(long id) {
        TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        return dialog;
    }

    public static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The page (action bar above content) of the screen on top of the launcher's stack. */
    public static ViewGroup topPage(LaunchActivity activity) {
        ViewGroup stack = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) stack.getChildAt(stack.getChildCount() - 1);
    }

    public static int topBarColor(LaunchActivity activity) {
        return ((ColorDrawable) topPage(activity).getChildAt(0).getBackground()).getColor();
    }

    /** Taps an entry of the launcher's menu list. */
    public static void openEntry(LaunchActivity activity, int position) {
        ListView list = (ListView) topPage(activity).getChildAt(1);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }
}
