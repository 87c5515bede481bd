/*
 * Shows status categories in a grid. loadData, run once from initViews, checks connectivity and,
 * online, shows the progress bar and asks StatusCategoryApi for categories. Pull-to-refresh runs
 * the same request through swipeData without the progress bar. onStatusCallback keeps a non-empty
 * result in categoriesArrayList and passes it to setGridAdapter, which rewrites each name with
 * FirstWordUtils.firstLetterCapital, sorts by name and attaches a StatusAdapter.
 */
package com.garrario.recentvideostatus.views.fragments;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.StatusAdapter;
import com.garrario.recentvideostatus.api.StatusCategoryApi;
import com.garrario.recentvideostatus.model.StatusResponse;
import com.garrario.recentvideostatus.utils.FirstWordUtils;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatusFragment extends BaseFragment implements StatusCategoryApi.StatusCallback {

    RecyclerView mVideosRecyclerView;

    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the last non-empty result; setGridAdapter renames and sorts that same list object, so
     * this field ends up in displayed order.
     */
    public ArrayList<StatusResponse.Status_categories> categoriesArrayList;
    /**
     * Orders by String.compareTo on names, which is case-sensitive character-code order, so "Zen"
     * precedes "art"; a null name throws NullPointerException.
     */
    public Comparator<StatusResponse.Status_categories> NameComparator = new Comparator<StatusResponse.Status_categories>() {

        @Override
        public int compare(StatusResponse.Status_categories o1, StatusResponse.Status_categories o2) {
            return o1.getName().compareTo(o2.getName());
        }
    };


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(View v) {
        mProgressBar = v.findViewById(R.id.progress_bar);
        // Replaces whatever loader view the activity held with this fragment's, so the activity
        // field points at the fragment initialised last.
        getBaseActivity().aviLoader = v.findViewById(R.id.avi_loader);
        mVideosRecyclerView = v.findViewById(R.id.recycler_view_videos);
        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary2), getResources().getColor(R.color.colorPrimary2), getResources().getColor(R.color.colorPrimary2));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeData();
            }
        });

        loadData();
    }

    /**
     * Offline, the spinner raised by the swipe has to be turned off here; online, only the swipe
     * spinner shows while the request runs, and hideDialog in onStatusCallback clears it.
     */
    private void swipeData() {

        if (!Utilities.checkInternet(getBaseActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        } else {
            new StatusCategoryApi(this, this).getStatusCategory();
        }
    }

    private void loadData() {

        if (!Utilities.checkInternet(getBaseActivity())) {
            showToast(R.string.no_internet_connection);
        } else {
            showDialog();
            new StatusCategoryApi(this, this).getStatusCategory();
        }
    }

    @Override
    protected void setGridAdapter(RecyclerView view, List<?> list) {
        super.setGridAdapter(view, list);
        // This cast checks only for an ArrayList; elements are checked as Status_categories when
        // the loop reads them.
        ArrayList<StatusResponse.Status_categories> status_cat = (ArrayList<StatusResponse.Status_categories>) list;
        for (int s = 0; s < status_cat.size(); s++) {
            // Names are rewritten before sorting, so the order follows the rewritten names rather
            // than the received ones.
            status_cat.get(s).setName(FirstWordUtils.firstLetterCapital(status_cat.get(s).getName()));
        }
        Collections.sort(status_cat, NameComparator);
        StatusAdapter statusAdapter = new StatusAdapter(getBaseActivity(), status_cat);
        mVideosRecyclerView.setAdapter(statusAdapter);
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
    public void onStatusCallback(ArrayList<StatusResponse.Status_categories> statusArrayList) {
        // Both indicators are hidden for every result, including null or empty lists.
        hideDialog();
        if (statusArrayList != null && statusArrayList.size() > 0) {
            this.categoriesArrayList=statusArrayList;
            setGridAdapter(mVideosRecyclerView, this.categoriesArrayList);
        } else {
            showToast("No data found");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_status;
    }
}
