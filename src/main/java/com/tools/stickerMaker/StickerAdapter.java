package com.tools.stickerMaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tools.stickerMaker.model.Sticker;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.Global;

/**
 * Shows the stickers of one category as images fetched from the sticker server. A tap puts the
 * sticker's image on the editor's background (SelectedImgActivity.mainImage).
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    /**
     * Converted with the display density: at density 2 an item is 240 px high, and 240 / 12 gives
     * 20 px of padding.
     */
    private static final int ITEM_HEIGHT_DP = 120;
    /**
     * The connect and the read each get up to 10 seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private final ArrayList<Sticker> stickers;
    /**
     * Fetch threads post their results through this handler, so loadedImages is only touched on
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Images already fetched, by stickerId. Read and written on the main thread only.
     */
    private final HashMap<String, Bitmap> loadedImages = new HashMap<>();

    interface ImageCallback {
        /**
         * Runs on the main thread; the bitmap is null when the image could not be fetched.
         */
        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * The title and the category (the fragment's, 1 to 3) are what the fragments pass along; the
     * image of a sticker is found by its stickerId alone, so neither is needed to show it.
     */
    public StickerAdapter(ArrayList<Sticker> stickers, String title, int category) {
        // The title and category are accepted but not kept.
        this.stickers = stickers;
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        /**
         * This is rewritten on every bind. Clicks and late fetches read it to learn which sticker
         * the recycled holder shows now.
         */
        String stickerId;

        StickerHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                parent.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        int padding = height / 12;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final StickerHolder holder = new StickerHolder(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at tap time, not when the holder was made, because the holder may
                // have been rebound since.
                final String stickerId = holder.stickerId;
                Bitmap bitmap = loadedImages.get(stickerId);
                if (bitmap != null) {
                    SelectedImgActivity.mainImage.setImageBitmap(bitmap);
                    return;
                }
                // Not fetched yet (or the fetch failed): fetch it now and show it when it comes.
                loadImage(stickerId, new ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            loadedImages.put(stickerId, bitmap);
                            SelectedImgActivity.mainImage.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final StickerHolder holder, int position) {
        final String stickerId = stickers.get(position).stickerId;
        holder.stickerId = stickerId;
        holder.imageView.setContentDescription(stickerId);
        Bitmap bitmap = loadedImages.get(stickerId);
        // A null here blanks an image left over from the holder's previous sticker while the fetch
        // runs.
        holder.imageView.setImageBitmap(bitmap);
        if (bitmap == null) {
            // A failed fetch leaves nothing cached, so the next bind of the same sticker tries
            // again.
            loadImage(stickerId, new ImageCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    loadedImages.put(stickerId, bitmap);
                    // The holder may have been bound to another sticker meanwhile.
                    if (stickerId.equals(holder.stickerId)) {
                        holder.imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * The address of a sticker's image on the server.
     */
    public static String imageUrl(String stickerId) {
        // Uri.encode keeps the id a single path segment: "a b" becomes
        // ".../sticker/image/a%20b.png".
        return Global.urlMain + "sticker/image/" + Uri.encode(stickerId) + ".png";
    }

    /**
     * Fetches and decodes the image on a background thread, then hands it to the callback on the
     * main thread.
     */
    private void loadImage(final String stickerId, final ImageCallback callback) {
        // One thread per fetch, named after the sticker so it can be told apart in thread dumps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(imageUrl(stickerId)).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // Any answer other than 200 leaves the bitmap null and is only logged.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        try {
                            // decodeStream gives null when the body is not an image; the callback
                            // then receives null.
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } else {
                        Log.i("StickerAdapter", stickerId + ": HTTP " + connection.getResponseCode());
                    }
                } catch (IOException e) {
                    Log.i("StickerAdapter", stickerId + ": " + e);
                } finally {
                    if (connection != null) {
                        // The connection is released on every path, including a timeout or a
                        // failed response code.
                        connection.disconnect();
                    }
                }
                final Bitmap result = bitmap;
                // The callback is always called, exactly once, on the main thread, with null on
                // any failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result);
                    }
                });
            }
        }, "sticker-image-" + stickerId).start();
    }
}
