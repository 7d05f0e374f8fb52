package com.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import com.tools.tabs.SponsorDatabaseHelper;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

/** Shared steps for the data-and-helpers tests: the started app, its stores and its screens. */
public final class DataKit {

    /**
     * Set only once Robolectric has started the application, that is, inside a test.
     */
    public static Context app() {
        return ApplicationLoader.applicationContext;
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** What a new process has: a new database handler and no cached ids. */
    public static void restartData() throws Exception {
        // Only the handler and the two caches are replaced. Nothing stored is deleted, so earlier
        // writes remain readable.
        ApplicationLoader.databaseHandler = new SponsorDatabaseHelper(app());
        // These are the same fields AppTestBase drops after each test.
        AppTestBase.set(com.tools.tabs.HiddenDialogCache.class, "instance", null);
        AppTestBase.set(com.tools.tabs.SponsorCache.class, "instance", null);
    }

    public static TLRPC.TL_dialog dialog(long id) {
        TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
        dialog.id = id;
        return dialog;
    }

    /** The colour of the action bar of the screen on top of the launcher's stack. */
    public static int topBarColor(LaunchActivity activity) {
        // Throws ClassCastException if the action bar's background is not a plain ColorDrawable.
        return ((ColorDrawable) SettingsScreens.top(activity).getActionBar().getBackground()).getColor();
    }
}
