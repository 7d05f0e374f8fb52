/*
 * Builds per-tab icon data: besides the values passed in, each instance gets two lists of seven
 * drawable resource ids, one for the selected look and one for the grey look. Both lists come from
 * buildIconList, which fills them in the same fixed tab order ending with the all-chats icon, so a
 * caller can use one position to index either list.
 */
package com.tools.Models;

import android.graphics.drawable.Drawable;

import iv.nile.com.R;

import java.util.ArrayList;

public class TabIconSet {
    private int tabId;
    private String title;
    private int normalIcon;
    private int selectedIcon;
    private Drawable icon;

    private ArrayList<Integer> selectedIcons;
    private ArrayList<Integer> greyIcons;

    public ArrayList<Integer> getSelectedIcons() {
        return selectedIcons;
    }

    public ArrayList<Integer> getGreyIcons() {
        return greyIcons;
    }

    public TabIconSet(int tabId, String title, int normalIcon, int selectedIcon, Drawable icon,String selectedIconsType,String greyIconsType) {
        this.tabId = tabId;
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.icon = icon;

        selectedIcons = buildIconList(selectedIconsType);
        greyIcons = buildIconList(greyIconsType);
    }

    /**
     * Only the exact string "selected" gives the first set; any other type, including "grey",
     * gives the second set, and a null type throws NullPointerException from the string switch.
     */
    private ArrayList<Integer> buildIconList(String type){
        ArrayList<Integer> items = new ArrayList<Integer>();
        int allIcon;
        switch (type){
            case "selected":
                items.add(R.drawable.tab_favs); // FAVORITES
                items.add(R.drawable.tab_bot); // BOTS
                items.add(R.drawable.tab_channel); // CHANNELS
                items.add(R.drawable.tab_supergroup); // SUPERGROUPS
                items.add(R.drawable.tab_group); // GROUPS
                items.add(R.drawable.tab_user); // USERS
                allIcon = R.drawable.tab_all;
                break;
            default: // "grey", "blue" and any other type
                items.add(R.drawable.tab_favs1); // FAVORITES
                items.add(R.drawable.tab_bot1); // BOTS
                items.add(R.drawable.tab_channel1); // CHANNELS
                items.add(R.drawable.tab_supergroup1); // SUPERGROUPS
                items.add(R.drawable.tab_group1); // GROUPS
                items.add(R.drawable.tab_user1); // USERS
                allIcon = R.drawable.tab_all1;
                break;
        }

        // Appended after the switch so both sets end with it, at index 6.
        items.add(allIcon);
        return items;
    }
}
