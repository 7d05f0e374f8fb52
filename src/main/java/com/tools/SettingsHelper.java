package com.tools;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * The one in-memory cache of the chat feature flags kept in the "SitoTg_sh" preferences. The
 * settings screens write a flag's key, then call loadSettings so these fields hold the stored
 * values again; other code reads the fields instead of opening the preferences.
 *
 * Each field starts at the same default loadSettings uses for a missing key, so before the first
 * load the cache already matches an empty store.
 */
public class SettingsHelper {

    /**
     * Each initializer must equal its getBoolean default below, or the cache changes on the first
     * load of an empty store.
     */
    public static boolean voiceChanger = false;
    public static boolean showGifAsVideo = false;
    public static boolean copyTransmitterName = false;
    public static boolean useFrontSpeakerOnSensor = false;
    public static boolean confirmBeforeSendVoice = false;
    public static boolean confirmBeforeSendSticker = false;
    public static boolean showDirectShareForMyMessages = false;
    public static boolean showDateToast = true;
    public static boolean showExactMembersAndViews = true;

    /**
     * Reads every flag from the preferences, with the keys the screens write. show_date_toast and
     * show_exact_members_and_views default to true, as the screens that read those keys directly
     * do; the flags that are only read through this cache default to false (off until turned on).
     * Needs ApplicationLoader.applicationContext to be set.
     */
    public static void loadSettings() {
        // Same file and mode the screens write. Call this again after each write, or these fields
        // keep the old values.
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Activity.MODE_PRIVATE);
        // A key must match the writing screen's key exactly. A misspelled key reads the default.
        voiceChanger = preferences.getBoolean("voice_changer", false);
        showGifAsVideo = preferences.getBoolean("show_gif_as_video", false);
        copyTransmitterName = preferences.getBoolean("copy_transmitter_name", false);
        useFrontSpeakerOnSensor = preferences.getBoolean("use_front_speaker_on_sensor", false);
        confirmBeforeSendVoice = preferences.getBoolean("confirm_before_send_voice", false);
        confirmBeforeSendSticker = preferences.getBoolean("confirm_before_send_sticker", false);
        showDirectShareForMyMessages = preferences.getBoolean("show_direct_share_for_my_messages", false);
        // These two default to true both here and in the screens that read the keys directly.
        // Change them together.
        showDateToast = preferences.getBoolean("show_date_toast", true);
        showExactMembersAndViews = preferences.getBoolean("show_exact_members_and_views", true);
    }
}
