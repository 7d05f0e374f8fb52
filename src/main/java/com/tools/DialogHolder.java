package com.tools;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * A shared list of dialogs that DialogAdapter shows for list type 13.
 */
public class DialogHolder {
    /**
     * Static, so the one list lives for the whole process until something clears it.
     */
    public static ArrayList<TLRPC.TL_dialog> dialogs = new ArrayList<>();
}
