/*
 * Keeps a list of entries as one "-"-joined string under SecurityListMain in Settings2. Helpers
 * append an entry, test membership ignoring case, and rewrite the list without a given entry.
 * Every call reads or writes the stored string directly, with no cached copy.
 */
package com.tools.filter;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class SecurityListUtil {


    static int counter;
    static ArrayList<String> words = new ArrayList<>();


    public static void storeFiltered(String inputString){
        Settings2.setSecurityListMain(filterSecurityList(inputString));
    }

    public static void appendSecurity(String inputString){
        // Each entry is written with a leading "-". Appending "a" to an empty list stores "-a", so
        // the string starts with a separator.
        Settings2.setSecurityListMain(Settings2.getSecurityListMain()+"-"+ inputString);
    }

    /**
     * Whether one whole "-"-separated entry equals the input, ignoring case.
     */
    public static Boolean containsSecurity(String inputString)
    {
        return Arrays.asList(Settings2.getSecurityListMain().toLowerCase().split("-")).contains(inputString.toLowerCase());
    }

    // Returns the stored "-"-separated list without the given entry.
    public static String filterSecurityList(String str){


        String secList=Settings2.getSecurityListMain();

        Log.i("LOG", "string is: " + str);

        StringBuilder sb = new StringBuilder();
        String[]words=secList.split("-");

        // The loop starts at index 1 because the leading "-" leaves words[0] empty. For example,
        // "-a-b-c" without "b" returns "-a-c". The argument may include its leading "-" or not,
        // matching is case-sensitive, and every equal entry is dropped.
        for (int i = 1; i < words.length; i++) {

            String word=words[i];
            String wordm="-"+words[i];

            if (!word.equals(str)&& !wordm.equals(str)) {

                sb.append("-"+words[i]);


            }
        }
        Log.e("LOG", "String str is : " + sb);
        return sb.toString();
    }


}
