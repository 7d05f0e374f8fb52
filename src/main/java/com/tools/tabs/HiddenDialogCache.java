/*
 * Keeps an in-memory copy of the hidden chat ids stored through ApplicationLoader.databaseHandler,
 * loaded once when the shared instance is first requested. Each add or remove writes through to
 * both the list and the database. filterDialogs is separate static logic that splits dialogs by
 * the MessagesController lists of the selected account.
 */
package com.tools.tabs;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class HiddenDialogCache {
    private static HiddenDialogCache instance;
    private ArrayList<Long> hiddenIds;

    public HiddenDialogCache() {
        hiddenIds = ApplicationLoader.databaseHandler.getHiddenChatIds();
    }

    public static HiddenDialogCache getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new HiddenDialogCache();
        return instance;
    }

    public void add(Long chat_id) {
        hiddenIds.add(chat_id);
        ApplicationLoader.databaseHandler.addHiddenChat(chat_id);
    }

    /**
     * The Long argument selects ArrayList.remove(Object), which drops only the first equal entry,
     * while the database deletes every matching row. Adding 7 twice and then removing it leaves 7
     * in the list but none stored.
     */
    public void remove(Long chat_id) {
        hiddenIds.remove(chat_id);
        ApplicationLoader.databaseHandler.removeHiddenChat(chat_id);
    }

    public boolean isHidden(Long chat_id) {
        return hiddenIds.contains(chat_id);
    }

    /**
     * Returns a new list in input order and leaves the input untouched. With dialogs [A,B,C],
     * hidden-only [B] and posh [C], true gives [B] and false gives [A].
     */
    public static ArrayList<TLRPC.TL_dialog> filterDialogs(ArrayList<TLRPC.TL_dialog> dialogs, boolean show_hidden) {
        int selectedAccount = UserConfig.selectedAccount;
        ArrayList<TLRPC.TL_dialog> tmpDialogs = new ArrayList<>();
        if (show_hidden) {
            for (TLRPC.TL_dialog d : dialogs) {
                if (MessagesController.getInstance(selectedAccount).dialogsHiddenOnly.contains(d)) {
                    tmpDialogs.add(d);
                }
            }
        } else {
            tmpDialogs.addAll(dialogs);
            for (TLRPC.TL_dialog d : MessagesController.getInstance(selectedAccount).dialogsHiddenOnly) {
                tmpDialogs.remove(d);
            }
            for (TLRPC.TL_dialog d : MessagesController.getInstance(selectedAccount).dialogsPosh) {
                tmpDialogs.remove(d);
            }
        }
        return tmpDialogs;
    }
}
