/*
 * Fetches and displays a sticker list for a third fragment in a two-column grid. onCreateView
 * inflates frg_third into rootView and colors the status bar; onActivityCreated must follow it
 * because it looks up the grid and progressBar3 within that view. It then shows the bar and queues
 * getSticker3 with the argument "1". Whichever callback fires hides the bar, and only a success
 * status sets a StickerAdapter created with 3 over the reply body.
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

public class ThirdCategoryFragment extends Fragment {

    private ProgressBar progressBar;
    private View rootView;
    private RecyclerView recyclerView;

    /**
     * Uses a fresh Retrofit instance per call, rooted at Global.urlMain, with Gson mapping the
     * JSON array to Sticker objects. enqueue runs the request off the main thread and returns
     * immediately.
     */
    private void loadStickers(String catName){
        Retrofit retrofit = new Retrofit.
                Builder().
                baseUrl(Global.urlMain).
                addConverterFactory(GsonConverterFactory.create()).
                build();
        WebService cr = retrofit.create(WebService.class);
        Call<ArrayList<Sticker>> call = cr.getSticker3(catName);
        call.enqueue(new Callback<ArrayList<Sticker>>() {
            @Override
            public void onResponse(Call<ArrayList<Sticker>> call, Response<ArrayList<Sticker>> response) {
                // The request has ended, so the progress bar goes. A non-success status leaves the
                // grid empty.
                progressBar.setVisibility(View.GONE);
                // Any non-success status leaves the grid without an adapter, so it shows nothing.
                if (response.isSuccessful()){
                    Log.i("MyResponse",String.valueOf(response.body()));
                    ArrayList<Sticker> catStickers = response.body();
                    StickerAdapter stickerAdapter = new StickerAdapter(catStickers,"",3);
                    recyclerView.setAdapter(stickerAdapter);
                }
            }

            // Called on I/O or parse failure; the error is only logged and the bar hidden.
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
        recyclerView = (RecyclerView) rootView.findViewById(R.id.showThirdCategoryRecyclerView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar3);
        // Two columns per row, with the current activity as context.
        GridLayoutManager mColumnsLayoutManager = new GridLayoutManager(ApplicationLoader.currentActivity,2);
        recyclerView.setLayoutManager(mColumnsLayoutManager);
        // Failures thrown synchronously while setting up the request are printed and not rethrown.
        try {
            progressBar.setVisibility(View.VISIBLE);
            loadStickers("1");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_third, container, false);
        Window window = getActivity().getWindow();
        // setStatusBarColor only takes effect when the window is not translucent and draws system
        // bar backgrounds itself, so both flags are set before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Theme.getColor(Theme.key_actionBarDefault));
        return rootView;
    }
}
