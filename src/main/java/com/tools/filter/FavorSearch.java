package com.tools.filter;

import java.util.ArrayList;
import java.util.Arrays;

public class FavorSearch {


    static int counter;
    static ArrayList<String> words = new ArrayList<>();


    /**
     * Whether one whole "-"-separated entry of the favors equals the input, ignoring case.
     */
    public static Boolean containsFavor(String inputString)
    {
        return Arrays.asList(Settings2.getFavors().toLowerCase().split("-")).contains(inputString.toLowerCase());
    }

}
