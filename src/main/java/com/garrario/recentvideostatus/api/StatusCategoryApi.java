/*
 * Fetches the status category list and reports it to a callback, with the status fragment handling
 * the dialog and toasts. After hiding the dialog, the list goes to the callback when the body's
 * code is "200". Other codes show the body's message, and a null body shows a generic server
 * message.
 */
package com.garrario.recentvideostatus.api;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.StatusResponse;
import com.garrario.recentvideostatus.views.fragments.StatusFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusCategoryApi {
    private StatusCallback statusCallback;
    private StatusFragment statusFragment;

    /**
     * Both arguments are needed: the fragment owns the dialog and toasts, and the callback
     * receives the list.
     */
    public StatusCategoryApi(StatusFragment statusFragment, StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        this.statusFragment = statusFragment;
    }

    public interface StatusCallback{
        void onStatusCallback(ArrayList<StatusResponse.Status_categories> status_categories);
    }

    /**
     * Enqueues the request; the outcome arrives asynchronously through Retrofit's callback.
     */
    public void getStatusCategory(){
        ApiService apiService = GetRestAdapter.getRestAdapter();
        Call<StatusResponse> call = apiService.getStatusResponse();

        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // Hidden before branching so every response outcome closes the dialog.
                statusFragment.hideDialog();
                if (response != null && response.body() != null){
                    // The string code in the body decides success, independent of the HTTP status.
                    if (response.body().getCode().equals("200")){
                        statusCallback.onStatusCallback(response.body().getStatus_categories());
                    }else{
                        statusFragment.showToast(response.body().getMessage());
                    }
                }else{
                    // Retrofit gives a null body for non-2xx HTTP responses, which this generic
                    // message covers.
                    statusFragment.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                statusFragment.hideDialog();
                // No network or an unreadable body shows the throwable's message.
                statusFragment.showToast(t.getMessage());
            }
        });
    }
}
