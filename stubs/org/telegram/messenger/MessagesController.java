/*
 * Stand-in for the messenger's MessagesController: per account, the dialog lists and the two
 * loading flags the project reads. The message server is not rebuilt, so nothing fills the
 * lists here; they hold whatever was put in them.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

public class MessagesController {

    private static final HashMap<Integer, MessagesController> instances = new HashMap<>();

    public ArrayList<TLRPC.TL_dialog> dialogs = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsAll = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsUsers = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsGroups = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsMegaGroups = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsChannels = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsBots = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsFavs = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsPosh = new ArrayList<>();
    public ArrayList<TLRPC.TL_dialog> dialogsHiddenOnly = new ArrayList<>();

    public boolean loadingDialogs;
    public boolean dialogsEndReached;

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            MessagesController controller = instances.get(account);
            if (controller == null) {
                controller = new MessagesController();
                instances.put(account, controller);
            }
            return controller;
        }
    }
}
