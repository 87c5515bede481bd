/*
 * Runs the main screen: a toolbar with a navigation drawer, a tabbed ViewPager filled by
 * FragmentPagerAdapter, and four drawer rows that onClick handles. Selecting a page recolours the
 * status bar, toolbar and tab strip to that page's colour. The drawer field is set in initViews
 * and read later by onBackPressed, onNavigationItemSelected and onClick, so initViews has to run
 * before any of those. Setup also makes sure a videostatus/memes folder exists under external
 * storage.
 */
package com.garrario.recentvideostatus.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.adapter.FragmentPagerAdapter;
import com.garrario.recentvideostatus.download.DownloadedData;

import java.io.File;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private ViewPager mViewPager;
    private DrawerLayout drawer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer, and syncState sets its icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // All four drawer rows share this activity as their click listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.ll_upload_video).setOnClickListener(this);
        findViewById(R.id.ll_request_video).setOnClickListener(this);
        findViewById(R.id.ll_download).setOnClickListener(this);
        findViewById(R.id.ll_privacy_policy).setOnClickListener(this);

        mViewPager = findViewById(R.id.container);
        TabLayout tabLayout = findViewById(R.id.tabs);
        FragmentPagerAdapter mSectionsPagerAdapter = new FragmentPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // The tab listener moves the tab indicator as pages scroll, and setupWithViewPager builds
        // the tabs from the adapter's pages so that tapping a tab changes the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(mViewPager);

        // Tint the status bar, toolbar and tabs to match the selected page
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 3 have a colour, and any other position keeps the current
                // colours. For example, selecting position 2 sets the status bar, toolbar and tabs
                // to colorPrimary3. The toolbar and tabLayout used here are locals captured by
                // this listener.
                if (position == 0) {
                    setStatusBarColor(R.color.colorPrimary);
                    toolbar.setBackgroundResource(R.color.colorPrimary);
                    tabLayout.setBackgroundResource(R.color.colorPrimary);
                } else if (position == 1) {
                    setStatusBarColor(R.color.colorPrimary2);
                    toolbar.setBackgroundResource(R.color.colorPrimary2);
                    tabLayout.setBackgroundResource(R.color.colorPrimary2);
                } else if (position == 2) {
                    setStatusBarColor(R.color.colorPrimary3);
                    toolbar.setBackgroundResource(R.color.colorPrimary3);
                    tabLayout.setBackgroundResource(R.color.colorPrimary3);
                }else if (position == 3) {
                    setStatusBarColor(R.color.colorPrimary4);
                    toolbar.setBackgroundResource(R.color.colorPrimary4);
                    tabLayout.setBackgroundResource(R.color.colorPrimary4);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The path appends /videostatus/memes to the external storage root. mkdirs creates any
        // missing parents, and the later check tries a single-level mkdir if the folder is still
        // absent. Neither return value is read.
        File memesFolder = new File(Environment.getExternalStorageDirectory()+"/videostatus/memes");
        if(!memesFolder.exists()){
            memesFolder.mkdirs();
            memesFolder.mkdir();
        }

        if(!memesFolder.exists()){
            memesFolder.mkdir();
        }


    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; otherwise the default back handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every menu item only closes the drawer and reports the selection as handled, so no item
        // opens anything.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent playStoreIntent;
        switch (v.getId()) {
            case R.id.ll_download:
                // The drawer is closed before the downloads screen opens, so it is not left open
                // behind the new screen.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(DashboardActivity.this, DownloadedData.class));
                break;
            case R.id.ll_privacy_policy:
                // This row shares a plain-text message carrying the app's store link through a
                // system chooser; it does not open any page.
                playStoreIntent = new Intent(Intent.ACTION_SEND);
                playStoreIntent.setType("text/plain");
                playStoreIntent.putExtra(Intent.EXTRA_TEXT, "Join a community of over 1 million people  all over the world. Download " + "https://play.google.com/store/apps/details?id=com.garrario.recentvideostatus");
                startActivity(Intent.createChooser(playStoreIntent, "recent video status"));
                break;
            case R.id.ll_request_video:
                // ACTION_VIEW on the store URL opens whatever app handles the link. If no app
                // handles it, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garrario.recentvideostatus"));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException e) {
                    showToast("Unable to find app.");
                }
                break;
            case R.id.ll_upload_video:
                // Same drawer handling as the download row, followed by opening
                // UploadVideoActivity.
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(DashboardActivity.this, UploadVideoActivity.class));
                break;
        }
    }
}
