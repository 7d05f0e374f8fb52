/*
 * Provides static getters and setters over one SharedPreferences file named "Stors". Each accessor
 * opens the file lazily through ensureInit before it reads or writes its key. Getters return a
 * fixed default when the key is absent. Setters commit at once, so a value is written to disk
 * before the call returns. All setters share the single Editor created on first use.
 */
package com.tools.filter;

import android.content.Context;
import android.content.SharedPreferences;

import iv.nile.com.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

public class Settings2 {
    /**
     * These fields stay null until any accessor first runs; ensureInit then fills prefs, editor
     * and context together.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor editor;
    static Context context;
    /**
     * This field is never assigned, so it stays 0, which getSharedPreferences treats as
     * Context.MODE_PRIVATE.
     */
    static int mode;

    /**
     * Stored as a float, while the other channel values here are ints; the default is 0.0.
     */
    public static float getIntChannel(){ensureInit();return prefs.getFloat("IntChannel", 0.0F);}

    public static boolean getFrw(){ensureInit();return prefs.getBoolean("Frw", true);}
    /**
     * commit writes synchronously and returns whether it succeeded, but the result is ignored
     * here, as in every setter.
     */
    public static void setFrw(Boolean value){ensureInit();editor.putBoolean("Frw", value).commit();}

    public static boolean getGhostmode(){ensureInit();return prefs.getBoolean("ghostmode", false);}
    public static void setGhostmode(Boolean value){ensureInit();editor.putBoolean("ghostmode", value).commit();}

    /**
     * The login count is stored as a string, "0" when absent, so callers must parse it to count.
     */
    public static String getCountlogin(){ensureInit();return prefs.getString("setcountlogin", "0");}
    public static void setCountlogin(String value){ensureInit();editor.putString("setcountlogin", value).commit();}

    public static int getNicewrite() {
        ensureInit();
        return prefs.getInt("nicewrite", 0);
    }

    public static String getPoushx(){ensureInit();return prefs.getString("Poushx", "");}

    /**
     * Reads the BIntChannelID key that setBIntChannelID writes, despite the "2" in the name.
     */
    public static int getBIntChannelID2() {
        ensureInit();
        return prefs.getInt("BIntChannelID", 0);
    }

    public static Boolean getSetbooleanch(){ensureInit();return prefs.getBoolean("setbooleanch", true);}
    public static void setSetbooleanch(Boolean value){ensureInit();editor.putBoolean("setbooleanch", value).commit();}


    public static String getSecurity() {
        ensureInit();
        return prefs.getString("security", "");
    }

    /**
     * Holds the raw "-"-joined list edited by SecurityListUtil; it is empty until first set.
     */
    public static String getSecurityListMain() {
        ensureInit();
        return prefs.getString("SecurityListMain", "");
    }

    public static void setSecurityListMain(String SecurityListMain) {
        ensureInit();
        editor.putString("SecurityListMain", SecurityListMain).commit();
    }

    public static String getHiddenListMain() {
        ensureInit();
        return prefs.getString("HiddenListMain", "");
    }

    /**
     * The default is a fixed "-"-joined list of numeric entries. It is returned until setFilterx
     * stores another value, which then replaces it permanently.
     */
    public static String getFilterx() {
        ensureInit();
        return prefs.getString("Filterx", "-1003549578-1006430686-1373332927-1349465835-1003363723-1046116604-1003167637-1143087107-1137738631-1109813757-1292699262-1049035232-1337068760-1253211695-1391801925-1071599200-1017974339-1078495220-1322638631-1270039177-1091800849-1028572871-1306181442-1002843824-1029063490-1001048846-1110181213-1007936468-1097473202-1059676931-1139529239-1031283841-1191305364-1106117386-1007727036-1080787835-1094923827-1090832368-1077634681-1138435177-1129395451-1075763566-1002555649-1069592629-1267317811-1016556336-1140580947");
    }

    public static boolean getSendToDell() {
        ensureInit();
        return prefs.getBoolean("SendToDell", false);
    }

    public static String getFavors() {
        ensureInit();
        return prefs.getString("favors", "");
    }

    public static int getNewChannel() {
        ensureInit();
        return prefs.getInt("NewChannel", 0);
    }

    public static boolean getIsfirsttime() {
        ensureInit();
        return prefs.getBoolean("isfirsttime", true);
    }
    public static int getUserChange() {
        ensureInit();
        return prefs.getInt("UserChange", 0);
    }

    public static boolean getShowStickerDialog() {
        ensureInit();
        return prefs.getBoolean("ShowStickerDialog", false);
    }

    public static int getVersionNumberIS() {
        ensureInit();
        return prefs.getInt("VersionNumberIS", 0);
    }

    public static String getAnsweringmachineanswer() {
        ensureInit();
        // The default comes from the AnsweringmachineDefaulttext string for the current locale, so
        // it follows the app language until a value is stored.
        return prefs.getString("answeringmachineanswer", LocaleController.getString("AnsweringmachineDefaulttext", R.string.AnsweringmachineDefaulttext));
    }

    public static String getLinkUpdateV() {
        ensureInit();
        return prefs.getString("LinkUpdateV", "http://yyy.com");
    }

