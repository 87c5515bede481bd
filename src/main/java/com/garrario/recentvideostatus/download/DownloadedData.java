/*
 * Activity that reuses FragmentPagerAdapter's tab count and titles but overrides getItem to show
 * the Download fragments, then binds a TabLayout to the pager. initViews runs from
 * BaseActivity.onCreate after the layout is set, so the container and tabs views already exist.
 */
package com.garrario.recentvideostatus.download;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.FragmentPagerAdapter;
import com.garrario.recentvideostatus.views.BaseActivity;

/**
 * The saved files, under the dashboard's four tab titles: videos, status, DP and memes.
 */
public class DownloadedData extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_data;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.container);
        // The anonymous subclass keeps the parent's TITLES, so these cases must keep the same
        // order as the videos, status, DP and memes titles; position 3 falls to the default.
        viewPager.setAdapter(new FragmentPagerAdapter(this, getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new DownloadedVideosFragment();
                    case 1:
                        return new DownloadStatusFragment();
                    case 2:
                        return new DownloadDpFragment();
                    default:
                        return new DownloadMemesFragment();
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per page from getPageTitle, so it has to run after the
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
