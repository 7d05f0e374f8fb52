package com.tools.filter;

import java.util.ArrayList;
import java.util.Arrays;

public class HiddenSearch {


    static int counter;
    static ArrayList<String> words = new ArrayList<>();


    /**
     * Whether one whole "-"-separated entry of the hidden list equals the input, ignoring case.
     */
    public static Boolean containsHidden(String inputString)
    {
        return Arrays.asList(Settings2.getHiddenListMain().toLowerCase().split("-")).contains(inputString.toLowerCase());
    }

}
