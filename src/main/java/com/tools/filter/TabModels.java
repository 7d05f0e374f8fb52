/*
 * Builds a fixed list of seven IconPair tab models, caches it in a static field, and turns it into
 * TabLayout tabs that show each model's inactive icon. getTabIcon and getTabId index the cached
 * list directly, so getTabModels or addTabs must run before them.
 */
package com.tools.filter;

import android.support.design.widget.TabLayout;

import com.tools.Models.IconPair;

import iv.nile.com.R;

import java.util.ArrayList;

public class TabModels {
    private static ArrayList<IconPair> tabModels;

    public static ArrayList<IconPair> getTabModels() {
        // The list is built once and shared, so later calls return the same list object, and any
        // change a caller makes persists.
        if(tabModels != null){
            return tabModels;
        }



        tabModels = new ArrayList<>();

        // Each pair takes an index and a string resource. The order here is the tab order,
        // positions 0 to 6.
        tabModels.add(new IconPair(0,R.string.Bot));
        tabModels.add(new IconPair(1,R.string.Channels));
        tabModels.add(new IconPair(2,R.string.Groups));
        tabModels.add(new IconPair(3,R.string.Contacts));
        tabModels.add(new IconPair(4,R.string.Favorites));
        tabModels.add(new IconPair(5,R.string.All));
        tabModels.add(new IconPair(6,R.string.Unread));

        return tabModels;
    }

    public static int getTabIcon(int position) {
        return tabModels.get(position).getInactiveIcon();
    }

    /**
     * Returns the active (selected) icon that IconPair took from IconRegistry for this position.
     */
    public static int getTabId(int position) {
        return tabModels.get(position).getActiveIcon();
    }


    public static ArrayList<TabLayout.Tab> addTabs(TabLayout tabLayout) {

        ArrayList<TabLayout.Tab> tabs = new ArrayList<>();
        ArrayList<IconPair> tabModels = getTabModels();

        // Tabs get only an icon, no text, and are added in list order. The same Tab objects are
        // returned so callers can reach them by position.
        for (int i = 0; i < tabModels.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab()
                    .setIcon(tabModels.get(i).getInactiveIcon());
            tabs.add(tab);
            tabLayout.addTab(tab);
        }
        return tabs;
    }


}
