/*
 * Shows video categories in a grid. initViews checks connectivity and, online, shows the progress
 * bar and calls VideoCategoryApi.fetchVideosResponse, and pull-to-refresh repeats that call
 * through swipeData without the progress bar. onSuccess hides both indicators, then binds a
 * non-empty list via setGridAdapter, which sorts it by name in place and attaches a VideosAdapter,
 * or toasts "No data found" for a null or empty list. Names are sorted as received, with no
 * capitalisation step.
 */
package com.garrario.recentvideostatus.views.fragments;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.VideosAdapter;
import com.garrario.recentvideostatus.api.VideoCategoryApi;
import com.garrario.recentvideostatus.model.CategoriesResponse;
import com.garrario.recentvideostatus.model.VideoCategoryResponse;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideosFragment extends BaseFragment implements VideoCategoryApi.VideosCallback{

    RecyclerView mVideosRecyclerView;

    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    public ArrayList<CategoriesResponse.Categories> categoriesArrayList;
    /**
     * String.compareTo puts uppercase before lowercase, so "Zen" sorts before "art" since 'Z' is
     * 90 and 'a' is 97; every name must be non-null.
     */
    public Comparator<VideoCategoryResponse.Video_categories> NameComparator = new Comparator<VideoCategoryResponse.Video_categories>() {

        @Override
        public int compare(VideoCategoryResponse.Video_categories o1, VideoCategoryResponse.Video_categories o2) {
            return o1.getName().compareTo(o2.getName());
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(View v) {
        mProgressBar = v.findViewById(R.id.progress_bar);
        // Overwrites the activity's shared loader field with this fragment's view, so the fragment
        // initialised last wins.
        getBaseActivity().aviLoader = v.findViewById(R.id.avi_loader);
        mVideosRecyclerView = v.findViewById(R.id.recycler_view_videos);
        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        // The single colour given three times keeps the refresh spinner one colour.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeData();
            }
        });
        if (!Utilities.checkInternet(getBaseActivity())) {
            showToast(R.string.no_internet_connection);
        } else {
            showDialog();
            new VideoCategoryApi(this, this).fetchVideosResponse();
        }

    }

    /**
     * Offline, the swipe-started spinner is stopped here; online, the request runs with only that
     * spinner, which onSuccess clears via hideDialog.
     */
    private void swipeData()
    {
        if (!Utilities.checkInternet(getBaseActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        } else {
            new VideoCategoryApi(this, this).fetchVideosResponse();
        }
    }

    @Override
    protected void setGridAdapter(RecyclerView view, List<?> list) {
        super.setGridAdapter(view, list);

        // This cast checks only for an ArrayList; elements are checked as Video_categories when
        // the comparator reads them.
        ArrayList<VideoCategoryResponse.Video_categories> category = (ArrayList<VideoCategoryResponse.Video_categories>) list;

        // Sorting mutates the list passed to onSuccess, so that same list object is left in sorted
        // order.
        Collections.sort(category, NameComparator);
        VideosAdapter videosAdapter = new VideosAdapter(getBaseActivity(), category);
        mVideosRecyclerView.setAdapter(videosAdapter);
    }

    @Override
    public void showDialog() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        mProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(ArrayList<VideoCategoryResponse.Video_categories> categoriesArrayList) {
        // Clears both indicators first, whether the list is empty or not.
        hideDialog();
        if(categoriesArrayList!=null&& categoriesArrayList.size()>0)
        {
            setGridAdapter(mVideosRecyclerView, categoriesArrayList);
        }
        else
        {
            showToast("No data found");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videos;
    }
}
