/*
 * Lists the second sticker category in a two-column grid, using the same flow as the first
 * category fragment. onCreateView stores the inflated layout in rootView and sets the status bar
 * color. onActivityCreated depends on that stored view to find the grid and progressBar2, then
 * queues getSticker2 with "2". The callback on the main thread removes the bar and, on a success
 * status, hands the list to a StickerAdapter built with 2.
 */
package com.tools.stickerMaker.category;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.tools.stickerMaker.StickerAdapter;
import com.tools.stickerMaker.model.Sticker;

import iv.nile.com.R;

import java.util.ArrayList;

import org.telegram.api.WebService;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Global;
import org.telegram.ui.ActionBar.Theme;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecondCategoryFragment extends Fragment {

    private ProgressBar progressBar;
    private View rootView;
    private RecyclerView recyclerView;


    /**
     * Each call builds its own client with the Gson converter and enqueues the request. Nothing is
     * cached between calls, so calling it twice fetches twice and the later reply replaces the
     * adapter.
     */
    private void loadStickers(String catName){
        Retrofit retrofit = new Retrofit.
                Builder().
                baseUrl(Global.urlMain).
                addConverterFactory(GsonConverterFactory.create()).
                build();
        WebService cr = retrofit.create(WebService.class);
        Call<ArrayList<Sticker>> call = cr.getSticker2(catName);
        call.enqueue(new Callback<ArrayList<Sticker>>() {
            @Override
            public void onResponse(Call<ArrayList<Sticker>> call, Response<ArrayList<Sticker>> response) {
                // The request has ended, so the progress bar goes. A non-success status leaves the
                // grid empty.
                progressBar.setVisibility(View.GONE);
                // A non-success status skips this branch, so no adapter is set and the grid
                // remains blank.
                if (response.isSuccessful()){
                    Log.i("MyResponse",String.valueOf(response.body()));
                    ArrayList<Sticker> catStickers = response.body();
                    StickerAdapter stickerAdapter = new StickerAdapter(catStickers,"",2);
                    recyclerView.setAdapter(stickerAdapter);
                }
            }

            // Runs on network or conversion errors; the grid gets no adapter and only the bar is
            // hidden.
            @Override
            public void onFailure(Call<ArrayList<Sticker>> call, Throwable t) {
                Log.i("MyResponse",t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.showSecondCategoryRecyclerView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar2);
        // The grid uses ApplicationLoader.currentActivity as its context and two spans per row.
        GridLayoutManager mColumnsLayoutManager = new GridLayoutManager(ApplicationLoader.currentActivity,2);
        recyclerView.setLayoutManager(mColumnsLayoutManager);
        // If building or queuing throws, the stack trace is printed and the fragment keeps
        // running.
        try {
            progressBar.setVisibility(View.VISIBLE);
            loadStickers("2");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_second, container, false);
        Window window = getActivity().getWindow();
        // The status bar can only be colored when it is not translucent and the window draws
        // system bar backgrounds, hence both flag changes before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Theme.getColor(Theme.key_actionBarDefault));
        return rootView;
    }
}
