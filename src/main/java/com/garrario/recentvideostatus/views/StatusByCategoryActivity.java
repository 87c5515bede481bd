/*
 * Shows the statuses for one category, whose id and name arrive as the intent extras category_id
 * and category_name. initViews applies the tint and title, then, when online, shows a dialog and
 * asks DpCategoryApi for the list. The result comes back through onStatusSuccess, which fills the
 * RecyclerView or shows a no-item message. Pull-to-refresh sends the same request without the
 * dialog. The views, mCategoryId and swipeRefreshLayout are set in initViews and read by the later
 * callbacks, so it must run first.
 */
package com.garrario.recentvideostatus.views;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.StatusDetailAdapter;
import com.garrario.recentvideostatus.api.DpCategoryApi;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.model.StatusByCategoryResponse;
import com.garrario.recentvideostatus.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class StatusByCategoryActivity extends BaseActivity implements DpCategoryApi.StatusInterfaceCallback {

    private ConstraintLayout mConstraintLayout;
    private TextView mToolBarTitleTextView;
    private TextView mTextView;
    private RecyclerView mRecyclerView;
    private TextView mNoItemTextView;
    private String mCategoryName;
    private String mCategoryId;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_by_category;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews() {
        mToolBarTitleTextView = findViewById(R.id.tool_bar_title);
        setStatusBarColor(R.color.colorPrimary2);
        mConstraintLayout = findViewById(R.id.cl_tool_bar);
        // The custom toolbar gets the same colorPrimary2 as the status bar.
        mConstraintLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        mRecyclerView = findViewById(R.id.recycler_view_status_detail);
        mNoItemTextView = findViewById(R.id.text_view_no_item_found);
        mCategoryName = getIntent().getStringExtra("category_name");
        mCategoryId = getIntent().getStringExtra("category_id");
        mToolBarTitleTextView.setText(mCategoryName);

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        // All three spinner colours are the same, so the refresh indicator shows a single colour.
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimary2),
                getResources().getColor(R.color.colorPrimary2),
                getResources().getColor(R.color.colorPrimary2));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        swipeData();
                                                    }
                                                }
        );

        findViewById(R.id.image_view_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // When offline, only a toast is shown and no request is sent, so the list stays empty
        // until a refresh succeeds.
        if (!Utilities.checkInternet(this)) {
            showToast(R.string.no_internet_connection);
        } else {
            DpCategoryInput dpCategoryInput = new DpCategoryInput();
            dpCategoryInput.setStatus_category_id(mCategoryId);
            showDialog();
            // The activity is passed twice. Because it implements StatusInterfaceCallback, the
            // response reaches onStatusSuccess in this class.
            DpCategoryApi dpCategoryApi = new DpCategoryApi(this, this);
            dpCategoryApi.getStatusByCategory(dpCategoryInput);
        }
    }

    // Reloads the list on pull-to-refresh, without the progress dialog
    private void swipeData() {
        if (!Utilities.checkInternet(this)) {
            // The spinner is stopped at once, because no response will arrive to stop it.
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.no_internet_connection);
        } else {
            DpCategoryInput dpCategoryInput = new DpCategoryInput();
            dpCategoryInput.setStatus_category_id(mCategoryId);
            DpCategoryApi dpCategoryApi = new DpCategoryApi(this, this);
            dpCategoryApi.getStatusByCategory(dpCategoryInput);
        }
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView, List<?> listData) {
        super.setAdapter(recyclerView, listData);
        // The unchecked cast holds because onStatusSuccess, the caller shown here, passes an
        // ArrayList of Status. The adapter always goes on mRecyclerView, whatever view is passed
        // in.
        StatusDetailAdapter statusDetailAdapter = new StatusDetailAdapter(StatusByCategoryActivity.this, (ArrayList<StatusByCategoryResponse.Status>) listData);
        mRecyclerView.setAdapter(statusDetailAdapter);
    }

    @Override
    public void onStatusSuccess(ArrayList<StatusByCategoryResponse.Status> statusArrayList) {
        // Stops the pull-to-refresh spinner after both the first load and any refresh.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list shows the no-item text and leaves any adapter already set in place,
        // so rows from an earlier load stay on screen.
        if (statusArrayList != null && statusArrayList.size() > 0) {
            mNoItemTextView.setVisibility(View.GONE);
            setAdapter(mRecyclerView, statusArrayList);
        } else {
            mNoItemTextView.setVisibility(View.VISIBLE);
        }

    }


}
