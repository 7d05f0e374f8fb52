/*
 * Fills the lists of account 0's MessagesController and DialogHolder, then checks which list each
 * DialogAdapter type shows. Each row's cell reads "Chat " plus the dialog id, and one extra
 * loading row follows the list. The second test checks that the count follows the live list, when
 * isCountChanged turns true, and how end reached and loading change the count.
 */
package com.tools.cat;

import static com.tools.DataKit.dialog;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tools.AppTestBase;
import com.tools.DataKit;
import com.tools.DialogHolder;

import org.junit.Test;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.support.widget.RecyclerView;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogAdapterTest extends AppTestBase {

    /**
     * Account 0's controller; its lists are filled directly, and AppTestBase drops the instance
     * after each test.
     */
    private final MessagesController controller = MessagesController.getInstance(0);

    /** Binds the row as a list would and returns what its cell shows. */
    private static String shown(DialogAdapter adapter, int position) {
        // A FrameLayout serves as the parent a list would give; the cell is the holder's first
        // child.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(DataKit.app()),
                adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString();
    }

    /**
     * Adds to the live list and returns a copy, so later changes to the live list leave the
     * expected list as it was.
     */
    private static List<TLRPC.TL_dialog> fill(List<TLRPC.TL_dialog> list, long... ids) {
        for (long id : ids) {
            list.add(dialog(id));
        }
        return new ArrayList<>(list);
    }

    @Test
    public void eachListTypeShowsItsListAndALoadingRow() {
        Map<Integer, List<TLRPC.TL_dialog>> expected = new HashMap<>();
        List<TLRPC.TL_dialog> chats = fill(controller.dialogs, 1, 2, 3, 4);
        // Dialogs 4 then 2 are hidden and 3 is posh, which leaves only dialog 1 for types 1 and 2.
        controller.dialogsHiddenOnly.addAll(asList(chats.get(3), chats.get(1)));
        controller.dialogsPosh.add(chats.get(2));
        expected.put(1, asList(chats.get(0)));
        expected.put(2, asList(chats.get(0)));
        // Type 12 shows the hidden dialogs in the order of dialogs (2, 4), not the order they were
        // added (4, 2).
        expected.put(12, asList(chats.get(1), chats.get(3)));
        expected.put(10, asList(chats.get(2)));
        expected.put(0, fill(controller.dialogsGroups, 50, 51));
        expected.put(5, expected.get(0));
        expected.put(3, fill(controller.dialogsAll, 30));
        expected.put(4, fill(controller.dialogsUsers, 40, 41, 42));
        expected.put(6, fill(controller.dialogsMegaGroups, 60));
        expected.put(7, fill(controller.dialogsChannels, 70, 71));
        expected.put(8, fill(controller.dialogsBots, 80));
        expected.put(9, fill(controller.dialogsFavs, 90, 91));
        expected.put(13, fill(DialogHolder.dialogs, 130, 131, 132));

        for (Map.Entry<Integer, List<TLRPC.TL_dialog>> entry : expected.entrySet()) {
            DialogAdapter adapter = new DialogAdapter(DataKit.app(), entry.getKey());
            List<TLRPC.TL_dialog> list = entry.getValue();
            String type = "type " + entry.getKey();
            // One row more than the list: the trailing loading row.
            assertEquals(type, list.size() + 1, adapter.getItemCount());
            for (int i = 0; i < list.size(); i++) {
                assertEquals(type, "Chat " + list.get(i).id, shown(adapter, i));
                assertEquals(list.get(i), adapter.getDialog(i));
            }
            RecyclerView.ViewHolder loading = adapter.createViewHolder(new FrameLayout(DataKit.app()),
                    adapter.getItemViewType(list.size()));
            // The row after the list has view type 1 and cannot be selected.
            assertEquals(type, 1, loading.getItemViewType());
            assertFalse(type, adapter.isEnabled(loading));
        }
    }

    @Test
    public void aSecondCountOrASecondAdapterLeavesThisAdaptersListAndAccount() {
        fill(controller.dialogsUsers, 40, 41, 42);
        DialogAdapter adapter = new DialogAdapter(DataKit.app(), 4);
        fill(controller.dialogsChannels, 70);
        // Channel 70 plus the loading row gives 2; building this adapter leaves the first one's
        // count at 4.
        assertEquals(2, new DialogAdapter(DataKit.app(), 7).getItemCount());
        assertEquals(4, adapter.getItemCount());
        // Counting twice over an unchanged list does not count as a change.
        assertEquals(4, adapter.getItemCount());
        assertFalse(adapter.isCountChanged());
        assertEquals("Chat 41", shown(adapter, 1));

        fill(controller.dialogsUsers, 43);
        // Dialog 43 added to the live list makes the adapter see a changed count.
        assertTrue(adapter.isCountChanged());
        controller.dialogsEndReached = true;
        // Four users now, and with the end reached no loading row is added, so 3 + 1 dialogs give
        // 4.
        assertEquals(4, adapter.getItemCount());
        controller.dialogsUsers.clear();
        controller.loadingDialogs = true;
        // With the list emptied and loadingDialogs set, the count is 0, with no loading row
        // either.
        assertEquals(0, adapter.getItemCount());
    }
}
