/*
 * Mirrors the sponsor chat ids stored through ApplicationLoader.databaseHandler in a list that the
 * shared instance from getInstance loads once. add and remove update the list and the database
 * together, and isSponsor answers from the list alone, comparing by Long equality.
 */
package com.tools.tabs;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;

public class SponsorCache {
    private static SponsorCache instance;
    private ArrayList<Long> chatIds;

    public SponsorCache() {
        chatIds = ApplicationLoader.databaseHandler.getSponsorChatIds();
    }

    public static SponsorCache getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new SponsorCache();
        return instance;
    }

    public void add(Long sponsor_chat_id) {
        chatIds.add(sponsor_chat_id);
        ApplicationLoader.databaseHandler.addSponsorChat(sponsor_chat_id);
    }

    public void remove(Long sponsor_chat_id) {
        chatIds.remove(sponsor_chat_id);
        ApplicationLoader.databaseHandler.removeSponsorChat(sponsor_chat_id);
    }

    public boolean isSponsor(Long chat_id) {
        return chatIds.contains(chat_id);
    }


}
