/*
 * Shows the DP categories in a grid. On creation it checks connectivity and, if online, shows the
 * progress bar and requests categories from DpCategoryApi. A pull-to-refresh gesture repeats the
 * request without the progress bar. The list handed to onDpSuccess flows into setGridAdapter,
 * where each name is rewritten by FirstWordUtils.firstLetterCapital, the list is sorted by name in
 * place, and a DpAdapter is attached. hideDialog resets both loading indicators.
 */
package com.garrario.recentvideostatus.views.fragments;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.DpAdapter;
import com.garrario.recentvideostatus.api.DpCategoryApi;
import com.garrario.recentvideostatus.model.DpCategoriesResponse;
import com.garrario.recentvideostatus.utils.FirstWordUtils;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DpFragment extends BaseFragment implements DpCategoryApi.DpInterfaceCallback {


    RecyclerView mDpRecyclerView;

    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(View v) {
        mProgressBar = v.findViewById(R.id.progress_bar);
        // Stores this fragment's loader view on the shared activity field, replacing any view
        // another fragment put there, so the fragment initialised last wins.
        getBaseActivity().aviLoader = v.findViewById(R.id.avi_loader);
        mDpRecyclerView = v.findViewById(R.id.recycler_view_dp);
        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        // The same colour is passed three times, so the refresh spinner keeps one colour instead
        // of cycling.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary3), getResources().getColor(R.color.colorPrimary3), getResources().getColor(R.color.colorPrimary3));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeData();
            }
        });

        if(!Utilities.checkInternet(getBaseActivity()))
        {
            showToast(R.string.no_internet_connection);
        }
        else {
            showDialog();
            new DpCategoryApi(this, this).getDpCategory();
        }
    }

    /**
     * The swipe gesture already shows the spinner, so offline it must be stopped here or it keeps
     * turning; online, the request runs without showing the progress bar again.
     */
    private void swipeData() {

        if(!Utilities.checkInternet(getBaseActivity()))
        {
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        }
        else {
            new DpCategoryApi(this, this).getDpCategory();
        }
    }

    @Override
    protected void setGridAdapter(RecyclerView view, List<?> list) {
        super.setGridAdapter(view, list);

        // This cast checks only for an ArrayList; elements are checked as Dp_categories when the
        // loop reads them, and every name must be non-null for the rewrite and the sort.
        ArrayList<DpCategoriesResponse.Dp_categories> dp_cat = (ArrayList<DpCategoriesResponse.Dp_categories>) list;
        for(int s=0;s<dp_cat.size();s++)
        {
            dp_cat.get(s).setName(FirstWordUtils.firstLetterCapital(dp_cat.get(s).getName()));
        }
        // Sorts the caller's list in place with String.compareTo, which orders by character code,
        // so "Zen" comes before "art" because 'Z' (90) is below 'a' (97); the order follows the
        // rewritten names.
        Collections.sort(dp_cat, new DpComp());
        DpAdapter dpAdapter = new DpAdapter(getBaseActivity(), dp_cat);
        mDpRecyclerView.setAdapter(dpAdapter);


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
    public void onDpSuccess(ArrayList<DpCategoriesResponse.Dp_categories> dp_categoriesArrayList) {
        // Stops the swipe spinner for every outcome, including a null or empty list.
        swipeRefreshLayout.setRefreshing(false);
        if(dp_categoriesArrayList!=null&& dp_categoriesArrayList.size()>0)
        {

            setGridAdapter(mDpRecyclerView, dp_categoriesArrayList);
        }
        else
        {
            showToast(R.string.no_dp_found);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dp;
    }

    class DpComp implements Comparator<DpCategoriesResponse.Dp_categories> {
        @Override
        public int compare(DpCategoriesResponse.Dp_categories o1, DpCategoriesResponse.Dp_categories o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }
}
