package org.telegram.messenger;

/**
 * App-wide settings read by the sticker maker and the tag settings screen.
 */
public class Global {

    /**
     * Name of the system property that points the app at a sticker server, for example
     * "http://127.0.0.1:8080/".
     */
    public static final String STICKER_SERVER_PROPERTY = "sticker.server.url";

    /**
     * Base URL of the sticker server, always ending in "/". Taken from the
     * "sticker.server.url" system property when it is set, otherwise a server on loopback.
     */
    public static String urlMain = withTrailingSlash(System.getProperty(STICKER_SERVER_PROPERTY, "http://127.0.0.1:8080/"));

    /**
     * The default channel tag, a plain name; the tag settings show it as "@" + channel.
     */
    public static String channel = "Sitogram";

    private static String withTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
