/*
 * Lists the files saved in a fixed folder on external storage and shows their paths in a
 * RecyclerView through DownloadedStatusAdapter. initViews binds the views, sets up
 * swipe-to-refresh and loads once; each refresh rescans the folder and installs a new adapter.
 * getFilePaths also shows or hides the no-DP label, depending on whether any files were found.
 */
package com.garrario.recentvideostatus.download;

import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.DownloadedStatusAdapter;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDpFragment extends BaseFragment {

    public ArrayList<String> filePaths;
    RecyclerView mVideosRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mStatusFound;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initViews(View view) {
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Stores this layout's loader view in the activity's shared aviLoader field.
        getBaseActivity().aviLoader = view.findViewById(R.id.avi_loader);
        mVideosRecyclerView = view.findViewById(R.id.recycler_view_videos);
        mStatusFound = view.findViewById(R.id.text_view_no_status_found);
        mStatusFound.setText(getResources().getString(R.string.no_dp_found));
        mStatusFound.setTextColor(getResources().getColor(R.color.colorPrimary3));

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // The same color is passed three times, so the refresh spinner stays one color.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary3), getResources().getColor(R.color.colorPrimary3), getResources().getColor(R.color.colorPrimary3));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        // The list is replaced on each load, not appended to, so files removed from the folder
        // drop out on refresh.
        filePaths = getFilePaths();
        setAdapter(mVideosRecyclerView, filePaths);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_status;
    }

    public ArrayList<String> getFilePaths() {
        ArrayList<String> videoUriList = new ArrayList<>();

        // Every entry in the folder is listed, not only images, in the order File.listFiles
        // returns, which Java leaves unspecified.
        File directory = new File(Environment.getExternalStorageDirectory() + "/creatuvewhatsappvideostatus/dp/");

        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            // listFiles returns null on an I/O error, which is treated the same as an empty
            // folder.
            if (files != null && files.length > 0) {

                for (int i = 0; i < files.length; i++) {
                    videoUriList.add(files[i].getAbsolutePath());
                }

                mStatusFound.setVisibility(View.GONE);
            } else {
                mStatusFound.setVisibility(View.VISIBLE);
            }
        } else {
            // The label is also shown when the folder does not exist yet.
            mStatusFound.setVisibility(View.VISIBLE);

        }
        return videoUriList;
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView, List<?> objectsList) {
        super.setAdapter(recyclerView, objectsList);
        // Stops the refresh spinner after every load, including the first one from initViews.
        swipeRefreshLayout.setRefreshing(false);
        // The cast holds because loadData always passes the ArrayList<String> built by
        // getFilePaths.
        DownloadedStatusAdapter downloadedStatusAdapter = new DownloadedStatusAdapter(getBaseActivity(), (ArrayList<String>) objectsList);
        mVideosRecyclerView.setAdapter(downloadedStatusAdapter);
    }

    /**
     * Shows this fragment's own progress bar; hideDialog hides it.
     */
    public void showDialog() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideDialog() {
        mProgressBar.setVisibility(View.GONE);
    }
}
