/*
 * Runs three server lookups: the DP category list, the DPs of one category and the statuses of one
 * category. Each constructor pairs a host with one callback, and each fetch method uses only its
 * own pair. getDpCategory needs the DpFragment constructor. getDpByCategory needs the activity
 * constructor with the DP-by-category callback, and getStatusByCategory needs the one with the
 * status callback. All three hide the host's dialog first. They pass the list on when the body's
 * code is "200", show the body's message for other codes, and show a generic message when the body
 * is null.
 */
package com.garrario.recentvideostatus.api;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.DpByCategoryResponse;
import com.garrario.recentvideostatus.model.DpCategoriesResponse;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.model.StatusByCategoryResponse;
import com.garrario.recentvideostatus.model.VideoResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.fragments.DpFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DpCategoryApi {
    private BaseActivity mainActivity;
    private VideoCategoriesInterface categoriesInterface;
    StatusInterfaceCallback statusInterfaceCallback;
    GetDpByCategoryInterfaceCallback getDpByCategoryInterfaceCallback;
    private DpFragment dpFragment;
    DpInterfaceCallback dpInterfaceCallback;

    /**
     * The two activity constructors differ only in callback type, so Java picks one by the
     * argument's static type; an argument that implements both interfaces makes the call ambiguous
     * and needs a cast.
     */
    public DpCategoryApi(BaseActivity mainActivity, StatusInterfaceCallback statusInterfaceCallback) {
        this.mainActivity = mainActivity;
        this.statusInterfaceCallback = statusInterfaceCallback;
    }

    public DpCategoryApi(BaseActivity mainActivity, GetDpByCategoryInterfaceCallback getDpByCategoryInterfaceCallback) {
        this.mainActivity = mainActivity;
        this.getDpByCategoryInterfaceCallback  = getDpByCategoryInterfaceCallback;
    }

    public DpCategoryApi(DpFragment dpFragment, DpInterfaceCallback dpInterfaceCallback){
        this.dpFragment = dpFragment;
        this.dpInterfaceCallback = dpInterfaceCallback;
    }

    /**
     * Receives the DP category list from getDpCategory.
     */
    public interface DpInterfaceCallback {
        void onDpSuccess(ArrayList<DpCategoriesResponse.Dp_categories> dpCategories);
    }

    public interface VideoCategoriesInterface {
        void onSuccess(ArrayList<VideoResponse> video_categories);

        void onError(String message);
    }

    /**
     * Receives the status list from getStatusByCategory.
     */
    public interface StatusInterfaceCallback {
        void onStatusSuccess(ArrayList<StatusByCategoryResponse.Status> status_Category_responses);
    }

    /**
     * Receives the DPs of one category from getDpByCategory.
     */
    public interface GetDpByCategoryInterfaceCallback{
        void onDpSuccess(ArrayList<DpByCategoryResponse.Dp> dpList);
    }

    /**
     * Uses dpFragment and dpInterfaceCallback, which only the DpFragment constructor sets.
     */
    public void getDpCategory(){
        ApiService apiService = GetRestAdapter.getRestAdapter();
        Call<DpCategoriesResponse> call = apiService.getDpCategoryResponse();

        call.enqueue(new Callback<DpCategoriesResponse>() {
            @Override
            public void onResponse(Call<DpCategoriesResponse> call, Response<DpCategoriesResponse> response) {
                // Hidden first so the dialog closes whatever the outcome.
                dpFragment.hideDialog();
                if (response != null && response.body() != null){
                    // Success is decided by the body's string code, not the HTTP status.
                    if (response.body().getCode().equals("200")){
                        dpInterfaceCallback.onDpSuccess(response.body().getDp_categories());
                    }else{
                        dpFragment.showToast(response.body().getMessage());
                    }
                }else{
                    // A null body, which Retrofit gives for non-2xx HTTP responses, shows the
                    // generic server message.
                    dpFragment.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<DpCategoriesResponse> call, Throwable t) {
                dpFragment.hideDialog();
                dpFragment.showToast(t.getMessage());
            }
        });
    }

    /**
     * Sends categoryInput as the POST body; results go to mainActivity and
     * getDpByCategoryInterfaceCallback.
     */
    public void getDpByCategory(DpCategoryInput categoryInput) {
        ApiService apiService = GetRestAdapter.getRestAdapter();
        Call<DpByCategoryResponse> call = apiService.getDpByCategoryResponse(categoryInput);

        call.enqueue(new Callback<DpByCategoryResponse>() {
            @Override
            public void onResponse(Call<DpByCategoryResponse> call, Response<DpByCategoryResponse> response) {
                // The activity's dialog is hidden before any branch runs.
                mainActivity.hideDialog();
                if (response != null && response.body() != null){
                    if (response.body().getCode().equals("200")){
                        // Hands over the body's list only when its code is "200".
                        getDpByCategoryInterfaceCallback.onDpSuccess(response.body().getDp());
                    }else{
                        mainActivity.showToast(response.body().getMessage());
                    }
                }else{
                    mainActivity.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<DpByCategoryResponse> call, Throwable t) {
                mainActivity.hideDialog();
                mainActivity.showToast(t.getMessage());
            }
        });
    }



    /**
     * Needs the constructor that takes a StatusInterfaceCallback, since that callback receives the
     * list.
     */
    public void getStatusByCategory(DpCategoryInput categoryInput) {
        ApiService apiService = GetRestAdapter.getRestAdapter();
        Call<StatusByCategoryResponse> call = apiService.getStatusByCategoryResponse(categoryInput);

        call.enqueue(new Callback<StatusByCategoryResponse>() {
            @Override
            public void onResponse(Call<StatusByCategoryResponse> call, Response<StatusByCategoryResponse> response) {
                mainActivity.hideDialog();
                if (response != null && response.body() != null){
                    if (response.body().getCode().equals("200")){
                        // The statusdata list goes to the callback only for code "200".
                        statusInterfaceCallback.onStatusSuccess(response.body().getStatusdata());
                    }else{
                        mainActivity.showToast(response.body().getMessage());
                    }
                }else{
                    mainActivity.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<StatusByCategoryResponse> call, Throwable t) {
                mainActivity.hideDialog();
                // Transport and parsing failures show the throwable's message after the dialog is
                // hidden.
                mainActivity.showToast(t.getMessage());
            }
        });
    }

}
