/*
 * Setter-only helpers over a SharedPreferences file named "Storsxxx", separate from the "Stors"
 * file used by Settings2. Each setter opens the file lazily through ensureInit, puts one key with
 * the shared Editor, and commits synchronously.
 */
package com.tools.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

public class AddPrefs {

    static SharedPreferences prefs;
    static SharedPreferences.Editor editor;
    static Context context;
    /**
     * This field is never assigned, so it stays 0, which is Context.MODE_PRIVATE.
     */
    static int mode;


    /**
     * ApplicationLoader.applicationContext must already be set when the first setter runs, because
     * it is read only once, while prefs is null.
     */
    private static void ensureInit() {
        if (prefs == null) {
            context = ApplicationLoader.applicationContext;
            prefs = context.getSharedPreferences("Storsxxx", mode);
            editor = prefs.edit();
        }
    }


    public static void setHiddenAdd(String HiddenAdd){
        ensureInit();editor.putString("HiddenAdd", HiddenAdd);
        editor.commit();
    }


    public static void setTimeAdd(int TimeAdd){
        ensureInit();editor.putInt("TimeAdd", TimeAdd);
        editor.commit();
    }

    public static void setAddOkLink(Boolean AddOkLink){
        ensureInit();editor.putBoolean("AddOkLink", AddOkLink);
        editor.commit();
    }

    public static void setNewChannelName(String NewChannelName){
        ensureInit();editor.putString("NewChannelName", NewChannelName);
        editor.commit();
    }

    public static void setNewAddOkTag(Boolean NewAddOkTag){
        ensureInit();editor.putBoolean("NewAddOkTag", NewAddOkTag);
        editor.commit();
    }



}
