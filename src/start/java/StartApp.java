/*
 * Starts the sticker server from the files under stubs/sticker-server, points Global.urlMain at
 * it, builds the launcher under Robolectric and prints the visible text of its window as an
 * indented tree. When the entry property names a row of the first list in that window, the row is
 * clicked and the main looper drained. If that click started an activity, that activity is built
 * from the recorded intent and printed; otherwise the launcher's window is printed again. The
 * server is stopped on every path, early returns included.
 */
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.api.StickerServer;
import org.telegram.messenger.Global;
import org.telegram.ui.LaunchActivity;

import java.io.File;

/**
 * The start command (README): starts the sticker server stand-in, launches the app's launcher
 * under Robolectric and prints what its screen shows; with -Dentry=LABEL it then opens that entry
 * and prints what the opened screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The URL is set before the launcher is built, so anything that reads Global.urlMain
        // during setup already sees the server.
        StickerServer server = StickerServer.start(new File("stubs/sticker-server"));
        Global.urlMain = server.baseUrl();
        try {
            Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            System.out.println("== Launcher");
            print(launcher.getWindow().getDecorView(), "  ");

            // A missing property gives the empty default, and trimming makes a blank value count
            // as missing too, so only the launcher is printed.
            String entry = System.getProperty("entry", "").trim();
            if (entry.isEmpty()) {
                return;
            }
            ListView menu = findList(launcher.getWindow().getDecorView());
            // The label is matched against the whole text rowText builds, ignoring case, so a row
            // with a title and a switch must be named as "Title | [on]".
            int position = findRow(menu, entry);
            if (position < 0) {
                System.out.println("No entry named \"" + entry + "\"");
                return;
            }
            // The row view is built fresh from the adapter, and its position is passed as both
            // position and id.
            menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
            // Click handlers may post work to the main looper, so it is drained before looking for
            // a started activity.
            ShadowLooper.idleMainLooper();
            // Robolectric records started activities instead of launching them, so this is the
            // intent or null.
            Intent started = Shadows.shadowOf(launcher).getNextStartedActivity();
            // By default the launcher's own window is printed, which covers entries that change
            // the launcher in place.
            View screen = launcher.getWindow().getDecorView();
            if (started != null) {
                // The activity is built with the recorded intent itself, so whatever the intent
                // carries reaches it.
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, started).setup().get().getWindow().getDecorView();
            }
            System.out.println("== " + entry);
            print(screen, "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth first in child order: the first ListView found wins, and null means the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each row is built with no recycled view; the result is the first matching index, or -1.
     */
    private static int findRow(ListView list, String label) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (rowText(adapter.getView(i, null, list)).equalsIgnoreCase(label)) {
                return i;
            }
        }
        return -1;
    }

    /** Prints the visible texts; a list prints every row of its adapter, one line a row. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Rows come from the adapter rather than the list's children, so rows scrolled out of
        // sight are printed too.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                String row = rowText(adapter.getView(i, null, list));
                if (!row.isEmpty()) {
                    System.out.println(indent + "- " + row);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        } else {
            String text = rowText(view);
            if (!text.isEmpty()) {
                System.out.println(indent + text);
            }
        }
    }

    private static String rowText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String part = null;
        // CompoundButton is a TextView, so it is tested first, and its state replaces its own
        // label text.
        if (view instanceof CompoundButton) {
            part = ((CompoundButton) view).isChecked() ? "[on]" : "[off]";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            part = ((TextView) view).getText().toString();
        }
        if (part != null) {
            // The separator goes only between parts: "A" then "A | B".
            out.append(out.length() > 0 ? " | " : "").append(part);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
