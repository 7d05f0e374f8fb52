/*
 * Gson fills stickerId from the same-named JSON field of each list entry.
 */
package com.tools.stickerMaker.model;

public class Sticker {

    public String stickerId;

}
