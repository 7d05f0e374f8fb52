package com.tools.filter;

import java.util.ArrayList;

public class FavorSearch {


    static int counter;
    static ArrayList<String> words = new ArrayList<>();


    /**
     * The input is not lowercased here, so a caller passing upper-case letters never matches the
     * lowercased stored favors string.
     */
    public static Boolean containsFavor(String inputString)
    {
        return Settings2.getFavors().toLowerCase().contains(inputString);
    }

}
