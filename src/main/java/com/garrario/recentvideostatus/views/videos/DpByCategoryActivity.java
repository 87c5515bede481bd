/*
 * Shows the items of one category in a two-column grid with pull-to-refresh. initViews reads
 * category_name and category_id from the launching intent, colors and titles the toolbar, and
 * sends the first request with a progress dialog; swipeData sends the same request without the
 * dialog. Both paths answer through onDpSuccess, which stops the refresh spinner and either shows
 * the no-item text or builds a SpecificDpAdapter via setGridAdapter.
 */
package com.garrario.recentvideostatus.views.videos;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.SpecificDpAdapter;
import com.garrario.recentvideostatus.api.DpCategoryApi;
import com.garrario.recentvideostatus.model.DpByCategoryResponse;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DpByCategoryActivity extends BaseActivity implements DpCategoryApi.GetDpByCategoryInterfaceCallback {

    RecyclerView under_dp_recyclerview;
    private String mCategoryName,mCategoryId;
    private TextView mToolBarTitleTextView;
    private ConstraintLayout mConstraintLayout;
    private TextView mNoItemTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView mTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dp_by_category;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initViews() {
        setStatusBarColor(R.color.colorPrimary3);
        mToolBarTitleTextView =  findViewById(R.id.tool_bar_title);
        mConstraintLayout = findViewById(R.id.cl_tool_bar);
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        under_dp_recyclerview = findViewById(R.id.under_dp_recyclerview);
        mNoItemTextView = findViewById(R.id.text_view_no_item_found);
        // Both extras are read before any request. The name becomes the toolbar title and is later
        // passed to the adapter, while the id goes into every request.
        mCategoryName = getIntent().getStringExtra("category_name");
        mCategoryId = getIntent().getStringExtra("category_id");
        mToolBarTitleTextView.setText(mCategoryName);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);

        // Three equal colors give the spinner a single color through its whole animation.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary3),
                getResources().getColor(R.color.colorPrimary3),
                getResources().getColor(R.color.colorPrimary3));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                swipeData();

            }
        });

        // Offline at start, a toast replaces the request and the grid stays empty until a swipe
        // succeeds.
        if(!Utilities.checkInternet(this)){
            showToast(R.string.no_internet_connection);
        }else{
            DpCategoryInput input = new DpCategoryInput();
            // The id is set through setDp_category_id, not the video setter the fragments use.
            input.setDp_category_id(mCategoryId);
            showDialog();
            new DpCategoryApi( this, this).getDpByCategory(input);
        }
        findViewById(R.id.image_view_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on each pull. Offline it must clear the spinner itself, since no reply will arrive to
     * do it; online it sends the same request as initViews but shows no dialog.
     */
    private void swipeData() {
        if(!Utilities.checkInternet(this)){
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        }else{
            DpCategoryInput input = new DpCategoryInput();
            input.setDp_category_id(mCategoryId);
            new DpCategoryApi( this, this).getDpByCategory(input);
        }
    }

    @Override
        protected void setGridAdapter(RecyclerView recyclerView, List<?> list, int spanCount) {
        super.setGridAdapter(recyclerView, list, spanCount);
        // The cast holds because onDpSuccess passes its ArrayList of Dp; every successful load
        // replaces the previous adapter with a new one.
        SpecificDpAdapter adapter = new SpecificDpAdapter(this, (ArrayList<DpByCategoryResponse.Dp>) list,mCategoryName);
        under_dp_recyclerview.setAdapter(adapter);
    }


    @Override
    public void onDpSuccess(ArrayList<DpByCategoryResponse.Dp> list) {

        // Cleared before the size check so the spinner also stops for empty replies.
        swipeRefreshLayout.setRefreshing(false);
        if(list != null && list.size() >0){
            mNoItemTextView.setVisibility(View.GONE);
            setGridAdapter(under_dp_recyclerview, list, 2);
        }else{
            mNoItemTextView.setVisibility(View.VISIBLE);
        }

    }
}
