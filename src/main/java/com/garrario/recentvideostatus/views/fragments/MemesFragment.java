/*
 * Lists memes. initViews checks connectivity and, when online, shows the progress bar and asks
 * CategoryApi for memes, while pull-to-refresh repeats the request without the progress bar.
 * onMemesResponse either binds the list through setAdapter to a MemesAdapter, keeping the order it
 * arrived in, or shows the no-item text for a null or empty list. hideDialog clears both the
 * progress bar and the refresh spinner.
 */
package com.garrario.recentvideostatus.views.fragments;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.MemesAdapter;
import com.garrario.recentvideostatus.api.CategoryApi;
import com.garrario.recentvideostatus.model.MemesResponse;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MemesFragment extends BaseFragment implements CategoryApi.MemesInterface {
    RecyclerView mRecyclerViewMeme;
    private TextView mNoItemFound;

    private ProgressBar progress_bar;
    private SwipeRefreshLayout swipeRefreshLayout;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(View v) {
        mRecyclerViewMeme = v.findViewById(R.id.memes_recyclerview);


        mNoItemFound = v.findViewById(R.id.text_view_no_item_found);

        progress_bar = v.findViewById(R.id.progress_bar);
        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        // One colour given three times keeps the refresh spinner a single colour.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary4), getResources().getColor(R.color.colorPrimary4), getResources().getColor(R.color.colorPrimary4));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeData();
            }
        });

        if(!(Utilities.checkInternet(getBaseActivity()))) {
            showToast(R.string.no_internet_connection);
        }
        else {
            showDialog();
            new CategoryApi(this, this).fetchMemesResponse();

        }

    }

    /**
     * Offline, the spinner started by the swipe gesture has to be stopped here or it keeps
     * turning; online, the request runs without showing the progress bar.
     */
    private void swipeData() {

        if(!(Utilities.checkInternet(getBaseActivity()))) {
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        }
        else {
            new CategoryApi(this, this).fetchMemesResponse();
        }


    }

    @Override
    protected void setAdapter(RecyclerView view, List<?> list) {
        super.setAdapter(view, list);


        // The cast checks only for an ArrayList; element types are checked only when the adapter
        // reads them. mRecyclerViewMeme receives the adapter, not the view argument.
        MemesAdapter memesAdapter = new MemesAdapter(getBaseActivity(), (ArrayList<MemesResponse.Memes>) list);
        mRecyclerViewMeme.setAdapter(memesAdapter);
    }

    @Override
    public void showDialog() {
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        progress_bar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMemesResponse(ArrayList<MemesResponse.Memes> memesArrayList) {
        // Stops the swipe spinner for every outcome; the no-item text is hidden on success so an
        // earlier empty result does not stay over the new list.
        swipeRefreshLayout.setRefreshing(false);
        if(memesArrayList!=null && memesArrayList.size()>0)
        {
            setAdapter(mRecyclerViewMeme, memesArrayList);
            mNoItemFound.setVisibility(View.GONE);
        }
        else
        {
            mNoItemFound.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memes;
    }
}
