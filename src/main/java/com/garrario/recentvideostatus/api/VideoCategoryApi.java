/*
 * Wraps three Retrofit endpoints from GetRestAdapter, video categories, videos by category and
 * random videos by category, and hands the results to one of two callback interfaces. Each fetch
 * enqueues the call asynchronously. The callback first hides the loading indicator. It delivers
 * the list only when a body exists and its code field equals "200"; otherwise it toasts the
 * server's message, a fixed server-error string or the throwable's message. The activity-based
 * fetches show the indicator before enqueueing.
 */
package com.garrario.recentvideostatus.api;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;
import com.garrario.recentvideostatus.model.VideosByCategoryResponse;
import com.garrario.recentvideostatus.views.BaseActivity;
import com.garrario.recentvideostatus.views.fragments.VideosFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three constructors fill different fields, and each fetch method needs the matching one.
 * fetchVideosResponse needs the fragment constructor. fetchVideosCategories needs the activity
 * with a VideosCallback. The two video fetches need the activity with a VideoCategoriesInterface.
 * Any field not set by the chosen constructor stays null.
 */
public class VideoCategoryApi {
    /**
     * Set by the first two constructors; receives the category list.
     */
    VideosCallback videosCallback;
    /**
     * Set only by the third constructor; receives the video lists from both by-category fetches.
     */
    private VideoCategoriesInterface categoriesInterface;
    /**
     * Set only by the fragment constructor and used only by fetchVideosResponse.
     */
    VideosFragment videosFragment;
    /**
     * Set by the second and third constructors and used by every fetch except fetchVideosResponse.
     */
    private BaseActivity mainActivity;

    public VideoCategoryApi(VideosFragment videosFragment, VideosCallback videosCallback) {
        this.videosFragment = videosFragment;
        this.videosCallback = videosCallback;
    }

    public VideoCategoryApi(BaseActivity mainActivity, VideosCallback videosCallback) {
        this.mainActivity = mainActivity;
        this.videosCallback = videosCallback;
    }


    public VideoCategoryApi(BaseActivity mainActivity, VideoCategoriesInterface videoCategoriesInterface) {
        this.mainActivity = mainActivity;
        this.categoriesInterface = videoCategoriesInterface;
    }


    /**
     * Despite its name, this delivers the category list.
     */
    public interface VideosCallback {
        public void onSuccess(ArrayList<VideoCategoryResponse.Video_categories> video_categories);
    }

    /**
     * Despite its name, this delivers a list of videos, not categories.
     */
    public interface VideoCategoriesInterface {
        public void onSuccess(ArrayList<VideosByCategoryResponse.Videos> videos);
    }

    /**
     * Unlike the activity-based fetches, this one does not show the indicator before enqueueing;
     * it only hides it on the fragment when the call ends.
     */
    public void fetchVideosResponse() {
        GetRestAdapter.getRestAdapter().getVideoCategoryResponse().enqueue(new Callback<VideoCategoryResponse>() {
            @Override
            public void onResponse(Call<VideoCategoryResponse> call, retrofit2.Response<VideoCategoryResponse> response) {
                // Hiding comes first so the indicator clears on every branch below, including the
                // error toasts.
                videosFragment.hideDialog();
                // Retrofit leaves the body null for non-2xx HTTP responses, which falls to the
                // generic server message.
                if (response != null && response.body() != null) {
                    // This is the server's status string inside the body, separate from the HTTP
                    // status already accepted above.
                    if (response.body().getCode().equals("200")) {
                        videosCallback.onSuccess(response.body().getVideo_categories());
                    } else {
                        videosFragment.showToast(response.body().getMessage());
                    }
                } else {
                    // This showToast takes a string resource id rather than text.
                    videosFragment.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<VideoCategoryResponse> call, Throwable t) {
                videosFragment.hideDialog();

                // Reached on a network error or when the response cannot be converted; the
                // throwable's message is shown as is.
                videosFragment.showToast(t.getMessage());
            }
        });
    }

    /**
     * Same endpoint and checks as fetchVideosResponse, but it shows and hides the activity's
     * indicator and toasts through the activity.
     */
    public void fetchVideosCategories() {
        mainActivity.showDialog();
        GetRestAdapter.getRestAdapter().getVideoCategoryResponse().enqueue(new Callback<VideoCategoryResponse>() {
            @Override
            public void onResponse(Call<VideoCategoryResponse> call, retrofit2.Response<VideoCategoryResponse> response) {
                mainActivity.hideDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("200")) {

                        videosCallback.onSuccess(response.body().getVideo_categories());
                    } else {
                        mainActivity.showToast(response.body().getMessage());
                    }
                } else {
                    mainActivity.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<VideoCategoryResponse> call, Throwable t) {
                mainActivity.hideDialog();

                mainActivity.showToast(t.getMessage());
            }
        });
    }

    /**
     * The input is passed unchanged to the by-category endpoint; results go to
     * categoriesInterface.
     */
    public void fetchVideosByResponse(DpCategoryInput dpCategoryInput) {
        mainActivity.showDialog();
        GetRestAdapter.getRestAdapter().getVideosByCategoryResponse(dpCategoryInput).enqueue(new Callback<VideosByCategoryResponse>() {
            @Override
            public void onResponse(Call<VideosByCategoryResponse> call, retrofit2.Response<VideosByCategoryResponse> response) {
                mainActivity.hideDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        // The videos list is passed on exactly as the body returned it.
                        categoriesInterface.onSuccess(response.body().getVideos());
                    } else {
                        mainActivity.showToast(response.body().getMessage());
                    }
                } else {
                    mainActivity.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<VideosByCategoryResponse> call, Throwable t) {
                mainActivity.hideDialog();

                mainActivity.showToast(t.getMessage());
            }
        });
    }

    /**
     * Same flow as fetchVideosByResponse, against the random-videos endpoint.
     */
    public void fetchRandomVideosByResponse(DpCategoryInput dpCategoryInput) {
        mainActivity.showDialog();
        // Only this endpoint call differs from fetchVideosByResponse.
        GetRestAdapter.getRestAdapter().getRandomVideosByCategoryResponse(dpCategoryInput).enqueue(new Callback<VideosByCategoryResponse>() {
            @Override
            public void onResponse(Call<VideosByCategoryResponse> call, retrofit2.Response<VideosByCategoryResponse> response) {
                mainActivity.hideDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        categoriesInterface.onSuccess(response.body().getVideos());
                    } else {
                        mainActivity.showToast(response.body().getMessage());
                    }
                } else {
                    mainActivity.showToast(R.string.server_msg);
                }
            }

            @Override
            public void onFailure(Call<VideosByCategoryResponse> call, Throwable t) {
                mainActivity.hideDialog();

                mainActivity.showToast(t.getMessage());
            }
        });


    }

}
