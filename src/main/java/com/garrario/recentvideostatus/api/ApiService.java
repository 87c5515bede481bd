/*
 * A Retrofit interface that declares the server endpoints as paths relative to the client's base
 * URL. GET methods send no body. POST methods send their argument as the request body, converted
 * by the Retrofit instance's converter. DpCategoryInput is the request body for all three
 * category-scoped lookups and the random-videos lookup. Each method returns a Call that callers
 * must execute or enqueue.
 */
package com.garrario.recentvideostatus.api;

import com.garrario.recentvideostatus.model.DpByCategoryResponse;
import com.garrario.recentvideostatus.model.DpCategoriesResponse;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.model.MemesResponse;
import com.garrario.recentvideostatus.model.Response;
import com.garrario.recentvideostatus.model.StatusByCategoryResponse;
import com.garrario.recentvideostatus.model.StatusResponse;
import com.garrario.recentvideostatus.model.UploadVideoInput;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;
import com.garrario.recentvideostatus.model.VideosByCategoryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("getVideoCategories")
    Call<VideoCategoryResponse> getVideoCategoryResponse();

    @GET("getStatusCategories")
    Call<StatusResponse> getStatusResponse();

    @GET("getMemes")
    Call<MemesResponse> getMemes();

    /**
     * The same input type is used for DP and status lookups by category and for the random
     * variant.
     */
    @POST("getVideosByCategory")
    Call<VideosByCategoryResponse> getVideosByCategoryResponse(@Body DpCategoryInput dpCategoryInput);

    //get RandomVideosByCategory

    @POST("getRandomVideosByCategory")
    Call<VideosByCategoryResponse> getRandomVideosByCategoryResponse(@Body DpCategoryInput dpCategory);

    /**
     * Sends an UploadVideoInput as the body and gets back a generic Response model.
     */
    @POST("videoUpload")
    Call<Response> uploadImagePost(@Body UploadVideoInput uploadVideoInput);

    @GET("getDpCategories")
    Call<DpCategoriesResponse> getDpCategoryResponse();

    @POST("getDpByCategory")
    Call<DpByCategoryResponse> getDpByCategoryResponse(@Body DpCategoryInput dpCategoryInput);

    @POST("getStatusByCategory")
    Call<StatusByCategoryResponse> getStatusByCategoryResponse(@Body DpCategoryInput dpCategoryInput);

}
