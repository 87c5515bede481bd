/*
 * Lists the files saved in a memes folder on external storage, reading the folder when the views
 * are built and again on each pull to refresh. initViews binds the views and then calls loadData.
 * loadData passes the result of getFilePaths, which also shows or hides the "no memes" text, to
 * setAdapter. setAdapter stops the refresh spinner and attaches a new DownloadedStatusAdapter.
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

public class DownloadMemesFragment extends BaseFragment {

    RecyclerView mVideosRecyclerView;
    public ArrayList<String> filePaths;
    private ProgressBar mProgressBar;
    private TextView mStatusFound;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Every view field is assigned before loadData runs, because getFilePaths and setAdapter
     * dereference mStatusFound and swipeRefreshLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews(View view) {
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Writes the host activity's shared aviLoader field; each download fragment here does the
        // same, so whichever ran initViews last holds it.
        getBaseActivity().aviLoader = view.findViewById(R.id.avi_loader);
        mVideosRecyclerView = view.findViewById(R.id.recycler_view_videos);
        mStatusFound = view.findViewById(R.id.text_view_no_status_found);
        // The layout is shared with the status fragment, so the empty-state text is recoloured and
        // reworded for memes here.
        mStatusFound.setTextColor(getResources().getColor(R.color.colorPrimary4));
        mStatusFound.setText(getString(R.string.no_memes_found));

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);

        // Set the colour scheme of the refreshlayout
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary4),
                getResources().getColor(R.color.colorPrimary4), getResources().getColor(R.color.colorPrimary4));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });


        loadData();
    }

    /**
     * Each call rescans the folder from scratch and replaces the adapter, so nothing is cached
     * between refreshes.
     */
    private void loadData() {
        filePaths = getFilePaths();
        setAdapter(mVideosRecyclerView, filePaths);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_status;
    }

    /**
     * Returns the absolute path of every entry, subfolders included, in listFiles order with no
     * sorting. A missing folder or a null listing yields an empty list and shows the empty text;
     * three files give three paths and hide it.
     */
    public ArrayList<String> getFilePaths() {
        ArrayList<String> fArray = new ArrayList<String>();
        File f = new File(Environment.getExternalStorageDirectory() + "/creatuvewhatsappvideostatus/memes/");
        if (f.isDirectory()) {
            File[] allFiles = f.listFiles();
            if (allFiles != null && allFiles.length > 0) {
                for (int i = 0; i < allFiles.length; i++) {
                    File file = allFiles[i];
                    fArray.add(file.getAbsolutePath());
                }
                mStatusFound.setVisibility(View.GONE);
            } else {
                mStatusFound.setVisibility(View.VISIBLE);
            }
        } else {
            mStatusFound.setVisibility(View.VISIBLE);
        }
        return fArray;

    }

    @Override
    protected void setAdapter(RecyclerView recycler, List<?> dataSet) {
        super.setAdapter(recycler, dataSet);
        // Ends the pull-to-refresh spinner; on the first load from initViews it is not spinning,
        // so this does nothing there.
        swipeRefreshLayout.setRefreshing(false);
        DownloadedStatusAdapter adapter = new DownloadedStatusAdapter(getBaseActivity(), (ArrayList<String>) dataSet);
        mVideosRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDialog() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        mProgressBar.setVisibility(View.GONE);
    }
}
