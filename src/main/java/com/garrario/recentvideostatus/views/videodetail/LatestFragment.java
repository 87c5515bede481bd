/*
 * Fetches a category's videos once and shows them either in a list or as a no-item message.
 * getDataFromBundle stores the category id, initViews finds the views and sends the request when
 * online, and the api answers through onSuccess, which hands a non-empty list to setAdapter. The
 * request is built from mCategoryId, so getDataFromBundle has to run before initViews.
 */
package com.garrario.recentvideostatus.views.videodetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.LatestVideosAdapter;
import com.garrario.recentvideostatus.api.VideoCategoryApi;
import com.garrario.recentvideostatus.model.DpCategoryInput;
import com.garrario.recentvideostatus.model.VideosByCategoryResponse;
import com.garrario.recentvideostatus.utils.Utilities;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one category's videos in the order fetchVideosByResponse returns them. The category comes
 * from the bundle that UnderCategoryActivity fills.
 */
public class LatestFragment extends BaseFragment implements VideoCategoryApi.VideoCategoriesInterface {

    private RecyclerView mLatestRecyclerView;
    private TextView mNoItemTextView;
    private String mCategoryName, mCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_latest;
    }

    protected void getDataFromBundle(Bundle bundle) {
        super.getDataFromBundle(bundle);
        if(bundle != null){
            mCategoryName = bundle.getString("category_name");
            mCategoryId = bundle.getString("category_id");

        }
    }

    protected void initViews(View view) {
        mNoItemTextView = view.findViewById(R.id.text_view_no_item_found);
        mLatestRecyclerView = view.findViewById(R.id.recycler_view_latest);
        // Offline, only a toast is shown; no request is sent, so nothing fills the list and the
        // no-item text keeps whatever visibility the layout gives it.
        if(!Utilities.checkInternet(getBaseActivity())){
            showToast(R.string.no_internet_connection);
        }else{
            DpCategoryInput input = new DpCategoryInput();
            input.setVideo_category_id(mCategoryId);
            new VideoCategoryApi(getBaseActivity(), this).fetchVideosByResponse(input);
        }
    }


    @Override
    public void onSuccess(ArrayList<VideosByCategoryResponse.Videos> list) {
        // Null and empty replies take the same branch: a reply of zero videos shows the no-item
        // text and sets no adapter.
        if(list != null && list.size() >0){
            mNoItemTextView.setVisibility(View.GONE);
            setAdapter(mLatestRecyclerView, list);
        }else{
            mNoItemTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView, List<?> list) {
        super.setAdapter(recyclerView, list);
        // The unchecked cast holds because onSuccess, the only caller here, passes the ArrayList
        // of Videos it received.
        LatestVideosAdapter adapter = new LatestVideosAdapter(getBaseActivity(), (ArrayList<VideosByCategoryResponse.Videos>)list);
        mLatestRecyclerView.setAdapter(adapter);
    }
}
