/*
 * Binds the category RecyclerView from fragment_specific_category in initViews; nothing in this
 * class loads data or attaches an adapter to it.
 */
package com.garrario.recentvideostatus.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseFragment;

public class SpecificCategoryFragment extends BaseFragment {

    private RecyclerView mRecyclerViewCategory;

    @Override
    protected void initViews(View v) {
        mRecyclerViewCategory = v.findViewById(R.id.cat_recyclerview);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specific_category;
    }
}
