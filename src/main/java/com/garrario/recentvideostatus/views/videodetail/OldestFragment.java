/*
 * Fetches one category's videos with the same request as LatestFragment and shows them in reverse
 * order. getDataFromBundle stores the category id from the bundle, initViews sends the request
 * when online, and onSuccess flips the reply before handing it to setAdapter. initViews must
 * follow getDataFromBundle, since the request is built from mCategoryId.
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
import java.util.Collections;
import java.util.List;

public class OldestFragment extends BaseFragment implements VideoCategoryApi.VideoCategoriesInterface {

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
        // Offline, only a toast appears; no request is sent and the list stays empty.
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
        if(list != null && list.size() >0){
            // Reverses the received list in place, so the api's own list object is changed: a
            // reply of A, B, C is displayed as C, B, A. Only non-empty lists reach this line.
            Collections.reverse(list);
            mNoItemTextView.setVisibility(View.GONE);
            setAdapter(mLatestRecyclerView, list);
        }else{
            mNoItemTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView, List<?> list) {
        super.setAdapter(recyclerView, list);
        // The unchecked cast holds because onSuccess passes the ArrayList of Videos it received.
        LatestVideosAdapter adapter = new LatestVideosAdapter(getBaseActivity(), (ArrayList<VideosByCategoryResponse.Videos>)list);
        mLatestRecyclerView.setAdapter(adapter);
    }
}
