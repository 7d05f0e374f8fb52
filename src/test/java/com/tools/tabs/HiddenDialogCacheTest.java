/*
 * Checks the hidden-chat cache: ids survive a data restart in a new singleton, a static filter
 * splits a dialog list by hidden state without changing it, and an older database file still gains
 * storage for hidden ids.
 */
package com.tools.tabs;

import static com.tools.DataKit.dialog;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Test;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Dialogs;

import java.io.File;

public class HiddenDialogCacheTest extends AppTestBase {

    @Test
    public void hiddenChatsAreKeptAcrossARestart() throws Exception {
        HiddenDialogCache cache = HiddenDialogCache.getInstance();
        cache.add(5L);
        cache.add(7L);
        cache.add(-1009L);
        cache.remove(7L);
        cache.remove(8L);
        assertTrue(cache.isHidden(5L));
        assertFalse(cache.isHidden(7L));

        DataKit.restartData();
        HiddenDialogCache again = HiddenDialogCache.getInstance();
        // A restart must give a new instance, so the checks below read stored data, not memory.
        assertNotSame(cache, again);
        assertTrue(again.isHidden(5L));
        assertTrue(again.isHidden(-1009L));
        assertFalse(again.isHidden(7L));
        assertFalse(again.isHidden(8L));
        // Hidden id 5 must not appear as a sponsor, though both caches use the same database.
        assertFalse(SponsorCache.getInstance().isSponsor(5L));
    }

    @Test
    public void filterDialogsSplitsHiddenFromTheChatList() {
        MessagesController controller = MessagesController.getInstance(0);
        TLRPC.TL_dialog a = dialog(1), b = dialog(2), c = dialog(3), d = dialog(4);
        controller.dialogs.addAll(asList(a, b, c, d));
        // These are given as c, a but expected back as a, c, so the filter keeps the input list's
        // order.
        controller.dialogsHiddenOnly.addAll(asList(c, a));
        // d is only in dialogsPosh, and neither filtered result holds it.
        controller.dialogsPosh.add(d);

        assertEquals(asList(a, c), HiddenDialogCache.filterDialogs(controller.dialogs, true));
        assertEquals(asList(b), HiddenDialogCache.filterDialogs(controller.dialogs, false));
        assertEquals(asList(b), new Dialogs().getDialogs());
        assertEquals(asList(a, b, c, d), controller.dialogs);
    }

    @Test
    public void aVersionOneDatabaseGainsTheHiddenTable() throws Exception {
        File path = DataKit.app().getDatabasePath("sponsor");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Version 1 has only the sponsor table, so opening the cache must add the hidden one.
        old.execSQL("CREATE TABLE tbl_sponsor(id INTEGER PRIMARY KEY AUTOINCREMENT,chat_id INTEGER)");
        old.setVersion(1);
        old.close();

        HiddenDialogCache.getInstance().add(21L);
        DataKit.restartData();
        assertTrue(HiddenDialogCache.getInstance().isHidden(21L));
    }
}
