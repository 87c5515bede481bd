/*
 * Fetches the meme list from the server and reports the result either to a callback or to the
 * memes fragment. Each constructor fills a different set of fields. fetchMemesResponse reads
 * memesFragment and memesInterface, which only the fragment constructor sets.
 */
package com.garrario.recentvideostatus.api;

import android.support.v4.app.Fragment;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.CategoriesResponse;
import com.garrario.recentvideostatus.model.MemesResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.fragments.MemesFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryApi {

    private BaseActivity mainActivity;
    private CategoriesInterface categoriesInterface;
    private Fragment fragment;

    MemesInterface memesInterface;
    MemesFragment memesFragment;

    public CategoryApi(BaseActivity mainActivity, CategoriesInterface categoriesInterface) {
        this.mainActivity = mainActivity;
        this.categoriesInterface = categoriesInterface;
    }

    public CategoryApi(MemesFragment memesFragment, MemesInterface memesInterface) {
        this.memesFragment = memesFragment;
        this.memesInterface = memesInterface;
    }

    /**
     * Implemented by callers that use the activity constructor.
     */
    public interface CategoriesInterface{
        void onSuccess(ArrayList<CategoriesResponse.Categories> categories);
    }

    public interface MemesInterface{
        void onMemesResponse(ArrayList<MemesResponse.Memes> memes);
    }




    /**
     * Enqueues the request, so the result arrives later through the callback; Retrofit on Android
     * delivers it on the main thread.
     */
    public void fetchMemesResponse(){
        ApiService service = GetRestAdapter.getRestAdapter();
        Call<MemesResponse> call = service.getMemes();

        call.enqueue(new Callback<MemesResponse>() {
            @Override
            public void onResponse(Call<MemesResponse> call, Response<MemesResponse> response) {
                // The dialog is hidden before any branch, so it closes on success, on a server
                // error code and on an empty body.
                memesFragment.hideDialog();

                if (response != null && response.body() != null){
                    // The code is a string field in the body, separate from the HTTP status; only
                    // "200" counts as success.
                    if (response.body().getCode().equals("200")){
                        memesInterface.onMemesResponse(response.body().getMemes());
                    }else{
                        memesFragment.showToast(response.body().getMessage());
                    }
                }else{
                    // Retrofit returns a null body for non-2xx HTTP responses, so those land here
                    // with the generic server message.
                    memesFragment.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<MemesResponse> call, Throwable t) {
                memesFragment.hideDialog();
                // Failures such as no network or an unreadable body show the throwable's message.
                memesFragment.showToast(t.getMessage());
            }
        });
    }

}
