package org.telegram.api;

import com.tools.stickerMaker.model.Sticker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The sticker server's lists, relative to Global.urlMain. Each list answers a JSON array of
 * {"stickerId": ...} for the category given in "cat"; the image of a sticker is at
 * "sticker/image/" + stickerId + ".png".
 */
public interface WebService {

    /**
     * The three lists differ only in path. Retrofit adds the category as "?cat=...", and a null
     * category leaves the parameter out.
     */
    @GET("sticker/list1")
    Call<ArrayList<Sticker>> getSticker(@Query("cat") String category);

    @GET("sticker/list2")
    Call<ArrayList<Sticker>> getSticker2(@Query("cat") String category);

    @GET("sticker/list3")
    Call<ArrayList<Sticker>> getSticker3(@Query("cat") String category);
}
