/*
 * Stand-in for the messenger's SendMessagesHelper. The message server is not rebuilt: a photo
 * "sent" here is kept in sentPhotos (the chat's dialog id and the file), where a run can read
 * back what was sent.
 */
package org.telegram.messenger;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class SendMessagesHelper {

    public static class SentPhoto {
        public final long dialogId;
        public final Uri uri;

        public SentPhoto(long dialogId, Uri uri) {
            this.dialogId = dialogId;
            this.uri = uri;
        }
    }

    public static final ArrayList<SentPhoto> sentPhotos = new ArrayList<>();

    /**
     * Records the photo for dialogId. The file is uri, or path when uri is null; the other
     * arguments (reply, caption, entities, stickers, input content, ttl, parent) are not kept.
     */
    public static void prepareSendingPhoto(String path, Uri uri, long dialogId, Object replyTo, CharSequence caption,
                                           ArrayList<?> entities, ArrayList<?> stickers, Object inputContent, int ttl, Object parent) {
        if (uri == null && path != null) {
            uri = Uri.fromFile(new File(path));
        }
        synchronized (sentPhotos) {
            sentPhotos.add(new SentPhoto(dialogId, uri));
        }
    }
}
