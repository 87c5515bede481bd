/*
 * Lists the files saved in a videos folder on external storage, using its own layout and a
 * DownloadedVideosAdapter. The views are bound first, then loadData scans the folder and hands the
 * paths to setAdapter. getFilePaths shows or hides mNoVideosFound as a side effect. setAdapter
 * clears the refresh spinner. A pull to refresh repeats the same scan and replaces the adapter.
 */
package com.garrario.recentvideostatus.download;

import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.DownloadedVideosAdapter;
import com.garrario.recentvideostatus.views.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedVideosFragment extends BaseFragment {

    TextView mNoVideosFound;
    RecyclerView mVideosRecyclerView;
    public ArrayList<String> filePaths;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void initViews(View view) {
        mNoVideosFound = view.findViewById(R.id.text_view_no_videos_found);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Each download fragment writes this activity field, so it ends up pointing at the loader
        // of whichever fragment initialised last.
        getBaseActivity().aviLoader = view.findViewById(R.id.avi_loader);
        mVideosRecyclerView = view.findViewById(R.id.recycler_view_videos);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);

        // Set the colour scheme of the refreshlayout
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // mNoVideosFound and swipeRefreshLayout must be assigned before this call, because
        // getFilePaths and setAdapter both use them.
        loadData();
    }

    /**
     * The folder is rescanned and a fresh adapter built on every call; earlier results are simply
     * replaced.
     */
    private void loadData() {
        filePaths = getFilePaths();
        setAdapter(mVideosRecyclerView, filePaths);
    }


    @Override
    protected void setAdapter(RecyclerView recycler, List<?> dataSet) {
        super.setAdapter(recycler, dataSet);
        // Stops the spinner started by a pull; the initial load reaches here too, where it has no
        // effect.
        swipeRefreshLayout.setRefreshing(false);
        // dataSet is always the ArrayList from getFilePaths, which makes this cast hold.
        DownloadedVideosAdapter adapter = new DownloadedVideosAdapter(getBaseActivity(), (ArrayList<String>) dataSet);
        recycler.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videos;
    }

    /**
     * Every entry in the folder is returned as an absolute path, subfolders included and unsorted.
     * An absent folder or a null listing gives an empty list and shows mNoVideosFound. Four files,
     * for example, give four paths and hide the text.
     */
    public ArrayList<String> getFilePaths() {
        ArrayList<String> fArray = new ArrayList<String>();
        File f = new File(Environment.getExternalStorageDirectory() + "/creatuvewhatsappvideostatus/videos/");
        if (f.isDirectory()) {
            File[] allFiles = f.listFiles();
            if (allFiles != null && allFiles.length > 0) {
                for (int i = 0; i < allFiles.length; i++) {
                    File file = allFiles[i];
                    fArray.add(file.getAbsolutePath());
                }
                mNoVideosFound.setVisibility(View.GONE);
            } else {
                mNoVideosFound.setVisibility(View.VISIBLE);
            }
        } else {
            mNoVideosFound.setVisibility(View.VISIBLE);
        }
        return fArray;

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
