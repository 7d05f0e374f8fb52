/*
 * Resets, after each test, the static state that survives between Robolectric runs in one JVM.
 * Each static field is reached by reflection and then either nulled or, when it holds a Map,
 * emptied. The static collections on SendMessagesHelper, DialogHolder and SomeView are cleared
 * directly. get and set let subclasses read or replace any static field the same way.
 */
package com.tools;

import com.tools.filter.Settings2;
import com.tools.prefs.AddPrefs;
import com.tools.stickerMaker.SomeView;
import com.tools.tabs.HiddenDialogCache;
import com.tools.tabs.SponsorCache;
import com.tools.util.RecentActionLimiter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Every test starts the app (ApplicationLoader) afresh under Robolectric, but in the same JVM:
 * the static caches that a new process would start without are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropStaticState() throws Exception {
        set(Settings2.class, "prefs", null);
        set(AddPrefs.class, "prefs", null);
        set(HiddenDialogCache.class, "instance", null);
        set(SponsorCache.class, "instance", null);
        // clear casts the field's value to Map, so it serves only fields that hold maps.
        clear(RecentActionLimiter.class, "timestamps");
        clear(MessagesController.class, "instances");
        clear(NotificationCenter.class, "instances");
        clear(UserConfig.class, "instances");
        clear(AndroidUtilities.class, "typefaceCache");
        clear(Theme.class, "currentColors");
        SendMessagesHelper.sentPhotos.clear();
        DialogHolder.dialogs.clear();
        SomeView.points.clear();
    }

    /**
     * getDeclaredField finds only fields declared on this exact class, not inherited ones;
     * setAccessible opens private fields.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller uses
     * the value.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T get(Class<?> type, String name) throws Exception {
        return (T) field(type, name).get(null);
    }

    protected static void set(Class<?> type, String name, Object value) throws Exception {
        // A null receiver works only because every field reached this way is static.
        field(type, name).set(null, value);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        ((Map<?, ?>) field(type, name).get(null)).clear();
    }
}
