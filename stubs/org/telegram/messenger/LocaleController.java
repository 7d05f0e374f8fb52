/*
 * Stand-in for the messenger's LocaleController. Here it only looks up strings: the key is the
 * messenger's own translation key and is not used; the text comes from the app's string
 * resource.
 */
package org.telegram.messenger;

public class LocaleController {

    public static String getString(String key, int resId) {
        return ApplicationLoader.applicationContext.getString(resId);
    }
}
