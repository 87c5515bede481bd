package com.garrario.recentvideostatus.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the app's API. On Android, Retrofit delivers the callbacks on
 * the main thread.
 */
public class GetRestAdapter {

    private static final String BASE_URL = "http://www.media-host.example/videostatus/api/";

    public static ApiService getRestAdapter() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
