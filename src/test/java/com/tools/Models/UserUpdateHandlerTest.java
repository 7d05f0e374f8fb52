/*
 * Feeds name, phone and photo updates to UserUpdateHandler and reads back what it stored. Each
 * stored update is a row of tbl_updates in the "updates" database, read directly by SQL. An
 * observer counts the mainUserInfoChanged notifications it posts. Updates about the signed-in
 * user, or with no old user, must store and post nothing.
 */
package com.tools.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Before;
import org.junit.Test;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.List;

public class UserUpdateHandlerTest extends AppTestBase {

    /**
     * A one-element array lets the observer lambda count, since the lambda can only use
     * effectively final locals.
     */
    private final int[] posted = {0};
    private UserUpdateHandler handler;

    @Before
    public void signIn() {
        // Marks user 7 as signed in, so updates about user 7 count as the user's own.
        UserConfig.getInstance(0).clientUserId = 7;
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted[0]++,
                NotificationCenter.mainUserInfoChanged);
        handler = new UserUpdateHandler();
    }

    /**
     * Holds the user's old state, which each update is compared against.
     */
    private static TLRPC.User user(int id) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = "Ann";
        user.last_name = "Lee";
        user.username = "ann";
        return user;
    }

    private static TLRPC.TL_updateUserName name(int id, String first, String last, String username) {
        TLRPC.TL_updateUserName update = new TLRPC.TL_updateUserName();
        update.user_id = id;
        update.first_name = first;
        update.last_name = last;
        update.username = username;
        return update;
    }

    private static TLRPC.TL_updateUserPhone phone(int id, String phone) {
        TLRPC.TL_updateUserPhone update = new TLRPC.TL_updateUserPhone();
        update.user_id = id;
        update.phone = phone;
        return update;
    }

    private static TLRPC.TL_updateUserPhoto photo(int id) {
        TLRPC.TL_updateUserPhoto update = new TLRPC.TL_updateUserPhoto();
        update.user_id = id;
        return update;
    }

    /** Rows of tbl_updates as "user|type|value|new", and each date checked against the window. */
    private static List<String> rows(long from, long to) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataKit.app().getDatabasePath("updates").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT user_id, type, value, is_new, date FROM tbl_updates ORDER BY id", null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getInt(0) + "|" + c.getInt(1) + "|" + c.getString(2) + "|" + c.getInt(3));
            // The date is stored as text holding milliseconds; it must lie between the test's
            // start and the read.
            long date = Long.parseLong(c.getString(4));
            assertTrue(date >= from && date <= to);
        }
        c.close();
        db.close();
        return rows;
    }

    @Test
    public void changesOfOtherUsersAreLoggedAndAnnounced() {
        long from = System.currentTimeMillis();
        handler.onUserNameUpdated(user(42), name(42, "Ann", "Lee", "ann_new"));
        handler.onUserNameUpdated(user(42), name(42, "Anna", "Smith", "ann"));
        handler.onUserPhoneUpdated(user(42), phone(42, "989121234567"));
        handler.onUserPhotoUpdated(user(43), photo(43));
        // Going from ann to ann_new logs only the username (type 1), and Ann Lee to Anna Smith
        // logs only the joined name (type 2). The phone is logged as type 4 and the photo as type
        // 3 with a null value, which the concatenation prints as "null".
        List<String> expected = List.of("42|1|ann_new|1", "42|2|Anna Smith|1", "42|4|989121234567|1", "43|3|null|1");
        assertEquals(expected, rows(from, System.currentTimeMillis()));
        // One notification per stored row: four rows, four posts.
        assertEquals(4, posted[0]);
    }

    @Test
    public void nothingForTheSignedInUserOrAnUnknownOldUser() {
        long from = System.currentTimeMillis();
        handler.onUserNameUpdated(user(7), name(7, "Me", "Too", "me2"));
        handler.onUserPhoneUpdated(user(7), phone(7, "98900"));
        handler.onUserPhotoUpdated(user(7), photo(7));
        // A null old user stands for a user the app does not know yet; none of these three calls
        // store anything.
        handler.onUserNameUpdated(null, name(9, "X", "Y", "xy"));
        handler.onUserPhoneUpdated(null, phone(9, "98911"));
        handler.onUserPhotoUpdated(null, photo(9));
        assertEquals(0, posted[0]);

        // The same phone update stores one row once an old user is given.
        handler.onUserPhoneUpdated(user(9), phone(9, "98911"));
        assertEquals(List.of("9|4|98911|1"), rows(from, System.currentTimeMillis()));
        assertEquals(1, posted[0]);
    }
}
