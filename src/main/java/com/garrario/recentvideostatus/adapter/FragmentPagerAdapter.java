/*
 * Supplies the dashboard's ViewPager with its four pages. getItem builds a new fragment for each
 * position, while getCount and getPageTitle both read TITLES, so the page count and the tab titles
 * come from the same array.
 */
package com.garrario.recentvideostatus.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.fragments.DpFragment;
import com.garrario.recentvideostatus.views.fragments.MemesFragment;
import com.garrario.recentvideostatus.views.fragments.StatusFragment;
import com.garrario.recentvideostatus.views.fragments.VideosFragment;

/**
 * The dashboard's four pages, in the order of their colours colorPrimary to colorPrimary4.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * The array's length sets the page count, and its order must match the cases in getItem: for
     * example, position 1 both names R.string.tab_status and builds StatusFragment.
     */
    private static final int[] TITLES = {R.string.tab_videos, R.string.tab_status, R.string.tab_dp, R.string.tab_memes};
    private final Context context;

    public FragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 falls to the default, so with four titles position 3
        // gets MemesFragment.
        switch (position) {
            case 0:
                return new VideosFragment();
            case 1:
                return new StatusFragment();
            case 2:
                return new DpFragment();
            default:
                return new MemesFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved through the context passed to the constructor; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }
}
