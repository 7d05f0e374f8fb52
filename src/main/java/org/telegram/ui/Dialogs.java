package org.telegram.ui;

import com.tools.tabs.HiddenDialogCache;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class Dialogs {

    /**
     * The selected account's chat list without hidden and posh dialogs, as a new list.
     */
    public ArrayList<TLRPC.TL_dialog> getDialogs() {
        // The account is read at call time, so the list follows whichever account is selected
        // then.
        return HiddenDialogCache.filterDialogs(MessagesController.getInstance(UserConfig.selectedAccount).dialogs, false);
    }
}
