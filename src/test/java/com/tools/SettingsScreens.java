package com.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Drives the settings screens as a user would: the launcher's menu, row taps, dialogs. */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    public static LaunchActivity launch() {
        // Runs work posted during setup before any test looks at the screen.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the launcher and taps its menu entry with this label; returns the opened screen. */
    public static BaseFragment open(Activity activity, String entry) {
        // The menu is the top fragment's list. Its items must equal the label string itself.
        ListView menu = list(top(activity));
        for (int i = 0; i < menu.getCount(); i++) {
            if (entry.equals(menu.getItemAtPosition(i))) {
                tap(menu, i);
                return top(activity);
            }
        }
        // Fails the test and names the missing entry.
        throw new AssertionError("no menu entry " + entry);
    }

    public static ActionBarLayout stack(Activity activity) {
        // The first child of the content view must be the ActionBarLayout, or this throws
        // ClassCastException.
        return (ActionBarLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static BaseFragment top(Activity activity) {
        ArrayList<BaseFragment> fragments = stack(activity).fragmentsStack;
        // The top screen is the last fragment. An empty stack throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    public static ListView list(BaseFragment fragment) {
        // Returns the first ListView, depth first, or null if there is none.
        return find(fragment.getFragmentView(), ListView.class);
    }

    /** The view the list shows at this position, scrolled into sight first if it is not shown whole. */
    public static View row(ListView list, int position) {
        // A ListView only keeps children for the rows it shows. Position 5 with first visible 3 is
        // child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Rows that are only partly shown are also brought into sight, so a tap at the centre
        // lands inside the list.
        if (row == null || row.getTop() < 0 || row.getBottom() > list.getHeight()) {
            list.setSelection(position);
            idle();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return row;
    }

    /** Taps the row as a finger does: touch down and up at its centre, through the activity's window. */
    public static void tap(ListView list, int position) {
        View row = row(list, position);
        Activity activity = (Activity) list.getContext();
        // The touch goes through the window, not performItemClick, so the screen's own touch
        // handling runs.
        touchAt(activity, row, MotionEvent.ACTION_DOWN, 0, 0);
        touchAt(activity, row, MotionEvent.ACTION_UP, 0, 0);
        // Lets the pressed-state delay pass before idling, so click work posted with that delay
        // runs before the caller checks.
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        idle();
    }

    /**
     * Dispatches a one-finger event through the activity's window, at the view's on-screen centre
     * moved by dx, dy.
     */
    public static void touchAt(Activity activity, View view, int action, float dx, float dy) {
        // Window coordinates are used because the event enters at the activity's window root.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f + dx,
                at[1] + view.getHeight() / 2f + dy, 0);
        activity.dispatchTouchEvent(event);
        // Returns the event to the pool. It is not used afterwards.
        event.recycle();
    }

    /** Every text the view (or its children) shows, joined with "|". */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Only the TextView's own visibility is checked. Each text ends in "|", so an empty text
        // adds just "|".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static boolean checked(View row) {
        return find(row, CompoundButton.class).isChecked();
    }

    /** Picks an item of the latest dialog: a list AlertDialog or a BottomSheet. */
    public static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In list dialogs, every item equal to the label is clicked, not only the first.
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView items = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < items.getCount(); i++) {
                if (label.equals(items.getItemAtPosition(i).toString())) {
                    items.performItemClick(null, i, i);
                }
            }
        } else {
            // Other dialogs click the first TextView whose text is exactly the label. If none
            // matches, find returns null.
            find(dialog.getWindow().getDecorView(),
                    view -> view instanceof TextView && label.equals(((TextView) view).getText().toString())).performClick();
        }
        idle();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Casting null gives null, so a missing view comes back as null.
        return type.cast(find(view, type::isInstance));
    }

    /** The first view, depth first, that is wanted. */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static SharedPreferences prefs() {
        // The app's preference file. Every test reads and writes this same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
