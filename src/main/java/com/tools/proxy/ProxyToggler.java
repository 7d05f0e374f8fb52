package com.tools.proxy;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Hands the anti-filter proxy switch on to the connection layer, which reads it as
 * "proxy_enabled" from the messenger's "mainconfig" preferences.
 */
public class ProxyToggler {

    /**
     * Only stores the flag. Whatever reads "proxy_enabled" decides when it takes effect.
     */
    public static void setEnabled(boolean enabled) {
        // Must be the same file and key the connection layer reads, or the switch has no effect.
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("proxy_enabled", enabled);
        // commit() so the connection layer sees the new state as soon as this returns.
        editor.commit();
    }
}
