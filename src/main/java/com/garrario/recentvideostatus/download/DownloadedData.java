package com.garrario.recentvideostatus.download;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;

/**
 * The saved files, one tab each for videos, status, DP and memes.
 */
public class DownloadedData extends BaseActivity {

    private static final int[] TITLES = {R.string.tab_videos, R.string.tab_status, R.string.tab_dp, R.string.tab_memes};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_data;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
