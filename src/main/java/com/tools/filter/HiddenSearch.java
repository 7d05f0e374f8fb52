package com.tools.filter;

import java.util.ArrayList;

public class HiddenSearch {


    static int counter;
    static ArrayList<String> words = new ArrayList<>();


    /**
     * The input is not lowercased here, so only lowercase input can match the lowercased stored
     * hidden list.
     */
    public static Boolean containsHidden(String inputString)
    {
        return Settings2.getHiddenListMain().toLowerCase().contains(inputString);
    }

}