    public static String getLangSet() {
        ensureInit();
        return prefs.getString("LangSet", "xxx");
    }

    public static String getSpacecharachter() {
        ensureInit();
        // Stored under the key "setspacecharachter", which differs from the method name;
        // setSpacecharachter uses the same key.
        return prefs.getString("setspacecharachter", "\u2764");
    }

    public static String getMutehx() {
        ensureInit();
        return prefs.getString("Mutehx", "");
    }

    public static boolean getFirsttimeApp() {
        ensureInit();
        return prefs.getBoolean("firsttimeApp", true);
    }

    public static String getFontSelectDialogCell() {
        ensureInit();
        return prefs.getString("font_select_dialogCell", "1");
    }

    public static String getPass() {
        ensureInit();
        // Returns the literal "default" when nothing is stored, so an unset value differs from an
        // empty one.
        return prefs.getString("pass", "default");
    }

    public static String getNiceColor() {
        ensureInit();
        return prefs.getString("niceColor", "#ff0051");
    }

    /**
     * Theme id 19 is used when none has been stored.
     */
    public static int getThemeid(){ensureInit();return prefs.getInt("themeid", 19);}

    public static boolean getShowAddMob() {
        ensureInit();
        return prefs.getBoolean("ShowAddMob", true);
    }

    /**
     * These setters use the same keys as the matching getters above, and each one commits right
     * after its single put.
     */
    public static void setSendToDell(boolean SendToDell){ensureInit();editor.putBoolean("SendToDell", SendToDell);editor.commit();}
    public static void setIntChannel(float IntChannel){ensureInit();editor.putFloat("IntChannel", IntChannel);editor.commit();}
    public static void setNewChannel(int IntChannel){ensureInit();editor.putInt("NewChannel", IntChannel);editor.commit();}
    public static void setBIntChannelID(int IntChannelID){ensureInit();editor.putInt("BIntChannelID", IntChannelID);editor.commit();}
    public static void setIntChannelLeft(int IntChannelLeft){ensureInit();editor.putInt("IntChannelLeft", IntChannelLeft);editor.commit();}
    public static void setFilterx(String Filterx){ensureInit();editor.putString("Filterx", Filterx);editor.commit();}
    public static void setAnsweringmachineanswer(String answeringmachineanswer){ensureInit();editor.putString("answeringmachineanswer", answeringmachineanswer);editor.commit();}
    public static void setLinkUpdateV(String LinkUpdateV){ensureInit();editor.putString("LinkUpdateV", LinkUpdateV);editor.commit();}
    public static void setLangSet(String LangSet){ensureInit();editor.putString("LangSet", LangSet);editor.commit();}
    public static void setSpacecharachter(String setspacecharachter){ensureInit();editor.putString("setspacecharachter", setspacecharachter);editor.commit();}
    public static void setFirsttimeApp(Boolean firsttimeApp){ensureInit();editor.putBoolean("firsttimeApp", firsttimeApp);editor.commit();}
    public static void setFontSelectDialogCell(String font_select_dialogCell){ensureInit();editor.putString("font_select_dialogCell", font_select_dialogCell);editor.commit();}
    public static void setShowAddMob(Boolean show){ensureInit();editor.putBoolean("ShowAddMob", show);editor.commit();}
    public static void setShowStickerDialog(Boolean show){ensureInit();editor.putBoolean("ShowStickerDialog", show);editor.commit();}
    public static void setIsfirsttime(Boolean show){ensureInit();editor.putBoolean("isfirsttime", show);editor.commit();}
    public static void setMutehx(String tempx){ensureInit();editor.putString("Mutehx", tempx);editor.commit();}
    public static void setNicewrite(int nicewrite){ensureInit();editor.putInt("nicewrite", nicewrite);editor.commit();}
    public static boolean getNotifi(){ensureInit();return prefs.getBoolean("notifi", false);    }
    public static void setNotifi(Boolean value){ensureInit();editor.putBoolean("notifi", value).commit();}

    public static void setVersionNumberIS(int show){
        ensureInit();
        editor.putInt("VersionNumberIS", show);
        editor.commit();
    }
    public static void setPass(String pass){
        ensureInit();
        editor.putString("pass", pass);editor.commit();
    }

    public static void setUserChange(int UserChange) {ensureInit();editor.putInt("UserChange", UserChange);
        editor.commit();
    }


    public static boolean getShowtimeago(){
        ensureInit();return prefs.getBoolean("showtimeago", false);
    }


    /**
     * Every accessor runs this first. Only the first call, while prefs is null, reads
     * ApplicationLoader.applicationContext, so that context must be set before any setting is
     * touched.
     */
    private static void ensureInit() {
        if (prefs==null) {
            context = ApplicationLoader.applicationContext;
            // Settings2 uses the file "Stors" with mode 0; AddPrefs works on a separate file.
            prefs = context.getSharedPreferences("Stors", mode);
            editor = prefs.edit();
        }
    }

    public static void setMtprotoUse(Boolean MtprotoUse) {
        ensureInit();
        editor.putBoolean("MtprotoUse", MtprotoUse).commit();
    }


}
